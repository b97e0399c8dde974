package com.prirolia.sdk.cmd.user;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD4E_SubmitServerResultCode;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 验证短信或邮箱验证码
 */
public class ReceiveCodeVerification {

	/**
	 * The callers pass the code the user typed, then the token of the code request's reply. The
	 * reply arrives as event 79.
	 */
	public void send(String code, String token) {
		if (TextUtils.isEmpty(code)) {
			Tool_Log4Trace.showInformation("code null");
			return;
		}
		if (TextUtils.isEmpty(token)) {
			Tool_Log4Trace.showInformation("token null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD4E_SubmitServerResultCode(code, token));
	}
}
