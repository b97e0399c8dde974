/*
 * Collects values for commanding a controller-type device: two open/close control codes, white and
 * yellow light levels, red, green and blue components, several string and int protocol fields and
 * a status string. Each field has a direct getter and setter with no validation and no cross-field
 * checks. toString prints only this class's fields and, unlike the other beans here, none of the
 * inherited BaseBean fields.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

public class SmartControllerBean extends BaseBean {

    /**
     * Both control codes default to 0 until set, and the setters accept any int, not only the
     * three listed values.
     */
    private int control; //0:无效 1：打开 2：关闭
    private int subControl; //0:无效 1：打开 2：关闭

    private int whiteLight; //powerkit
    private int yellowLight; //powerkit
    /**
     * The r, g and b channels default to 0 and are stored exactly as given; this class checks no
     * bound on them.
     */
    private int r; //colorlight
    private int g;//colorlight
    private int b;//colorlight

    private String childType;
    /**
     * Unlike the other String fields, which start null, this one starts with a preset string.
     * setFixedData can overwrite it with any value, including null.
     */
    private String fixedData = "55AA4342434D44";
    private String functionCode;//功能码
    private String driveAddress;//指令流水号
    /**
     * These three int fields default to 0 and take any value through their setters. Their accessor
     * names keep the Falg spelling, so property names derived from the accessors keep it too.
     */
    private int remoteControlFalg;//远程控制标识
    private int codeFalg;//学习标识
    private int emissionFalg;//发射载波时间
    /**
     * Null until setStatus is called; toString prints it in single quotes.
     */
    private String status; //状态

    public int getControl() {
        return control;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public int getSubControl() {
        return subControl;
    }

    public void setSubControl(int subControl) {
        this.subControl = subControl;
    }

    public int getWhiteLight() {
        return whiteLight;
    }

    public void setWhiteLight(int whiteLight) {
        this.whiteLight = whiteLight;
    }

    public int getYellowLight() {
        return yellowLight;
    }

    public void setYellowLight(int yellowLight) {
        this.yellowLight = yellowLight;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getFixedData() {
        return fixedData;
    }

    public void setFixedData(String fixedData) {
        this.fixedData = fixedData;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getDriveAddress() {
        return driveAddress;
    }

    public void setDriveAddress(String driveAddress) {
        this.driveAddress = driveAddress;
    }

    public int getRemoteControlFalg() {
        return remoteControlFalg;
    }

    public void setRemoteControlFalg(int remoteControlFalg) {
        this.remoteControlFalg = remoteControlFalg;
    }

    public int getCodeFalg() {
        return codeFalg;
    }

    public void setCodeFalg(int codeFalg) {
        this.codeFalg = codeFalg;
    }

    public int getEmissionFalg() {
        return emissionFalg;
    }

    public void setEmissionFalg(int emissionFalg) {
        this.emissionFalg = emissionFalg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints childType, fixedData, functionCode and driveAddress first, then the light values, the
     * three Falg ints, status, and the two control codes last. This differs from the declaration
     * order, and no BaseBean fields are printed.
     */
    @Override
    public String toString() {
        return "SmartControllerBean{" +
                "childType='" + childType + '\'' +
                ", fixedData='" + fixedData + '\'' +
                ", functionCode='" + functionCode + '\'' +
                ", driveAddress='" + driveAddress + '\'' +
                ", whiteLight=" + whiteLight +
                ", yellowLight=" + yellowLight +
                ", r=" + r +
                ", g=" + g +
                ", b=" + b +
                ", remoteControlFalg=" + remoteControlFalg +
                ", codeFalg=" + codeFalg +
                ", emissionFalg=" + emissionFalg +
                ", status='" + status + '\'' +
                ", control=" + control +
                ", subControl=" + subControl +
                '}';
    }
}
