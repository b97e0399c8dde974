/*
 * Holds one camera's SD card state and recording settings keyed by its uid: storage figures,
 * several recording switches and sizes, and a weekly schedule of seven days with three integer
 * masks each. The bean stores and returns every value exactly as set, with no checks between
 * fields; for example, sdfree is never compared with sdtotal. Rebuilding the schedule means
 * reading the 21 day fields one getter at a time, since there is no array or per-day accessor.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraSDCardBean
 * @Description: 摄像头SD卡与录像计划 (ParamCameraType.cameraTypeSDCardState); the day fields are the
 * recording schedule bit masks, three per day.
 */
public class WSDKCameraSDCardBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * did is the only text field; the other 29 fields are ints that start at 0 in a new instance.
     */
    private String did; // 摄像头uid
    /**
     * record_conver_enable keeps this spelling in its accessor names, so callers must use
     * getRecord_conver_enable and setRecord_conver_enable.
     */
    private int record_conver_enable; // 循环覆盖
    private int record_timer; // 录像时长
    private int record_size; // 录像大小
    /**
     * record_time_enable is stored apart from the day masks, so setting the masks alone does not
     * change it.
     */
    private int record_time_enable; // 计划录像
    private int record_sd_status; // SD卡状态
    /**
     * sdtotal and sdfree are plain ints with no unit attached here, so their difference only makes
     * sense when both come from the same report.
     */
    private int sdtotal; // SD卡总容量
    private int sdfree; // SD卡剩余容量
    private int enable_audio; // 录音
    /**
     * The schedule fields run Sunday to Saturday, each day split into _0, _1 and _2, giving 7 × 3
     * = 21 ints; as masks each one can carry up to 32 bit flags.
     */
    private int sun_0;
    private int sun_1;
    private int sun_2;
    /**
     * Every day repeats the same three suffixes, so slot s of any day is always the field named
     * day_s.
     */
    private int mon_0;
    private int mon_1;
    private int mon_2;
    private int tue_0;
    private int tue_1;
    private int tue_2;
    private int wed_0;
    private int wed_1;
    private int wed_2;
    private int thu_0;
    private int thu_1;
    private int thu_2;
    private int fri_0;
    private int fri_1;
    private int fri_2;
    private int sat_0;
    private int sat_1;
    private int sat_2;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getRecord_conver_enable() {
        return record_conver_enable;
    }

    public void setRecord_conver_enable(int record_conver_enable) {
        this.record_conver_enable = record_conver_enable;
    }

    public int getRecord_timer() {
        return record_timer;
    }

    public void setRecord_timer(int record_timer) {
        this.record_timer = record_timer;
    }

    public int getRecord_size() {
        return record_size;
    }

    public void setRecord_size(int record_size) {
        this.record_size = record_size;
    }

    public int getRecord_time_enable() {
        return record_time_enable;
    }

    public void setRecord_time_enable(int record_time_enable) {
        this.record_time_enable = record_time_enable;
    }

    public int getRecord_sd_status() {
        return record_sd_status;
    }

    public void setRecord_sd_status(int record_sd_status) {
        this.record_sd_status = record_sd_status;
    }

    public int getSdtotal() {
        return sdtotal;
    }

    public void setSdtotal(int sdtotal) {
        this.sdtotal = sdtotal;
    }

    public int getSdfree() {
        return sdfree;
    }

    public void setSdfree(int sdfree) {
        this.sdfree = sdfree;
    }

    public int getEnable_audio() {
        return enable_audio;
    }

    public void setEnable_audio(int enable_audio) {
        this.enable_audio = enable_audio;
    }

    /**
     * Schedule getters return the raw mask; bit k of sun_0 is (getSun_0() >> k) & 1, e.g. a value
     * of 5 has bits 0 and 2 set.
     */
    public int getSun_0() {
        return sun_0;
    }

    /**
     * Setting a mask replaces all its bits at once; to change one bit, read the value, OR or
     * AND-NOT that bit, and write the result back.
     */
    public void setSun_0(int sun_0) {
        this.sun_0 = sun_0;
    }

    public int getSun_1() {
        return sun_1;
    }

    public void setSun_1(int sun_1) {
        this.sun_1 = sun_1;
    }

    public int getSun_2() {
        return sun_2;
    }

    public void setSun_2(int sun_2) {
        this.sun_2 = sun_2;
    }

    public int getMon_0() {
        return mon_0;
    }

    public void setMon_0(int mon_0) {
        this.mon_0 = mon_0;
    }

    public int getMon_1() {
        return mon_1;
    }

    public void setMon_1(int mon_1) {
        this.mon_1 = mon_1;
    }

    public int getMon_2() {
        return mon_2;
    }

    public void setMon_2(int mon_2) {
        this.mon_2 = mon_2;
    }

    public int getTue_0() {
        return tue_0;
    }

    public void setTue_0(int tue_0) {
        this.tue_0 = tue_0;
    }

    public int getTue_1() {
        return tue_1;
    }

    public void setTue_1(int tue_1) {
        this.tue_1 = tue_1;
    }

    public int getTue_2() {
        return tue_2;
    }

    public void setTue_2(int tue_2) {
        this.tue_2 = tue_2;
    }

    public int getWed_0() {
        return wed_0;
    }

    public void setWed_0(int wed_0) {
        this.wed_0 = wed_0;
    }

    public int getWed_1() {
        return wed_1;
    }

    public void setWed_1(int wed_1) {
        this.wed_1 = wed_1;
    }

    public int getWed_2() {
        return wed_2;
    }

    public void setWed_2(int wed_2) {
        this.wed_2 = wed_2;
    }

    public int getThu_0() {
        return thu_0;
    }

    public void setThu_0(int thu_0) {
        this.thu_0 = thu_0;
    }

    public int getThu_1() {
        return thu_1;
    }

    public void setThu_1(int thu_1) {
        this.thu_1 = thu_1;
    }

    public int getThu_2() {
        return thu_2;
    }

    public void setThu_2(int thu_2) {
        this.thu_2 = thu_2;
    }

    public int getFri_0() {
        return fri_0;
    }

    public void setFri_0(int fri_0) {
        this.fri_0 = fri_0;
    }

    public int getFri_1() {
        return fri_1;
    }

    public void setFri_1(int fri_1) {
        this.fri_1 = fri_1;
    }

    public int getFri_2() {
        return fri_2;
    }

    public void setFri_2(int fri_2) {
        this.fri_2 = fri_2;
    }

    /**
     * Saturday's masks close the week; sat_2 is the last schedule field.
     */
    public int getSat_0() {
        return sat_0;
    }

    public void setSat_0(int sat_0) {
        this.sat_0 = sat_0;
    }

    public int getSat_1() {
        return sat_1;
    }

    public void setSat_1(int sat_1) {
        this.sat_1 = sat_1;
    }

    public int getSat_2() {
        return sat_2;
    }

    public void setSat_2(int sat_2) {
        this.sat_2 = sat_2;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, did, the eight settings and then the 21 masks
        // from sun_0 to sat_2, with the masks as decimal numbers rather than bits.
        return "WSDKCameraSDCardBean{" + "did='" + did + '\''
                + ", record_conver_enable=" + record_conver_enable
                + ", record_timer=" + record_timer
                + ", record_size=" + record_size
                + ", record_time_enable=" + record_time_enable
                + ", record_sd_status=" + record_sd_status
                + ", sdtotal=" + sdtotal
                + ", sdfree=" + sdfree
                + ", enable_audio=" + enable_audio
                + ", sun_0=" + sun_0
                + ", sun_1=" + sun_1
                + ", sun_2=" + sun_2
                + ", mon_0=" + mon_0
                + ", mon_1=" + mon_1
                + ", mon_2=" + mon_2
                + ", tue_0=" + tue_0
                + ", tue_1=" + tue_1
                + ", tue_2=" + tue_2
                + ", wed_0=" + wed_0
                + ", wed_1=" + wed_1
                + ", wed_2=" + wed_2
                + ", thu_0=" + thu_0
                + ", thu_1=" + thu_1
                + ", thu_2=" + thu_2
                + ", fri_0=" + fri_0
                + ", fri_1=" + fri_1
                + ", fri_2=" + fri_2
                + ", sat_0=" + sat_0
                + ", sat_1=" + sat_1
                + ", sat_2=" + sat_2 + '}';
    }
}
