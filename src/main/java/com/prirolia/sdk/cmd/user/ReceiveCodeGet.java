package com.prirolia.sdk.cmd.user;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD48_RegisterWithMethod;
import com.prirolia.protocol.cmd.client.CMD4C_CheckEmailOrPhone;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.Locale;

/**
 * 获取短信或邮箱验证码
 */
public class ReceiveCodeGet {

	/**
	 * login_type 0 (registration) asks for a register code (CMD48, reply event 73). auth_type 2 or
	 * login_type 2 (by SMS) or 3 (by e-mail), as the management screen sends after login, ask for
	 * a code for an existing account (CMD4C, reply event 77). The code goes by e-mail for
	 * login_type 3 or an account holding "@", else by SMS. The platform suffix is sent as the
	 * provider. Either reply carries the token the next request needs.
	 */
	public void send(String account, int auth_type, String suffix, int login_type) {
		if (TextUtils.isEmpty(account)) {
			Tool_Log4Trace.showInformation("account null");
			return;
		}
		boolean byEmail = login_type == 3 || account.contains("@");
		String email = byEmail ? account : null;
		String phone = byEmail ? null : account;
		String method = byEmail ? "email" : "sms";
		String locale = Locale.getDefault().toString();
		if (auth_type == 2 || login_type == 2 || login_type == 3) {
			CMD4C_CheckEmailOrPhone cmd = new CMD4C_CheckEmailOrPhone(locale, account, email, phone, method);
			cmd.setProvider(suffix);
			PublicConnectServer.getInstance().send(cmd);
		} else {
			PublicConnectServer.getInstance().send(
					new CMD48_RegisterWithMethod(locale, account, email, phone, method, suffix));
		}
	}
}
