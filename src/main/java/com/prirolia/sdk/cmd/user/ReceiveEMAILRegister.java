package com.prirolia.sdk.cmd.user;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD0A_Register;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.Locale;

/**
 * 邮箱注册
 */
public class ReceiveEMAILRegister {

	/**
	 * The e-mail register screen passes account, password, the platform suffix, the e-mail address
	 * and the app's version code. The reply arrives as event 11.
	 */
	public void send(String username, String password, String suffix, String email, int version) {
		send(username, password, suffix, email, null, version);
	}

	/**
	 * Same as the five-argument form, with a phone number to register as well (no screen uses
	 * it).
	 */
	public void send(String username, String password, String suffix, String email, String phone,
			int version) {
		if (TextUtils.isEmpty(username)) {
			Tool_Log4Trace.showInformation("username null");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Tool_Log4Trace.showInformation("password null");
			return;
		}
		if (TextUtils.isEmpty(email)) {
			Tool_Log4Trace.showInformation("email null");
			return;
		}
		AppEnv env = new AppEnv("android", System.getProperty("os.version"), suffix,
				String.valueOf(version), Locale.getDefault().getLanguage());
		PublicConnectServer.getInstance().send(new CMD0A_Register(username, password, phone, email, env));
	}
}
