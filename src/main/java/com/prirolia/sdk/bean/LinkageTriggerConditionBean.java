package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: LinkageTriggerConditionBean
 * @Description: 联动条件: the device whose report starts a linkage and which report does: triggerType
 * 0 low battery, 1 triggered, 2 tamper.
 */
public class LinkageTriggerConditionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private BaseBean baseBean; // 触发设备
    private int triggerType; // 触发类型
    private String hexcode; // 触发码

    public BaseBean getBaseBean() {
        return baseBean;
    }

    public void setBaseBean(BaseBean baseBean) {
        this.baseBean = baseBean;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public String getHexcode() {
        return hexcode;
    }

    public void setHexcode(String hexcode) {
        this.hexcode = hexcode;
    }

    @Override
    public String toString() {
        return "LinkageTriggerConditionBean{" + "baseBean=" + baseBean
                + ", triggerType=" + triggerType
                + ", hexcode='" + hexcode + '\'' + '}';
    }
}
