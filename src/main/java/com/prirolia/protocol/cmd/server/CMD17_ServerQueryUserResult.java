/*
 * Carries the user record that a query returned, as command byte 0x17 followed by the UserInfo
 * serialized directly as JSON. getBytes frames the JSON through CodecUtils.packCommand. fromBytes
 * parses the text after the first byte back into a UserInfo, replacing the one held.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.UserInfo;

/**
 * 服务器返回查询用户的结果
 */
public class CMD17_ServerQueryUserResult extends ServerCommand {
	public static final byte Command = 0x17;
	private UserInfo userInfo;

	public CMD17_ServerQueryUserResult() {
		CMDByte = Command;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public CMD17_ServerQueryUserResult(UserInfo userInfo) {
		CMDByte = Command;
		this.userInfo = userInfo;
	}

	@Override
	public byte[] getBytes() {
		String content = CodecUtils.getDefaultGson().toJson(userInfo);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, content);
	}

	@Override
	public ServerCommand fromBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		// The first byte is kept as CMDByte; the rest is decoded with the platform default
		// charset.
		CMDByte = bytes[0];
		String content = new String(bytes, 1, bytes.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		userInfo = CodecUtils.getDefaultGson().fromJson(content, UserInfo.class);

		return this;
	}

	@Override
	public String toString() {
		// No separator follows the label, so the record's text starts right after the word
		// userInfo.
		return "userInfo" + userInfo;
	}
}
