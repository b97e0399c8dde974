/*
 * Carries the outcome of a pairing request: which device, the mask it was matched with, and
 * whether it worked. It can be built empty and filled by setters, or filled at once by the
 * three-argument constructor.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: MatchBean
 * @Description: 匹配: result of a pairing (match) request (event 97).
 */
public class MatchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn; // 设备序列号
    private int mask; // 匹配掩码
    /**
     * Defaults to false, so a bean built with the no-argument constructor reads as failed until
     * setSuccess(true).
     */
    private boolean success; // 是否成功

    public MatchBean() {
    }

    public MatchBean(String sn, int mask, boolean success) {
        this.sn = sn;
        this.mask = mask;
        this.success = success;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "MatchBean{" + "sn='" + sn + '\''
                + ", mask=" + mask
                + ", success=" + success + '}';
    }
}
