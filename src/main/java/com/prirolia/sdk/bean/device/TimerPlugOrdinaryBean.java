/*
 * Holds the decoded state of a timer plug as a mutable data bean: protocol identifiers, on/off and
 * power-restore settings, overheat and calibration flags, lighting, temperature, a countdown split
 * into hours, minutes and seconds, and a list of timer tasks. Each accessor reads or writes its
 * field directly, with no conversion or range check, so values are kept exactly as a caller sets
 * them. toString prints this class's fields first and then the shared device fields inherited from
 * BaseBean.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TimerPlugOrdinaryBean extends BaseBean {

    /**
     * Kept as a raw int; nothing here checks it against the three listed codes, so any other value
     * is stored and printed unchanged.
     */
    private int codeType;// 版本号 0x00，代表普通版，带倒计时跟左右切换荧光指示灯功能；0x01，代表PTC版，不带左右切换荧光指示灯功能；0x02，代表只带左右切换荧光指示灯功能；
    private String childType;// 子协议 TE02
    private String version;// 版本号
    /**
     * Exposed as isOn() and setOn(); the setter's parameter has the same name as the field, which
     * is why it must assign through this.isOn.
     */
    private boolean isOn;// 定时插座的开关状态 true:开 false:关
    private int defaultPowerStatus;// 定时插座在收到外界电源断电后再恢复供电的状态，0x00，保持断电前开关状态。0x01，默认关，0x02默认开
    private boolean overheatedTip;// 定时插座过热提示 true:提示 false:不提示
    private boolean calibrationSign;// 定时插座校准标志 true;校准 false：未校准
    private boolean overheatedSign;// 定时插座过热保护标志 true:过热保护
    /**
     * No limit is enforced here, so a count above six is stored as given.
     */
    private int pairNumber;// 定时插座配对数量，最多可以配对6个遥控器(主要用于手机联动)
    /**
     * Stored as given: setBrightness(9) keeps 9 even though it lies outside 0 to 7.
     */
    private int brightness;// “灯的亮度”，取值范围是0~7
    private int curuntTemp;// 当前温度
    private int maxTemp;// 过热最高温度
    /**
     * The three countdown parts are separate and are not normalised: setSecond(90) keeps 90 rather
     * than carrying into one minute and 30 seconds.
     */
    private int hour;// 倒计时 小时
    private int minute;// 倒计时 分钟
    private int second;// 倒计时 秒
    /**
     * Boxed Boolean, so it is null until set; unboxing getReversalEnable() into a boolean throws
     * NullPointerException in that case, and toString prints null.
     */
    private Boolean isReversalEnable;// 是否启用左右切换荧光指示灯功能（用于PTC版本）
    /**
     * Starts as an empty list, not null. getTimeList returns this same list, so a caller's add or
     * remove changes the bean; setTimeList replaces the reference and accepts null.
     */
    private List<TimerPlugTimeBean> timeList = new ArrayList<>();// 定时插座定时的任务ID，0~3，最多4个定时任务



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
    public boolean isOn() {
        return isOn;
    }
    public void setOn(boolean isOn) {
        this.isOn = isOn;
    }
    public int getDefaultPowerStatus() {
        return defaultPowerStatus;
    }
    public void setDefaultPowerStatus(int defaultPowerStatus) {
        this.defaultPowerStatus = defaultPowerStatus;
    }
    public boolean isOverheatedTip() {
        return overheatedTip;
    }
    public void setOverheatedTip(boolean overheatedTip) {
        this.overheatedTip = overheatedTip;
    }
    public boolean isCalibrationSign() {
        return calibrationSign;
    }
    public void setCalibrationSign(boolean calibrationSign) {
        this.calibrationSign = calibrationSign;
    }
    public boolean isOverheatedSign() {
        return overheatedSign;
    }
    public void setOverheatedSign(boolean overheatedSign) {
        this.overheatedSign = overheatedSign;
    }
    public int getPairNumber() {
        return pairNumber;
    }
    public void setPairNumber(int pairNumber) {
        this.pairNumber = pairNumber;
    }
    public int getBrightness() {
        return brightness;
    }
    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
    public int getCuruntTemp() {
        return curuntTemp;
    }
    public void setCuruntTemp(int curuntTemp) {
        this.curuntTemp = curuntTemp;
    }
    public int getMaxTemp() {
        return maxTemp;
    }
    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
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

    public List<TimerPlugTimeBean> getTimeList() {
        return timeList;
    }
    public void setTimeList(List<TimerPlugTimeBean> timeList) {
        this.timeList = timeList;
    }

    public Boolean getReversalEnable() {
        return isReversalEnable;
    }

    public void setReversalEnable(Boolean reversalEnable) {
        isReversalEnable = reversalEnable;
    }

    /**
     * Strings are wrapped in single quotes, so an unset childType prints as childType='null'; the
     * list is rendered through each element's own toString.
     */
    @Override
    public String toString() {
        return "TimerPlugOrdinaryBean{" +
                "codeType=" + codeType +
                ", childType='" + childType + '\'' +
                ", version='" + version + '\'' +
                ", isOn=" + isOn +
                ", defaultPowerStatus=" + defaultPowerStatus +
                ", overheatedTip=" + overheatedTip +
                ", calibrationSign=" + calibrationSign +
                ", overheatedSign=" + overheatedSign +
                ", pairNumber=" + pairNumber +
                ", brightness=" + brightness +
                ", curuntTemp=" + curuntTemp +
                ", maxTemp=" + maxTemp +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", isReversalEnable=" + isReversalEnable +
                ", timeList=" + timeList +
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
