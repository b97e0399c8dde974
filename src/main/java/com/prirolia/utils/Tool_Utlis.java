package com.prirolia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * App-wide helpers: the application context, the main thread, toasts and files.
 */
public class Tool_Utlis {

    /** The application context, set when the app starts. */
    public static Context context;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable) {
        handler.post(runnable);
    }

    /** Shows text in a short toast; callable from any thread. */
    public static void showToast(final String text) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Writes bitmap to external storage as dir/name.ext (quality 100). */
    public static void saveBitmap(Bitmap bitmap, String dir, String name, String ext) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + "." + ext))) {
            bitmap.compress("png".equals(ext) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
