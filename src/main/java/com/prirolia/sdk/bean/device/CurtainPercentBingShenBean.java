/*
 * Holds the state of a bingshen percentage curtain: the protocol code, address string, version,
 * motor state, position, last host control code and two motor flags. The class doc lists what the
 * codes mean. The accessors store and return raw ints and booleans without mapping or checking
 * them, so callers must map values to those codes themselves. toString prints the curtain fields
 * first and the BaseBean fields after them.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 *  bingshen 百分比窗帘
 *
 *  childType:  AAAABBBBCC -> A: DevAdress hex(10)  B: GroupAdress hex(20)  C: pid hex(10)    //A ~ C  每两个字节代表一个分组地址
 *  controlFB:  主机控制状态:  00h主开（有的协议没有此控件），04h主关，08h主风关，0dh主灯关，3eh主风开，3bh主灯开（固定三位）
 *  codeType:   protocolProtocol    //CoderType : 00h二进制协议,  01h 一/二机协议,  02h 三代协议
 *  state:       00h停止, 02h自动, 01h正转, 03h反转
 *  proportion:  从下到上百分比
 *  motorTurn:   电机旋转方向  false:正方向  true反方向
 *  motorFactoryResult  电机是否需要恢复出厂设置
 *
**/

public class CurtainPercentBingShenBean extends BaseBean {
    private int codeType;           //CoderType : 00h二进制协议,  01h 一/二机协议,  02h 三代协议
    private String childType;
    private String version;
    private int state;              //启用状态 00h停止, 02h自动, 01h正转, 03h反转
    /**
     * The percentage is counted from the bottom up, as in the class doc; no bound is enforced, so
     * any int is stored as given.
     */
    private int proportion;
    /**
     * The host control code is kept as a raw int. Per the class doc, 04h is main off, 3eh is main
     * fan on and 3bh is main light on, and 00h main on appears only in some protocols.
     */
    private int controlFB;
    /**
     * False means the motor turns in the forward direction and true means reverse; a new bean
     * starts at false.
     */
    private boolean motorTurn;
    /**
     * Flags whether the motor needs a factory reset; it starts false until set.
     */
    private boolean motorFactoryResult;

    public CurtainPercentBingShenBean(){

    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getControlFB() {
        return controlFB;
    }

    public void setControlFB(int controlFB) {
        this.controlFB = controlFB;
    }

    public boolean isMotorTurn() {
        return motorTurn;
    }

    public void setMotorTurn(boolean motorTurn) {
        this.motorTurn = motorTurn;
    }

    public boolean isMotorFactoryResult() {
        return motorFactoryResult;
    }

    public void setMotorFactoryResult(boolean motorFactoryResult) {
        this.motorFactoryResult = motorFactoryResult;
    }

    @Override
    public String toString() {
        return "CurtainPercentBingShenBean{" +
                "codeType=" + codeType +
                ", childType='" + childType + '\'' +
                ", version='" + version + '\'' +
                ", state=" + state +
                ", proportion=" + proportion +
                ", controlFB=" + controlFB +
                ", motorTurn=" + motorTurn +
                ", motorFactoryResult=" + motorFactoryResult +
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
