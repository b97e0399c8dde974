package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: BrandBean
 * @Description: 升级信息: one entry of the update description on the web server (upgradePath.json):
 * the app id (package name), download url, latest version code and the oldest one still
 * allowed, and the change text. Gson reads it, so the field names are the JSON keys.
 */
public class BrandBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appid; // 包名
    private String appurl; // 下载地址
    private String version; // 最新版本号 (versionCode as text)
    private String minVersion; // 最低可用版本号 (versionCode as text)
    private String content; // 更新内容

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "BrandBean{" + "appid='" + appid + '\''
                + ", appurl='" + appurl + '\''
                + ", version='" + version + '\''
                + ", minVersion='" + minVersion + '\''
                + ", content='" + content + '\'' + '}';
    }
}
