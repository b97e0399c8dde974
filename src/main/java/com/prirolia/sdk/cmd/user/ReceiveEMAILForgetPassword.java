package com.prirolia.sdk.cmd.user;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD46_ForgetPass;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.Locale;

/**
 * 邮箱找回密码
 */
public class ReceiveEMAILForgetPassword {

	/**
	 * Asks the server to mail a new password. Takes the account and its e-mail address (either
	 * may be empty, not both); suffix and login_type are not sent. The reply arrives as event 71.
	 */
	public void send(String username, String email, String suffix, int login_type) {
		if (TextUtils.isEmpty(username) && TextUtils.isEmpty(email)) {
			Tool_Log4Trace.showInformation("username and email null");
			return;
		}
		PublicConnectServer.getInstance().send(
				new CMD46_ForgetPass(username, email, Locale.getDefault().toString()));
	}
}
