/*
 * Stores one picture path for each of five presets of a camera uid in fixed fields rather than a
 * list, so preset n is read with getUrln and a sixth preset would need a new field and accessor
 * pair.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraLocationBean
 * @Description: 摄像头预置位: the pictures of a camera's five preset positions (CameraLocationTable_v).
 */
public class WSDKCameraLocationBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid; // 摄像头uid
    /**
     * url1 through url5 follow the preset order; a preset that was never set keeps a null path.
     */
    private String url1; // 预置位1图片路径
    private String url2;
    private String url3;
    private String url4;
    private String url5;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getUrl4() {
        return url4;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    public String getUrl5() {
        return url5;
    }

    public void setUrl5(String url5) {
        this.url5 = url5;
    }

    @Override
    public String toString() {
        // Prints uid and then all five paths in preset order, each quoted, so a missing picture
        // shows as 'null'.
        return "WSDKCameraLocationBean{" + "uid='" + uid + '\''
                + ", url1='" + url1 + '\''
                + ", url2='" + url2 + '\''
                + ", url3='" + url3 + '\''
                + ", url4='" + url4 + '\''
                + ", url5='" + url5 + '\'' + '}';
    }
}
