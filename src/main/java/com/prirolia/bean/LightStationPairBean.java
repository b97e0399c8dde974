/*
 * Names one light-station key picked for pairing by the station sn, the key's name and its index
 * num. It is built either with all three at once or empty and then filled by setters.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: LightStationPairBean
 * @Description: 随意贴配对: one key of a light station (wireless switch) picked for pairing.
 */
public class LightStationPairBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn; // 随意贴序列号
    private String name; // 按键名称
    /**
     * Reads 0 when the no-arg constructor is used, which looks the same as a key numbered 0.
     */
    private int num; // 按键序号

    public LightStationPairBean() {
    }

    public LightStationPairBean(String sn, String name, int num) {
        this.sn = sn;
        this.name = name;
        this.num = num;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        // new LightStationPairBean("A1", null, 2) prints LightStationPairBean{sn='A1',
        // name='null', num=2}.
        return "LightStationPairBean{" + "sn='" + sn + '\''
                + ", name='" + name + '\''
                + ", num=" + num + '}';
    }
}
