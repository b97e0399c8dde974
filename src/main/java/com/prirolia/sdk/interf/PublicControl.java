/*
 * Routes each device command to a controller object for its device family and keeps one lazily
 * created controller per family. All controller fields start out null. Each private init helper
 * builds its controller the first time it is needed and leaves an existing one in place, so later
 * calls reuse the same instance for as long as this PublicControl lives. Every public method makes
 * sure its controller exists, then hands the BaseBean and any arguments straight to it, unchecked
 * and unchanged. Callers need no call order, because each entry point does its own initialization.
 */
package com.prirolia.sdk.interf;

import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.PowerBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYAlertBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYGateBean;
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean;
import com.prirolia.sdk.control.Air2AControl;
import com.prirolia.sdk.control.Air5Control;
import com.prirolia.sdk.control.AirAControl;
import com.prirolia.sdk.control.AirCentralCorondeControl;
import com.prirolia.sdk.control.AirCentralHotelControl;
import com.prirolia.sdk.control.AirCentralPanasonicControl;
import com.prirolia.sdk.control.AirerJuDoctorControl;
import com.prirolia.sdk.control.AirerLBestControl;
import com.prirolia.sdk.control.BathHeaterOrdinaryControl;
import com.prirolia.sdk.control.CurtainControl;
import com.prirolia.sdk.control.CurtainPercentBingShenControl;
import com.prirolia.sdk.control.CurtainPercentControl;
import com.prirolia.sdk.control.ElectricBoxYYControl;
import com.prirolia.sdk.control.FloorHeaterOrdinaryControl;
import com.prirolia.sdk.control.LightCControl;
import com.prirolia.sdk.control.LightCWControl;
import com.prirolia.sdk.control.LightRGBCControl;
import com.prirolia.sdk.control.LightRGBCWControl;
import com.prirolia.sdk.control.LightRGBControl;
import com.prirolia.sdk.control.LightStationControl;
import com.prirolia.sdk.control.LockDoorControl;
import com.prirolia.sdk.control.OmnipotentControl;
import com.prirolia.sdk.control.RoadControl;
import com.prirolia.sdk.control.RobotIcvacuumControl;
import com.prirolia.sdk.control.SafeCenterControl;
import com.prirolia.sdk.control.SmartControllerControl;
import com.prirolia.sdk.control.TimerPlugOrdinaryControl;
import com.prirolia.sdk.control.WaterHeaterControl;
import com.prirolia.sdk.means.PublicDeviceControl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 协议控制
 */
public class PublicControl {
	/**
	 * 公共控制
	 */
	private PublicDeviceControl publicDeviceControl;
	/**
	 * 路灯
	 */
	private RoadControl roadControl;
	/**
	 * 热水器
	 */
	private WaterHeaterControl waterHeaterControl;
	/**
	 * 窗帘
	 */
	private CurtainControl curtainControl;
	/**
	 * 百分比窗帘
	 */
	private CurtainPercentControl curtainPercentControl;
	/**
	 * 冰神百分比窗帘
	 */
	private CurtainPercentBingShenControl curtainPercentBingShenControl;

	/**
	 * 智能筑巢
	 */
	private SmartControllerControl smartControllerControl;
	/**
	 * 安防
	 */
	private SafeCenterControl safeCenterControl;

	/**
	 * 灯光管理
	 */
	private LightStationControl lightStationControl;
	/**
	 * 单色调光
	 */
	private LightCControl lightCControl;
	/**
	 * 冷暖调光
	 */
	private LightCWControl lightCWControl;
	/**
	 * 彩灯
	 */
	private LightRGBControl lightRGBControl;
	/**
	 * 单色调光带声音
	 */
	private LightRGBCControl lightRGBCControl;
	/**
	 * 冷暖可调彩灯
	 */
	private LightRGBCWControl lightRGBCWControl;
	/**
	 * 空调5
	 */
	private Air5Control air5Control;
	/**
	 * 空调A
	 */
	private AirAControl airAControl;
	/**
	 * 空调2A
	 */
	private Air2AControl air2AControl;

	/**
	 * l-best晾衣机
	 */
	private AirerLBestControl airerLBestControl;
	/**
	 * 居医生
	 */
	private AirerJuDoctorControl airerJuDoctorControl;
	/**
	 * 住友
	 */
	private AirCentralCorondeControl airCentralCorondeControl;
	/**
	 * 酒店
	 */
	private AirCentralHotelControl airCentralHotelControl;
	/**
	 * 松下
	 */
	private AirCentralPanasonicControl airCentralPanasonicControl;
	/**
	 * 普通计时插座
	 */
	private TimerPlugOrdinaryControl timerPlugControl;
	/**
	 * 门锁
	 */
	private LockDoorControl lockDoorControl;
	/**
	 * 普通浴霸
	 */
	private BathHeaterOrdinaryControl bathHeaterOrdinaryControl;
	/**
	 * 智能地暖
	 */
	private FloorHeaterOrdinaryControl floorHeaterOrdinaryControl;
	/**
	 * 万能
	 */
	private OmnipotentControl omnipotentControl;
	/**
	 * 扫地机
	 */
	private RobotIcvacuumControl robotIcvacuumControl;
	/**
	 * 电表
	 */
	private ElectricBoxYYControl electricBoxYYControl;

	/**
	 * 控制公共
	 * 
	 * @param base
	 */
	public void control(BaseBean base) {
		// The controller is created here on first use rather than in a constructor. Once set, this
		// one PublicDeviceControl serves both control and match, so any state it holds carries
		// over between the two.
		if (publicDeviceControl == null) {
			publicDeviceControl = new PublicDeviceControl();
		}
		// The bean goes through untouched, so which base command gets sent is decided entirely
		// inside controlBase.
		publicDeviceControl.controlBase(base);
	}

	/**
	 * 控制组网
	 * 
	 * @param base
	 * @param order
	 */
	public void match(BaseBean base, int order) {
		// Same lazy guard as in control. Either method may run first, and whichever does creates
		// the shared instance the other will reuse.
		if (publicDeviceControl == null) {
			publicDeviceControl = new PublicDeviceControl();
		}
		// order reaches match with no range check here, so any limit on its value must be enforced
		// by PublicDeviceControl.
		publicDeviceControl.match(base, order);
	}

	/**
	 * 扫地机
	 */
	private void initRobotIcvacuum() {
		// Only the first call allocates; later calls find the field set and return at once,
		// keeping the existing controller. Every init helper below follows this same pattern for
		// its own field.
		if (robotIcvacuumControl == null) {
			robotIcvacuumControl = new RobotIcvacuumControl();
		}
	}

	/**
	 * 万能
	 */
	private void initOmnipotent() {
		// The universal-remote controller is built once and then shared by all the omnipotent
		// methods, including add and delete of child devices.
		if (omnipotentControl == null) {
			omnipotentControl = new OmnipotentControl();
		}
	}

	/**
	 * 门锁
	 */
	private void initLockDoor() {
		// Every door lock method shares this one LockDoorControl, so whatever it keeps between
		// commands is shared by all of them.
		if (lockDoorControl == null) {
			lockDoorControl = new LockDoorControl();
		}
	}

	/**
	 * 普通计时插座
	 */
	private void initTimerPlug() {
		// The field is named timerPlugControl but holds a TimerPlugOrdinaryControl, and every
		// timerPlug method goes through it.
		if (timerPlugControl == null) {
			timerPlugControl = new TimerPlugOrdinaryControl();
		}
	}

	/**
	 * 普通浴霸
	 */
	private void initBathHeaterOrdinary() {
		if (bathHeaterOrdinaryControl == null) {
			bathHeaterOrdinaryControl = new BathHeaterOrdinaryControl();
		}
	}

	/**
	 * 普通地暖
	 */
	private void initFloorHeaterOrdinary() {
		if (floorHeaterOrdinaryControl == null) {
			floorHeaterOrdinaryControl = new FloorHeaterOrdinaryControl();
		}
	}

	/**
	 * 冰神百分比窗帘
	 */
	private void initCurtainPercentBingShen() {
		if (curtainPercentBingShenControl == null) {
			curtainPercentBingShenControl = new CurtainPercentBingShenControl();
		}
	}

