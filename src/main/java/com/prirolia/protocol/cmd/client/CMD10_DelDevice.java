/*
 * Requests deletion of a device, optionally forced. The class extends CMD06_QueryDeviceStatus to
 * reuse its devid storage through getDevid and setDevid. It overrides both codec methods so the
 * JSON body is a DeleteDevice holding devid and force instead of a QueryDevice.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.DeleteDevice;

/**
 * 删除设备
 */
public class CMD10_DelDevice extends CMD06_QueryDeviceStatus {
	public static final byte Command = 0x10;

	/**
	 * 是否强制删除
	 */
	private boolean force = false;

	/**
	 * 删除设备 : 默认构造函数
	 */
	public CMD10_DelDevice() {
		// The parent's no-argument constructor runs first and stores its own Command in CMDByte.
		// Each constructor here must therefore reassign CMDByte afterwards with this class's
		// Command, which hides the parent's constant.
		this.CMDByte = Command;
	}

	/**
	 * 删除设备 : 构造函数1
	 */
	public CMD10_DelDevice(String devid) {
		this.CMDByte = Command;
		this.setDevid(devid);
	}

	/**
	 * 删除设备 : 构造函数2
	 */
	public CMD10_DelDevice(String devid, boolean force) {
		this.CMDByte = Command;
		this.setDevid(devid);
		this.force = force;
	}

	@Override
	public byte[] getBytes() {
		String jsonString = CodecUtils.getDefaultGson().toJson(new DeleteDevice(getDevid(), force));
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

		CMDByte = data[0];

		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		DeleteDevice config = CodecUtils.getDefaultGson().fromJson(jsonString, DeleteDevice.class);
		// Goes through the inherited setter because devid is private to the parent class.
		this.setDevid(config.devid);
		this.force = config.force;
		return this;
	}

	@Override
	public String toString() {
		return "devid:" + getDevid() + ", force:" + force;
	}
}
