/*
 * Carries one named, numbered sub-control inside a control group as a mutable Serializable value
 * whose two fields are set by the constructor or setters and read back unchanged.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: SmartControllerSubControlBean
 * @Description: 智能控制器子控制: one sub-control (light) of a control group.
 */
public class SmartControllerSubControlBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sub_control_name; // 名称
    private int index; // 序号

    /**
     * Leaves sub_control_name null and index 0 until the setters or a deserializer fill them.
     */
    public SmartControllerSubControlBean() {
    }

    public SmartControllerSubControlBean(String sub_control_name, int index) {
        this.sub_control_name = sub_control_name;
        this.index = index;
    }

    public String getSub_control_name() {
        return sub_control_name;
    }

    public void setSub_control_name(String sub_control_name) {
        this.sub_control_name = sub_control_name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // The name is quoted while index is printed bare, e.g. sub_control_name='Lamp', index=2.
        return "SmartControllerSubControlBean{" + "sub_control_name='" + sub_control_name + '\''
                + ", index=" + index + '}';
    }
}
