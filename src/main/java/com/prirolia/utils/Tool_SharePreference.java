package com.prirolia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences; a getter answers "no_value" when the key is unset.
 */
public class Tool_SharePreference {

    private static SharedPreferences preferences() {
        return Tool_Utlis.context.getSharedPreferences("prirolia", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return preferences().getString(key, "no_value");
    }

    private static void set(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getUserName() {
        return get("userName");
    }

    public static void setUserName(String userName) {
        set("userName", userName);
    }

    public static String getCataLogName() {
        return get("cataLogName");
    }

    public static void setCataLogName(String cataLogName) {
        set("cataLogName", cataLogName);
    }
}
