package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: RoadNameBean
 * @Description: 多路名称: the name of one way (channel) of a multi-way switch or electric box, from the
 * device's additional info key "WayN" (RoadNameTable_v keeps a device's list as Gson JSON).
 */
public class RoadNameBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn; // 设备序列号
    private String way; // 路号, "0".."10"
    private String name; // 名称

    public RoadNameBean() {
    }

    public RoadNameBean(String sn, String way, String name) {
        this.sn = sn;
        this.way = way;
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RoadNameBean{" + "sn='" + sn + '\''
                + ", way='" + way + '\''
                + ", name='" + name + '\'' + '}';
    }
}
