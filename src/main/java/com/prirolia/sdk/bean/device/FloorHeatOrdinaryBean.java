/*
 * Holds decoded settings, live readings, a clock and status flags for a heating controller on top
 * of the inherited BaseBean fields, as a plain holder with one getter and setter per field. No
 * conversion, scaling or range check happens here: every setter stores the raw int or boolean it
 * is given, so whichever parser fills the bean decides units and source-specific meanings.
 * toString prints the bean's own fields first and the inherited ones after them.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * File descripition:地暖普通业务数据解析Bean类
 */


public class FloorHeatOrdinaryBean extends BaseBean {
    //设备机型子类型：4602，模式代码：04
    private int codeType;
    /**
     * APP获取：设备类型，一个字节，采用ASCII码，0表示控制器，1表示分机
     * 本地读取：通讯协议中，没有读取本地的此属性
     */
    private String childType;
    /**
     * APP获取：温控器编号，4字节无符号，APP获取设备时会得到非零值，从0开始计数，表示白天文件编号，0=白天配置无效，1=白天文件1，2=白天文件2……
     * <p>
     * 本地读取：通讯协议中，没有读取本地的此属性
     */
    private int telecontrollerNumber;

    /**
     * 超温报警使能，使能后，打开地暖，地板温度超设定后地暖将自动关闭
     */
    private boolean overtemperatureAlarmEnable;
    /**
     * 温度传感器使能，APP可关闭，打开后，才能对地暖进行本地通讯控制
     * 最后一位为温度传感器使能标志，=1，有效，=0无效
     * 1111 1111  最后一位温度传感器标志，第二位定时标志，第三位空气质量传感器
     * 最后一位，还要判断是否有温度传感器，否则容易出错
     */
    private boolean temperatureSensoEnable;
    /**
     * 温度控制模式使能，00值，可进行温度控制模式切换，其他值禁止
     */
    private boolean temperatureControlModeEnable;
    /**
     * 时间控制模式使能，00值，可进行时间控制模式切换，其他值禁止
     */
    private boolean timeControlModeEnable;
    /**
     * 手动模式
     */
    private boolean isManualMode;
    /**
     * 编程模式
     */
    private boolean isProgrammingMode;
    /**
     * 睡眠模式
     */
    private boolean isSleepMode;
    /**
     * 按键锁定(Only)可在白天值中生成 F2
     */
    private boolean isKeyLockOn;
    /**
     * 防冻温控(Only)可在白天值中生成 F3
     */
    private boolean isAntifreezeOn;
    /**
     * 热水配置(Only)可在白天值中生成,便于统一保存 F4
     */
    private boolean isCalorifierOn;
    /**
     * 开始停止(Only)可在白天值中生成,便于统一保存,此值不可保存 F5
     * <p>
     * 本地，00表示停止，01表示开始
     * <p>
     * APP,00表示开始，01表示停止
     */
    private boolean isOn;//有点不同
    /**
     * 最低温度设置 05-35 默认16度 存储数值2000 显示数值：20℃ F6
     */
    private int temperatureMinSet;
    /**
     * 地板允许最高温度 25-60 默认35度 存储数值3500 显示数值：35℃ F7
     */
    private int floorTemperatureMaxSet;
    /**
     * 开启停止温差 010-400 默认20度 存储数值200 显示数值：2.0℃ F9
     */
    private int openAndStopTempDifferenceSet;
    /**
     * E2PROM 保存 F10
     */
    private int relayOpenAndCloseMinTimeSet;
    /**
     * 温度保护探头控制 默认20℃
     * 选择温度传感器代号 00室内温度传感器,其他地板温度传感器 F11
     */
    private int tempProtectionProbeSet;
    /**
     * 温度探头故障温度 -20-20 默认15℃ 存储数值1500 显示数值：15℃ F12
     */
    private int tempProbeErrorSet;
    /**
     * 限制范围 极限范围值 05-20 默认10℃
     * 室内温度高于此值则防冻保护会被取消 F13
     */
    private int limitRangeSet;
    /**
     * 室内温度设置 05-35 默认25度 存储数值2000 显示数值：20℃ F14
     */
    private int indoorTemperatureSet;
    /**
     * 室内温度 G1
     */
    private int indoorTemperature;//温控器的温度，自动获取，本地不能修改
    //地板温度
    private int floorTemperatureSet;
    /**
     * 地板温度 G2
     */
    private int floorTemperature;//温控器的温度，自动获取，本地不能修改
    /**
     * 时间暂停 G3
     */
    private int timeStall;//时间常数
    /**
     * 当前模式  本地：不用获取这个字节  APP:需要获取
     */
    private int currentMode;
    /**
     * 工作模式
     * <p>
     * 温度模式00 PPPP 时间模式01
     */
    private int workMode;
    /**
     * 运行
     */
    private int runMode;
    /**
     * 周
     */
    private int week;
    /**
     * 时
     */
    private int hour;
    /**
     * 分
     */
    private int minute;
    /**
     * 秒
     */
    private int second;
    /**
     * 最大允许温度值
     * 本地获取数据不用减去80
     * APP获取数据需要减去80
     * G4
     */
    private int maxTemp;//地板温度限制范围
    /**
     * 最小允许温度值
     * 本地获取数据不用减去80
     * APP获取数据需要减去80
     * G5
     */
    private int minTemp;//地板温度限制范围
    /**
     * 工作温度差;
     * E1  C800 显示数值为：25℃ *0.01 + 15℃ 和本地查询命令返回一致
     * G6
     */
    private int tempDifference;//E1
    /**
     * 限制开启温度值时间
     * F8
     */
    private int relayOpenAndCloseMinTime;
    /**
     * 温度保护探头  本地获取和APP获取的温度探头值是不一样的
     * <p>
     * 本地：00室内温度传感器,01地板温度传感器
     * <p>
     * APP：00开启，01停止
     * G7
     */
    private int tempProteProbe;//温度保护探头
    /**
     * 温度探头故障温度
     * G8
     */
    private int tempProbeError;//探头故障温度
    /**
     * 限制范围
     * G9
     */
    private int limitRange;
    /**
     * 恢复出厂设置完成
     * M4：06 恢复出厂设置完成
     */
    private boolean isRestoreFactorySet;


