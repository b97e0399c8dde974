/*
 * Keeps the app's settings in one private SharedPreferences file named "prirolia", opened through
 * the application context in Tool_Utlis.context, which must be set before any call or
 * preferences() throws a NullPointerException. Each public getter and setter pair reads or writes
 * one key of the same name through the private get, set and is helpers, strings for the text
 * settings and booleans for the three flags.
 */
package com.prirolia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences; a getter answers "no_value" when the key is unset, the
 * speech settings their defaults and the flags false.
 */
public class Tool_SharePreference {

    /**
     * Looks the file up on each call; writes use apply, so they reach disk in the background while
     * later reads in the same process already see the new value.
     */
    private static SharedPreferences preferences() {
        return Tool_Utlis.context.getSharedPreferences("prirolia", Context.MODE_PRIVATE);
    }

    /**
     * Callers test for the "no_value" sentinel; e.g. isNeedForceUpdate in Tool_Utlis gets a
     * NumberFormatException from parsing it and answers false.
     */
    private static String get(String key) {
        return get(key, "no_value");
    }

    /**
     * getString throws ClassCastException when the key holds a boolean, so a key must only ever be
     * written by one of the two set overloads.
     */
    private static String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    private static void set(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * A flag never written reads false, so a fresh install starts not remembered, logged out and
     * with the lock off.
     */
    private static boolean is(String key) {
        return preferences().getBoolean(key, false);
    }

    private static void set(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Before anything is saved this is "no_value", neither null nor empty, so checks for a missing
     * user name must compare against that text.
     */
    public static String getUserName() {
        return get("userName");
    }

    public static void setUserName(String userName) {
        set("userName", userName);
    }

    public static String getPassWord() {
        return get("passWord");
    }

    public static void setPassWord(String passWord) {
        set("passWord", passWord);
    }

    public static String getTenantPassWord() {
        return get("tenantPassWord");
    }

    public static void setTenantPassWord(String tenantPassWord) {
        set("tenantPassWord", tenantPassWord);
    }

    public static String getSuffix() {
        return get("suffix");
    }

    public static void setSuffix(String suffix) {
        set("suffix", suffix);
    }

    public static String getHost() {
        return get("host");
    }

    public static void setHost(String host) {
        set("host", host);
    }

    public static String getPort() {
        return get("port");
    }

    public static void setPort(String port) {
        set("port", port);
    }

    public static String getCataLogName() {
        return get("cataLogName");
    }

    public static void setCataLogName(String cataLogName) {
        set("cataLogName", cataLogName);
    }

    public static String getEmail() {
        return get("email");
    }

    public static void setEmail(String email) {
        set("email", email);
    }

    public static String getPhone() {
        return get("phone");
    }

    public static void setPhone(String phone) {
        set("phone", phone);
    }

    public static String getUserId() {
        return get("userId");
    }

    public static void setUserId(String userId) {
        set("userId", userId);
    }

    public static String getLoginModel() {
        return get("loginModel");
    }

    public static void setLoginModel(String loginModel) {
        set("loginModel", loginModel);
    }

    public static String getUserInfos() {
        return get("userInfos");
    }

    public static void setUserInfos(String userInfos) {
        set("userInfos", userInfos);
    }

    public static String getUpdateUrl() {
        return get("updateUrl");
    }

    public static void setUpdateUrl(String updateUrl) {
        set("updateUrl", updateUrl);
    }

    /**
     * isNeedForceUpdate parses this as an integer and compares it with the app's versionCode; e.g.
     * "12" with versionCode 10 asks for an update.
     */
    public static String getMinVersion() {
        return get("minVersion");
    }

    public static void setMinVersion(String minVersion) {
        set("minVersion", minVersion);
    }

    public static String getPrice() {
        return get("price");
    }

    public static void setPrice(String price) {
        set("price", price);
    }

    /** The accent: mandarin or cantonese; "mandarin" when unset. */
    public static String getIflytekLanguage() {
        // Unlike the other text settings, the four speech settings fall back to a working value
        // instead of "no_value".
        return get("iflytekLanguage", "mandarin");
    }

    public static void setIflytekLanguage(String iflytekLanguage) {
        set("iflytekLanguage", iflytekLanguage);
    }

    /** The front end-point timeout in ms; "4000" when unset. */
    public static String getIflytekVadbos() {
        // Timeouts are kept as text; unset gives "4000", four seconds before speech begins.
        return get("iflytekVadbos", "4000");
    }

    public static void setIflytekVadbos(String iflytekVadbos) {
        set("iflytekVadbos", iflytekVadbos);
    }

    /** The back end-point timeout in ms; "1000" when unset. */
    public static String getIflytekVadeos() {
        return get("iflytekVadeos", "1000");
    }

    public static void setIflytekVadeos(String iflytekVadeos) {
        set("iflytekVadeos", iflytekVadeos);
    }

    /** "1" with punctuation, "0" without; "1" when unset. */
    public static String getIflytekPunc() {
        // Only "1" and "0" are the meant values; nothing here checks what a setter stores.
        return get("iflytekPunc", "1");
    }

    public static void setIflytekPunc(String iflytekPunc) {
        set("iflytekPunc", iflytekPunc);
    }

    public static boolean isRemember() {
        return is("remember");
    }

    public static void setRemember(boolean remember) {
        set("remember", remember);
    }

    public static boolean isLogin() {
        return is("login");
    }

    /**
     * Stored apart from remember, so being logged in and remembering the password are separate
     * states.
     */
    public static void setLogin(boolean login) {
        set("login", login);
    }

    public static boolean isOpenLock() {
        return is("openLock");
    }

    public static void setOpenLock(boolean openLock) {
        set("openLock", openLock);
    }
}
