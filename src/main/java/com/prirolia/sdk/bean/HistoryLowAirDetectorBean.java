/*
 * Holds one air-detector history row. It takes the row id, device sn, time parts and type codes
 * from HistoryLowBean and adds six sensor readings. Each reading has a plain getter and setter
 * with no range checks.
 */
package com.prirolia.sdk.bean;

/**
 * @ClassName: HistoryLowAirDetectorBean
 * @Description: 空气检测仪历史记录: one day's averages (ch2o is scaled by 100).
 */
public class HistoryLowAirDetectorBean extends HistoryLowBean {
    private static final long serialVersionUID = 1L;

    private int pm25; // PM2.5
    /**
     * Kept as an integer a hundred times the real value, so a reading of 0.08 is stored as 8;
     * divide by 100 before showing it.
     */
    private int ch2o; // 甲醛 x100
    private int temp; // 温度
    private int humidity; // 湿度
    /**
     * The only boxed reading, so it is null until set; unboxing it into an int without a null
     * check throws.
     */
    private Integer voc; // VOC
    private int co2; // 二氧化碳

    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public int getCh2o() {
        return ch2o;
    }

    public void setCh2o(int ch2o) {
        this.ch2o = ch2o;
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

    public Integer getVoc() {
        return voc;
    }

    public void setVoc(Integer voc) {
        this.voc = voc;
    }

    public int getCo2() {
        return co2;
    }

    public void setCo2(int co2) {
        this.co2 = co2;
    }

    @Override
    public String toString() {
        // Prints only this subclass's readings and does not call the superclass toString, so the
        // inherited row id, sn and time are left out.
        return "HistoryLowAirDetectorBean{" + "pm25=" + pm25
                + ", ch2o=" + ch2o
                + ", temp=" + temp
                + ", humidity=" + humidity
                + ", voc=" + voc
                + ", co2=" + co2 + '}';
    }
}
