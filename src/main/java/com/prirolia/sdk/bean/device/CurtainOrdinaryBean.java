/*
 * Represents an ordinary curtain device that adds nothing to BaseBean. It has an empty constructor
 * and a toString that prints the inherited fields from type to netinfo, so any state it has lives
 * in those fields.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class CurtainOrdinaryBean extends BaseBean {
    public CurtainOrdinaryBean(){

    }

    @Override
    public String toString() {
        return "CurtainOrdinaryBean{" +
                "type=" + type +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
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
