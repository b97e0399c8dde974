/*
 * Holds one linkage of a gateway: its number, its name, the single condition that starts it, and
 * the list of actions it runs. LinkageBean keeps a list of these beans, and the condition and
 * actions each refer to a BaseBean device.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: LinkageTriggerBean
 * @Description: 联动: one trigger (keycode, name), its condition and the actions it runs.
 */
public class LinkageTriggerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int keycode; // 联动编号
    private String name; // 联动名称
    /**
     * Left null until set, unlike actionlist, so a reader must check it before reading its device
     * or trigger type.
     */
    private LinkageTriggerConditionBean condition; // 触发条件
    /**
     * Starts as an empty ArrayList, so the actions keep the order in which they were added and can
     * be looped over before any setter runs.
     */
    private List<LinkageTriggerActionBean> actionlist = new ArrayList<LinkageTriggerActionBean>(); // 执行动作

    public int getKeycode() {
        return keycode;
    }

    public void setKeycode(int keycode) {
        this.keycode = keycode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LinkageTriggerConditionBean getCondition() {
        return condition;
    }

    public void setCondition(LinkageTriggerConditionBean condition) {
        this.condition = condition;
    }

    public List<LinkageTriggerActionBean> getActionlist() {
        return actionlist;
    }

    public void setActionlist(List<LinkageTriggerActionBean> actionlist) {
        this.actionlist = actionlist;
    }

    @Override
    public String toString() {
        return "LinkageTriggerBean{" + "keycode=" + keycode
                + ", name='" + name + '\''
                + ", condition=" + condition
                + ", actionlist=" + actionlist + '}';
    }
}
