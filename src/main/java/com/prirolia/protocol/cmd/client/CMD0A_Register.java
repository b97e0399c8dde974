/*
 * Carries an account registration: name, password, phone, email and terminal parameters. getBytes
 * places these into a UserInfo, sets the guest-password slot and one further slot to null and the
 * offset to 0, serializes it with the shared Gson and packs it under the command byte. fromBytes
 * reads the command byte from index 0, parses the remaining bytes as a UserInfo and copies back
 * only the five values this class holds.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.protocol.object.UserInfo;

/**
 * 注册帐号
 */
public class CMD0A_Register extends ClientCommand {
	/**
	 * The byte fromBytes expects at index 0; each constructor stores it in CMDByte.
	 */
	public static final byte Command = 0x0A;

	/**
	 * 用户帐号
	 */
	private String username;

	/**
	 * 用户密码
	 */
	private String password;

	/**
	 * 手机号码
	 */
	private String phone;

	/**
	 * 电子邮箱
	 */
	private String email;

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
	 * 手机号码
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * 手机号码
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * 电子邮箱
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 电子邮箱
	 */
	public void setEmail(String email) {
		this.email = email;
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
	 * 注册帐号 : 默认构造函数
	 */
	public CMD0A_Register() {
		this.CMDByte = Command;
	}

	/**
	 * 注册帐号 : 构造函数
	 */
	public CMD0A_Register(String username, String password, String phone, String email, AppEnv env) {
		this.CMDByte = Command;
		this.username = username;
		this.password = password;
		this.phone = phone;
		this.email = email;
		this.env = env;
	}

	/**
	 * 转为JSON字节
	 */
	@Override
	public byte[] getBytes() {
		// The fixed 0 fills the offset argument of UserInfo, which registration does not carry.
		// CMD02_Login passes its own offset in the same position.
		String jsonString = CodecUtils.getDefaultGson().toJson(new UserInfo(this.username, this.password, null, null, this.phone, this.email, this.env, 0));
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

		// Text after the command byte is decoded with the platform default charset.
		String jsonString = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
		}

		// The guest password and offset in the JSON are ignored, because this class has no fields
		// for them.
		UserInfo config = CodecUtils.getDefaultGson().fromJson(jsonString, UserInfo.class);
		this.username = config.getName();
		this.password = config.getPass();
		this.phone = config.getPhone();
		this.email = config.getEmail();
		this.env = config.getEnv();
		return this;
	}

	@Override
	public String toString() {
		return "username:" + username + ", password:" + password + ", phone:" + phone + ", email:" + email + ", env:{" + env + "}";
	}
}
