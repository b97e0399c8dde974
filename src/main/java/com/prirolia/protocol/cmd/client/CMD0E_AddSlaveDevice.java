/*
 * Carries a request to add a slave device under a master: the master's password plus the child's
 * serial number, product id, name, place, group, category and subtype. The three constructors fill
 * progressively more of these fields. subtype has no getter or setter, so only the eight-argument
 * constructor or fromBytes can set it. getBytes copies the eight values into an AddSlaveDevice,
 * serializes it with the shared Gson and packs it under the command byte. fromBytes parses the
 * bytes after the command byte into an AddSlaveDevice and copies all eight back.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.AddSlaveDevice;

/**
 * 添加子设备
 */
public class CMD0E_AddSlaveDevice extends ClientCommand {
	/**
	 * The byte fromBytes expects at index 0; each constructor copies it into CMDByte.
	 */
	public static final byte Command = 0x0E;

	/**
	 * 主设备密码
	 */
	private String pass;

	/**
	 * 子设备序列号
	 */
	private String sn;

	/**
	 * 子设备产品ID
	 */
	private String pid;

	/**
	 * 子设备名称
	 */
	private String name;

	/**
	 * 子设备位置
	 */
	private String place;

	/**
	 * 子设备所属组id
	 */
	private String groupid;

	/**
	 * 子设备类型
	 */
	private String catid;

	/**
	 * 子设备子类型
	 */
	private String subtype;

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
	 * 主设备密码
	 */
	public String getPass() {
		return pass;
	}

	/**
	 * 主设备密码
	 */
	public void setPass(String pass) {
		this.pass = pass;
	}

	/**
	 * 序列号
	 */
	public String getSn() {
		return sn;
	}

	/**
	 * 序列号
	 */
	public void setSn(String sn) {
		this.sn = sn;
	}

	/**
	 * 产品ID
	 */
	public String getPid() {
		return pid;
	}

	/**
	 * 产品ID
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * 子设备名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 子设备名称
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
	 * 子设备位置
	 */
	public String getPlace() {
		return place;
	}

	/**
	 * 子设备位置
	 */
	public void setPlace(String place) {
		this.place = place;
	}

	/**
	 * 添加子设备 : 默认构造函数
	 */
	public CMD0E_AddSlaveDevice() {
		this.CMDByte = Command;
	}

	/**
	 * 添加子设备 : 构造函数1
	 */
	public CMD0E_AddSlaveDevice(String pass, String sn, String pid, String name, String place, String groupid) {
		this.CMDByte = Command;
		this.pass = pass;
		this.sn = sn;
		this.pid = pid;
		this.name = name;
		this.place = place;
		this.groupid = groupid;
	}

	/**
	 * 添加子设备 : 构造函数2
	 */
	public CMD0E_AddSlaveDevice(String pass, String sn, String pid, String name, String place, String groupid, String catid) {
		this.CMDByte = Command;
		this.pass = pass;
		this.sn = sn;
		this.pid = pid;
		this.name = name;
		this.catid = catid;
		this.place = place;
		this.groupid = groupid;
	}

	/**
	 * 添加子设备 : 构造函数3
	 */
	public CMD0E_AddSlaveDevice(String pass, String sn, String pid, String name, String place, String groupid, String catid, String subtype) {
		this.CMDByte = Command;
		this.pass = pass;
		this.sn = sn;
		this.pid = pid;
		this.name = name;
		this.catid = catid;
		this.place = place;
		this.groupid = groupid;
		this.subtype = subtype;
	}

	@Override
	public byte[] getBytes() {
		// Arguments follow the constructor order of AddSlaveDevice: pass, sn, pid, name, place,
		// groupid, catid, subtype. All of these are Strings, so a swapped pair would still compile
		// but would put values in the wrong fields.
		String jsonString = CodecUtils.getDefaultGson().toJson(new AddSlaveDevice(this.pass, this.sn, this.pid, this.name, this.place, this.groupid, this.catid, this.subtype));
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

		// Overwrites CMDByte with the frame's first byte without comparing it to Command.
		CMDByte = data[0];

		// An empty array has already failed at data[0] with ArrayIndexOutOfBoundsException.
		// Otherwise everything after index 0 is decoded with the platform default charset.
		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		AddSlaveDevice config = CodecUtils.getDefaultGson().fromJson(jsonString, AddSlaveDevice.class);
		this.name = config.name;
		this.pass = config.pass;
		this.pid = config.pid;
		this.place = config.place;
		this.sn = config.sn;
		this.groupid = config.groupid;
		this.catid = config.catid;
		this.subtype = config.subtype;
		return this;
	}

	@Override
	public String toString() {
		return "name:" + name + ", pass:" + pass + ", pid:" + pid + ", place:" + place + ", sn:" + sn + ", catid:" + catid + ", subtype:" + subtype;
	}
}
