/*
 * Holds a music device as the shared BaseBean fields plus one uuid string, with a getter and
 * setter that store it unchanged.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class MusicJDBean extends BaseBean {

    private String uuid;

    /**
     * Named getUUid and setUUid, so JavaBeans introspection exposes the property as UUid rather
     * than uuid.
     */
    public String getUUid() {
        return uuid;
    }

    public void setUUid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Prints the uuid field under the label uid, followed by the inherited BaseBean fields.
        return "MusicJDBean{" +
                "uid='" + uuid + '\'' +
                ", type=" + type +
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
