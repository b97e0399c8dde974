/*
 * Holds a snapshot of one camera's image settings as eight integer codes keyed by the camera uid;
 * the bean does no range checks or conversion, so every value is stored and returned exactly as
 * set.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraParamBean
 * @Description: 摄像头参数 (ParamCameraType.cameraTypeParam).
 */
public class WSDKCameraParamBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * did ties the eight settings to one camera; the int_ prefix of the other fields is kept in
     * their getter and setter names, so callers use getInt_brightness and so on.
     */
    private String did; // 摄像头uid
    /**
     * A new instance starts with every setting at 0, which cannot be told apart from a camera that
     * actually reported 0.
     */
    private int int_resolution; // 分辨率
    private int int_brightness; // 亮度
    private int int_contrast; // 对比度
    private int int_hue; // 色度
    private int int_saturation; // 饱和度
    private int int_flip; // 翻转
    private int int_mode; // 模式
    private int int_ir; // 红外夜视

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getInt_resolution() {
        return int_resolution;
    }

    /**
     * Any int is accepted; a value outside what the camera supports is stored as is and only the
     * receiving side can reject it.
     */
    public void setInt_resolution(int int_resolution) {
        this.int_resolution = int_resolution;
    }

    public int getInt_brightness() {
        return int_brightness;
    }

    public void setInt_brightness(int int_brightness) {
        this.int_brightness = int_brightness;
    }

    public int getInt_contrast() {
        return int_contrast;
    }

    public void setInt_contrast(int int_contrast) {
        this.int_contrast = int_contrast;
    }

    public int getInt_hue() {
        return int_hue;
    }

    public void setInt_hue(int int_hue) {
        this.int_hue = int_hue;
    }

    public int getInt_saturation() {
        return int_saturation;
    }

    public void setInt_saturation(int int_saturation) {
        this.int_saturation = int_saturation;
    }

    public int getInt_flip() {
        return int_flip;
    }

    public void setInt_flip(int int_flip) {
        this.int_flip = int_flip;
    }

    public int getInt_mode() {
        return int_mode;
    }

    public void setInt_mode(int int_mode) {
        this.int_mode = int_mode;
    }

    public int getInt_ir() {
        return int_ir;
    }

    public void setInt_ir(int int_ir) {
        this.int_ir = int_ir;
    }

    @Override
    public String toString() {
        // Lists did first and then the eight settings in declaration order, e.g. int_brightness=50
        // ... int_ir=1.
        return "WSDKCameraParamBean{" + "did='" + did + '\''
                + ", int_resolution=" + int_resolution
                + ", int_brightness=" + int_brightness
                + ", int_contrast=" + int_contrast
                + ", int_hue=" + int_hue
                + ", int_saturation=" + int_saturation
                + ", int_flip=" + int_flip
                + ", int_mode=" + int_mode
                + ", int_ir=" + int_ir + '}';
    }
}