	/**
	 * 初始化安防
	 */
	private void initSafeCenter() {
		if (safeCenterControl == null) {
			safeCenterControl = new SafeCenterControl();
		}
	}

	/**
	 * 初始化灯光管理
	 */
	private void initLightStation() {
		// Creates the controller used by the five lightStation methods further down.
		if (lightStationControl == null) {
			lightStationControl = new LightStationControl();
		}
	}

	/**
	 * 初始化空调5
	 */
	private void initAir5Contron() {
		if (air5Control == null) {
			air5Control = new Air5Control();
		}
	}

	/**
	 * 初始化空调A
	 */
	private void initAirAContron() {
		if (airAControl == null) {
			airAControl = new AirAControl();
		}
	}

	/**
	 * 初始化空调2A
	 */
	private void initAir2AContron() {
		if (air2AControl == null) {
			air2AControl = new Air2AControl();
		}
	}

	/**
	 * 初始化晾衣机居医生
	 */
	private void initAirerJuDoctorControl() {
		if (airerJuDoctorControl == null) {
			airerJuDoctorControl = new AirerJuDoctorControl();
		}
	}

	/**
	 * 初始化晾衣机l-best
	 */
	private void initAirerLBestControl() {
		if (airerLBestControl == null) {
			airerLBestControl = new AirerLBestControl();
		}
	}

	/**
	 * 初始化单色调光
	 */
	private void initLightCControl() {
		if (lightCControl == null) {
			lightCControl = new LightCControl();
		}
	}

	/**
	 * 初始化冷暖调光
	 */
	private void initLightCWControl() {
		if (lightCWControl == null) {
			lightCWControl = new LightCWControl();
		}
	}

	/**
	 * 初始化彩灯
	 */
	private void initLightRGBControl() {
		if (lightRGBControl == null) {
			lightRGBControl = new LightRGBControl();
		}
	}

	/**
	 * 初始化单色调光带声音
	 */
	private void initLightRGBCControl() {
		if (lightRGBCControl == null) {
			lightRGBCControl = new LightRGBCControl();
		}
	}

	/**
	 * 初始化冷暖可调彩灯
	 */
	private void initLightRGBCWControl() {
		if (lightRGBCWControl == null) {
			lightRGBCWControl = new LightRGBCWControl();
		}
	}

	/**
	 * 路灯、插座、普通开关
	 */
	private void initRoadControl() {
		// One RoadControl backs all three roadSetPower overloads.
		if (roadControl == null) {
			roadControl = new RoadControl();
		}
	}

	/**
	 * 热水器
	 */
	private void initWaterHeaterControl() {
		if (waterHeaterControl == null) {
			waterHeaterControl = new WaterHeaterControl();
		}
	}

	/**
	 * 窗帘
	 */
	private void initCurtainControl() {
		if (curtainControl == null) {
			curtainControl = new CurtainControl();
		}
	}

	/**
	 * 百分比窗帘
	 */
	private void initCurtainPercentControl() {
		if (curtainPercentControl == null) {
			curtainPercentControl = new CurtainPercentControl();
		}
	}

	/**
	 * 住友中央空调
	 */
	private void initAirCentralCorondeControl() {
		if (airCentralCorondeControl == null) {
			airCentralCorondeControl = new AirCentralCorondeControl();
		}
	}

	/**
	 * 酒店中央空调
	 */
	private void initAirCentralHotelControl() {
		if (airCentralHotelControl == null) {
			airCentralHotelControl = new AirCentralHotelControl();
		}
	}

	/**
	 * 松下中央空调
	 */
	private void initAirCentralPanasonicControl() {
		if (airCentralPanasonicControl == null) {
			airCentralPanasonicControl = new AirCentralPanasonicControl();
		}
	}

	/**
	 * 电表
	 */
	private void initElectricBoxYY() {
		if (electricBoxYYControl == null) {
			electricBoxYYControl = new ElectricBoxYYControl();
		}
	}

	// ====================== 扫地机 ======================//

	/**
	 * 扫地机，读取CW到主机信息
	 */
	public void robotIcvacuumReadStatus(BaseBean bean) {
		// Each vacuum entry point calls this helper first, because robotIcvacuumControl is null
		// until first use and calling it directly would throw NullPointerException.
		initRobotIcvacuum();
		// The method is void, so no status comes back to the caller from this call. Whatever
		// readStatus obtains is handled by the controller itself.
		robotIcvacuumControl.readStatus(bean);
	}

	/**
	 * 扫地机，总开关
	 */
	public void robotIcvacuumPower(BaseBean bean) {
		initRobotIcvacuum();
		// Power takes no on/off flag here, so what this single command does is defined by the
		// controller's power method.
		robotIcvacuumControl.power(bean);
	}

	/**
	 * 扫地机，自动扫地
	 */
	public void robotIcvacuumAutoClean(BaseBean bean) {
		initRobotIcvacuum();
		// Auto, part and edge cleaning are separate calls, each sending one command with no extra
		// arguments from this layer.
		robotIcvacuumControl.autoClean(bean);
	}

	/**
	 * 扫地机，部分清扫
	 */
	public void robotIcvacuumPartClean(BaseBean bean) {
		initRobotIcvacuum();
		robotIcvacuumControl.partClean(bean);
	}

	/**
	 * 扫地机，沿边清扫
	 */
	public void robotIcvacuumEdgeClean(BaseBean bean) {
		initRobotIcvacuum();
		robotIcvacuumControl.edgeClean(bean);
	}

	/**
	 * 扫地机，返回充电
	 */
	public void robotIcvacuumRecharge(BaseBean bean) {
		initRobotIcvacuum();
		robotIcvacuumControl.recharge(bean);
	}

	/**
	 * 扫地机，向左
	 */
	public void robotIcvacuumLeft(BaseBean bean) {
		initRobotIcvacuum();
		// The four movement commands each take only the bean and forward to their own controller
		// method. There is no step size or duration argument.
		robotIcvacuumControl.left(bean);
	}

	/**
	 * 扫地机，向右
	 */
	public void robotIcvacuumRight(BaseBean bean) {
		initRobotIcvacuum();
		robotIcvacuumControl.right(bean);
	}

	/**
	 * 扫地机，向前
	 */
	public void robotIcvacuumRont(BaseBean bean) {
		initRobotIcvacuum();
		robotIcvacuumControl.ront(bean);
	}

	/**
	 * 扫地机，向后
	 */
	public void robotIcvacuumAfter(BaseBean bean) {
		initRobotIcvacuum();
		robotIcvacuumControl.after(bean);
	}

	/**
	 * 扫地机，声音
	 */
	public void robotIcvacuumVoice(BaseBean bean, boolean switchValue) {
		initRobotIcvacuum();
		// switchValue carries the on/off state straight through, and robotIcvacuumFan uses the
		// same boolean convention.
		robotIcvacuumControl.voice(bean, switchValue);
	}

	/**
	 * 扫地机，电风扇
	 */
	public void robotIcvacuumFan(BaseBean bean, boolean switchValue) {
		initRobotIcvacuum();
		robotIcvacuumControl.fan(bean, switchValue);
	}

	/**
	 * 扫地机，校正时间
	 */
	public void robotIcvacuumTime(BaseBean bean, int year, int month, int day) {
		initRobotIcvacuum();
		// Only year, month and day reach setTime from here. No hour or minute is supplied by this
		// layer.
		robotIcvacuumControl.setTime(bean, year, month, day);
	}

	/**
	 * 扫地机，预约工作
	 */
	public void robotIcvacuumAppointment(BaseBean bean, boolean[] weeks, int hour, int minute) {
		initRobotIcvacuum();
		// The weeks array goes through as the same reference with no length check, so its expected
		// length and day order are set by appointment. hour and minute are not range-checked here,
		// so for example 25 and 70 would arrive unchanged.
		robotIcvacuumControl.appointment(bean, weeks, hour, minute);
	}

	// ====================== 计时插座 ======================//
	/** 关插座 */
	public void timerPlugClose(BaseBean bean) {
		initTimerPlug();
		// Close and open are two separate commands rather than one boolean setter, and both use
		// the single lazily created plug controller.
		timerPlugControl.powerClose(bean);
	}

