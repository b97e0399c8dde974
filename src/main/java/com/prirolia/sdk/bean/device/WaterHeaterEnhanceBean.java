/*
 * Holds the state of a water heater under the enhanced protocol as a mutable data bean: protocol
 * identifiers, an offset ambient temperature, on/off flags, six keys with three flags each,
 * electrical readings, a current and a maximum temperature, and the control type. Every accessor
 * returns or assigns its field directly, with no conversion, scaling or validation. It keeps the
 * same fields as WaterHeaterOrdinaryBean plus temp and temperatureMax. toString prints these
 * fields in declaration order, followed by the shared fields inherited from BaseBean.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * 增强0xA4协议热水器
 *
 */
public class WaterHeaterEnhanceBean extends BaseBean {

    /**
     * Null until set; toString then prints childType='null'.
     */
    private String childType;// 子协议 W001
    private String version;// 版本号
    /**
     * The getter returns the stored value without adding 30, so callers convert it themselves: a
     * stored -5 means 25 °C and a stored 10 means 40 °C.
     */
    private int ambientTemp;// 环境温度。实际的环境温度为“环境温度”加上30，单位为摄氏度。
    /**
     * Field names start with "is" but the accessors drop that prefix: isOnEnable() and
     * setOnEnable(), which Kotlin sees as the property isOnEnable. The same pattern holds for
     * every key flag below.
     */
    private boolean isOnEnable;// 是否受开关控制
    /**
     * Read through isOnState() and set through setOnState(); nothing here links it to isOnEnable,
     * so both can hold any combination.
     */
    private boolean isOnState;// 开 true；关 false
    /**
     * Keys are held as six separate fields rather than an array. Supporting another key means
     * adding a field, a getter and setter pair, and a toString entry for each of the three flag
     * groups.
     */
    private boolean isKeyOneControlEnable;// 按键 1是否控制设备
    private boolean isKeyTwoControlEnable;// 按键 2是否控制设备
    private boolean isKeyThreeControlEnable;// 按键 3是否控制设备
    private boolean isKeyFourControlEnable;// 按键 4是否控制设备
    private boolean isKeyFiveControlEnable;// 按键 5是否控制设备
    private boolean isKeySixControlEnable;// 按键 6是否控制设备
    /**
     * One learned-code flag per key, numbered the same way as the control flags above; each
     * defaults to false.
     */
    private boolean isKeyOneStudyEnable;// 按键 1有无学习码
    private boolean isKeyTwoStudyEnable;// 按键 2有无学习码
    private boolean isKeyThreeStudyEnable;// 按键 3有无学习码
    private boolean isKeyFourStudyEnable;// 按键 4有无学习码
    private boolean isKeyFiveStudyEnable;// 按键 5有无学习码
    private boolean isKeySixStudyEnable;// 按键 6有无学习码
    /**
     * One state flag per key, independent of that key's control and learned-code flags.
     */
    private boolean isKeyOneState;// 按键 1状态
    private boolean isKeyTwoState;// 按键 2状态
    private boolean isKeyThreeState;// 按键 3状态
    private boolean isKeyFourState;// 按键 4状态
    private boolean isKeyFiveState;// 按键 5状态
    private boolean isKeySixState;// 按键 6状态
    /**
     * The four readings are stored as doubles exactly as set, with no scaling, and are printed
     * using Java's double formatting, so a reading of 220 appears as 220.0.
     */
    private double electricity;// 电量
    private double kw;// 功率
    private double voltage;// 电压
    private double ma;// 电流
    /**
     * Unlike ambientTemp, no offset is recorded for this value; the class converts neither field.
     */
    private int temp;// 当前温度
    /**
     * Independent of temp; nothing here checks that temp stays at or below this value.
     */
    private int temperatureMax;// 温度最高值
    /**
     * Stored as given; a bean whose value was never set reads 0, which matches neither listed
     * code.
     */
    private int controlType;// 热水器控制类型：1代表继电器 2代表遥控器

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

    public int getAmbientTemp() {
        return ambientTemp;
    }

    public void setAmbientTemp(int ambientTemp) {
        this.ambientTemp = ambientTemp;
    }

    public boolean isOnEnable() {
        return isOnEnable;
    }

    public void setOnEnable(boolean onEnable) {
        isOnEnable = onEnable;
    }

    public boolean isOnState() {
        return isOnState;
    }

    public void setOnState(boolean onState) {
        isOnState = onState;
    }

    public boolean isKeyOneControlEnable() {
        return isKeyOneControlEnable;
    }

    public void setKeyOneControlEnable(boolean keyOneControlEnable) {
        isKeyOneControlEnable = keyOneControlEnable;
    }

    public boolean isKeyTwoControlEnable() {
        return isKeyTwoControlEnable;
    }

    public void setKeyTwoControlEnable(boolean keyTwoControlEnable) {
        isKeyTwoControlEnable = keyTwoControlEnable;
    }

    public boolean isKeyThreeControlEnable() {
        return isKeyThreeControlEnable;
    }

    public void setKeyThreeControlEnable(boolean keyThreeControlEnable) {
        isKeyThreeControlEnable = keyThreeControlEnable;
    }

    public boolean isKeyFourControlEnable() {
        return isKeyFourControlEnable;
    }

    public void setKeyFourControlEnable(boolean keyFourControlEnable) {
        isKeyFourControlEnable = keyFourControlEnable;
    }

    public boolean isKeyFiveControlEnable() {
        return isKeyFiveControlEnable;
    }

