/*
 * Holds one timer: the local hour and minute it fires, whether it repeats, whether it is on, which
 * weekdays it covers, and the device with the state to set. The seven day flags are separate
 * booleans, so a weekdays-only repeating timer has mon through fri true and sum and sat false.
 * Nothing here links repeated to the day flags, or keeps hour and minute within range.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: TimerBean
 * @Description: 定时: a timer in local time (PublicDeviceTimeConvert turns the server's UTC time into
 * local time). The days are Boolean, sum is Sunday.
 */
public class TimerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id; // 定时id
    /**
     * A UTC time of 22:30 shifted by +3 hours becomes hour 1, minute 30 local, a day later. Since
     * nothing here checks range, the wrap has to happen before setHour and setMinute.
     */
    private int hour; // 时 (local)
    private int minute; // 分 (local)
    /**
     * The day flags are not cleared when this is false, so they keep whatever was set before.
     */
    private boolean repeated; // true 循环定时, false 单次定时
    private boolean enabled; // 定时开关
    /**
     * Named sum for Sunday, not a total. The week runs Sunday to Saturday here, in both field
     * order and toString order.
     */
    private boolean sum; // 周日
    private boolean mon; // 周一
    private boolean tue; // 周二
    private boolean wed; // 周三
    private boolean thu; // 周四
    private boolean fri; // 周五
    private boolean sat; // 周六
    /**
     * The device and the state the timer applies, held as one BaseBean; it is null until set.
     */
    private BaseBean baseBean; // 定时执行的设备及状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isRepeated() {
        return repeated;
    }

    public void setRepeated(boolean repeated) {
        this.repeated = repeated;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSum() {
        return sum;
    }

    public void setSum(boolean sum) {
        this.sum = sum;
    }

    public boolean isMon() {
        return mon;
    }

    public void setMon(boolean mon) {
        this.mon = mon;
    }

    public boolean isTue() {
        return tue;
    }

    public void setTue(boolean tue) {
        this.tue = tue;
    }

    public boolean isWed() {
        return wed;
    }

    public void setWed(boolean wed) {
        this.wed = wed;
    }

    public boolean isThu() {
        return thu;
    }

    public void setThu(boolean thu) {
        this.thu = thu;
    }

    public boolean isFri() {
        return fri;
    }

    public void setFri(boolean fri) {
        this.fri = fri;
    }

    public boolean isSat() {
        return sat;
    }

    public void setSat(boolean sat) {
        this.sat = sat;
    }

    public BaseBean getBaseBean() {
        return baseBean;
    }

    public void setBaseBean(BaseBean baseBean) {
        this.baseBean = baseBean;
    }

    @Override
    public String toString() {
        return "TimerBean{" + "id='" + id + '\''
                + ", hour=" + hour
                + ", minute=" + minute
                + ", repeated=" + repeated
                + ", enabled=" + enabled
                + ", sum=" + sum
                + ", mon=" + mon
                + ", tue=" + tue
                + ", wed=" + wed
                + ", thu=" + thu
                + ", fri=" + fri
                + ", sat=" + sat
                + ", baseBean=" + baseBean + '}';
    }
}
