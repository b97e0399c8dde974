package com.dravalio.util;

import android.util.Log;

/**
 * Debug messages of the tone sender.
 */
public class DebugLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
