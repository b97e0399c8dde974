/*
 * Describes a percentage-controlled curtain. Besides the BaseBean fields, it keeps a childType
 * address string, a version string, a motor state code and an opening percentage. All accessors
 * store and return values unchanged, so the codes are not validated.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class CurtainPercentBean extends BaseBean {

    private String childType;
    private String version; // 18 + 18 + 04 + 04 00
    /**
     * A new bean starts at 0, which is stop, because int fields default to zero.
     */
    private int state;  //启用状态 00h停止, 02h自动, 01h正转, 03h反转
    /**
     * The percentage is counted from the bottom up; the setter enforces no 0 to 100 bound.
     */
    private int proportion; //从下到上百分比

    public CurtainPercentBean(){

    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    @Override
    public String toString() {
        return "CurtainPercentBean{" +
                "childType='" + childType + '\'' +
                ", version='" + version + '\'' +
                ", state=" + state +
                ", type=" + type +
                ", proportion=" + proportion +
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
