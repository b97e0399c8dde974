/*
 * Holds one light-station device as a plain mutable record layered on the common device fields it
 * inherits from BaseBean. It adds a code type, child type, indicator brightness, flow number, key
 * type and value, a frame model, an RGB triple and a charging flag. Each accessor stores or
 * returns its field unchanged, with no validation and no values derived from other fields. Because
 * nothing here depends on call order, a half-filled bean is still valid, and toString prints the
 * fields in whatever state they are in.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class LightStationBean extends BaseBean {

    private int codeType;   // 数据码类型

    private String childType;   // 设备类型

    private int brightness;     // 面板指示灯亮度

    private String flowNumber;  // 流水号

    private int btnType;        // 按键类型

    private int btnValue;   // 按键值

    /**
     * Stored and returned as given; nothing in this class derives it from btnValue or the other
     * key fields, or checks it against them.
     */
    private int tatol;

    private int model;  // 帧类型

    /**
     * r, g and b are three independent ints with no range check, so a value such as 300 or -1 is
     * kept exactly as set.
     */
    private int r;

    private int g;

    private int b;

    private boolean isCharg;

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public String getFlowNumber() {
        return flowNumber;
    }

    public void setFlowNumber(String flowNumber) {
        this.flowNumber = flowNumber;
    }

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public int getBtnValue() {
        return btnValue;
    }

    public void setBtnValue(int btnValue) {
        this.btnValue = btnValue;
    }

    public int getTatol() {
        return tatol;
    }

    public void setTatol(int tatol) {
        this.tatol = tatol;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    /**
     * The field is named isCharg but the accessor pair is isCharg and setCharg, so JavaBeans
     * introspection exposes the property as charg, not isCharg.
     */
    public boolean isCharg() {
        return isCharg;
    }

    public void setCharg(boolean charg) {
        isCharg = charg;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null flowNumber prints as 'null'. The fields
        // from type onward are not declared here and come from BaseBean.
        return "LightStationBean{" +
                "codeType=" + codeType +
                ", childType='" + childType + '\'' +
                ", brightness=" + brightness +
                ", flowNumber='" + flowNumber + '\'' +
                ", btnType=" + btnType +
                ", btnValue=" + btnValue +
                ", tatol=" + tatol +
                ", model=" + model +
                ", r=" + r +
                ", g=" + g +
                ", b=" + b +
                ", isCharg=" + isCharg +
                ", type=" + type +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
                ", place='" + place + '\'' +
                ", name='" + name + '\'' +
                ", groupid='" + groupid + '\'' +
                ", subtype=" + subtype +
                ", iscenter=" + iscenter +
                ", online=" + online +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
