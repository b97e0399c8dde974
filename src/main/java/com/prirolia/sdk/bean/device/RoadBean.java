/*
 * Represents a device that needs no fields beyond those inherited from BaseBean; only toString is
 * added.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class RoadBean extends BaseBean{

    @Override
    public String toString() {
        // Lists every inherited BaseBean field under the RoadBean label, quoting the string
        // fields.
        return "RoadBean{" +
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
