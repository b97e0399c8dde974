/*
 * Holds one air detector report as plain state: the readings, the report cycle and the device
 * clock, each behind its own accessor pair. Nothing here parses, converts or range-checks a value;
 * whatever fills the bean fixes the units and scale. toString lists every field for logging.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * @ClassName: AirDetetorBean
 * @Description: 空气检测仪 (type 18 subtype 3): the readings and the device clock.
 */
public class AirDetetorBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * childType is kept as text, not a number, so it is compared and printed as a string.
     */
    private String childType; // 子类型
    /**
     * The readings are whole ints and no scaling is applied here, so any fractional reading has to
     * be encoded into the int before it is set.
     */
    private int temp; // 温度
    private int humidity; // 湿度
    private int pm; // PM2.5
    private int formalDehyde; // 甲醛
    private int voc; // VOC
    private int carbonDioxide; // 二氧化碳
    /**
     * The cycle is stored as given; its unit is not fixed by this class.
     */
    private int cycle; // 上报周期
    /**
     * The clock is seven separate ints with no link between them. Setting day is not checked
     * against month or year, and week is stored on its own rather than computed from the date.
     */
    private int year; // 年
    private int month; // 月
    private int day; // 日
    private int week; // 星期
    private int hour; // 时
    private int minute; // 分
    private int second; // 秒

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public int getFormalDehyde() {
        return formalDehyde;
    }

    public void setFormalDehyde(int formalDehyde) {
        this.formalDehyde = formalDehyde;
    }

    public int getVoc() {
        return voc;
    }

    public void setVoc(int voc) {
        this.voc = voc;
    }

    public int getCarbonDioxide() {
        return carbonDioxide;
    }

    public void setCarbonDioxide(int carbonDioxide) {
        this.carbonDioxide = carbonDioxide;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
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

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in declaration order. childType is wrapped in single
        // quotes and prints as 'null' when unset, while unset ints print 0, e.g.
        // AirDetetorBean{childType='null', temp=0, ...} for a new bean.
        return "AirDetetorBean{" + "childType='" + childType + '\''
                + ", temp=" + temp
                + ", humidity=" + humidity
                + ", pm=" + pm
                + ", formalDehyde=" + formalDehyde
                + ", voc=" + voc
                + ", carbonDioxide=" + carbonDioxide
                + ", cycle=" + cycle
                + ", year=" + year
                + ", month=" + month
                + ", day=" + day
                + ", week=" + week
                + ", hour=" + hour
                + ", minute=" + minute
                + ", second=" + second + '}';
    }
}