	/** 开插座 */
	public void timerPlugOpen(BaseBean bean) {
		initTimerPlug();
		timerPlugControl.powerOpen(bean);
	}

	/** LED亮度 */
	public void timerPlugBrightnes(BaseBean bean, int brightnes) {
		initTimerPlug();
		// brightnes goes through unchanged. Any range rule is up to setBrightness.
		timerPlugControl.setBrightness(bean, brightnes);
	}

	/** 同步时间 */
	public void timerPlugSynTime(BaseBean bean, Date date) {
		initTimerPlug();
		// A whole Date object is passed rather than separate fields, so the controller decides
		// which parts of it get sent.
		timerPlugControl.setSynTime(bean, date);
	}

	/**
	 * 设置定时
	 */
	public void timerPlugSetTimer(BaseBean bean, boolean status, int startTimer, int endTimer, int time,
			int repetition, int temperature) {
		initTimerPlug();
		// Six values go in declared order: status, startTimer, endTimer, time, repetition,
		// temperature. Five of them are ints, so swapping two at a call site still compiles but
		// sends the wrong values.
		timerPlugControl.setTimer(bean, status, startTimer, endTimer, time, repetition, temperature);
	}

	/**
	 * 删除定时
	 */
	public void timerPlugDeleteTimer(BaseBean bean, int index) {
		initTimerPlug();
		// index picks the stored timer to remove and is not bounds-checked here.
		timerPlugControl.deleteTimer(bean, index);
	}

	/** 首对遥控器 */
	public void timerPlugPairRemote(BaseBean bean) {
		initTimerPlug();
		timerPlugControl.pairRemote(bean);
	}

	/**
	 * 添加遥控器
	 * 
	 * @param coding
	 *            : ASCII 编码
	 * @param keys
	 *            : 标识 i,v,p
	 */
	public void timerPlugAddRemote(BaseBean bean, boolean status, String coding, ArrayList<Boolean> keys) {
		initTimerPlug();
		// keys is a list of boxed Booleans, so it may contain null elements. coding and keys reach
		// addRemote exactly as given.
		timerPlugControl.addRemote(bean, status, coding, keys);
	}

	/**
	 * 恢复出厂设置
	 */
	public void timerPlugRestoreFactory(BaseBean bean) {
		initTimerPlug();
		timerPlugControl.restoreFactory(bean);
	}

	/** 插座默认上电状态 */
	public void timerPlugDefaultPowerStatus(BaseBean bean, int power) {
		initTimerPlug();
		// power is an int, not a boolean, so it can carry more than an on/off value. Its meaning
		// is defined by setDefaultPowerStatus.
		timerPlugControl.setDefaultPowerStatus(bean, power);
	}

	/** 过温提示 */
	public void timerPlugOverheatedTip(BaseBean bean, boolean state) {
		initTimerPlug();
		timerPlugControl.setOverheatedTip(bean, state);
	}

	/** 最高温度 */
	public void timerPlugMaxTemp(BaseBean bean, int temp) {
		initTimerPlug();
		// temp goes through unchanged. Pairing it with timerPlugOverheatedTip is left to the
		// caller and the controller.
		timerPlugControl.setMaxTemp(bean, temp);
	}

	// ====================== 门锁 ======================//
	/**
	 * 一次性密码开锁
	 * 
	 * @param bean
	 * @param password
	 *            门锁密码
	 * @param code
	 *            门锁授权码
	 */
	public void lockDoorOneShotOpenLock(BaseBean bean, String password, String code) {
		initLockDoor();
		// password and code reach the controller exactly as received, with nothing trimmed or
		// checked here.
		lockDoorControl.oneShotOpenLock(bean, password, code);
	}

	/**
	 * 远程密码开锁
	 * 
	 * @param bean
	 * @param password
	 *            门锁密码
	 * @param code
	 *            门锁授权码
	 * @param pwd
	 *            远程开锁密码 0-9
	 */
	public void lockDoorRemotePasOpenLock(BaseBean bean, String password, String code, String pwd) {
		initLockDoor();
		// The extra pwd string follows password and code, and all three reach remotePasOpenLock in
		// that order.
		lockDoorControl.remotePasOpenLock(bean, password, code, pwd);
	}

	/**
	 * 修改门锁密码
	 * 
	 * @param bean
	 * @param password
	 *            旧密码
	 * @param code
	 *            新密码
	 * @param pwd
	 *            授权码
	 */
	public void lockDoorChangePas(BaseBean bean, String password, String code, String pwd) {
		initLockDoor();
		// The three strings are passed by position into setChangePas, so their order here must
		// match what setChangePas expects.
		lockDoorControl.setChangePas(bean, password, code, pwd);
	}

	/**
	 * 唤醒从锁
	 * 
	 * @param bean
	 * @param password
	 *            门锁密码
	 */
	public void lockDoorAwakenLock(BaseBean bean, String password) {
		initLockDoor();
		// Awaken and sleep take only the door password. Neither passes any other argument.
		lockDoorControl.awakenLock(bean, password);
	}

	/**
	 * 休眠从锁
	 * 
	 * @param bean
	 * @param password
	 *            门锁密码
	 */
	public void lockDoorSleepLock(BaseBean bean, String password) {
		initLockDoor();
		lockDoorControl.sleepLock(bean, password);
	}

	/**
	 * 组网从锁
	 * 
	 * @param bean
	 * @param password
	 *            门锁密码
	 * @param macType
	 *            设备类型 门锁1 为 0x1011
	 */
	public void lockDoorPairViceLock(BaseBean bean, String password, int macType) {
		initLockDoor();
		// macType is forwarded as a plain int with no check against known device types.
		lockDoorControl.pairVicelock(bean, password, macType);
	}

	/**
	 * 同步时间
	 * 
	 * @param bean
	 * @param password
	 *            门锁密码
	 * @param year
	 *            (int) 10 10 为 2010
	 * @param month
	 *            (int) 5 5 为 5月
	 * @param day
	 *            (int) 14 14 为 14日
	 * @param hour
	 *            (int) 15 15 为 15点
	 * @param minute
	 *            (int) 12 12 为 12分钟
	 * @param seconds
	 *            (int) 8 08 为 08秒
	 */
	public void lockDoorSynTime(BaseBean bean, String password, int year, int month, int day, int hour, int minute,
			int seconds) {
		initLockDoor();
		// The six time fields are passed separately, from year down to seconds. No calendar check
		// happens here, so for example month 13 or minute 75 would reach synTime unchanged.
		lockDoorControl.synTime(bean, password, year, month, day, hour, minute, seconds);
	}

	/**
	 * 是否允许密码权限时间段
	 * 
	 * @param bean
	 * @param password
	 *            门锁密码
	 * @param isUsePas
	 *            false:不允许，true:允许
	 * 
	 */
	public void lockDoorPermissionsPWDEnable(BaseBean bean, String password, boolean isUsePas) {
		initLockDoor();
		// isUsePas is forwarded as the enable flag for time-limited passwords, with no other
		// argument.
		lockDoorControl.setPermissionsPWDEnable(bean, password, isUsePas);
	}

	/**
	 * 设置时间计划
	 * 
	 * @param bean
	 * @param password
	 *            门锁密码
	 * @param id
	 *            密码 用户ID
	 * @param plan
	 *            时间计划 表中ID
	 * @param userType
	 *            用户类型 一次性：0x01 时间段：0x0B
	 * @param lockType
	 *            密码类型
	 * @param pwd
	 *            密码 最大6位
	 */
	public void lockDoorTimeSlot(BaseBean bean, String password, int id, int startYear, int startMonth, int startDay,
			int endYear, int endMonth, int endDay, int plan, int userType, int lockType, String pwd) {
		initLockDoor();
		// Thirteen arguments go through in declared order, and most are ints. The start date
		// fields come before the end date fields, then plan, userType, lockType and pwd.
		// Misordering any of the ints compiles silently.
		lockDoorControl.setTimeSlot(bean, password, id, startYear, startMonth, startDay, endYear, endMonth, endDay,
				plan, userType, lockType, pwd);
	}

	// ====================== 普通浴霸 ======================//
	/**
	 * 关闭
	 */
	public void bathHeaterClose(BaseBean bean) {
		initBathHeaterOrdinary();
		// Close is the only bath heater command with no boolean. Each of the others switches one
		// function on or off.
		bathHeaterOrdinaryControl.close(bean);
	}

