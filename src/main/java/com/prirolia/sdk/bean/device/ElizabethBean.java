/*
 * Adds no state of its own to BaseBean and only overrides toString, which prints the inherited
 * fields; these must be protected or public there, because BaseBean sits in another package.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class ElizabethBean extends BaseBean {


    @Override
    public String toString() {
        return "ElizabethBean{" +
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
