/*
 * Holds one ordinary bath heater's settings and readings as a plain bean on top of the shared
 * BaseBean device fields. Each switch comes as a pair: a request flag (warmOne, warmTwo,
 * ventilation, blow, light) and a matching *State flag that the class doc says is updated after a
 * read. Values are stored exactly as given. No method checks a range or converts a raw reading, so
 * offsets such as the one on temp are left to the caller. toString prints this class's fields
 * first, then the inherited ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**  普通浴霸
 *
 *  codeType:   protocolProtocol    //CoderType : 00h二进制协议,  01h 一/二机协议,  02h 三代协议
 *  childType:  AAAABBBBCC -> A: DevAdress hex(10)  B: GroupAdress hex(20)  C: pid hex(10)       //子类型     14位长;此参数主要用户区分是中控哪个模块的数据，也可理解为每个模块的IP，用户区别终端是否是对方终端发过的数据
 *  warmOne:  After Read，update warmOneState
 *  warmTwo:  After Read，update WarmTwoState
 *  warmOneState:  true is open  false is close
 *  warmTwoState:  true is open  false is close
 *  ventilationState:  true is open  false is close
 *  blowState:  true is open  false is close
 *  lightState:  true is open  false is close
 *  averheatedProtect:  过热保护  True:接点断开  false:接点闭合
 *  restoreFactorySet:  恢复出厂设置  true->执行恢复出厂动作以后   false -> 不进行恢复出厂
 *  ambientTemperature:  环境温度(EBH-Z4) / 送风温度(YY-Z4)
 *  temp:  实际摄氏度temp -100   两个字节
 *  emperatureLimit:  温度限制  25 -- 70 度  2bytes
 */
public class BathHeaterOrdinaryBean extends BaseBean {
    private int codeType;           //CoderType : 00h二进制协议,  01h 一/二机协议,  02h 三代协议
    /**
     * Packs device address, group address and pid into one string in that order, per the class
     * doc; it is kept as text and never parsed here.
     */
    private String childType;
    /**
     * These five request flags say what a command asks for, while the *State fields below hold
     * what was read back; setting one does not change its partner.
     */
    private boolean warmOne;
    private boolean warmTwo;
    private boolean ventilation;
    private boolean blow;
    private boolean light;
    private boolean warmOneState;
    /**
     * Capitalised unlike its siblings; the getter and setter still use the WarmTwoState property
     * name, and the setter assigns it without this because the parameter name differs in case.
     */
    private boolean WarmTwoState;
    private boolean ventilationState;
    private boolean blowState;
    private boolean lightState;
    /**
     * True means the protection contact is open and false means it is closed, per the class doc.
     */
    private boolean averheatedProtect;
    /**
     * True after a factory reset has been carried out, per the class doc; nothing in this class
     * clears it, so it stays set until a caller resets it.
     */
    private boolean restoreFactorySet;
    private int ambientTemperature;
    /**
     * Raw two-byte reading offset by 100: a stored 125 means 125 - 100 = 25 degrees Celsius, and a
     * stored 90 means -10.
     */
    private int temp;
    /**
     * The documented range is 25 to 70 degrees in two bytes; the setter does not enforce it.
     */
    private int emperatureLimit;

    public BathHeaterOrdinaryBean() {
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

    public boolean isWarmOne() {
        return warmOne;
    }

    public void setWarmOne(boolean warmOne) {
        this.warmOne = warmOne;
    }

    public boolean isWarmTwo() {
        return warmTwo;
    }

    public void setWarmTwo(boolean warmTwo) {
        this.warmTwo = warmTwo;
    }

    public boolean isVentilation() {
        return ventilation;
    }

    public void setVentilation(boolean ventilation) {
        this.ventilation = ventilation;
    }

    public boolean isBlow() {
        return blow;
    }

    public void setBlow(boolean blow) {
        this.blow = blow;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isWarmOneState() {
        return warmOneState;
    }

    public void setWarmOneState(boolean warmOneState) {
        this.warmOneState = warmOneState;
    }

    public boolean isWarmTwoState() {
        return WarmTwoState;
    }

    public void setWarmTwoState(boolean warmTwoState) {
        WarmTwoState = warmTwoState;
    }

    public boolean isVentilationState() {
        return ventilationState;
    }

    public void setVentilationState(boolean ventilationState) {
        this.ventilationState = ventilationState;
    }

    public boolean isBlowState() {
        return blowState;
    }

    public void setBlowState(boolean blowState) {
        this.blowState = blowState;
    }

    public boolean isLightState() {
        return lightState;
    }

    public void setLightState(boolean lightState) {
        this.lightState = lightState;
    }

    /**
     * Returns the raw offset value, not degrees; subtract 100 before showing it.
     */
    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getAmbientTemperature() {
        return ambientTemperature;
    }

    public void setAmbientTemperature(int ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }

    /**
     * Holds only the contact state; nothing in this class links it to temp or emperatureLimit.
     */
    public boolean isAverheatedProtect() {
        return averheatedProtect;
    }

    public void setAverheatedProtect(boolean averheatedProtect) {
        this.averheatedProtect = averheatedProtect;
    }

    public boolean isRestoreFactorySet() {
        return restoreFactorySet;
    }

    public void setRestoreFactorySet(boolean restoreFactorySet) {
        this.restoreFactorySet = restoreFactorySet;
    }

    public int getEmperatureLimit() {
        return emperatureLimit;
    }

    public void setEmperatureLimit(int emperatureLimit) {
        this.emperatureLimit = emperatureLimit;
    }

    /**
     * This class's fields come before the BaseBean fields type through netinfo, which are read
     * directly because they are inherited.
     */
    @Override
    public String toString() {
        return "BathHeaterOrdinaryBean{" +
                "codeType=" + codeType +
                ", childType='" + childType + '\'' +
                ", warmOne=" + warmOne +
                ", warmTwo=" + warmTwo +
                ", ventilation=" + ventilation +
                ", blow=" + blow +
                ", light=" + light +
                ", warmOneState=" + warmOneState +
                ", WarmTwoState=" + WarmTwoState +
                ", ventilationState=" + ventilationState +
                ", blowState=" + blowState +
                ", lightState=" + lightState +
                ", averheatedProtect=" + averheatedProtect +
                ", restoreFactorySet=" + restoreFactorySet +
                ", ambientTemperature=" + ambientTemperature +
                ", temp=" + temp +
                ", emperatureLimit=" + emperatureLimit +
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
