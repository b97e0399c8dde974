package com.prirolia.sdk.cmd.user;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD02_Login;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 用户登录
 */
public class ReceiveLogin {

	/**
	 * The screens pass account, password, the platform suffix and the app's version code; tenant
	 * is 1 for a tenant (guest) login, which sends the password as guestpwd and no pass. The
	 * suffix travels in the terminal parameters (env.model, next to env.appver = version). offset
	 * is the phone's current offset from UTC in minutes, e.g. 480 for UTC+8. The reply arrives as
	 * event 3, or 255 with the error code.
	 */
	public void send(String username, String password, String suffix, int version, int tenant) {
		if (TextUtils.isEmpty(username)) {
			Tool_Log4Trace.showInformation("username null");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Tool_Log4Trace.showInformation("password null");
			return;
		}
		int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
		AppEnv env = new AppEnv("android", System.getProperty("os.version"), suffix,
				String.valueOf(version), Locale.getDefault().getLanguage());
		if (tenant == 1) {
			PublicConnectServer.getInstance().send(new CMD02_Login(username, null, password, offset, env));
		} else {
			PublicConnectServer.getInstance().send(new CMD02_Login(username, password, offset, env));
		}
	}
}
