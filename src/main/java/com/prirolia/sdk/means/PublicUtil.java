/*
 * Converts between SDK bean objects and protocol device objects, and holds a process-wide device
 * list. getSafeInfo, getGateLockInfo and getTranInfo copy the common BaseBean fields into a new
 * protocol device and add the caller's devdata string. getSafeInfo and getGateLockInfo also attach
 * alarm settings converted by getAlarmInfo for the bean types they list. getAlarmInfoBean goes the
 * other way, from protocol AlarmConfig to AlarmConfigBean, parsing time strings back into hour and
 * minute. Every instance method is synchronized on the singleton.
 */
package com.prirolia.sdk.means;

import com.prirolia.protocol.object.device.AlarmConfig;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.AlarmConfigBean;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LockDoorApartmentBean;
import com.prirolia.sdk.bean.device.LockDoorFaceBean;
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean;
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean;
import com.prirolia.sdk.bean.device.SafeDeploymentDefenceBean;
import com.prirolia.sdk.bean.device.SafeDoorBellBean;
import com.prirolia.sdk.bean.device.SafeFloodBean;
import com.prirolia.sdk.bean.device.SafeGasBean;
import com.prirolia.sdk.bean.device.SafeInfraredBean;
import com.prirolia.sdk.bean.device.SafeMagnetometerBean;
import com.prirolia.sdk.bean.device.SafeSOSBean;
import com.prirolia.sdk.bean.device.SafeSmokeBean;
import com.prirolia.sdk.tool.Tool_TimeZone;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublicUtil {

	/** 单例 **/
	private static PublicUtil instance;

	/** 设备集合 **/
	private static List<Device> deviceList = new ArrayList<>();

	public static PublicUtil getInstance() {
		if (instance == null)
			instance = new PublicUtil();
		return instance;
	}

	/**
	 * Hands back the stored list itself, not a copy, so a caller that mutates it changes what
	 * every later call sees.
	 */
	public synchronized List<Device> getDeviceList() {
		synchronized (deviceList) {
			return deviceList;
		}
	}

	/**
	 * Replaces the static list reference with the caller's list. Nothing is copied, and a null
	 * argument is stored as is.
	 */
	public synchronized void setDeviceList(List<Device> deviceList) {
		synchronized (PublicUtil.deviceList) {
			PublicUtil.deviceList = deviceList;
		}
	}

	public synchronized SafeDevice getSafeInfo(BaseBean bean, String devdata) {
		SafeDevice device = new SafeDevice();
		// The bean's sn becomes the device id, and each other field is copied one to one.
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		device.setNetinfo(bean.getNetinfo());
		device.setSubtype(bean.getSubtype());
		device.setDevdata(devdata);
		// Only these eight bean types carry an alarm list. For any other BaseBean the device is
		// returned with no alarm config set.
		if (bean instanceof SafeMagnetometerBean) {
			device.setAlarmconfig(PublicUtil.getInstance()
					.getAlarmInfo(((SafeMagnetometerBean) bean).getAlarmConfigList()));
		} else if (bean instanceof SafeSmokeBean) {
			device.setAlarmconfig(
					PublicUtil.getInstance().getAlarmInfo(((SafeSmokeBean) bean).getAlarmConfigList()));
		} else if (bean instanceof SafeInfraredBean) {
			device.setAlarmconfig(PublicUtil.getInstance()
					.getAlarmInfo(((SafeInfraredBean) bean).getAlarmConfigList()));
		} else if (bean instanceof SafeFloodBean) {
			device.setAlarmconfig(
					PublicUtil.getInstance().getAlarmInfo(((SafeFloodBean) bean).getAlarmConfigList()));
		} else if (bean instanceof SafeGasBean) {
			device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(((SafeGasBean) bean).getAlarmConfigList()));
		} else if (bean instanceof SafeSOSBean) {
			device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(((SafeSOSBean) bean).getAlarmConfigList()));
		} else if (bean instanceof SafeDeploymentDefenceBean) {
			device.setAlarmconfig(PublicUtil.getInstance()
					.getAlarmInfo(((SafeDeploymentDefenceBean) bean).getAlarmConfigList()));
		} else if (bean instanceof SafeDoorBellBean) {
			device.setAlarmconfig(
					PublicUtil.getInstance().getAlarmInfo(((SafeDoorBellBean) bean).getAlarmConfigList()));
		}
		return device;
	}

	public synchronized GateLockDevice getGateLockInfo(BaseBean bean, String devdata) {
		GateLockDevice device = new GateLockDevice();
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		device.setNetinfo(bean.getNetinfo());
		device.setSubtype(bean.getSubtype());
		device.setIscenter(bean.isIscenter());
		device.setDevdata(devdata);
		// Lock beans of the four listed types get their alarm list converted. Any other bean
		// leaves alarmconfig unset.
		if (bean instanceof LockDoorOrdinaryBean) {
			device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(((LockDoorOrdinaryBean) bean).getAlarmConfigList()));
		} else if (bean instanceof LockDoorMDeputyBean) {
			device.setAlarmconfig(
					PublicUtil.getInstance().getAlarmInfo(((LockDoorMDeputyBean) bean).getAlarmConfigList()));
		} else if (bean instanceof LockDoorFaceBean) {
			device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(((LockDoorFaceBean) bean).getAlarmConfigList()));
		} else if (bean instanceof LockDoorApartmentBean) {
			device.setAlarmconfig(
					PublicUtil.getInstance().getAlarmInfo(((LockDoorApartmentBean) bean).getAlarmConfigList()));
		}
		return device;
	}

	/**
	 * Does the same field copy as the other two builders, with no alarm configuration step.
	 */
	public synchronized TranDevice getTranInfo(BaseBean bean, String devdata) {
		TranDevice device = new TranDevice();
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		device.setNetinfo(bean.getNetinfo());
		device.setSubtype(bean.getSubtype());
		device.setIscenter(bean.isIscenter());
		device.setDevdata(devdata);
		return device;
	}

	public synchronized List<AlarmConfigBean> getAlarmInfoBean(List<AlarmConfig> list) {
		List<AlarmConfigBean> alarmconfig = new ArrayList<AlarmConfigBean>();
		// A null or empty input yields an empty list, never null.
		if (list != null && list.size() != 0)
			for (AlarmConfig v : list) {
				AlarmConfigBean bean = new AlarmConfigBean();
				bean.setType(v.getType());
				bean.setEnabled(v.isEnabled());
				// Start and end are read as hour:minute text, so "7:30" splits into "7" and "30",
				// which are parsed and passed with true, the flag every read path here uses. A
				// string without a colon or with non-numeric parts throws out of this method.
				String[] start = v.getStart().split(":");
				Date startTime = Tool_TimeZone.getTimeZone(Integer.parseInt(start[0]), Integer.parseInt(start[1]),
						true);
				String[] end = v.getEnd().split(":");
				Date endTime = Tool_TimeZone.getTimeZone(Integer.parseInt(end[0]), Integer.parseInt(end[1]), true);
				bean.setStart_hour(startTime.getHours());
				bean.setStart_minute(startTime.getMinutes());
				bean.setEnd_hour(endTime.getHours());
				bean.setEnd_minute(endTime.getMinutes());
				// The protocol threshold is narrowed to int by a cast before it is stored.
				bean.setThreshold((int) v.getThreshold());
				alarmconfig.add(bean);
			}
		return alarmconfig;
	}

	public synchronized List<AlarmConfig> getAlarmInfo(List<AlarmConfigBean> list) {
		List<AlarmConfig> alarmconfig = new ArrayList<AlarmConfig>();
		if (list != null && list.size() != 0)
			for (AlarmConfigBean v : list) {
				// Times are converted with false, the flag the write paths use, then rebuilt as
				// unpadded hour:minute text. Hour 7 and minute 5 give "7:5", which the split in
				// getAlarmInfoBean reads back as 7 and 5.
				Date start = Tool_TimeZone.getTimeZone(v.getStart_hour(), v.getStart_minute(), false);
				String start_time = start.getHours() + ":" + start.getMinutes();
				Date end = Tool_TimeZone.getTimeZone(v.getEnd_hour(), v.getEnd_minute(), false);
				String end_time = end.getHours() + ":" + end.getMinutes();
				// Every outgoing config gets the type "all"; the bean's own type field is not read
				// here.
				alarmconfig.add(new com.prirolia.protocol.object.device.AlarmConfig("all", start_time, end_time,
						v.getThreshold(), v.isEnabled()));
			}
		return alarmconfig;
	}

}
