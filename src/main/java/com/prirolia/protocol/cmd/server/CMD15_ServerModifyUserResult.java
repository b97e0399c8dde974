/*
 * Returns a user modification result in the CMD03 format under command byte 0x15.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.UserInfo;

/**
 * 服务器返回用户修改结果
 */
public class CMD15_ServerModifyUserResult extends CMD03_ServerLoginRespond {
	public static final byte Command = 0x15;

	public CMD15_ServerModifyUserResult() {
		CMDByte = Command;
	}

	/**
	 * isguest stays false and vuser stays null unless they are set afterwards.
	 */
	public CMD15_ServerModifyUserResult(boolean result, UserInfo info) {
		CMDByte = Command;
		setResult(result);
		setInfo(info);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
