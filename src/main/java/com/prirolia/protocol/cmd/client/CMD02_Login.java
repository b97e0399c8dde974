/*
 * Carries a terminal login request: account name, password, guest password, time-zone offset and
 * terminal parameters. getBytes copies these values into a UserInfo, turns it into JSON with the
 * shared Gson instance and hands the command byte and the text to CodecUtils.packCommand.
 * fromBytes goes the other way: it reads the command byte from index 0 and parses the remaining
 * bytes as a UserInfo. Both directions go through UserInfo, so a value only travels if UserInfo
 * carries it.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.protocol.object.UserInfo;

/**
 * 终端登陆
 */
public class CMD02_Login extends ClientCommand {
	public static final byte Command = 0x02;

	/**
	 * 用户帐号
	 */
	private String username;

	/**
	 * 用户密码
	 */
	private String password;

	/**
	 * 访客密码
	 */
	private String guestpwd;

	/**
	 * 时区偏移
	 */
	private int offset;

	/**
	 * 终端参数
	 */
	private AppEnv env;

	/**
	 * 用户帐号
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * 用户帐号
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * 用户密码
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 用户密码
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 访客密码
	 */
	public String getGuestpwd() {
		return guestpwd;
	}

	/**
	 * 访客密码
	 */
	public void setGuestpwd(String guestpwd) {
		this.guestpwd = guestpwd;
	}

	/**
	 * 时区偏移
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * 时区偏移
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * 终端参数
	 */
	public AppEnv getEnv() {
		return env;
	}

	/**
	 * 终端参数
	 */
	public void setEnv(AppEnv env) {
		this.env = env;
	}

	/**
	 * 终端登陆 : 默认构造函数
	 */
	public CMD02_Login() {
		this.CMDByte = Command;
	}

	/**
	 * 终端登陆 : 构造函数2
	 */
	public CMD02_Login(String username, String password, String guestpwd, int offset, AppEnv env) {
		this.CMDByte = Command;

		this.username = username;
		this.guestpwd = guestpwd;
		this.password = password;
		this.offset = offset;
		this.env = env;
	}

	/**
	 * 终端登陆 : 构造函数1
	 */
	public CMD02_Login(String username, String password, int offset, AppEnv env) {
		this.CMDByte = Command;

		this.username = username;
		this.password = password;
		this.offset = offset;
		this.env = env;
	}

	/**
	 * 转为JSON字节
	 */
	@Override
	public byte[] getBytes() {
		// The three null arguments are UserInfo slots this command has no field for. fromBytes
		// likewise reads back only name, pass, guestpwd, offset and env.
		String jsonString = CodecUtils.getDefaultGson().toJson(new UserInfo(this.username, this.password, this.guestpwd, null, null, null, env, offset));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, jsonString);
	}

	/**
	 * 从二进制中构造
	 */
	@Override
	public ClientCommand fromBytes(byte[] data) {
		if (data == null) {
			return null;
		}

		CMDByte = data[0];

		// Decodes everything after the command byte with the platform default charset. An empty
		// array has already failed at data[0] with ArrayIndexOutOfBoundsException.
		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		UserInfo config = CodecUtils.getDefaultGson().fromJson(jsonString, UserInfo.class);
		// A null parse result returns null and leaves the other fields as they were, although
		// CMDByte has already been overwritten by data[0].
		if (config == null) {
			return null;
		}
		this.username = config.getName();
		this.password = config.getPass();
		this.guestpwd = config.getGuestpwd();
		this.offset = config.getOffset();
		this.env = config.getEnv();
		return this;
	}

	@Override
	public String toString() {
		return "username:" + username + ", password:" + password + ", guestpwd:" + guestpwd + ", offset:" + offset + ", env:{" + env + "}";
	}
}