	/**
	 * 热风1
	 */
	public void bathHeaterWarmOne(BaseBean bean, boolean switchValue) {
		initBathHeaterOrdinary();
		// Each heater function has its own method and boolean, so changing warm air one does not
		// by itself send a value for warm air two, ventilation or the others.
		bathHeaterOrdinaryControl.warmOne(bean, switchValue);
	}

	/**
	 * 热风2
	 */
	public void bathHeaterWarmTwo(BaseBean bean, boolean switchValue) {
		initBathHeaterOrdinary();
		bathHeaterOrdinaryControl.warmTwo(bean, switchValue);
	}

	/**
	 * 换气
	 */
	public void bathHeaterVentilation(BaseBean bean, boolean switchValue) {
		initBathHeaterOrdinary();
		bathHeaterOrdinaryControl.ventilation(bean, switchValue);
	}

	/**
	 * 凉风
	 */
	public void bathHeaterBlow(BaseBean bean, boolean switchValue) {
		initBathHeaterOrdinary();
		bathHeaterOrdinaryControl.blow(bean, switchValue);
	}

	/**
	 * 照明
	 */
	public void bathHeaterLight(BaseBean bean, boolean switchValue) {
		initBathHeaterOrdinary();
		bathHeaterOrdinaryControl.light(bean, switchValue);
	}

	/**
	 * 过热提醒
	 */
	public void bathHeaterOverheatingReminding(BaseBean bean, boolean switchValue) {
		initBathHeaterOrdinary();
		bathHeaterOrdinaryControl.overheatingReminding(bean, switchValue);
	}

	/**
	 * 温度上限(℃)
	 */
	public void bathHeaterUpperLimitOfTemp(BaseBean bean, int value) {
		initBathHeaterOrdinary();
		// The public name is shortened, but it forwards to upperLimitOfTemperature with value
		// unchanged.
		bathHeaterOrdinaryControl.upperLimitOfTemperature(bean, value);
	}

	/**
	 * 恢复出厂参数
	 */
	public void bathHeaterRecoveryFactory(BaseBean bean) {
		initBathHeaterOrdinary();
		// Restoring factory settings takes only the bean, with no confirmation argument at this
		// layer.
		bathHeaterOrdinaryControl.recoveryFactory(bean);
	}

	// ====================== 万能 ======================//
	/**
	 * 增加从设备
	 * 
	 * @param type
	 * @param category
	 */
	public void omnipotentAddChildDevice(BaseBean bean, int type, int category) {
		initOmnipotent();
		// type and category identify the child device. omnipotentDelChildDevice takes the same
		// pair of ints.
		omnipotentControl.addChildDevice(bean, type, category);
	}

	/**
	 * 删除从设备
	 * 
	 * @param type
	 * @param category
	 */
	public void omnipotentDelChildDevice(BaseBean bean, int type, int category) {
		initOmnipotent();
		omnipotentControl.delChildDevice(bean, type, category);
	}

	/**
	 * 控制其他设备
	 * 
	 * @param childDevice
	 * @param ording
	 *            (亮：55 灭：ee 增：15 减：1d 打开：01 关闭：02 停止：03 加：15 减：1d 查询：05 满箱 0a
	 */
	public void omnipotentControlOtherDevice(BaseBean bean, OmnipotentChildDeviceBean childDevice, String ording) {
		initOmnipotent();
		// ording is forwarded as text with no check against the codes listed above. Any conversion
		// happens in controlOtherDevice.
		omnipotentControl.controlOtherDevice(bean, childDevice, ording);
	}

	/**
	 * 控制空调
	 * 
	 * @param childDevice
	 */
	public void omnipotentControlAirDevice(BaseBean bean, OmnipotentChildDeviceBean childDevice) {
		initOmnipotent();
		// Unlike controlOtherDevice, there is no command string. What gets sent comes only from
		// bean and childDevice.
		omnipotentControl.controlAirDevice(bean, childDevice);
	}

	/**
	 * 子设备对码
	 * 
	 * @param deviceCode
	 *            1 通用电视 2 通用机顶盒 3 通用投影仪 6 通用风扇
	 * @param brand
	 *            品牌类型： 0x0000-0xFFFF， 0x0000 表示通用码，其它表示具体品牌代码
	 * @param code
	 *            设备码 1~n（最大值为通用码最大值）
	 */
	public void omnipotentPairChildDevice(BaseBean bean, OmnipotentChildDeviceBean childDevice, int deviceCode,
			int brand, String code) {
		initOmnipotent();
		// brand is an int but code is a String, and both pass through unchanged together with
		// deviceCode.
		omnipotentControl.pairChildDevice(bean, childDevice, deviceCode, brand, code);
	}

	/**
	 * 上传品牌对码库
	 * 
	 * @param deviceCode
	 *            设备类型,1:TV,2:STB,3:IPTV 6:风扇 101:L 旋转晾衣机
	 * @param brand
	 *            品牌 0x0000-0xFFFF， 0x0000 表示通用码，其它表示具体品牌代码
	 * @param model
	 *            型号 0x0000-0xFFFF， 0x0000 表示通用码，其它表示具体型号代码
	 * @param key
	 *            键名，12 字节，不够后面补 0
	 * @param key_name
	 *            键名 键名:12 字节
	 */
	public void omnipotentUploadCodeLibrary(BaseBean bean, OmnipotentChildDeviceBean childDevice, int deviceCode,
			int brand, int model, String key, String key_name) {
		initOmnipotent();
		// key and key_name go through as given. The 12-byte padding described above is not applied
		// here.
		omnipotentControl.uploadCodeLibrary(bean, childDevice, deviceCode, brand, model, key, key_name);
	}

	/**
	 * 学习键(学习模式)
	 * 
	 * @param key
	 *            1~99
	 */
	public void omnipotentStudyKey(BaseBean bean, OmnipotentChildDeviceBean childDevice, int key) {
		initOmnipotent();
		// key is not range-checked here, so a value outside 1 to 99 still reaches studyKey.
		// omnipotentClearKey behaves the same way.
		omnipotentControl.studyKey(bean, childDevice, key);
	}

	/**
	 * 清除键值
	 * 
	 * @param key
	 *            1~99
	 */
	public void omnipotentClearKey(BaseBean bean, OmnipotentChildDeviceBean childDevice, int key) {
		initOmnipotent();
		omnipotentControl.clearKey(bean, childDevice, key);
	}

	/**
	 * 清除所有键值
	 */
	public void omnipotentClearAllKey(BaseBean bean, OmnipotentChildDeviceBean childDevice) {
		initOmnipotent();
		// Clears every learned key for the given child device in one command, with no key
		// argument.
		omnipotentControl.clearAllKey(bean, childDevice);
	}

	// ====================== 普通地暖 ======================//
	/**
	 * 查询信息
	 */
	public void floorHeaterOrdinaryState(BaseBean bean) {
		initFloorHeaterOrdinary();
		// Despite the get-style controller name, this method is void and returns no state to its
		// caller.
		floorHeaterOrdinaryControl.getState(bean);
	}

	/**
	 * 开关
	 */
	public void floorHeaterOrdinaryPower(BaseBean bean, boolean power) {
		initFloorHeaterOrdinary();
		// power is a primitive boolean here, unlike the boxed Boolean used by most power setters
		// in this class.
		floorHeaterOrdinaryControl.setPower(bean, power);
	}

	/**
	 * 童锁
	 */
	public void floorHeaterOrdinaryKeyLock(BaseBean bean, boolean lock) {
		initFloorHeaterOrdinary();
		// This boolean overload and the int overload below share one name. Java chooses by
		// argument type, so a boolean goes to setkeyLock and an int goes to setMode.
		floorHeaterOrdinaryControl.setkeyLock(bean, lock);
	}

	/**
	 * 模式
	 */
	public void floorHeaterOrdinaryKeyLock(BaseBean bean, int model) {
		initFloorHeaterOrdinary();
		// Though it shares the child-lock method's name, this overload forwards model to setMode.
		// Passing an int is what selects it.
		floorHeaterOrdinaryControl.setMode(bean, model);
	}

