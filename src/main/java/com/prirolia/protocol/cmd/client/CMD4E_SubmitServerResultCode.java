/*
 * Sends a verification code back to the server together with the token that pairs with it.
 * getBytes copies code and token into a CMD4E_Object, serializes it with the default Gson and
 * packs it behind the command byte. fromBytes takes byte 0 as the command byte, decodes the rest
 * as JSON into a CMD4E_Object, copies both fields back into this instance and returns it.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD4E_Object;

/**
 * 客户端与服务器之间的通信
 * 
 * 提交服务器返回的验证码
 * 
 * 备注:token对应服务器返回的token
 */
public class CMD4E_SubmitServerResultCode extends ClientCommand {

	public static final byte Command = (byte) 0x4E;

	private String code;// 验证码
	private String token;

	public CMD4E_SubmitServerResultCode() {
		CMDByte = Command;
	}

	public CMD4E_SubmitServerResultCode(String code, String token) {
		super();
		CMDByte = Command;
		this.code = code;
		this.token = token;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public byte[] getBytes() {
		CMD4E_Object jsonObject = new CMD4E_Object(code, token);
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

		CMDByte = data[0];

		// Bytes after the command byte are decoded with the platform default charset, and a
		// one-byte array yields an empty JSON string.
		String str = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Read JSON string is :\n" + str,
					LogUtil.LOG_LEVEL_INFO);
		}

		CMD4E_Object jsonObj = CodecUtils.getDefaultGson().fromJson(str,
				CMD4E_Object.class);
		code = jsonObj.code;
		token = jsonObj.token;

		return this;
	}

	@Override
	public String toString() {
		return "code:" + code + ", token:" + token;
	}
}
