/*
 * Holds one step of a linkage: the device to drive, whether to open or close it, and the codes
 * sent with it. It sits in a LinkageTriggerBean's action list and has no logic of its own.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: LinkageTriggerActionBean
 * @Description: 联动动作: a device a linkage drives and what it does; controlType 100 opens, other
 * values close.
 */
public class LinkageTriggerActionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private BaseBean baseBean; // 执行设备
    /**
     * Only 100 means open and every other value closes. The default 0 also closes, so a new action
     * with this field unset closes its device.
     */
    private int controlType; // 控制类型
    private String controlcode; // 控制码
    /**
     * An int, unlike controlcode, which is text; nothing here ties the two together.
     */
    private int reversecode; // 反向码

    public BaseBean getBaseBean() {
        return baseBean;
    }

    public void setBaseBean(BaseBean baseBean) {
        this.baseBean = baseBean;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public String getControlcode() {
        return controlcode;
    }

    public void setControlcode(String controlcode) {
        this.controlcode = controlcode;
    }

    public int getReversecode() {
        return reversecode;
    }

    public void setReversecode(int reversecode) {
        this.reversecode = reversecode;
    }

    @Override
    public String toString() {
        return "LinkageTriggerActionBean{" + "baseBean=" + baseBean
                + ", controlType=" + controlType
                + ", controlcode='" + controlcode + '\''
                + ", reversecode=" + reversecode + '}';
    }
}
