package com.prirolia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AirCentralZHAddressBean
 * @Description: 中央空调地址: an outdoor unit of a ZH central air conditioner and its indoor units
 * (additional info "ZHSubDevList" as Gson JSON; AirCentralZHAddressTable_v).
 */
public class AirCentralZHAddressBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String outdoor; // 外机地址
    private List<String> indoorList = new ArrayList<String>(); // 内机地址

    public AirCentralZHAddressBean() {
    }

    public AirCentralZHAddressBean(String outdoor, List<String> indoorList) {
        this.outdoor = outdoor;
        this.indoorList = indoorList;
    }

    public String getOutdoor() {
        return outdoor;
    }

    public void setOutdoor(String outdoor) {
        this.outdoor = outdoor;
    }

    public List<String> getIndoorList() {
        return indoorList;
    }

    public void setIndoorList(List<String> indoorList) {
        this.indoorList = indoorList;
    }

    @Override
    public String toString() {
        return "AirCentralZHAddressBean{" + "outdoor='" + outdoor + '\''
                + ", indoorList=" + indoorList + '}';
    }
}
