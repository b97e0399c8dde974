/*
 * Returns a registration result in the CMD03 login-response format, changing only the command byte
 * to 0x0B.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.UserInfo;

/**
 * 服务器返回用户创建/登录结果
 */
public class CMD0B_ServerRegisterResult extends CMD03_ServerLoginRespond {
	public static final byte Command = 0x0B;

	public CMD0B_ServerRegisterResult() {
		CMDByte = Command;
	}

	/**
	 * Only result and info are set; isguest stays false and vuser stays null unless set
	 * afterwards.
	 */
	public CMD0B_ServerRegisterResult(boolean result, UserInfo info) {
		CMDByte = Command;
		setResult(result);
		setInfo(info);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
