/*
 * Carries a change to user information: flags for whether the password and the guest password
 * change, the old password, and a UserInfo holding the new values. getBytes packs these four
 * values into a CMD14_Object, serializes it with the shared Gson and wraps it under the command
 * byte. fromBytes parses the bytes after the command byte back into a CMD14_Object and copies all
 * four fields. changeguestpwd has no getter or setter, so only the four-argument constructor or
 * fromBytes can make it true.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.object.other.CMD14_Object;

/**
 * 修改用户信息
 */
public class CMD14_ModifyUserInfo extends ClientCommand {
	public static final byte Command = 0x14;

	/**
	 * 是否修改密码
	 */
	private boolean changepass;

	/**
	 * 是否修改访客密码
	 */
	private boolean changeguestpwd;

	/**
	 * 旧密码
	 */
	private String oldpass;

	/**
	 * 用户信息
	 */
	private UserInfo info;

	/**
	 * 是否修改密码
	 */
	public boolean isChangepass() {
		return changepass;
	}

	/**
	 * 是否修改密码
	 */
	public void setChangepass(boolean changepass) {
		this.changepass = changepass;
	}

	/**
	 * 旧密码
	 */
	public String getOldpass() {
		return oldpass;
	}

	/**
	 * 旧密码
	 */
	public void setOldpass(String oldpass) {
		this.oldpass = oldpass;
	}

	/**
	 * 用户信息
	 */
	public UserInfo getInfo() {
		return info;
	}

	/**
	 * 用户信息
	 */
	public void setInfo(UserInfo info) {
		this.info = info;
	}

	/**
	 * 修改用户信息 : 默认构造函数
	 */
	public CMD14_ModifyUserInfo() {
		this.CMDByte = Command;
	}

	/**
	 * 修改用户信息 : 构造函数2
	 */
	public CMD14_ModifyUserInfo(boolean changepass, String oldpass, UserInfo info) {
		this.CMDByte = Command;
		this.changepass = changepass;
		this.oldpass = oldpass;
		this.info = info;
	}

	/**
	 * 修改用户信息 : 构造函数3
	 */
	public CMD14_ModifyUserInfo(boolean changepass, String oldpass, boolean changeguestpwd, UserInfo info) {
		this.CMDByte = Command;
		this.changepass = changepass;
		this.changeguestpwd = changeguestpwd;
		this.oldpass = oldpass;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {
		// CMD14_Object takes oldpass second and changeguestpwd third, which differs from the
		// parameter order of the four-argument constructor here.
		String jsonString = CodecUtils.getDefaultGson().toJson(new CMD14_Object(this.changepass, oldpass, changeguestpwd, info));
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

		// Text after the command byte is decoded with the platform default charset.
		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		CMD14_Object config = CodecUtils.getDefaultGson().fromJson(jsonString, CMD14_Object.class);
		this.changepass = config.changepass;
		this.changeguestpwd = config.changeguestpwd;
		this.oldpass = config.oldpass;
		this.info = config.info;
		return this;
	}

	@Override
	public String toString() {
		return "changepass:" + changepass + ", changeguestpwd:" + changeguestpwd + ", oldpass:" + oldpass + ", info:{" + info + "}";
	}
}
