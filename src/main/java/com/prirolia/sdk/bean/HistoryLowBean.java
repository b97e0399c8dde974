/*
 * Base record for one history row. It holds the row id and the device sn, and the time both as one
 * text key and as separate year-to-minute integers. It also holds the device type, subtype and
 * data type. Subclasses add the readings for their kind of device, while list code handles them
 * all through this base type. Every member is a plain field with a getter and setter that validate
 * nothing.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: HistoryLowBean
 * @Description: 历史记录条目: one history row (the base of HistoryLowSafeBean, HistoryLowLockDoorBean
 * and HistoryLowAirDetectorBean). logid names the row for deletion (CMD64 "delete").
 */
public class HistoryLowBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Distinct from id, which is the device sn shared by all of that device's rows, so only this
     * value picks out a single row.
     */
    private String logid; // 记录id
    private String id; // 设备序列号
    /**
     * The split fields below repeat the parts of this key, and nothing keeps the two in step;
     * changing one does not update the other, so a caller changing the time must set both.
     */
    private String key; // 时间, "yyyy-MM-dd HH:mm:ss" local time
    private int key_year; // 年
    private int key_month; // 月
    private int key_day; // 日
    private int key_hour; // 时
    private int key_minute; // 分
    private int type; // 设备类型
    /**
     * An int here, unlike the text subtype that DeviceTypeBean reads from a scanned code.
     */
    private int subtype; // 设备子类型
    private String datatype; // 数据类型

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getKey_year() {
        return key_year;
    }

    public void setKey_year(int key_year) {
        this.key_year = key_year;
    }

    public int getKey_month() {
        return key_month;
    }

    public void setKey_month(int key_month) {
        this.key_month = key_month;
    }

    public int getKey_day() {
        return key_day;
    }

    public void setKey_day(int key_day) {
        this.key_day = key_day;
    }

    public int getKey_hour() {
        return key_hour;
    }

    public void setKey_hour(int key_hour) {
        this.key_hour = key_hour;
    }

    public int getKey_minute() {
        return key_minute;
    }

    public void setKey_minute(int key_minute) {
        this.key_minute = key_minute;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    @Override
    public String toString() {
        // Prints every base field but none of a subclass's fields. The shown subclasses override
        // this and print only their own fields, so neither output alone shows a whole row.
        return "HistoryLowBean{" + "logid='" + logid + '\''
                + ", id='" + id + '\''
                + ", key='" + key + '\''
                + ", key_year=" + key_year
                + ", key_month=" + key_month
                + ", key_day=" + key_day
                + ", key_hour=" + key_hour
                + ", key_minute=" + key_minute
                + ", type=" + type
                + ", subtype=" + subtype
                + ", datatype='" + datatype + '\'' + '}';
    }
}
