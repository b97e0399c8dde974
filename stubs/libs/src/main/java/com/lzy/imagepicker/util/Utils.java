/*
 * Stand-in for the image picker library's Utils (com.lzy.imagepicker.util): the status bar's height.
 */
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /** The status bar's height in pixels, from the platform's own dimension; 0 if it has none. */
    public static int getStatusHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
