package com.prirolia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SmartControllerControlBean
 * @Description: 智能控制器控制组: one control (gateway group) of a smart controller with its sub-controls;
 * parsed with Gson from additional info "CB_NameList", so the field names are the JSON keys.
 */
public class SmartControllerControlBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String control_name; // 控制名称
    private int index; // 控制序号
    private List<SmartControllerSubControlBean> subs = new ArrayList<SmartControllerSubControlBean>(); // 子控制

    public SmartControllerControlBean() {
    }

    public SmartControllerControlBean(String control_name, int index, List<SmartControllerSubControlBean> subs) {
        this.control_name = control_name;
        this.index = index;
        this.subs = subs;
    }

    public String getControl_name() {
        return control_name;
    }

    public void setControl_name(String control_name) {
        this.control_name = control_name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<SmartControllerSubControlBean> getSubs() {
        return subs;
    }

    public void setSubs(List<SmartControllerSubControlBean> subs) {
        this.subs = subs;
    }

    @Override
    public String toString() {
        return "SmartControllerControlBean{" + "control_name='" + control_name + '\''
                + ", index=" + index
                + ", subs=" + subs + '}';
    }
}
