/*
 * Request bean for a verification code: locale, user, email, phone, method and provider, all
 * strings. Values are set only by the six-argument constructor or by deserialization, and are read
 * back through getters; there are no setters. toString prints all six values for logging.
 */
package com.prirolia.protocol.object.device;

import com.prirolia.protocol.object.JSONObject;

/**
 * Body of the CMD48/CMD4C code requests (register or reset by SMS/e-mail), echoed back as the
 * "query" of CMD49/CMD4D.
 */
public class Query extends JSONObject {

    private String locale;
    private String user;
    private String email;
    private String phone;
    private String method;
    private String provider;

    public Query() {
        super();
    }

    /**
     * All six parameters are Strings in field order, so swapped arguments such as email and phone
     * compile without error; ones that are not needed may be passed as null.
     */
    public Query(String locale, String user, String email, String phone, String method, String provider) {
        super();
        this.locale = locale;
        this.user = user;
        this.email = email;
        this.phone = phone;
        this.method = method;
        this.provider = provider;
    }

    public String getLocale() {
        return locale;
    }

    public String getUser() {
        return user;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getMethod() {
        return method;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public String toString() {
        return "(locale:" + locale + ", user:" + user + ", email:" + email + ", phone:" + phone + ", method:" + method
                + ", provider:" + provider + ")";
    }
}