	/**
	 * 空气感应启动温度（°C）
	 */
	public void floorHeaterOrdinaryTemperatureMin(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		// This and the following floor heater setters each forward one int unchanged. None of them
		// enforce a temperature or time range here.
		floorHeaterOrdinaryControl.setTemperatureMin(bean, value);
	}

	/**
	 * 地温感应最高门限( °C）
	 */
	public void floorHeaterOrdinaryFloorTemperatureMax(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		floorHeaterOrdinaryControl.setFloorTemperatureMax(bean, value);
	}

	/**
	 * 开停温差（°C）
	 */
	public void floorHeaterOrdinaryOpenAndStopTempDifference(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		floorHeaterOrdinaryControl.setOpenAndStopTempDifference(bean, value);
	}

	/**
	 * 继电器开闭最小时间
	 */
	public void floorHeaterOrdinaryRelayOpenAndCloseMinTime(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		floorHeaterOrdinaryControl.setRelayOpenAndCloseMinTime(bean, value);
	}

	/**
	 * 温度保护探头
	 */
	public void floorHeaterOrdinaryTempProtectionProbe(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		floorHeaterOrdinaryControl.setTempProtectionProbe(bean, value);
	}

	/**
	 * 温度探头异常温度(°C）
	 */
	public void floorHeaterOrdinaryTempProbeError(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		floorHeaterOrdinaryControl.setTempProbeError(bean, value);
	}

	/**
	 * 限位范围
	 */
	public void floorHeaterOrdinaryLimitRange(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		floorHeaterOrdinaryControl.setLimitRange(bean, value);
	}

	/**
	 * 室内温度校准
	 */
	public void floorHeaterOrdinaryIndoorTemperature(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		floorHeaterOrdinaryControl.setIndoorTemperature(bean, value);
	}

	/**
	 * 地面温度校准
	 */
	public void floorHeaterOrdinaryFloorTemperature(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		floorHeaterOrdinaryControl.setFloorTemperature(bean, value);
	}

	/**
	 * 停电日累计时间
	 */
	public void floorHeaterOrdinaryTimeStall(BaseBean bean, int value) {
		initFloorHeaterOrdinary();
		floorHeaterOrdinaryControl.setTimeStall(bean, value);
	}

	/**
	 * 防冻功能
	 */
	public void floorHeaterOrdinaryAntifreeze(BaseBean bean, boolean antifreeze) {
		initFloorHeaterOrdinary();
		// antifreeze is the only boolean setting among the floor heater parameter setters.
		floorHeaterOrdinaryControl.setAntifreeze(bean, antifreeze);
	}

	/**
	 * 恢复出厂参数
	 */
	public void floorHeaterOrdinaryRestoreFactory(BaseBean bean, boolean isSuccess) {
		initFloorHeaterOrdinary();
		// isSuccess is forwarded to setRestoreFactory as a boolean argument, nothing more.
		floorHeaterOrdinaryControl.setRestoreFactory(bean, isSuccess);
	}

	// ====================== 冰神百分比窗帘 ======================//
	/**
	 * 打开
	 */
	public void curtainPercentBingShenOpen(BaseBean bean) {
		initCurtainPercentBingShen();
		// The BingShen curtain has its own controller field, separate from curtainPercentControl.
		// The two curtain families never share an instance.
		curtainPercentBingShenControl.open(bean);
	}

	/**
	 * 关闭
	 */
	public void curtainPercentBingShenClose(BaseBean bean) {
		initCurtainPercentBingShen();
		curtainPercentBingShenControl.close(bean);
	}

	/**
	 * 停止
	 */
	public void curtainPercentBingShenStop(BaseBean bean) {
		initCurtainPercentBingShen();
		curtainPercentBingShenControl.stop(bean);
	}

	/**
	 * 比例：0-100
	 */
	public void curtainPercentBingShenProportion(BaseBean bean, int percent) {
		initCurtainPercentBingShen();
		// percent is not clamped, so for example 150 or -5 would reach proportion as is, despite
		// the 0-100 range noted above.
		curtainPercentBingShenControl.proportion(bean, percent);
	}

	/**
	 * 电机反转
	 */
	public void curtainPercentBingShenMotorTurn(BaseBean bean) {
		initCurtainPercentBingShen();
		// The motor reversal and motor reset commands exist only for this curtain family and take
		// nothing but the bean.
		curtainPercentBingShenControl.motorTurn(bean);
	}

	/**
	 * 电机复位
	 */
	public void curtainPercentBingShenMotorFactory(BaseBean bean) {
		initCurtainPercentBingShen();
		curtainPercentBingShenControl.motorFactory(bean);
	}

	// ====================== ad-c806百分比窗帘 ======================//
	/**
	 * 打开
	 */
	public void curtainPercentOpen(BaseBean bean) {
		initCurtainPercentControl();
		// This percent curtain family offers open, close, stop and proportion but no motor
		// commands.
		curtainPercentControl.open(bean);
	}

	/**
	 * 关闭
	 */
	public void curtainPercentClose(BaseBean bean) {
		initCurtainPercentControl();
		curtainPercentControl.close(bean);
	}

	/**
	 * 停止
	 */
	public void curtainPercentStop(BaseBean bean) {
		initCurtainPercentControl();
		curtainPercentControl.stop(bean);
	}

	/**
	 * 比例
	 */
	public void curtainPercentProportion(BaseBean bean, int percent) {
		initCurtainPercentControl();
		// percent goes through unchanged, the same as the BingShen proportion method.
		curtainPercentControl.proportion(bean, percent);
	}

	// ====================== 智能筑巢 ======================//
	private void initSmartController() {
		// Same lazy pattern as the other init helpers, placed beside the smart controller methods
		// it serves.
		if (smartControllerControl == null) {
			smartControllerControl = new SmartControllerControl();
		}
	}

	public void pairCode(BaseBean bean,int group,int channel){
		// group and channel choose the target. Most smart controller methods forward this same
		// pair before any extra values.
		initSmartController();
		smartControllerControl.pairCode(bean,group,channel);
	}
	public void setRGB(BaseBean bean,int group,int channel,int red,int green,int blue){
		initSmartController();
		// red, green and blue follow group and channel in that order. No 0-255 clamp is applied
		// here.
		smartControllerControl.setRGB(bean,group,channel, red, green, blue);
	}
	public void setDirectBrightness(BaseBean bean,int group,int channel,int brightness,int brightnessA){
		initSmartController();
		// Two brightness values go through, brightness then brightnessA. Both are ints, so their
		// order at the call site matters.
		smartControllerControl.setDirectBrightness(bean,group,channel,brightness,brightnessA);
	}
	public void openLight(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.openLight(bean,group,channel);
	}
	public void closeLight(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.closeLight(bean,group,channel);
	}
	public void brightnessPlus(BaseBean bean,int group,int channel){
		initSmartController();
		// The plus and minus commands for brightness and color temperature take no step value.
		// Only group and channel are forwarded.
		smartControllerControl.brightnessPlus(bean,group,channel);
	}
	public void brightnessReduction(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.brightnessReduction(bean,group,channel);
	}
	public void colorTemperatureReduction(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.colorTemperatureReduction(bean,group,channel);
	}
	public void colorTemperaturePlus(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.colorTemperaturePlus(bean,group,channel);
	}
	public void nightLight(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.nightLight(bean,group,channel);
	}
	public void rgbAction(BaseBean bean,int hertz,int mode){
		// Unlike its neighbours, rgbAction takes hertz and mode instead of group and channel, so
		// no single group or channel is addressed from this layer.
		initSmartController();
		smartControllerControl.rgbAction(bean,hertz,mode);
	}
	public void rgbStop(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.rgbStop(bean,group,channel);
	}
	public void withLightA_Open(BaseBean bean,int group,int channel){
		// The A and B light commands are four separate methods, one per light and state, each
		// forwarding group and channel.
		initSmartController();
		smartControllerControl.withLightA_Open(bean,group,channel);
	}
	public void withLightA_Close(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.withLightA_Close(bean,group,channel);
	}
	public void withLightB_Open(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.withLightB_Open(bean,group,channel);
	}
	public void withLightB_Close(BaseBean bean,int group,int channel){
		initSmartController();
		smartControllerControl.withLightB_Close(bean,group,channel);
	}
	public void clearCode(BaseBean bean,int group,int channel){
		// clearCode is addressed by group and channel, whereas clearPair below takes a code string
		// instead.
		initSmartController();
		smartControllerControl.clearCode(bean,group,channel);
	}
	/**
	 * 初始化回到家
	 */
	public void new_channel(BaseBean bean){
		initSmartController();
		// Takes only the bean. old_channel below is its counterpart and also takes nothing else.
		smartControllerControl.new_channel(bean);
	}
	/**
	 * 取消回到家
	 */
	public void old_channel(BaseBean bean){
		initSmartController();
		smartControllerControl.old_channel(bean);
	}
	/**
	 * 清除对码
	 * @param bean
	 * @param code
	 */
	public void clearPair(BaseBean bean,String code){
		initSmartController();
		smartControllerControl.clearPair(bean,code);
	}
	/**
	 * 扫码对码
	 * 
	 * @param bean
	 * @param code
	 * @param brandId
	 * @param keyName
	 * @param keyId
	 */
	public void scanCodePair(BaseBean bean,String code,int brandId,String[] keyName,String[] keyId){
		initSmartController();
		// keyName and keyId are passed as given with no length comparison, so pairing entries by
		// index is left to scanCodePair.
		smartControllerControl.scanCodePair(bean,code,brandId,keyName,keyId);
	}

