/*
 * Describes one timer slot of a timer plug: its index, whether it is active, the on or off action,
 * the mode, a clock time and a countdown length. All of these are held as plain serializable
 * fields.
 */
package com.prirolia.sdk.bean.device;

import java.io.Serializable;

/**
 * @ClassName: TimerPlugTimeBean
 * @Description: 定时插座的一个定时段 (TimerPlugOrdinaryBean keeps a list of them).
 */
public class TimerPlugTimeBean implements Serializable {
    /**
     * Serialization version id; changing it makes previously serialized slots fail to load into
     * this class.
     */
    private static final long serialVersionUID = 1L;

    private int id; // 序号
    private boolean timer; // 是否启用定时
    /**
     * The field isON with accessors isON()/setON() gives the bean property the name ON, not on as
     * in the other beans.
     */
    private boolean isON; // 定时动作: 开 or 关
    private int mode; // 定时模式
    /**
     * hour/minute and time are stored side by side; nothing here chooses between them by mode.
     */
    private int hour; // 时
    private int minute; // 分
    private int time; // 倒计时 (分钟)

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isTimer() {
        return timer;
    }

    public void setTimer(boolean timer) {
        this.timer = timer;
    }

    public boolean isON() {
        return isON;
    }

    public void setON(boolean isON) {
        this.isON = isON;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "TimerPlugTimeBean{" + "id=" + id
                + ", timer=" + timer
                + ", isON=" + isON
                + ", mode=" + mode
                + ", hour=" + hour
                + ", minute=" + minute
                + ", time=" + time + '}';
    }
}