    public void setKeyFiveControlEnable(boolean keyFiveControlEnable) {
        isKeyFiveControlEnable = keyFiveControlEnable;
    }

    public boolean isKeySixControlEnable() {
        return isKeySixControlEnable;
    }

    public void setKeySixControlEnable(boolean keySixControlEnable) {
        isKeySixControlEnable = keySixControlEnable;
    }

    public boolean isKeyOneStudyEnable() {
        return isKeyOneStudyEnable;
    }

    public void setKeyOneStudyEnable(boolean keyOneStudyEnable) {
        isKeyOneStudyEnable = keyOneStudyEnable;
    }

    public boolean isKeyTwoStudyEnable() {
        return isKeyTwoStudyEnable;
    }

    public void setKeyTwoStudyEnable(boolean keyTwoStudyEnable) {
        isKeyTwoStudyEnable = keyTwoStudyEnable;
    }

    public boolean isKeyThreeStudyEnable() {
        return isKeyThreeStudyEnable;
    }

    public void setKeyThreeStudyEnable(boolean keyThreeStudyEnable) {
        isKeyThreeStudyEnable = keyThreeStudyEnable;
    }

    public boolean isKeyFourStudyEnable() {
        return isKeyFourStudyEnable;
    }

    public void setKeyFourStudyEnable(boolean keyFourStudyEnable) {
        isKeyFourStudyEnable = keyFourStudyEnable;
    }

    public boolean isKeyFiveStudyEnable() {
        return isKeyFiveStudyEnable;
    }

    public void setKeyFiveStudyEnable(boolean keyFiveStudyEnable) {
        isKeyFiveStudyEnable = keyFiveStudyEnable;
    }

    public boolean isKeySixStudyEnable() {
        return isKeySixStudyEnable;
    }

    public void setKeySixStudyEnable(boolean keySixStudyEnable) {
        isKeySixStudyEnable = keySixStudyEnable;
    }

    public boolean isKeyOneState() {
        return isKeyOneState;
    }

    public void setKeyOneState(boolean keyOneState) {
        isKeyOneState = keyOneState;
    }

    public boolean isKeyTwoState() {
        return isKeyTwoState;
    }

    public void setKeyTwoState(boolean keyTwoState) {
        isKeyTwoState = keyTwoState;
    }

    public boolean isKeyThreeState() {
        return isKeyThreeState;
    }

    public void setKeyThreeState(boolean keyThreeState) {
        isKeyThreeState = keyThreeState;
    }

    public boolean isKeyFourState() {
        return isKeyFourState;
    }

    public void setKeyFourState(boolean keyFourState) {
        isKeyFourState = keyFourState;
    }

    public boolean isKeyFiveState() {
        return isKeyFiveState;
    }

    public void setKeyFiveState(boolean keyFiveState) {
        isKeyFiveState = keyFiveState;
    }

    public boolean isKeySixState() {
        return isKeySixState;
    }

    public void setKeySixState(boolean keySixState) {
        isKeySixState = keySixState;
    }

    public double getElectricity() {
        return electricity;
    }

    public void setElectricity(double electricity) {
        this.electricity = electricity;
    }

    public double getKw() {
        return kw;
    }

    public void setKw(double kw) {
        this.kw = kw;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getMa() {
        return ma;
    }

    public void setMa(double ma) {
        this.ma = ma;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getTemperatureMax() {
        return temperatureMax;
    }

    public void setTemperatureMax(int temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    /**
     * The inherited fields are read directly rather than through accessors, so they must stay
     * visible to subclasses. A field added to this class does not appear in the output until it is
     * also added here.
     */
    @Override
    public String toString() {
        return "WaterHeaterEnhanceBean{" +
                "childType='" + childType + '\'' +
                ", version='" + version + '\'' +
                ", ambientTemp=" + ambientTemp +
                ", isOnEnable=" + isOnEnable +
                ", isOnState=" + isOnState +
                ", isKeyOneControlEnable=" + isKeyOneControlEnable +
                ", isKeyTwoControlEnable=" + isKeyTwoControlEnable +
                ", isKeyThreeControlEnable=" + isKeyThreeControlEnable +
                ", isKeyFourControlEnable=" + isKeyFourControlEnable +
                ", isKeyFiveControlEnable=" + isKeyFiveControlEnable +
                ", isKeySixControlEnable=" + isKeySixControlEnable +
                ", isKeyOneStudyEnable=" + isKeyOneStudyEnable +
                ", isKeyTwoStudyEnable=" + isKeyTwoStudyEnable +
                ", isKeyThreeStudyEnable=" + isKeyThreeStudyEnable +
                ", isKeyFourStudyEnable=" + isKeyFourStudyEnable +
                ", isKeyFiveStudyEnable=" + isKeyFiveStudyEnable +
                ", isKeySixStudyEnable=" + isKeySixStudyEnable +
                ", isKeyOneState=" + isKeyOneState +
                ", isKeyTwoState=" + isKeyTwoState +
                ", isKeyThreeState=" + isKeyThreeState +
                ", isKeyFourState=" + isKeyFourState +
                ", isKeyFiveState=" + isKeyFiveState +
                ", isKeySixState=" + isKeySixState +
                ", electricity=" + electricity +
                ", kw=" + kw +
                ", voltage=" + voltage +
                ", ma=" + ma +
                ", temp=" + temp +
                ", temperatureMax=" + temperatureMax +
                ", controlType=" + controlType +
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
