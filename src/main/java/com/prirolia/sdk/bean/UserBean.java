/*
 * Holds one account: the login credentials, the platform suffix and app version at login, the
 * profile from the server, the time-zone offset, the login mode and the guest flag, plus a token
 * used by register and reset. It is filled in steps. The two-argument constructor starts it for a
 * login attempt, and setters fill the rest from later results. Gson stores it by field name, so
 * renaming a field changes the keys it saves and reads.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: UserBean
 * @Description: 用户: the logged-in account (login, register and user-info results; SQLite UserTable_v
 * and the remembered-accounts list, both as Gson JSON).
 */
public class UserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String username; // 用户名
    private String password; // 密码
    /**
     * Kept beside password rather than in it, so one bean can hold both the user's password and
     * the tenant's password.
     */
    private String tenantPassword; // 租户密码 (loginModel 1)
    private String suffix; // 平台后缀
    /**
     * An int, so a later build compares as a larger number; 0 means it was never set.
     */
    private int version; // app versionCode at login
    private String userid; // 用户id
    private String nickname; // 昵称
    private String phone; // 手机号
    private String email; // 邮箱
    /**
     * An int with no unit or range check; the default 0 is the same as no offset.
     */
    private int offset; // 时区偏移
    /**
     * Any value other than 0 or 1 is stored as given. The default is 0, so a new bean counts as an
     * ordinary user.
     */
    private int loginModel; // 0 ordinary user, 1 tenant (virtual) user
    /**
     * Defaults to false, so a bean is a regular account until setGuest(true) is called.
     */
    private boolean guest; // 是否游客
    /**
     * Only carried here, never checked, and kept separate from userid and password.
     */
    private String token; // 验证码 token (register and password reset)

    public UserBean() {
    }

    /**
     * Sets only the two credentials. Every other field keeps its default until a result fills it:
     * null for text, 0 for numbers and false for guest.
     */
    public UserBean(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTenantPassword() {
        return tenantPassword;
    }

    public void setTenantPassword(String tenantPassword) {
        this.tenantPassword = tenantPassword;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLoginModel() {
        return loginModel;
    }

    public void setLoginModel(int loginModel) {
        this.loginModel = loginModel;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UserBean{" + "username='" + username + '\''
                + ", password='" + password + '\''
                + ", tenantPassword='" + tenantPassword + '\''
                + ", suffix='" + suffix + '\''
                + ", version=" + version
                + ", userid='" + userid + '\''
                + ", nickname='" + nickname + '\''
                + ", phone='" + phone + '\''
                + ", email='" + email + '\''
                + ", offset=" + offset
                + ", loginModel=" + loginModel
                + ", guest=" + guest
                + ", token='" + token + '\'' + '}';
    }
}
