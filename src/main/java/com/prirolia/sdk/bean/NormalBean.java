/*
 * Holds one favourite device: its id, its place in the favourites list, and the device itself. It
 * can be built empty, or with all three values at once.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: NormalBean
 * @Description: 常用设备: one favourite device (NormalTable_v: devid, order and the device).
 */
public class NormalBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String devid; // 设备id
    /**
     * Nothing here keeps order values unique or in range; two entries may share one, and any
     * sorting is done by the code that lists them.
     */
    private int order; // 顺序
    /**
     * Null when built with the empty constructor, so a reader must check it before reading the
     * device.
     */
    private BaseBean baseBean; // 设备

    public NormalBean() {
    }

    public NormalBean(String devid, int order, BaseBean baseBean) {
        this.devid = devid;
        this.order = order;
        this.baseBean = baseBean;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public BaseBean getBaseBean() {
        return baseBean;
    }

    public void setBaseBean(BaseBean baseBean) {
        this.baseBean = baseBean;
    }

    @Override
    public String toString() {
        return "NormalBean{" + "devid='" + devid + '\''
                + ", order=" + order
                + ", baseBean=" + baseBean + '}';
    }
}