    /**
     * Builds one line of name=value pairs for logging; childType is printed in quotes and shows
     * null when never set, while numeric and boolean fields show 0 or false by default.
     */
    @Override
    public String toString() {
        return "FloorHeatOrdinaryBean{" +
                "codeType=" + codeType +
                ", childType='" + childType + '\'' +
                ", telecontrollerNumber=" + telecontrollerNumber +
                ", overtemperatureAlarmEnable=" + overtemperatureAlarmEnable +
                ", temperatureSensoEnable=" + temperatureSensoEnable +
                ", temperatureControlModeEnable=" + temperatureControlModeEnable +
                ", timeControlModeEnable=" + timeControlModeEnable +
                ", isManualMode=" + isManualMode +
                ", isProgrammingMode=" + isProgrammingMode +
                ", isSleepMode=" + isSleepMode +
                ", isKeyLockOn=" + isKeyLockOn +
                ", isAntifreezeOn=" + isAntifreezeOn +
                ", isCalorifierOn=" + isCalorifierOn +
                ", isOn=" + isOn +
                ", temperatureMinSet=" + temperatureMinSet +
                ", floorTemperatureMaxSet=" + floorTemperatureMaxSet +
                ", openAndStopTempDifferenceSet=" + openAndStopTempDifferenceSet +
                ", relayOpenAndCloseMinTimeSet=" + relayOpenAndCloseMinTimeSet +
                ", tempProtectionProbeSet=" + tempProtectionProbeSet +
                ", tempProbeErrorSet=" + tempProbeErrorSet +
                ", limitRangeSet=" + limitRangeSet +
                ", indoorTemperatureSet=" + indoorTemperatureSet +
                ", indoorTemperature=" + indoorTemperature +
                ", floorTemperatureSet=" + floorTemperatureSet +
                ", floorTemperature=" + floorTemperature +
                ", timeStall=" + timeStall +
                ", currentMode=" + currentMode +
                ", workMode=" + workMode +
                ", runMode=" + runMode +
                ", week=" + week +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", maxTemp=" + maxTemp +
                ", minTemp=" + minTemp +
                ", tempDifference=" + tempDifference +
                ", relayOpenAndCloseMinTime=" + relayOpenAndCloseMinTime +
                ", tempProteProbe=" + tempProteProbe +
                ", tempProbeError=" + tempProbeError +
                ", limitRange=" + limitRange +
                ", isRestoreFactorySet=" + isRestoreFactorySet +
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

    /**
     * codeType is a plain int, so a mode code written with a leading zero, such as 04, is stored
     * and printed as 4.
     */
    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getChildType() {
        return childType;
    }

    /**
     * Takes the intended one-byte ASCII type as a String; no check limits its length or content,
     * and null is kept as null.
     */
    public void setChildType(String childType) {
        this.childType = childType;
    }

    public int getTelecontrollerNumber() {
        return telecontrollerNumber;
    }

    /**
     * The number is unsigned only by convention: the field is a signed int, so a four-byte value
     * above 2147483647 cannot be represented here without turning negative.
     */
    public void setTelecontrollerNumber(int telecontrollerNumber) {
        this.telecontrollerNumber = telecontrollerNumber;
    }

    public boolean isOvertemperatureAlarmEnable() {
        return overtemperatureAlarmEnable;
    }

    public void setOvertemperatureAlarmEnable(boolean overtemperatureAlarmEnable) {
        this.overtemperatureAlarmEnable = overtemperatureAlarmEnable;
    }

    public boolean isTemperatureSensoEnable() {
        return temperatureSensoEnable;
    }

    /**
     * Holds only the single decoded flag; picking the lowest bit out of the status byte, and
     * checking first that a sensor exists, as the field notes describe, has to happen before this
     * call.
     */
    public void setTemperatureSensoEnable(boolean temperatureSensoEnable) {
        this.temperatureSensoEnable = temperatureSensoEnable;
    }

    public boolean isTemperatureControlModeEnable() {
        return temperatureControlModeEnable;
    }

    /**
     * Like setTimeControlModeEnable below, this receives a flag already decided from the raw byte,
     * so only the value the field notes name as enabling should arrive as true.
     */
    public void setTemperatureControlModeEnable(boolean temperatureControlModeEnable) {
        this.temperatureControlModeEnable = temperatureControlModeEnable;
    }

    public boolean isTimeControlModeEnable() {
        return timeControlModeEnable;
    }

    public void setTimeControlModeEnable(boolean timeControlModeEnable) {
        this.timeControlModeEnable = timeControlModeEnable;
    }

    /**
     * Manual, programming and sleep modes are independent booleans; nothing here keeps more than
     * one of them from being true at once.
     */
    public boolean isManualMode() {
        return isManualMode;
    }

    public void setManualMode(boolean manualMode) {
        isManualMode = manualMode;
    }

    public boolean isProgrammingMode() {
        return isProgrammingMode;
    }

    public void setProgrammingMode(boolean programmingMode) {
        isProgrammingMode = programmingMode;
    }

    public boolean isSleepMode() {
        return isSleepMode;
    }

    public void setSleepMode(boolean sleepMode) {
        isSleepMode = sleepMode;
    }

    public boolean isKeyLockOn() {
        return isKeyLockOn;
    }

    public void setKeyLockOn(boolean keyLockOn) {
        isKeyLockOn = keyLockOn;
    }

    public boolean isAntifreezeOn() {
        return isAntifreezeOn;
    }

    public void setAntifreezeOn(boolean antifreezeOn) {
        isAntifreezeOn = antifreezeOn;
    }

    public boolean isCalorifierOn() {
        return isCalorifierOn;
    }

    public void setCalorifierOn(boolean calorifierOn) {
        isCalorifierOn = calorifierOn;
    }

    public boolean isOn() {
        return isOn;
    }

    /**
     * Stores the decoded on state only; local and APP sources encode start and stop with opposite
     * byte values, and since the bean records no source, that inversion must be settled before
     * setOn is called. Under JavaBeans naming the property is on, not isOn.
     */
    public void setOn(boolean on) {
        isOn = on;
    }

    public int getTemperatureMinSet() {
        return temperatureMinSet;
    }

    /**
     * Keeps the raw stored number, not degrees; on the hundredths scale from the field notes, 2350
     * reads as 23.5℃ and the default of 16 degrees would be stored as 1600.
     */
    public void setTemperatureMinSet(int temperatureMinSet) {
        this.temperatureMinSet = temperatureMinSet;
    }

    public int getFloorTemperatureMaxSet() {
        return floorTemperatureMaxSet;
    }

    /**
     * Also raw hundredths: the allowed 25 to 60 degree range maps to stored values 2500 to 6000,
     * which nothing here enforces.
     */
    public void setFloorTemperatureMaxSet(int floorTemperatureMaxSet) {
        this.floorTemperatureMaxSet = floorTemperatureMaxSet;
    }

    public int getOpenAndStopTempDifferenceSet() {
        return openAndStopTempDifferenceSet;
    }

    /**
     * The noted range 010 to 400 is in stored units, so on the same hundredths scale it spans 0.1℃
     * to 4.0℃, and 150 would display as 1.5℃.
     */
    public void setOpenAndStopTempDifferenceSet(int openAndStopTempDifferenceSet) {
        this.openAndStopTempDifferenceSet = openAndStopTempDifferenceSet;
    }

    public int getRelayOpenAndCloseMinTimeSet() {
        return relayOpenAndCloseMinTimeSet;
    }

    public void setRelayOpenAndCloseMinTimeSet(int relayOpenAndCloseMinTimeSet) {
        this.relayOpenAndCloseMinTimeSet = relayOpenAndCloseMinTimeSet;
    }

    public int getTempProtectionProbeSet() {
        return tempProtectionProbeSet;
    }

    /**
     * Holds the selector code as an int: per the field notes 0 picks the indoor sensor and any
     * other value the floor sensor, so even values other than 0 and 1 read as floor.
     */
    public void setTempProtectionProbeSet(int tempProtectionProbeSet) {
        this.tempProtectionProbeSet = tempProtectionProbeSet;
    }

    public int getTempProbeErrorSet() {
        return tempProbeErrorSet;
    }

    /**
     * Same hundredths scale; the noted range of -20 to 20 degrees means negative values such as
     * -500 for -5℃ are expected, which an int holds directly.
     */
    public void setTempProbeErrorSet(int tempProbeErrorSet) {
        this.tempProbeErrorSet = tempProbeErrorSet;
    }

    public int getLimitRangeSet() {
        return limitRangeSet;
    }

    public void setLimitRangeSet(int limitRangeSet) {
        this.limitRangeSet = limitRangeSet;
    }

    public int getIndoorTemperatureSet() {
        return indoorTemperatureSet;
    }

    /**
     * Raw hundredths again: the noted default of 25 degrees would be stored as 2500.
     */
    public void setIndoorTemperatureSet(int indoorTemperatureSet) {
        this.indoorTemperatureSet = indoorTemperatureSet;
    }

    public int getIndoorTemperature() {
        return indoorTemperature;
    }

    /**
     * The setter is public, so the read-only nature of the device-reported indoor and floor
     * readings noted on the fields rests on callers, not on the bean.
     */
    public void setIndoorTemperature(int indoorTemperature) {
        this.indoorTemperature = indoorTemperature;
    }

    public int getFloorTemperatureSet() {
        return floorTemperatureSet;
    }

    /**
     * Kept apart from floorTemperature, the live reading, and from floorTemperatureMaxSet; the
     * bean stores all three without relating them.
     */
    public void setFloorTemperatureSet(int floorTemperatureSet) {
        this.floorTemperatureSet = floorTemperatureSet;
    }

    public int getFloorTemperature() {
        return floorTemperature;
    }

    public void setFloorTemperature(int floorTemperature) {
        this.floorTemperature = floorTemperature;
    }

    public int getTimeStall() {
        return timeStall;
    }

    public void setTimeStall(int timeStall) {
        this.timeStall = timeStall;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Per the field notes only APP data carries this byte, so for a locally filled bean it may
     * stay at its default 0.
     */
    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public int getWorkMode() {
        return workMode;
    }

    /**
     * Takes the raw mode code; per the field notes 0 is temperature mode and 1 time mode, and no
     * other value is rejected.
     */
    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public int getWeek() {
        return week;
    }

    /**
     * week, hour, minute and second are four separate ints with no calendar check, so a value such
     * as hour 25 is stored as given.
     */
    public void setWeek(int week) {
        this.week = week;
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

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    /**
     * Stores whatever it receives; for APP data the field notes call for subtracting 80 first, so
     * an APP byte of 115 should arrive here as 35, while local values pass through unchanged.
     */
    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    /**
     * Same convention as setMaxTemp: APP-sourced values need the 80 offset removed before this
     * call, since the bean has no source flag to apply it later.
     */
    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public int getTempDifference() {
        return tempDifference;
    }

    public void setTempDifference(int tempDifference) {
        this.tempDifference = tempDifference;
    }

    public int getRelayOpenAndCloseMinTime() {
        return relayOpenAndCloseMinTime;
    }

    /**
     * Separate from relayOpenAndCloseMinTimeSet, the F10 setting; the bean does not keep the two
     * in step.
     */
    public void setRelayOpenAndCloseMinTime(int relayOpenAndCloseMinTime) {
        this.relayOpenAndCloseMinTime = relayOpenAndCloseMinTime;
    }

    public int getTempProteProbe() {
        return tempProteProbe;
    }

    /**
     * What this int means depends on its source, a sensor choice for local reads and start or stop
     * for APP reads, and nothing in the bean records which, so readers must know where the value
     * came from.
     */
    public void setTempProteProbe(int tempProteProbe) {
        this.tempProteProbe = tempProteProbe;
    }

    public int getTempProbeError() {
        return tempProbeError;
    }

    public void setTempProbeError(int tempProbeError) {
        this.tempProbeError = tempProbeError;
    }

    public int getLimitRange() {
        return limitRange;
    }

    /**
     * limitRange and limitRangeSet are held separately; writing one leaves the other untouched.
     */
    public void setLimitRange(int limitRange) {
        this.limitRange = limitRange;
    }

    public boolean isRestoreFactorySet() {
        return isRestoreFactorySet;
    }

    /**
     * Under JavaBeans naming, isRestoreFactorySet and setRestoreFactorySet form a property named
     * restoreFactorySet; it starts false on a new instance.
     */
    public void setRestoreFactorySet(boolean isRestoreFactorySet) {
        this.isRestoreFactorySet = isRestoreFactorySet;
    }
}
