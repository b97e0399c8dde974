/*
 * A plain record of one camera file saved on the phone, holding the camera's uid, the file path,
 * the time and the type. Setters fill it, getters read it back, and toString prints it for
 * logging.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: AlbumBean
 * @Description: 相册: a picture or video a camera screen saved on the phone.
 */
public class AlbumBean implements Serializable {
    /**
     * A fixed stream id, so serialized copies match across builds while the field set stays the
     * same.
     */
    private static final long serialVersionUID = 1L;

    private String uid; // 摄像头uid
    private String path; // 文件路径
    /**
     * Kept as text, so its format is whatever the caller stored.
     */
    private String time; // 时间
    /**
     * The setter accepts any string; nothing here checks it against the two values.
     */
    private String type; // "image" or "video"

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AlbumBean{" + "uid='" + uid + '\''
                + ", path='" + path + '\''
                + ", time='" + time + '\''
                + ", type='" + type + '\'' + '}';
    }
}
