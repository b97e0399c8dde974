package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: AlarmConfigBean
 * @Description: 报警时段: one alarm window of a sensor or lock, in local time (the protocol AlarmConfig
 * carries it as "H:m" in UTC; PublicUtil and the converters go through Tool_TimeZone).
 */
public class AlarmConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type; // "all"
    private boolean enabled; // 是否启用
    private int threshold; // 阈值
    private int start_hour; // 开始时
    private int start_minute; // 开始分
    private int end_hour; // 结束时
    private int end_minute; // 结束分

    public AlarmConfigBean() {
    }

    public AlarmConfigBean(String type, boolean enabled, int threshold, int start_hour, int start_minute, int end_hour, int end_minute) {
        this.type = type;
        this.enabled = enabled;
        this.threshold = threshold;
        this.start_hour = start_hour;
        this.start_minute = start_minute;
        this.end_hour = end_hour;
        this.end_minute = end_minute;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getStart_hour() {
        return start_hour;
    }

    public void setStart_hour(int start_hour) {
        this.start_hour = start_hour;
    }

    public int getStart_minute() {
        return start_minute;
    }

    public void setStart_minute(int start_minute) {
        this.start_minute = start_minute;
    }

    public int getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(int end_hour) {
        this.end_hour = end_hour;
    }

    public int getEnd_minute() {
        return end_minute;
    }

    public void setEnd_minute(int end_minute) {
        this.end_minute = end_minute;
    }

    /**
     * Same as isEnabled(); lets Kotlin callers use the property name {@code enabled}.
     */
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "AlarmConfigBean{" + "type='" + type + '\''
                + ", enabled=" + enabled
                + ", threshold=" + threshold
                + ", start_hour=" + start_hour
                + ", start_minute=" + start_minute
                + ", end_hour=" + end_hour
                + ", end_minute=" + end_minute + '}';
    }
}