	// ====================== 安防 ======================//
	/**
	 * 布防
	 */
	public void safeCenterArming(BaseBean bean) {
		initSafeCenter();
		// Arming and disarming are separate no-argument commands on the one shared
		// SafeCenterControl.
		safeCenterControl.arming(bean);
	}

	/**
	 * 撤防
	 */

	public void safeCenterDisarm(BaseBean bean) {
		initSafeCenter();
		safeCenterControl.disarm(bean);
	}

	// ====================== 灯光管理 ======================//
	/**
	 * 关闭
	 */
	public void lightStationClose(BaseBean bean) {
		initLightStation();
		// Close and the three mode methods share lightStationControl. Each sends a single command
		// with the bean.
		lightStationControl.close(bean);
	}

	/**
	 * 白灯模式
	 */
	public void lightStationModelWhite(BaseBean bean) {
		initLightStation();
		lightStationControl.modelWhite(bean);
	}

	/**
	 * 变色模式
	 */
	public void lightStationModelDiscoloration(BaseBean bean) {
		initLightStation();
		lightStationControl.modelDiscoloration(bean);
	}

	/**
	 * 纯色模式
	 */
	public void lightStationModelMonochrome(BaseBean bean, int r, int g, int b) {
		initLightStation();
		// r, g and b are forwarded in that order and are not range-checked here.
		lightStationControl.modelMonochrome(bean, r, g, b);
	}

	/**
	 * 充电
	 */
	public void lightStationCharg(BaseBean bean, boolean ischarg) {
		initLightStation();
		// ischarg is passed as the charging on/off flag.
		lightStationControl.charg(bean, ischarg);

	}

	// ====================== 空调5 ======================//
	/**
	 * 设置开关
	 */
	public void air5SetPower(BaseBean bean, Boolean power) {
		initAir5Contron();
		// power is a boxed Boolean, so null can be passed. How null is treated depends on
		// Air5Control.setPower.
		air5Control.setPower(bean, power);
	}

	/**
	 * 设置温度
	 */
	public void air5SetTemp(BaseBean bean, int temp) {
		initAir5Contron();
		air5Control.setTemp(bean, temp);
	}

	/**
	 * 设置模式
	 */
	public void air5SetModel(BaseBean bean, int model) {
		initAir5Contron();
		air5Control.setModel(bean, model);
	}

	/**
	 * 设置风速
	 */
	public void air5SetSpeed(BaseBean bean, int speed) {
		initAir5Contron();
		air5Control.setSpeed(bean, speed);
	}

	/**
	 * 设置扫风 自动
	 */
	public void air5SetSweepAuto(BaseBean bean) {
		initAir5Contron();
		// Auto and manual sweep are separate calls with no argument, whereas Air2A uses a single
		// int sweep setter.
		air5Control.setSweepAuto(bean);
	}

	/**
	 * 设置扫风 手动
	 */
	public void air5SetSweepManuala(BaseBean bean) {
		initAir5Contron();
		air5Control.setSweepManuala(bean);
	}

	/**
	 * 混合模式
	 */
	public void air5SetBlend(BaseBean bean, Boolean power, int temperature, int model, int speed,
			boolean automaticSouthernWind, boolean sweep) {
		initAir5Contron();
		// All settings go in one call, in the order power, temperature, model, speed,
		// automaticSouthernWind, sweep. The last two are adjacent booleans, so swapping them
		// compiles unnoticed.
		air5Control.setBlend(bean, power, temperature, model, speed, automaticSouthernWind, sweep);
	}

	// ====================== 空调A ======================//
	/**
	 * 设置开关
	 */
	public void airASetPower(BaseBean bean, Boolean power) {
		initAirAContron();
		// AirA keeps its own controller, separate from Air5 and Air2A, even for matching commands
		// such as setPower.
		airAControl.setPower(bean, power);
	}

	/**
	 * 设置温度
	 */
	public void airASetTemp(BaseBean bean, int temp) {
		initAirAContron();
		airAControl.setTemp(bean, temp);
	}

	/**
	 * 设置模式
	 */
	public void airASetModel(BaseBean bean, int model) {
		initAirAContron();
		airAControl.setModel(bean, model);
	}

	/**
	 * 设置风速
	 */
	public void airASetSpeed(BaseBean bean, int speed) {
		initAirAContron();
		airAControl.setSpeed(bean, speed);
	}

	// 设置扫风 自动
	public void airASetSweepAuto(BaseBean bean) {
		initAirAContron();
		airAControl.setSweepAuto(bean);
	}

	// 设置扫风 手动
	public void airASetSweepManuala(BaseBean bean) {
		initAirAContron();
		airAControl.setSweepManuala(bean);
	}

	// 清除电量
	public void airAClearElectric(BaseBean bean) {
		initAirAContron();
		// Clearing the electricity counter and reading parameters exist for AirA and Air2A but not
		// for Air5 in this class.
		airAControl.clearElectric(bean);
	}

	// 获取参数
	public void airAGetParameter(BaseBean bean) {
		initAirAContron();
		airAControl.getParameter(bean);
	}

	// 混合模式
	public void airASetBlend(BaseBean bean, Boolean power, int temperature, int model, int speed, boolean sweep,
			boolean tureSweep) {
		initAirAContron();
		// The two trailing booleans here are sweep then tureSweep, a different pair from the Air5
		// blend.
		airAControl.setBlend(bean, power, temperature, model, speed, sweep, tureSweep);
	}

	// ====================== 空调2A ======================//
	/**
	 * 设置开关
	 */
	public void air2ASetPower(BaseBean bean, Boolean power) {
		initAir2AContron();
		air2AControl.setPower(bean, power);
	}

	/**
	 * 设置温度
	 */
	public void air2ASetTemp(BaseBean bean, int temp) {
		initAir2AContron();
		air2AControl.setTemp(bean, temp);
	}

	/**
	 * 设置模式
	 */
	public void air2ASetModel(BaseBean bean, int model) {
		initAir2AContron();
		air2AControl.setModel(bean, model);
	}

	/**
	 * 设置风速
	 */
	public void air2ASetSpeed(BaseBean bean, int speed) {
		initAir2AContron();
		air2AControl.setSpeed(bean, speed);
	}

	/**
	 * 设置扫风
	 */
	public void air2ASetSweep(BaseBean bean, int sweep) {
		initAir2AContron();
		// Sweep is one int here instead of separate auto and manual methods.
		air2AControl.setSweep(bean, sweep);
	}

	/**
	 * 保护温度
	 */
	public void air2ASetProtectionTemp(BaseBean bean, int temp) {
		initAir2AContron();
		air2AControl.setProtectionTemp(bean, temp);
	}

	/**
	 * 指示灯开关
	 */
	public void air2ASetPilotLampSwitch(BaseBean bean, Boolean pilotLampSwitch) {
		initAir2AContron();
		air2AControl.setPilotLampSwitch(bean, pilotLampSwitch);
	}

