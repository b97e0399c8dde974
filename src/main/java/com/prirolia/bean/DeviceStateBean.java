/*
 * Holds what one device row displays: the state text, the online flag, whether the device has a
 * quick switch and its position, and a list of BaseBean devices. The state starts as an empty
 * string and the list as an empty list, so a new bean returns null for neither unless a setter
 * passes null. The boolean getters use the get prefix rather than is.
 */
package com.prirolia.bean;

import com.prirolia.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DeviceStateBean
 * @Description: 设备状态: what a device row shows: the state text, online, and whether it has a quick
 * switch and its position.
 */
public class DeviceStateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String state = ""; // 状态文字
    private boolean online; // 是否在线
    private boolean hasFast; // 是否有快捷开关
    /**
     * Like online and hasFast, this defaults to false, so a new bean reads as offline with no
     * quick switch.
     */
    private boolean fastOn; // 快捷开关状态
    private List<BaseBean> deviceList = new ArrayList<BaseBean>(); // 设备

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean getHasFast() {
        return hasFast;
    }

    public void setHasFast(boolean hasFast) {
        this.hasFast = hasFast;
    }

    public boolean getFastOn() {
        return fastOn;
    }

    public void setFastOn(boolean fastOn) {
        this.fastOn = fastOn;
    }

    public List<BaseBean> getDeviceList() {
        return deviceList;
    }

    /**
     * Stores the reference, so anyone holding the same list sees changes made through this bean.
     */
    public void setDeviceList(List<BaseBean> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public String toString() {
        return "DeviceStateBean{" + "state='" + state + '\''
                + ", online=" + online
                + ", hasFast=" + hasFast
                + ", fastOn=" + fastOn
                + ", deviceList=" + deviceList + '}';
    }
}
