/*
 * Carries one live video frame: the buffer, a flag for its format, its length, width and height.
 * Unlike the other WSDKCamera beans it does not implement Serializable, so it cannot be written
 * with Java serialization.
 */
package com.prirolia.bean;

/**
 * @ClassName: WSDKCameraVideoBean
 * @Description: 摄像头视频帧, handed straight to the listener (not on EventBus).
 */
public class WSDKCameraVideoBean {
    private byte[] videobuf; // 数据
    private int h264Data; // 1 H264, 0 YUV
    private int len; // 长度
    private int width; // 宽
    private int height; // 高

    public WSDKCameraVideoBean() {
    }

    /**
     * The five-argument constructor fills every field in one step, so a frame is complete as soon
     * as it is built; the buffer is stored by reference, not copied.
     */
    public WSDKCameraVideoBean(byte[] videobuf, int h264Data, int len, int width, int height) {
        this.videobuf = videobuf;
        this.h264Data = h264Data;
        this.len = len;
        this.width = width;
        this.height = height;
    }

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

    @Override
    public String toString() {
        // videobuf prints as the array's type and identity hash, not its contents.
        return "WSDKCameraVideoBean{" + "videobuf=" + videobuf
                + ", h264Data=" + h264Data
                + ", len=" + len
                + ", width=" + width
                + ", height=" + height + '}';
    }
}
