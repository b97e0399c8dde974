/*
 * Describes one candidate remote while matching. rid, rmodel, zip, version and order_no identify
 * it. Six test keys (ok, vol, ch, power, on, back) each have a key name in the field ending _kn
 * and a source code in the field ending _srcCode with the same prefix, so ok_kn goes with
 * ok_srcCode. Only the default constructor exists, so every value comes from a setter. All strings
 * start null and both ints start 0. The getters mirror the underscored names, for example
 * getOk_kn.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: OmnipotentMathCodeDean
 * @Description: 万能遥控匹配码: one candidate remote of a brand with the test keys used while matching
 * (the key name and its source code for each).
 */
public class OmnipotentMathCodeDean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rid; // 遥控器id
    private String rmodel; // 遥控器型号
    /**
     * Kept as text; nothing in this class compresses or decompresses anything with it.
     */
    private String zip; // 压缩方式
    /**
     * Defaults to 0, as does order_no, so a value never set looks the same as one set to 0.
     */
    private int version; // 码库版本
    /**
     * Stored as given; nothing here sorts by it or checks that it is unique.
     */
    private int order_no; // 序号
    /**
     * Each name and code pair is set separately, so a name can be present while its code is still
     * null; for example, vol_kn can be set while vol_srcCode is still null.
     */
    private String ok_kn;
    /**
     * The source codes are plain text and are not parsed or checked here.
     */
    private String ok_srcCode;
    private String vol_kn;
    private String vol_srcCode;
    private String ch_kn;
    private String ch_srcCode;
    private String power_kn;
    private String power_srcCode;
    private String on_kn;
    private String on_srcCode;
    private String back_kn;
    private String back_srcCode;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRmodel() {
        return rmodel;
    }

    public void setRmodel(String rmodel) {
        this.rmodel = rmodel;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getOrder_no() {
        return order_no;
    }

    public void setOrder_no(int order_no) {
        this.order_no = order_no;
    }

    public String getOk_kn() {
        return ok_kn;
    }

    public void setOk_kn(String ok_kn) {
        this.ok_kn = ok_kn;
    }

    public String getOk_srcCode() {
        return ok_srcCode;
    }

    public void setOk_srcCode(String ok_srcCode) {
        this.ok_srcCode = ok_srcCode;
    }

    public String getVol_kn() {
        return vol_kn;
    }

    public void setVol_kn(String vol_kn) {
        this.vol_kn = vol_kn;
    }

    public String getVol_srcCode() {
        return vol_srcCode;
    }

    public void setVol_srcCode(String vol_srcCode) {
        this.vol_srcCode = vol_srcCode;
    }

    public String getCh_kn() {
        return ch_kn;
    }

    public void setCh_kn(String ch_kn) {
        this.ch_kn = ch_kn;
    }

    public String getCh_srcCode() {
        return ch_srcCode;
    }

    public void setCh_srcCode(String ch_srcCode) {
        this.ch_srcCode = ch_srcCode;
    }

    public String getPower_kn() {
        return power_kn;
    }

    public void setPower_kn(String power_kn) {
        this.power_kn = power_kn;
    }

    public String getPower_srcCode() {
        return power_srcCode;
    }

    public void setPower_srcCode(String power_srcCode) {
        this.power_srcCode = power_srcCode;
    }

    public String getOn_kn() {
        return on_kn;
    }

    public void setOn_kn(String on_kn) {
        this.on_kn = on_kn;
    }

    public String getOn_srcCode() {
        return on_srcCode;
    }

    public void setOn_srcCode(String on_srcCode) {
        this.on_srcCode = on_srcCode;
    }

    public String getBack_kn() {
        return back_kn;
    }

    public void setBack_kn(String back_kn) {
        this.back_kn = back_kn;
    }

    public String getBack_srcCode() {
        return back_srcCode;
    }

    public void setBack_srcCode(String back_srcCode) {
        this.back_srcCode = back_srcCode;
    }

    @Override
    public String toString() {
        // Strings print quoted and ints bare: with rid "R1" and version 3 the output holds
        // rid='R1' and version=3.
        return "OmnipotentMathCodeDean{" + "rid='" + rid + '\''
                + ", rmodel='" + rmodel + '\''
                + ", zip='" + zip + '\''
                + ", version=" + version
                + ", order_no=" + order_no
                + ", ok_kn='" + ok_kn + '\''
                + ", ok_srcCode='" + ok_srcCode + '\''
                + ", vol_kn='" + vol_kn + '\''
                + ", vol_srcCode='" + vol_srcCode + '\''
                + ", ch_kn='" + ch_kn + '\''
                + ", ch_srcCode='" + ch_srcCode + '\''
                + ", power_kn='" + power_kn + '\''
                + ", power_srcCode='" + power_srcCode + '\''
                + ", on_kn='" + on_kn + '\''
                + ", on_srcCode='" + on_srcCode + '\''
                + ", back_kn='" + back_kn + '\''
                + ", back_srcCode='" + back_srcCode + '\'' + '}';
    }
}
