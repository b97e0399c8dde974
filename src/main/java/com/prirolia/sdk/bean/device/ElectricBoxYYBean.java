/*
 * Describes one YY electric box as a BaseBean plus everything read from it: the child switch list,
 * the electric readings, the alarm settings, the gate list, a password and two result flags. Lists
 * and nested beans are stored by reference, so a caller who later changes a list passed to a
 * setter or returned by a getter changes the bean's contents too. Nothing here ties tatol to the
 * size of childDatas or checks currentChild against it. toString nests the toString of each child
 * and nested bean.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;

/**
 * 补充
 *      tatol : 子设备个数(只读) 8(默认)
 *      isAlerlResult:已废弃
 *      alertData:报警数据
 */
public class ElectricBoxYYBean extends BaseBean {
    private int codeType;
    private int currentChild;
    private String childType;
    /**
     * The child device count, documented as read-only with 8 as the default.
     */
    private int tatol;
    /**
     * Stays null until it is set; the getter then returns null rather than an empty list.
     */
    private ArrayList<ElectricBoxYYChildBean> childDatas;
    private ElectricBoxYYEelectricBean electricData;
    private ElectricBoxYYAlertBean alertData;
    private ArrayList<ElectricBoxYYGateBean> gateDatas;
    /**
     * Documented as deprecated; its accessors still read and write it.
     */
    private boolean isAlerlResult;
    /**
     * The accessors are named isPwdResult and setPwdResult, following the boolean naming rule that
     * drops the is prefix from the field name.
     */
    private boolean isPwdResult;
    private String password;

    public ElectricBoxYYBean() {
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getCurrentChild() {
        return currentChild;
    }

    public void setCurrentChild(int currentChild) {
        this.currentChild = currentChild;
    }


    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public int getTatol() {
        return tatol;
    }

    public void setTatol(int tatol) {
        this.tatol = tatol;
    }

    public ArrayList<ElectricBoxYYChildBean> getChildDatas() {
        return childDatas;
    }

    public void setChildDatas(ArrayList<ElectricBoxYYChildBean> childDatas) {
        this.childDatas = childDatas;
    }

    public ElectricBoxYYEelectricBean getElectricData() {
        return electricData;
    }

    public void setElectricData(ElectricBoxYYEelectricBean electricData) {
        this.electricData = electricData;
    }

    public ElectricBoxYYAlertBean getAlertData() {
        return alertData;
    }

    public void setAlertData(ElectricBoxYYAlertBean alertData) {
        this.alertData = alertData;
    }

    public ArrayList<ElectricBoxYYGateBean> getGateDatas() {
        return gateDatas;
    }

    public void setGateDatas(ArrayList<ElectricBoxYYGateBean> gateDatas) {
        this.gateDatas = gateDatas;
    }

    public boolean isAlerlResult() {
        return isAlerlResult;
    }

    public void setAlerlResult(boolean alerlResult) {
        isAlerlResult = alerlResult;
    }

    public boolean isPwdResult() {
        return isPwdResult;
    }

    public void setPwdResult(boolean pwdResult) {
        isPwdResult = pwdResult;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A null list or nested bean prints as null. A list prints its elements in order through each
     * element's toString.
     */
    @Override
    public String toString() {
        return "ElectricBoxYYBean{" +
                "codeType=" + codeType +
                ", currentChild=" + currentChild +
                ", childType='" + childType + '\'' +
                ", tatol=" + tatol +
                ", childDatas=" + childDatas +
                ", electricData=" + electricData +
                ", alertData=" + alertData +
                ", gateDatas=" + gateDatas +
                ", isAlerlResult=" + isAlerlResult +
                ", isPwdResult=" + isPwdResult +
                ", password='" + password + '\'' +
                ", type=" + type +
                ", sn='" + sn + '\'' +
                ", pid='" + pid + '\'' +
                ", place='" + place + '\'' +
                ", name='" + name + '\'' +
                ", groupid='" + groupid + '\'' +
                ", subtype=" + subtype +
                ", iscenter=" + iscenter +
                ", online=" + online +
                ", power=" + power +
                ", netinfo=" + netinfo +
                '}';
    }
}
