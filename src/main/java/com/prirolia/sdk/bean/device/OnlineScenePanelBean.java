/*
 * Holds an online scene panel as a mutable record on top of the shared BaseBean fields. It adds a
 * child type, indicator brightness, flow number, key type, key value and a tatol count. These are
 * the same extra fields LightStationBean has, but without its code type, frame model, colour or
 * charging data. Each accessor reads or writes one field with no checks or side effects.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class OnlineScenePanelBean extends BaseBean {

    private String childType;   // 设备类型

    /**
     * An int with no range check; whatever value is set is returned unchanged.
     */
    private int brightness;     // 面板指示灯亮度

    private String flowNumber;  // 流水号

    private int btnType;        // 按键类型

    private int btnValue;   // 按键值

    /**
     * Kept as set; nothing in this class computes it from btnType or btnValue.
     */
    private int tatol;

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

    @Override
    public String toString() {
        // This class's own fields come first, then the inherited BaseBean fields. String fields
        // are quoted, so null shows as 'null'.
        return "OnlineScenePanelBean{" +
                "childType='" + childType + '\'' +
                ", brightness=" + brightness +
                ", flowNumber='" + flowNumber + '\'' +
                ", btnType=" + btnType +
                ", btnValue=" + btnValue +
                ", tatol=" + tatol +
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
