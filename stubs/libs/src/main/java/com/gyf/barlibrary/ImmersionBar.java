/*
 * Stand-in for the ImmersionBar status-bar library (com.gyf.barlibrary), which no registry serves.
 * It applies what Android's own Window API does simply: the status bar's colour and, from API 23,
 * dark status-bar icons. The status bar is never made translucent, so the content already sits
 * below it: titleBar and fitsSystemWindows have nothing to adjust.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private final Window window;
    private int statusBarColor;
    private boolean hasStatusBarColor;
    private boolean darkFont;
    private boolean hasDarkFont;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    /** Styles the activity's window. */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    /** Styles the dialog's window, with the activity's resources. */
    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    /** The view under the status bar; nothing to pad, as the status bar stays opaque. */
    public ImmersionBar titleBar(View view) {
        return this;
    }

    /** @param colorRes a colour resource id */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = activity.getResources().getColor(colorRes);
        hasStatusBarColor = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        hasDarkFont = true;
        return this;
    }

    /** The content already fits below the opaque status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    /** Applies the colour and the icon shade chosen, where the platform has them. */
    public void init() {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (hasStatusBarColor) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
        if (hasDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Nothing is held between calls, so there is nothing to release. */
    public void destroy() {
    }
}
