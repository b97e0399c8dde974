/*
 * Forgot-password command carrying a user name, an email and a locale. getBytes copies the three
 * fields into a CMD46_Object and sends its JSON after the command byte. fromBytes parses that
 * object and copies the three fields back.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD46_Object;

/**
 * 忘记密码
 *
 */
public class CMD46_ForgetPass extends ClientCommand {
	public static final byte Command = 0x46;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	private String user;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	private String email;

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	private String locale;

	public CMD46_ForgetPass() {
		CMDByte = Command;
	}

	public CMD46_ForgetPass(String user, String email, String locale) {
		CMDByte = Command;
		this.user = user;
		this.email = email;
		this.locale = locale;
	}

	@Override
	public byte[] getBytes() {
		// 生成JSON字符串
		String cmdJSON = CodecUtils.getDefaultGson().toJson(new CMD46_Object(user, email, locale));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, cmdJSON);
	}

	@Override
	public ClientCommand fromBytes(byte[] src) {
		if (src == null) {
			return null;
		}

		CMDByte = src[0];
		// 读取JSON字符串
		String cmdJSON = new String(src, 1, src.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}

		// All three fields are overwritten from the parsed object, so any that the JSON leaves out
		// take the parsed object's value rather than keeping the old one.
		CMD46_Object obj = CodecUtils.getDefaultGson().fromJson(cmdJSON, CMD46_Object.class);
		user = obj.user;
		email = obj.email;
		locale=obj.locale;
		return this;
	}

	@Override
	public String toString() {
		// Lists the same three fields that travel in the JSON.
		return "user:" + user + ", email:" + email+ ", locale:" + locale;
	}
}