	/**
	 * 电价
	 */
	public void air2ASetPrice(BaseBean bean, double price) {
		initAir2AContron();
		// price is a double, the only floating-point argument in this class.
		air2AControl.setPrice(bean, price);
	}

	/**
	 * 对码
	 */
	private void air2ASetPair(BaseBean bean, Boolean switchValue, int matchState, int quantity) {
		initAir2AContron();
		air2AControl.setPair(bean, switchValue, matchState, quantity);
	}

	// 清除电量
	public void air2AClearElectric(BaseBean bean) {
		initAir2AContron();
		air2AControl.clearElectric(bean);
	}

	// 获取参数
	public void air2AGetParameter(BaseBean bean) {
		initAir2AContron();
		air2AControl.getParameter(bean);
	}

	// 混合模式
	public void air2ASetBlend(BaseBean bean, Boolean power, int temperature, int model, int speed, int sweep) {
		initAir2AContron();
		// The Air2A blend takes sweep as an int and no extra boolean, unlike the Air5 and AirA
		// blends.
		air2AControl.setBlend(bean, power, temperature, model, speed, sweep);
	}

	// ====================== l-best晾衣机 ======================//
	/**
	 * 衣架上升
	 */
	public void airerLBestUp(BaseBean bean) {
		initAirerLBestControl();
		// The LBest and JuDoctor airers expose the same seven commands, but each family uses its
		// own controller instance.
		airerLBestControl.up(bean);
	}

	/**
	 * 停止
	 */
	public void airerLBestStop(BaseBean bean) {
		initAirerLBestControl();
		airerLBestControl.stop(bean);
	}

	/**
	 * 衣架下降
	 */
	public void airerLBestDown(BaseBean bean) {
		initAirerLBestControl();
		airerLBestControl.down(bean);
	}

	/**
	 * 风干模式：true:开启，false:关闭
	 */
	public void airerLBestWinddryMode(BaseBean bean, Boolean switchValue) {
		initAirerLBestControl();
		// switchValue is a boxed Boolean here, so a null can reach winddryMode.
		airerLBestControl.winddryMode(bean, switchValue);
	}

	/**
	 * 烘干模式：true:开启，false:关闭
	 */
	public void airerLBestBakedryMode(BaseBean bean, Boolean switchValue) {
		initAirerLBestControl();
		airerLBestControl.bakedryMode(bean, switchValue);
	}

	/**
	 * 消毒开关：true:开启，false:关闭
	 */
	public void airerLBestDisinfectionSwitch(BaseBean bean, Boolean switchValue) {
		initAirerLBestControl();
		airerLBestControl.disinfectionSwitch(bean, switchValue);
	}

	/**
	 * 照明开关：true:开启，false:关闭
	 */
	public void airerLBestLightSwitch(BaseBean bean, Boolean switchValue) {
		initAirerLBestControl();
		airerLBestControl.lightSwitch(bean, switchValue);
	}

	// ====================== 居医生晾衣机 ======================//
	/**
	 * 衣架上升
	 */
	public void airerJuDoctorUp(BaseBean bean) {
		initAirerJuDoctorControl();
		// Same command shape as the LBest airer above, routed to AirerJuDoctorControl instead.
		airerJuDoctorControl.up(bean);
	}

	/**
	 * 停止
	 */
	public void airerJuDoctorStop(BaseBean bean) {
		initAirerJuDoctorControl();
		airerJuDoctorControl.stop(bean);
	}

	/**
	 * 衣架下降
	 */
	public void airerJuDoctorDown(BaseBean bean) {
		initAirerJuDoctorControl();
		airerJuDoctorControl.down(bean);
	}

	/**
	 * 风干模式：true:开启，false:关闭
	 */
	public void airerJuDoctorWinddryMode(BaseBean bean, Boolean switchValue) {
		initAirerJuDoctorControl();
		airerJuDoctorControl.winddryMode(bean, switchValue);
	}

	/**
	 * 烘干模式：true:开启，false:关闭
	 */
	public void airerJuDoctorBakedryMode(BaseBean bean, Boolean switchValue) {
		initAirerJuDoctorControl();
		airerJuDoctorControl.bakedryMode(bean, switchValue);
	}

	/**
	 * 消毒开关：true:开启，false:关闭
	 */
	public void airerJuDoctorDisinfectionSwitch(BaseBean bean, Boolean switchValue) {
		initAirerJuDoctorControl();
		airerJuDoctorControl.disinfectionSwitch(bean, switchValue);
	}

	/**
	 * 照明开关：true:开启，false:关闭
	 */
	public void airerJuDoctorLightSwitch(BaseBean bean, Boolean switchValue) {
		initAirerJuDoctorControl();
		airerJuDoctorControl.lightSwitch(bean, switchValue);
	}

	// ====================== 单色调光 ======================//
	public void lightCSetPower(BaseBean bean, Boolean power) {
		initLightCControl();
		// The single-color light offers only power and brightness in this class.
		lightCControl.setPower(bean, power);
	}

	public void lightCSetBrightness(BaseBean bean, int brightness) {
		initLightCControl();
		lightCControl.setBrightness(bean, brightness);
	}

	// ====================== 冷暖调光 ======================//
	public void lightCWSetPower(BaseBean bean, Boolean power) {
		initLightCWControl();
		lightCWControl.setPower(bean, power);
	}

	public void lightCWSetBrightness(BaseBean bean, int brightness) {
		// Brightness for the cool/warm light is a separate call from color temperature, so
		// changing one sends no value for the other.
		initLightCWControl();
		lightCWControl.setBrightness(bean, brightness);
	}

	public void lightCWSetColorTemp(BaseBean bean, int value) {
		initLightCWControl();
		// value is forwarded as the color temperature, with no range applied here.
		lightCWControl.setColorTemp(bean, value);
	}

	// ====================== 彩灯 ======================//

	public void lightRGBSetPower(BaseBean bean, Boolean power) {
		initLightRGBControl();
		// Each light family initializes only its own controller, so using RGB lights never creates
		// the CW or RGBC controllers.
		lightRGBControl.setPower(bean, power);
	}

	public void lightRGBSetBrightness(BaseBean bean, int brightness) {
		initLightRGBControl();
		lightRGBControl.setBrightness(bean, brightness);
	}

	public void lightRGBSetColor(BaseBean bean, int red, int green, int blue) {
		initLightRGBControl();
		// red, green and blue are forwarded in that order and are not clamped here.
		lightRGBControl.setColor(bean, red, green, blue);
	}

	public void lightRGBSetModel(BaseBean bean, int model) {
		initLightRGBControl();
		// model and speed, in the method below, are plain ints whose meanings are defined by
		// LightRGBControl.
		lightRGBControl.setModel(bean, model);
	}

	public void lightRGBSetSpeed(BaseBean bean, int speed) {
		initLightRGBControl();
		lightRGBControl.setSpeed(bean, speed);
	}

	// ====================== 单色调光带声音 ======================//

	public void lightRGBCSetPower(BaseBean bean, Boolean rgb, Boolean c) {
		initLightRGBCControl();
		// rgb and c are two independent boxed Booleans, passed in that order, so either part can
		// be switched alone.
		lightRGBCControl.setPower(bean, rgb, c);
	}

	public void lightRGBCSetBrightnessRGB(BaseBean bean, int brightness) {
		initLightRGBCControl();
		// The RGB part and the C part have separate brightness setters, each taking one int.
		lightRGBCControl.setBrightnessRGB(bean, brightness);
	}

	public void lightRGBCSetBrightnessC(BaseBean bean, int brightness) {
		initLightRGBCControl();
		lightRGBCControl.setBrightnessC(bean, brightness);
	}

	public void lightRGBCSetColor(BaseBean bean, int red, int green, int blue) {
		initLightRGBCControl();
		lightRGBCControl.setColor(bean, red, green, blue);
	}

	public void lightRGBCSetModel(BaseBean bean, int model) {
		initLightRGBCControl();
		lightRGBCControl.setModel(bean, model);
	}

	public void lightRGBCSetSpeed(BaseBean bean, int speed) {
		initLightRGBCControl();
		lightRGBCControl.setSpeed(bean, speed);
	}

