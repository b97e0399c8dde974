/*
 * Carries a registration request made of a verification code, a UserInfo and a token, and converts
 * it to and from the wire form. getBytes serializes the three fields to JSON with the shared
 * default Gson and passes the command byte and that text to CodecUtils.packCommand. fromBytes
 * reverses this: it takes the first byte as the command byte and parses the remaining bytes as
 * JSON. Both methods log the JSON only when LogUtil.debug reports the info level as enabled.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.UserInfo;

/**
 * 客户端与服务器之间的通信
 * 
 * 带验证码注册
 */
public class CMD4A_RegisterWithCode extends ClientCommand {
	public static final byte Command = (byte) 0x4A;

	private String code;
	private UserInfo info;
	private String token;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public UserInfo getInfo() {
		return info;
	}

	public void setInfo(UserInfo info) {
		this.info = info;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public CMD4A_RegisterWithCode() {
		CMDByte = Command;
	}

	public CMD4A_RegisterWithCode(String code, UserInfo info, String token) {
		CMDByte = Command;
		this.code = code;
		this.info = info;
		this.token = token;
	}

	@Override
	public byte[] getBytes() {
		// The payload is a fresh instance of this same class holding only the three fields, so the
		// JSON follows this class's own field layout.
		CMD4A_RegisterWithCode jsonObject = new CMD4A_RegisterWithCode(code,
				info, token);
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
		// one-byte array yields an empty string.
		String str = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Read JSON string is :\n" + str,
					LogUtil.LOG_LEVEL_INFO);
		}

		CMD4A_RegisterWithCode jsonObj = CodecUtils.getDefaultGson().fromJson(
				str, CMD4A_RegisterWithCode.class);
		code = jsonObj.code;
		info = jsonObj.info;
		token = jsonObj.token;

		return this;
	}

	@Override
	public String toString() {
		return "code:" + code + ", info:" + info + ", token:" + token;
	}
}
