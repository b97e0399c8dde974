/*
 * Holds a device that carries a collection of child devices, on top of the shared BaseBean fields.
 * It stores a child type, a version string and a list of OmnipotentChildDeviceBean entries, one
 * per child. The list starts empty, and its getter returns the live list, so callers can either
 * add children in place or replace the whole list.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class OmnipotentBean extends BaseBean {

    private String childType;

    private String version;

    /**
     * Initialised to an empty ArrayList, so the getter returns a non-null list unless a caller
     * later sets null.
     */
    private List<OmnipotentChildDeviceBean> omnipotentChildDeviceList = new ArrayList<>();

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

    /**
     * Returns the stored list itself, so adding a child through this reference updates the bean
     * directly.
     */
    public List<OmnipotentChildDeviceBean> getOmnipotentChildDeviceList() {
        return omnipotentChildDeviceList;
    }

    public void setOmnipotentChildDeviceList(List<OmnipotentChildDeviceBean> omnipotentChildDeviceList) {
        this.omnipotentChildDeviceList = omnipotentChildDeviceList;
    }

    @Override
    public String toString() {
        // childType is printed without quotes, unlike version and the inherited string fields.
        // Each child prints through its own toString.
        return "OmnipotentBean{" +
                "childType=" + childType +
                ", type=" + type +
                ", version='" + version + '\'' +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
                ", omnipotentChildDeviceList=" + omnipotentChildDeviceList +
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