	// ====================== 彩灯带调光带声音 ======================//

	public void lightRGBCWSetPower(BaseBean bean, Boolean rgb, Boolean cw) {
		initLightRGBCWControl();
		// rgb and cw are passed in that order as separate boxed Booleans.
		lightRGBCWControl.setPower(bean, rgb, cw);
	}

	public void lightRGBCWSetBrightnessRGB(BaseBean bean, int brightness) {
		initLightRGBCWControl();
		// The RGB and CW brightness setters each forward one int to their own controller method.
		lightRGBCWControl.setBrightnessRGB(bean, brightness);
	}

	public void lightRGBCWSetBrightnessCW(BaseBean bean, int brightness) {
		initLightRGBCWControl();
		lightRGBCWControl.setBrightnessCW(bean, brightness);
	}

	public void lightRGBCWSetColor(BaseBean bean, int red, int green, int blue) {
		initLightRGBCWControl();
		lightRGBCWControl.setColor(bean, red, green, blue);
	}

	public void lightRGBCWSetModel(BaseBean bean, int model) {
		initLightRGBCWControl();
		lightRGBCWControl.setModel(bean, model);
	}

	public void lightRGBCWSetSpeed(BaseBean bean, int speed) {
		initLightRGBCWControl();
		lightRGBCWControl.setSpeed(bean, speed);
	}

	public void lightRGBCWSetColorTemp(BaseBean bean, int value) {
		initLightRGBCWControl();
		// Color temperature applies to the CW part of this light. value is forwarded unchanged.
		lightRGBCWControl.setColorTemp(bean, value);
	}
	// ====================== 路灯,插座,普通开关 ======================//

	/**
	 * 设置开关1路
	 */
	public void roadSetPower(BaseBean bean, Boolean power) {
		initRoadControl();
		// Called with a literal null as the second argument, roadSetPower would not compile,
		// because both the Boolean overload and the List overload fit. Cast the null to pick one.
		roadControl.setPower(bean, power);
	}

	/**
	 * 设置开关按路
	 */
	public void roadSetPower(BaseBean bean, int route, Boolean power) {
		initRoadControl();
		// route picks one channel and is not range-checked here.
		roadControl.setPower(bean, route, power);
	}

	/**
	 * 设置开关多路
	 */
	public void roadSetPower(BaseBean bean, List<PowerBean> powers) {
		initRoadControl();
		// powers is forwarded as the same list, so an empty list reaches setPower unchanged.
		roadControl.setPower(bean, powers);
	}

	// ====================== 热水器 ======================//
	/**
	 * 设置开关
	 */
	public void waterHeaterSetPower(BaseBean bean, Boolean power) {
		initWaterHeaterControl();
		// The water heater offers only the power command in this class.
		waterHeaterControl.setPower(bean, power);
	}

	// ====================== 窗帘 ======================//
	/**
	 * 打开
	 */
	public void curtainSetOpen(BaseBean bean) {
		initCurtainControl();
		// This plain curtain has open, close and stop only, with no percentage setter.
		curtainControl.setOpen(bean);
	}

	/**
	 * 关闭
	 */
	public void curtainSetClose(BaseBean bean) {
		initCurtainControl();
		curtainControl.setClose(bean);
	}

	/**
	 * 停止
	 */
	public void curtainSetStop(BaseBean bean) {
		initCurtainControl();
		curtainControl.setStop(bean);
	}

	// ====================== 住友中央空调 ======================//
	// 设置开关
	public void airCentralCorondeSetPower(BaseBean bean, Boolean power) {
		initAirCentralCorondeControl();
		// The Coronde, Panasonic and hotel central air conditioners share this four-method shape
		// but each has a separate controller.
		airCentralCorondeControl.setPower(bean, power);
	}

	// 设置温度
	public void airCentralCorondeSetTemp(BaseBean bean, int temp) {
		initAirCentralCorondeControl();
		// temp is not range-checked here. The same holds for model and speed in the methods that
		// follow.
		airCentralCorondeControl.setTemp(bean, temp);
	}

	// 设置模式
	public void airCentralCorondeSetModel(BaseBean bean, int model) {
		initAirCentralCorondeControl();
		airCentralCorondeControl.setModel(bean, model);
	}

	// 设置风速
	public void airCentralCorondeSetSpeed(BaseBean bean, int speed) {
		initAirCentralCorondeControl();
		airCentralCorondeControl.setSpeed(bean, speed);
	}

	// ====================== 松下中央空调 ======================//
	// 设置开关
	public void airCentralPanasonicSetPower(BaseBean bean, Boolean power) {
		initAirCentralPanasonicControl();
		// power is boxed here too, so null can reach setPower.
		airCentralPanasonicControl.setPower(bean, power);
	}

	// 设置温度
	public void airCentralPanasonicSetTemp(BaseBean bean, int temp) {
		initAirCentralPanasonicControl();
		airCentralPanasonicControl.setTemp(bean, temp);
	}

	// 设置模式
	public void airCentralPanasonicSetModel(BaseBean bean, int model) {
		initAirCentralPanasonicControl();
		airCentralPanasonicControl.setModel(bean, model);
	}

	// 设置风速
	public void airCentralPanasonicSetSpeed(BaseBean bean, int speed) {
		initAirCentralPanasonicControl();
		airCentralPanasonicControl.setSpeed(bean, speed);
	}

	// ====================== 酒店中央空调 ======================//
	// 设置开关
	public void airCentralHotelSetPower(BaseBean bean, Boolean power) {
		initAirCentralHotelControl();
		// The hotel unit uses AirCentralHotelControl, created on first use like the others.
		airCentralHotelControl.setPower(bean, power);
	}

	// 设置温度
	public void airCentralHotelSetTemp(BaseBean bean, int temp) {
		initAirCentralHotelControl();
		airCentralHotelControl.setTemp(bean, temp);
	}

	// 设置模式
	public void airCentralHotelSetModel(BaseBean bean, int model) {
		initAirCentralHotelControl();
		airCentralHotelControl.setModel(bean, model);
	}

	// 设置风速
	public void airCentralHotelSetSpeed(BaseBean bean, int speed) {
		initAirCentralHotelControl();
		airCentralHotelControl.setSpeed(bean, speed);
	}

	// ====================== 电表 ======================//
	/**
	 * 读取所有设置参数
	 */
	public void readArgs(BaseBean bean) {
		initElectricBoxYY();
		// readArgs, readChildArgs, setAlert, setSwitch, setPassword and readPassword are the meter
		// methods, and each goes through ElectricBoxYYControl.
		electricBoxYYControl.readArgs(bean);
	}

	/**
	 * 读取子设备参数
	 * 
	 * @param childDeviceIndex
	 */
	public void readChildArgs(BaseBean bean, int childDeviceIndex) {
		initElectricBoxYY();
		// childDeviceIndex is passed without a bounds check.
		electricBoxYYControl.readChildArgs(bean, childDeviceIndex);
	}

	/**
	 * 设置报警参数
	 * 
	 * @param alertBean
	 *            : P0,Rx,UA,IA,PA,QA,FL
	 * @param index
	 */
	public void setAlert(BaseBean bean, int index, ElectricBoxYYAlertBean alertBean) {
		initElectricBoxYY();
		// index comes before alertBean in the parameter list, and both reach setAlert in that
		// order.
		electricBoxYYControl.setAlert(bean, index, alertBean);
	}

	/**
	 * 设置开关
	 */
	public void setSwitch(BaseBean bean, List<ElectricBoxYYGateBean> switchBeans) {
		initElectricBoxYY();
		// The list of gate beans goes through as the same reference, so an empty list is forwarded
		// as is.
		electricBoxYYControl.setSwitch(bean, switchBeans);
	}

	/**
	 * 设置密码
	 */
	public void setPassword(BaseBean bean, String password) {
		initElectricBoxYY();
		// password is forwarded as a plain String with no length or format check here.
		electricBoxYYControl.setPassword(bean, password);
	}

	/**
	 * 读取密码 是否设置了密码 设置密码时使用
	 */
	public void readPassword(BaseBean bean) {
		initElectricBoxYY();
		// This method is void, so whether a password is set is not returned through this call.
		electricBoxYYControl.readPassword(bean);
	}

}
