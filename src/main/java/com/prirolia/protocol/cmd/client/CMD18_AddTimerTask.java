/*
 * Adds a timer task: a schedule (TimerTask) paired with the device control to run (Device).
 * getBytes wraps both in a TimerInfo, serializes it with the shared Gson and packs it under the
 * command byte. fromBytes parses the bytes after the command byte into a TimerInfo and reads both
 * parts back through its getters.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;

/**
 * 添加定时器
 */
public class CMD18_AddTimerTask extends ClientCommand {
	/**
	 * The byte fromBytes expects first; both constructors store it in CMDByte.
	 */
	public static final byte Command = 0x18;

	/**
	 * 计划任务
	 */
	private TimerTask schedinfo;

	/**
	 * 控制命令
	 */
	private Device ctrlinfo;

	/**
	 * 计划任务
	 */
	public TimerTask getSchedinfo() {
		return schedinfo;
	}

	/**
	 * 计划任务
	 */
	public void setSchedinfo(TimerTask schedinfo) {
		this.schedinfo = schedinfo;
	}

	/**
	 * 控制命令
	 */
	public Device getCtrlinfo() {
		return ctrlinfo;
	}

	/**
	 * 控制命令
	 */
	public void setCtrlinfo(Device ctrlinfo) {
		this.ctrlinfo = ctrlinfo;
	}

	/**
	 * 添加定时器 : 默认构造函数
	 */
	public CMD18_AddTimerTask() {
		this.CMDByte = Command;
	}

	/**
	 * 添加定时器 : 构造函数1
	 */
	public CMD18_AddTimerTask(TimerTask schedinfo, Device ctrlinfo) {
		this.CMDByte = Command;
		this.schedinfo = schedinfo;
		this.ctrlinfo = ctrlinfo;
	}

	@Override
	public byte[] getBytes() {
		// Either part may be null here; it is passed into TimerInfo as it is.
		String jsonString = CodecUtils.getDefaultGson().toJson(new TimerInfo(schedinfo, ctrlinfo));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, jsonString);
	}

	@Override
	public ClientCommand fromBytes(byte[] data) {
		if (data == null) {
			return null;
		}

		// Takes the command byte from index 0 without checking it; an empty array fails here with
		// ArrayIndexOutOfBoundsException.
		CMDByte = data[0];

		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		TimerInfo config = CodecUtils.getDefaultGson().fromJson(jsonString, TimerInfo.class);
		this.ctrlinfo = config.getCtrlinfo();
		this.schedinfo = config.getSchedinfo();
		return this;
	}

	@Override
	public String toString() {
		return "ctrlinfo:" + ctrlinfo + ", schedinfo:" + schedinfo;
	}
}
