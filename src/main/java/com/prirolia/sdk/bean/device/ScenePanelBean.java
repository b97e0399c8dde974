/*
 * Adds no fields or accessors to BaseBean and only overrides toString, which prints the inherited
 * fields from type through netinfo under the ScenePanelBean label.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class ScenePanelBean extends BaseBean {

    @Override
    public String toString() {
        return "ScenePanelBean{" +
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
