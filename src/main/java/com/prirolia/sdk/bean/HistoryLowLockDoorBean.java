package com.prirolia.sdk.bean;

/**
 * @ClassName: HistoryLowLockDoorBean
 * @Description: 门锁历史记录: operationType picks the group of events, operation the event in it,
 * result 0x05 is success; userID is the lock user that did it.
 */
public class HistoryLowLockDoorBean extends HistoryLowBean {
    private static final long serialVersionUID = 1L;

    private int operationType; // 操作类型
    private int operation; // 操作
    private int result; // 结果
    private String userID; // 用户编号

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "HistoryLowLockDoorBean{" + "operationType=" + operationType
                + ", operation=" + operation
                + ", result=" + result
                + ", userID='" + userID + '\'' + '}';
    }
}
