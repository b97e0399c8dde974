package com.prirolia.utils;

import android.content.Context;
import android.os.Environment;

/**
 * Values kept in a named SharedPreferences file, and the folder of the files the app shares.
 */
public class PFUtils {

    /** The folder sn_backups.txt is written to for sharing: the root of external storage. */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath();

    /** The value stored under key in file, or defaultValue when there is none. */
    public static Object get(Context context, String file, String key, Object defaultValue) {
        Object value = context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? defaultValue : value;
    }

    /** Stores value under key in file. */
    public static void put(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
