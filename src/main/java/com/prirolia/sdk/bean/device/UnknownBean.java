/*
 * A device bean that adds no fields to BaseBean, so it carries only the shared device data, and
 * its toString prints just those inherited fields.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class UnknownBean extends BaseBean {

    @Override
    public String toString() {
        return "UnknownBean{" +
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
