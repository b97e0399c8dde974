/*
 * Carries one chunk of camera audio as a byte array and its length; both are stored as given and
 * read back through the getters.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraAudioBean
 * @Description: 摄像头音频数据 (ParamCameraType.cameraTypeAudioData).
 */
public class WSDKCameraAudioBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private byte[] pcm; // PCM数据
    private int len; // 长度

    public byte[] getPcm() {
        return pcm;
    }

    /**
     * The array is kept by reference, not copied, so later writes to it by the caller show up
     * here.
     */
    public void setPcm(byte[] pcm) {
        this.pcm = pcm;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    @Override
    public String toString() {
        return "WSDKCameraAudioBean{" + "pcm=" + pcm
                + ", len=" + len + '}';
    }
}
