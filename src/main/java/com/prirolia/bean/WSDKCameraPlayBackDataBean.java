/*
 * Carries one playback frame with its buffer, format flag, length, dimensions, position and frame
 * metadata; it is a mutable holder whose getters hand back exactly what the setters stored.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraPlayBackDataBean
 * @Description: 摄像头录像回放帧 (ParamCameraType.cameraTypePlayBackData); time in milliseconds.
 */
public class WSDKCameraPlayBackDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The frame buffer is kept by reference, not copied, so whoever reuses the array after handing
     * it over changes this bean's data too.
     */
    private byte[] videobuf; // 数据
    private int h264Data; // 1 H264, 0 YUV
    private int len; // 长度
    private int width; // 宽
    private int height; // 高
    /**
     * time is a signed int of milliseconds, so it reaches at most 2,147,483,647 ms, about 24.8
     * days, before overflowing.
     */
    private int time; // 进度 (ms)
    private int frameType; // 帧类型
    /**
     * originGrameLen is kept next to len as a separate value; the bean does not relate or check
     * the two.
     */
    private int originGrameLen; // 原始帧长度

    public byte[] getVideobuf() {
        return videobuf;
    }

    public void setVideobuf(byte[] videobuf) {
        this.videobuf = videobuf;
    }

    public int getH264Data() {
        return h264Data;
    }

    public void setH264Data(int h264Data) {
        this.h264Data = h264Data;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getFrameType() {
        return frameType;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public int getOriginGrameLen() {
        return originGrameLen;
    }

    public void setOriginGrameLen(int originGrameLen) {
        this.originGrameLen = originGrameLen;
    }

    @Override
    public String toString() {
        // videobuf prints as the array's type and identity hash, not its bytes, so the log line
        // shows no frame contents.
        return "WSDKCameraPlayBackDataBean{" + "videobuf=" + videobuf
                + ", h264Data=" + h264Data
                + ", len=" + len
                + ", width=" + width
                + ", height=" + height
                + ", time=" + time
                + ", frameType=" + frameType
                + ", originGrameLen=" + originGrameLen + '}';
    }
}
