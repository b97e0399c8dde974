package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: LockDoorSNBean
 * @Description: 门锁序列号: the lock sn behind a lock device (LockDoorSNTable_v: id, sn).
 */
public class LockDoorSNBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id; // 设备序列号
    private String sn; // 锁序列号

    public LockDoorSNBean() {
    }

    public LockDoorSNBean(String id, String sn) {
        this.id = id;
        this.sn = sn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "LockDoorSNBean{" + "id='" + id + '\''
                + ", sn='" + sn + '\'' + '}';
    }
}
