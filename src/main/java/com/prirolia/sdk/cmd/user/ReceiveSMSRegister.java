package com.prirolia.sdk.cmd.user;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD4A_RegisterWithCode;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 短信验证码注册
 */
public class ReceiveSMSRegister {

	/**
	 * The register screen passes the code, the phone number (also the account name), the
	 * password, the platform suffix and the token of the code reply (event 73). The reply arrives
	 * as event 75.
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
		int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
		AppEnv env = new AppEnv("android", System.getProperty("os.version"), suffix, null,
				Locale.getDefault().getLanguage());
		UserInfo info = new UserInfo(mobile, password, null, null, mobile, null, env, offset);
		PublicConnectServer.getInstance().send(new CMD4A_RegisterWithCode(code, info, token));
	}
}
