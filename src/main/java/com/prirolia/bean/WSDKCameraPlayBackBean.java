/*
 * Describes one recording file on a camera's SD card by camera uid, file name and size, plus the
 * bEnd flag that tells whether this entry ends the listing.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraPlayBackBean
 * @Description: 摄像头SD卡录像文件 (ParamCameraType.cameraTypePlayBackList); bEnd 1 marks the last.
 */
public class WSDKCameraPlayBackBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String did; // 摄像头uid
    private String path; // 文件名
    /**
     * filesize is a signed int, so it can hold at most 2,147,483,647 and has no unit attached
     * here.
     */
    private int filesize; // 大小
    private int bEnd; // 是否最后一条

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public int getbEnd() {
        return bEnd;
    }

    /**
     * setbEnd and setBEnd write one field, so a later call of either overwrites what the other
     * stored.
     */
    public void setbEnd(int bEnd) {
        this.bEnd = bEnd;
    }

    /**
     * Same as getbEnd(); lets Kotlin callers use the property name {@code bEnd}.
     */
    public int getBEnd() {
        return bEnd;
    }

    /**
     * Writes the same field as setbEnd, so both naming styles always stay in step.
     */
    public void setBEnd(int bEnd) {
        this.bEnd = bEnd;
    }

    @Override
    public String toString() {
        return "WSDKCameraPlayBackBean{" + "did='" + did + '\''
                + ", path='" + path + '\''
                + ", filesize=" + filesize
                + ", bEnd=" + bEnd + '}';
    }
}
