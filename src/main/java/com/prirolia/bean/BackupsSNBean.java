/*
 * Groups a list of SNBean entries under the time the backup was taken. The no-arg constructor
 * starts with an empty list. The other constructor keeps the caller's list as it is.
 */
package com.prirolia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BackupsSNBean
 * @Description: 序列号备份: a backup of the devices' sns taken at one time.
 */
public class BackupsSNBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String time; // 备份时间
    /**
     * Starts empty, so getSnBean returns an empty list, not null, until setSnBean replaces it.
     */
    private List<SNBean> snBean = new ArrayList<SNBean>(); // 设备

    public BackupsSNBean() {
    }

    /**
     * Stores the list reference, not a copy, so later changes to the caller's list show here too;
     * a null list stays null.
     */
    public BackupsSNBean(String time, List<SNBean> snBean) {
        this.time = time;
        this.snBean = snBean;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<SNBean> getSnBean() {
        return snBean;
    }

    public void setSnBean(List<SNBean> snBean) {
        this.snBean = snBean;
    }

    @Override
    public String toString() {
        return "BackupsSNBean{" + "time='" + time + '\''
                + ", snBean=" + snBean + '}';
    }
}
