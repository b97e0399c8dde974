/*
 * Carries a request to add a master device: its password, MAC, name, placement, group, category,
 * and a flag for whether the password must be set again. getBytes copies all seven values into an
 * AddMasterDevice and serializes it with the shared Gson before packing it under the command byte.
 * fromBytes parses the bytes after the command byte into an AddMasterDevice and copies every field
 * back. No constructor sets reqpass, so it stays false unless setReqpass is called before
 * getBytes.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.AddMasterDevice;

/**
 * 添加主设备
 */
public class CMD0C_AddMasterDevice extends ClientCommand {
	/**
	 * The byte fromBytes expects at index 0; each constructor stores it in CMDByte.
	 */
	public static final byte Command = 0x0C;

	/**
	 * 设备密码
	 */
	private String password;

	/**
	 * 设备MAC
	 */
	private String mac;

	/**
	 * 设备名称
	 */
	private String name;

	/**
	 * 设备摆放位置
	 */
	private String place;

	/**
	 * 所属组id
	 */
	private String groupid;

	/**
	 * 设备类型
	 */
	private String catid;

	/**
	 * 是否需要重新配置密码
	 */
	private boolean reqpass;

	/**
	 * 设备密码
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 设备密码
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 设备MAC
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * 设备类型
	 */
	public String getCatid() {
		return catid;
	}

	/**
	 * 设备类型
	 */
	public void setCatid(String catid) {
		this.catid = catid;
	}

	/**
	 * 设备MAC
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * 设备名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设备名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 所属组id
	 */
	public String getGroupid() {
		return groupid;
	}

	/**
	 * 所属组id
	 */
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	/**
	 * 设备摆放位置
	 */
	public String getPlace() {
		return place;
	}

	/**
	 * 设备摆放位置
	 */
	public void setPlace(String place) {
		this.place = place;
	}

	/**
	 * 是否需要重新配置密码
	 */
	public boolean isReqpass() {
		return reqpass;
	}

	/**
	 * 是否需要重新配置密码
	 */
	public void setReqpass(boolean reqpass) {
		this.reqpass = reqpass;
	}

	/**
	 * 添加主设备 : 默认构造函数
	 */
	public CMD0C_AddMasterDevice() {
		this.CMDByte = Command;
	}

	/**
	 * 添加主设备 : 构造函数1
	 */
	public CMD0C_AddMasterDevice(String pass, String mac, String name, String place, String groupid) {
		this.CMDByte = Command;
		this.password = pass;
		this.mac = mac;
		this.name = name;
		this.place = place;
		this.groupid = groupid;
	}

	/**
	 * 添加主设备 : 构造函数2
	 */
	public CMD0C_AddMasterDevice(String pass, String mac, String name, String place, String groupid, String catid) {
		this.CMDByte = Command;
		this.password = pass;
		this.mac = mac;
		this.name = name;
		this.place = place;
		this.groupid = groupid;
		this.catid = catid;
	}

	@Override
	public byte[] getBytes() {
		// Arguments follow the constructor order of AddMasterDevice, with reqpass between place
		// and groupid rather than in this class's field order. Swapping any two of the String
		// arguments would still compile but would put values in the wrong fields.
		String jsonString = CodecUtils.getDefaultGson().toJson(new AddMasterDevice(this.password, this.mac, this.name, this.place, this.reqpass, this.groupid, this.catid));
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

		// Remaining bytes are decoded as JSON text with the platform default charset.
		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		AddMasterDevice config = CodecUtils.getDefaultGson().fromJson(jsonString, AddMasterDevice.class);
		this.name = config.name;
		this.mac = config.mac;
		// The payload names the password field pass; its value lands in this class's password
		// field.
		this.password = config.pass;
		this.groupid = config.groupid;
		this.place = config.place;
		this.reqpass = config.reqpass;
		this.catid = config.catid;
		return this;
	}

	@Override
	public String toString() {
		return "mac:" + mac + ", password:" + password + ", name:" + name + ", place:" + place + ", groupid:" + groupid + ", reqpass:" + reqpass + ", catid:" + catid;
	}
}
