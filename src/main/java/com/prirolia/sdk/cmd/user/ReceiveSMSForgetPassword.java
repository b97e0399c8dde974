package com.prirolia.sdk.cmd.user;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD50_ModifyPassByCode;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 短信验证码重置密码
 */
public class ReceiveSMSForgetPassword {

	/**
	 * Same order as ReceiveSMSRegister: code, account, new password, platform suffix (not sent)
	 * and the token of the reset-code reply (event 77). The reply arrives as event 81.
	 */
	public void send(String code, String mobile, String password, String suffix, String token) {
		if (TextUtils.isEmpty(code)) {
			Tool_Log4Trace.showInformation("code null");
			return;
		}
		if (TextUtils.isEmpty(mobile)) {
			Tool_Log4Trace.showInformation("mobile null");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Tool_Log4Trace.showInformation("password null");
			return;
		}
		if (TextUtils.isEmpty(token)) {
			Tool_Log4Trace.showInformation("token null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD50_ModifyPassByCode(token, mobile, code, password));
	}
}
