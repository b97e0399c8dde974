/*
 * Holds one name and serial-number pair as a mutable Serializable value; the constructor or the
 * setters fill it, and the getters return the stored strings unchanged.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: SNBean
 * @Description: 序列号备份: one device's name and sn.
 */
public class SNBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name; // 名称
    private String sn; // 序列号

    /**
     * The no-argument constructor leaves both fields null, which toString then prints as 'null'
     * inside the quotes.
     */
    public SNBean() {
    }

    public SNBean(String name, String sn) {
        this.name = name;
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "SNBean{" + "name='" + name + '\''
                + ", sn='" + sn + '\'' + '}';
    }
}
