/*
 * Holds a heater's additional info: its sn, whether it is in infrared mode, and six key slots,
 * each with a name and an icon held as text. There is no array, so code that walks the keys must
 * call getName0 to getName5 and getIcon0 to getIcon5 one by one. Every string field starts null
 * and ir starts false. toString prints every field for logging.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: HeaterAdditionalInfoBean
 * @Description: 热水器附加信息: infrared mode and the names and icons of its six keys (HeaterTable_v).
 */
public class HeaterAdditionalInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn; // 设备序列号
    /**
     * Defaults to false, so a bean whose ir was never set reads as not infrared.
     */
    private boolean ir; // 是否红外模式
    /**
     * Names and icons pair up by digit: key 3 is name3 together with icon3.
     */
    private String name0; // 按键名称
    private String name1;
    private String name2;
    private String name3;
    private String name4;
    private String name5;
    /**
     * Like the names, all six icons start null; nothing here supplies a default.
     */
    private String icon0; // 按键图标
    private String icon1;
    private String icon2;
    private String icon3;
    private String icon4;
    private String icon5;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Reads the same field as getIr below, so both always return the same value; setIr is its only
     * setter here.
     */
    public boolean isIr() {
        return ir;
    }

    public void setIr(boolean ir) {
        this.ir = ir;
    }

    public String getName0() {
        return name0;
    }

    public void setName0(String name0) {
        this.name0 = name0;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getName4() {
        return name4;
    }

    public void setName4(String name4) {
        this.name4 = name4;
    }

    public String getName5() {
        return name5;
    }

    public void setName5(String name5) {
        this.name5 = name5;
    }

    public String getIcon0() {
        return icon0;
    }

    public void setIcon0(String icon0) {
        this.icon0 = icon0;
    }

    public String getIcon1() {
        return icon1;
    }

    public void setIcon1(String icon1) {
        this.icon1 = icon1;
    }

    public String getIcon2() {
        return icon2;
    }

    public void setIcon2(String icon2) {
        this.icon2 = icon2;
    }

    public String getIcon3() {
        return icon3;
    }

    public void setIcon3(String icon3) {
        this.icon3 = icon3;
    }

    public String getIcon4() {
        return icon4;
    }

    public void setIcon4(String icon4) {
        this.icon4 = icon4;
    }

    public String getIcon5() {
        return icon5;
    }

    public void setIcon5(String icon5) {
        this.icon5 = icon5;
    }

    /**
     * Same as isIr(); lets Kotlin callers use the property name {@code ir}.
     */
    public boolean getIr() {
        return ir;
    }

    @Override
    public String toString() {
        // Null fields print as the text null in quotes, so an unset name2 shows as name2='null'.
        return "HeaterAdditionalInfoBean{" + "sn='" + sn + '\''
                + ", ir=" + ir
                + ", name0='" + name0 + '\''
                + ", name1='" + name1 + '\''
                + ", name2='" + name2 + '\''
                + ", name3='" + name3 + '\''
                + ", name4='" + name4 + '\''
                + ", name5='" + name5 + '\''
                + ", icon0='" + icon0 + '\''
                + ", icon1='" + icon1 + '\''
                + ", icon2='" + icon2 + '\''
                + ", icon3='" + icon3 + '\''
                + ", icon4='" + icon4 + '\''
                + ", icon5='" + icon5 + '\'' + '}';
    }
}
