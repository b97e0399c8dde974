package com.prirolia.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HistoryBean
 * @Description: 历史记录: one page of a device's history (event 95). The items are the subclass of
 * HistoryLowBean that fits the device.
 */
public class HistoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id; // 设备序列号
    private int total; // 总条数
    private int page; // 页码
    private List<HistoryLowBean> hisrotyList = new ArrayList<HistoryLowBean>(); // 记录

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<HistoryLowBean> getHisrotyList() {
        return hisrotyList;
    }

    public void setHisrotyList(List<HistoryLowBean> hisrotyList) {
        this.hisrotyList = hisrotyList;
    }

    @Override
    public String toString() {
        return "HistoryBean{" + "id='" + id + '\''
                + ", total=" + total
                + ", page=" + page
                + ", hisrotyList=" + hisrotyList + '}';
    }
}
