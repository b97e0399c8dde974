/*
 * Registration command carrying locale, user, email, phone, method and provider strings. getBytes
 * copies all six into a Query object and sends its JSON after the command byte. fromBytes parses a
 * Query from the text after the first byte and copies each value back through its getters. The six
 * fields are independent, and nothing here checks that any of them is set.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Query;

/**
 * Register
 */
public class CMD48_RegisterWithMethod extends ClientCommand {
    public static final byte Command = 0x48;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    private String locale;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    private String user;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String email;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String phone;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    private String method;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    private String provider;

    public CMD48_RegisterWithMethod() {
        CMDByte = Command;
    }

    /**
     * The parameters start with locale, not user. Callers must pass them in this order, because
     * all six are Strings and the compiler cannot catch a swap.
     */
    public CMD48_RegisterWithMethod(String locale, String user, String email, String phone, String method, String provider) {
        CMDByte = Command;
        this.locale = locale;
        this.user = user;
        this.email = email;
        this.phone = phone;
        this.method = method;
        this.provider = provider;

    }

    @Override
    public byte[] getBytes() {
        // 生成JSON字符串
        String cmdJSON = CodecUtils.getDefaultGson().toJson(new Query(locale, user, email, phone, method, provider));
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
        }
        return CodecUtils.packCommand(CMDByte, cmdJSON);
    }

    @Override
    public ClientCommand fromBytes(byte[] src) {
        if (src == null) {
            return null;
        }

        CMDByte = src[0];
        // 读取JSON字符串
        String cmdJSON = new String(src, 1, src.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
        }

        // Each of the six fields is replaced from the parsed Query, so a value missing from the
        // JSON takes Query's value for it rather than keeping the old one.
        Query obj = CodecUtils.getDefaultGson().fromJson(cmdJSON, Query.class);
        user = obj.getUser();
        email = obj.getEmail();
        locale = obj.getLocale();
        method = obj.getMethod();
        phone = obj.getPhone();
        provider = obj.getProvider();
        return this;
    }

    @Override
    public String toString() {
        // Prints user first, although locale is the first constructor argument.
        return "user:" + user + ", email:" + email + ", locale:" + locale + ", phone:" + phone + ", method:" + method + ", provider:" + provider;
    }
}
