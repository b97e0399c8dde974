package com.prirolia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.prirolia.ui.dialog.DialogWithProgressLoading;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App-wide helpers: the application context, the main thread, toasts, the loading dialog,
 * resources, the screen, dates, the network and files.
 */
public class Tool_Utlis {

    /** The application context, set when the app starts. */
    public static Context context;

    /** Whether a dropped cloud link is to be reconnected (the main screen's reconnect loop). */
    public static boolean isAgainConnect;

    /** Whether a gateway's network configuration is in progress. */
    public static boolean isConfigCenter;

    /** The room pictures by room id. */
    public static HashMap<String, Bitmap> picMap = new HashMap<String, Bitmap>();

    /** The handler of runOnUIThread; clearHanderMessage drops what is pending on it. */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Toasts and the loading dialog go through this one, which clearHanderMessage leaves alone. */
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** The one loading dialog of showLoading and hideLoading. */
    private static DialogWithProgressLoading loading;

    public static void runOnUIThread(Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /** Drops every runnable runOnUIThread still has pending. */
    public static void clearHanderMessage() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Runs at once on the main thread, else posts to it. */
    private static void onUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    /** Shows text in a short toast; callable from any thread. */
    public static void showToast(final String text) {
        onUIThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the loading dialog with text on the screen context, in place of any shown before. */
    public static void showLoading(final Context context, final String text) {
        onUIThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                loading = new DialogWithProgressLoading(context, text);
                loading.show();
            }
        });
    }

    /** Hides the loading dialog, whichever screen showed it. */
    public static void hideLoading(Context context) {
        onUIThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    private static void dismissLoading() {
        if (loading != null) {
            try {
                loading.dismiss();
            } catch (Exception e) {
                // its screen is gone already
                e.printStackTrace();
            }
            loading = null;
        }
    }

    public static String getResString(int id) {
        return context.getResources().getString(id);
    }

    public static int getResColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    public static void hideInputWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The app's versionCode; 0 when the package manager doesn't know it. */
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The app's versionName; "" when the package manager doesn't know it. */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Whether this version is below the lowest usable one the update description named. */
    public static boolean isNeedForceUpdate() {
        try {
            return getVersionCode() < Integer.parseInt(Tool_SharePreference.getMinVersion());
        } catch (NumberFormatException e) {
            // "no_value": no update description read yet
            return false;
        }
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Configuration getOrientation() {
        return context.getResources().getConfiguration();
    }

    /** The language of the default locale, e.g. "zh" or "en". */
    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The gap put between the parts of a device state text. */
    public static String singleFontSpace() {
        return " ";
    }

    /** The date dayOffset days from today as yyyy-MM-dd. */
    public static String getDate(int dayOffset) {
        return format("yyyy-MM-dd", dayOffset);
    }

    /** The time now, moved by dayOffset days, as yyyy-MM-dd HH:mm:ss. */
    public static String getDateTime(int dayOffset) {
        return format("yyyy-MM-dd HH:mm:ss", dayOffset);
    }

    private static String format(String pattern, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public static Calendar getCurentTime() {
        return Calendar.getInstance();
    }

    /** Whether the active network is Wi-Fi. */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Whether the activity named className is at the top of the app's task. */
    public static boolean isForeground(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    /** Whether text is a mainland mobile number (11 digits starting 13 to 19). */
    public static boolean isMobileNO(String text) {
        return text != null && Pattern.matches("1[3-9]\\d{9}", text);
    }

    public static boolean isEmail(String text) {
        return text != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", text);
    }

    /** The two bytes of value, high byte first. */
    public static byte[] int2byte(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** Writes bitmap to external storage as dir/name.ext (quality 100). */
    public static void saveBitmap(Bitmap bitmap, String dir, String name, String ext) {
        saveBitmap(bitmap, dir, name, ext, 100);
    }

    /** Writes bitmap to external storage as dir/name.ext: png for "png", else jpeg of quality. */
    public static void saveBitmap(Bitmap bitmap, String dir, String name, String ext, int quality) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + "." + ext))) {
            bitmap.compress("png".equals(ext) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The bitmap as jpeg in Base64. */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The bitmap bitmapToString wrote; null when text is no image. */
    public static Bitmap stringtoBitmap(String text) {
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Puts the drawable beside the text: side 0 left, 1 top, 2 right, 3 bottom. */
    public static void setImage(Activity activity, TextView textView, int drawableId, int side) {
        if (textView == null) {
            return;
        }
        Drawable[] drawables = new Drawable[4];
        drawables[side] = ContextCompat.getDrawable(activity, drawableId);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void setShowStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setHideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
