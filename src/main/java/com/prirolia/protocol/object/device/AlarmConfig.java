/*
 * Alarm window bean holding a type string, start and end strings, a double threshold and an
 * enabled flag. It is built empty for the JSON reader or complete through the five-argument
 * constructor. The time strings are neither parsed nor checked here, so a window that crosses
 * midnight, such as start 22:0 with end 6:0, is stored exactly as given.
 */
package com.prirolia.protocol.object.device;

import com.prirolia.protocol.object.JSONObject;

/**
 * One alarm window of a SafeDevice: type ("all"), start and end as "H:m" in UTC, a threshold and
 * an on/off flag.
 */
public class AlarmConfig extends JSONObject {

    private String type;
    private String start;
    private String end;
    /**
     * Primitive double: an absent threshold reads as 0.0, and an absent enabled reads as false.
     */
    private double threshold;
    private boolean enabled;

    public AlarmConfig() {
        super();
    }

    /**
     * start and end are adjacent String parameters, so swapping them compiles and silently
     * reverses the window.
     */
    public AlarmConfig(String type, String start, String end, double threshold, boolean enabled) {
        super();
        this.type = type;
        this.start = start;
        this.end = end;
        this.threshold = threshold;
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "AlarmConfig{type='" + type + "', start='" + start + "', end='" + end + "', threshold=" + threshold
                + ", enabled=" + enabled + '}';
    }
}
