package com.prirolia.sdk.bean;

/**
 * @ClassName: HistoryLowSafeBean
 * @Description: 安防历史记录: a sensor event; alarmOperation is the state code the sensor reported
 * (e.g. 1 alarm, 2 normal, 3 low battery, 9 tamper).
 */
public class HistoryLowSafeBean extends HistoryLowBean {
    private static final long serialVersionUID = 1L;

    private int alarmOperation; // 报警状态

    public int getAlarmOperation() {
        return alarmOperation;
    }

    public void setAlarmOperation(int alarmOperation) {
        this.alarmOperation = alarmOperation;
    }

    @Override
    public String toString() {
        return "HistoryLowSafeBean{" + "alarmOperation=" + alarmOperation + '}';
    }
}
