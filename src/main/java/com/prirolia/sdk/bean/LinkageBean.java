/*
 * Holds what a security gateway's linkage reply carries: the action that produced it, the gateway
 * sn, the devices that can start a linkage, and the linkages themselves. Each LinkageTriggerBean
 * in the list nests one condition and a list of actions, and both of those point to BaseBean
 * devices.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: LinkageBean
 * @Description: 联动: the linkage state of a security gateway (events 123-127): its trigger devices
 * and its triggers.
 */
public class LinkageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Plain text with no check; a value outside the five listed is stored as given.
     */
    private String act; // "list", "add_trigger", "edit_trigger", "del_trigger" or "pair_dev"
    private String gatewaysn; // 网关序列号
    /**
     * Both lists start empty rather than null, so a reader can loop over them before any setter
     * runs; passing null to a setter replaces that empty list.
     */
    private List<BaseBean> devicelist = new ArrayList<BaseBean>(); // 触发设备
    private List<LinkageTriggerBean> triggerlist = new ArrayList<LinkageTriggerBean>(); // 联动

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getGatewaysn() {
        return gatewaysn;
    }

    public void setGatewaysn(String gatewaysn) {
        this.gatewaysn = gatewaysn;
    }

    public List<BaseBean> getDevicelist() {
        return devicelist;
    }

    public void setDevicelist(List<BaseBean> devicelist) {
        this.devicelist = devicelist;
    }

    public List<LinkageTriggerBean> getTriggerlist() {
        return triggerlist;
    }

    public void setTriggerlist(List<LinkageTriggerBean> triggerlist) {
        this.triggerlist = triggerlist;
    }

    @Override
    public String toString() {
        return "LinkageBean{" + "act='" + act + '\''
                + ", gatewaysn='" + gatewaysn + '\''
                + ", devicelist=" + devicelist
                + ", triggerlist=" + triggerlist + '}';
    }
}
