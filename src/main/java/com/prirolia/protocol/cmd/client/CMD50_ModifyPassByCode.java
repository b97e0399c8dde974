/*
 * Requests a password reset for a user name, carrying the token, the result code the server issued
 * and the new password. getBytes wraps the four fields in a CMD50_Object, turns it into JSON with
 * the default Gson and packs it with the command byte. fromBytes reads byte 0 as the command byte,
 * parses the remainder into a CMD50_Object, copies the four fields back and returns this. Both
 * directions log the JSON at info level when that level is enabled.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD50_Object;

/**
 * 
 * 客户端与服务器之间的通信
 * 
 * 重置用户密码
 * 
 * 备注:name用户名
 * 
 * code服务器返回的结果代码
 * 
 * newpass新密码
 */
public class CMD50_ModifyPassByCode extends ClientCommand {

	public static final byte Command = (byte) 0x50;

	private String token;
	private String name;// 用户名
	private String code;// 服务器返回的结果代码
	private String newpass;// 新密码

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNewpass() {
		return newpass;
	}

	public void setNewpass(String newpass) {
		this.newpass = newpass;
	}

	public CMD50_ModifyPassByCode() {
		CMDByte = Command;
	}

	public CMD50_ModifyPassByCode(String token, String name, String code,
			String newpass) {
		super();
		CMDByte = Command;
		this.token = token;
		this.name = name;
		this.code = code;
		this.newpass = newpass;
	}

	@Override
	public byte[] getBytes() {
		CMD50_Object jsonObject = new CMD50_Object(token, name, code, newpass);
		String json = CodecUtils.getDefaultGson().toJson(jsonObject);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Generate JSON string is :\n"
							+ json, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] data) {
		if (data == null) {
			return null;
		}

		// The command byte is taken from the data rather than checked against Command, so an
		// instance decoded from another command's bytes keeps that other byte.
		CMDByte = data[0];

		String str = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Read JSON string is :\n" + str,
					LogUtil.LOG_LEVEL_INFO);
		}

		CMD50_Object jsonObj = CodecUtils.getDefaultGson().fromJson(str,
				CMD50_Object.class);
		code = jsonObj.code;
		token = jsonObj.token;
		name = jsonObj.name;
		newpass = jsonObj.newpass;

		return this;
	}

	@Override
	public String toString() {
		return "token:" + token + ", name:" + name + ", code:" + code
				+ ", newpass:" + newpass;
	}
}
