package com.prirolia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: LockDoorBean
 * @Description: 门锁附加信息: what a lock's additional info holds: its lock sn, user notes, linkages and
 * the WeChat alarm switch (DeviceAdditionalUtil.analysisLock).
 */
public class LockDoorBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn; // 锁序列号
    private List<LockDoorUserBean> userList = new ArrayList<LockDoorUserBean>(); // 用户
    private List<LockDoorLinkageBean> linkageList = new ArrayList<LockDoorLinkageBean>(); // 联动
    private boolean weChatAlarmEnable; // 微信报警

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<LockDoorUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<LockDoorUserBean> userList) {
        this.userList = userList;
    }

    public List<LockDoorLinkageBean> getLinkageList() {
        return linkageList;
    }

    public void setLinkageList(List<LockDoorLinkageBean> linkageList) {
        this.linkageList = linkageList;
    }

    public boolean isWeChatAlarmEnable() {
        return weChatAlarmEnable;
    }

    public void setWeChatAlarmEnable(boolean weChatAlarmEnable) {
        this.weChatAlarmEnable = weChatAlarmEnable;
    }

    /**
     * Same as isWeChatAlarmEnable(); lets Kotlin callers use the property name {@code weChatAlarmEnable}.
     */
    public boolean getWeChatAlarmEnable() {
        return weChatAlarmEnable;
    }

    @Override
    public String toString() {
        return "LockDoorBean{" + "sn='" + sn + '\''
                + ", userList=" + userList
                + ", linkageList=" + linkageList
                + ", weChatAlarmEnable=" + weChatAlarmEnable + '}';
    }
}
