package com.prirolia.sdk.cmd.user;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD14_ModifyUserInfo;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.sdk.bean.UserBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 修改用户信息
 */
public class ReceiveUserInfoModify {

	/**
	 * The user screen passes the old password, the kind of change (0 password: the bean holds the
	 * new one; 1 e-mail: the bean holds the new address), the platform suffix (not sent) and the
	 * bean. tenant is always 0 here. The reply arrives as event 21.
	 */
	public void send(String oldpass, int type, String suffix, UserBean userBean, int tenant) {
		if (userBean == null || TextUtils.isEmpty(userBean.getUsername())) {
			Tool_Log4Trace.showInformation("userBean username null");
			return;
		}
		boolean changepass = type == 0;
		if (changepass && (TextUtils.isEmpty(oldpass) || TextUtils.isEmpty(userBean.getPassword()))) {
			Tool_Log4Trace.showInformation("password null");
			return;
		}
		UserInfo info = new UserInfo(userBean.getUsername(), userBean.getPassword(), null, null, null,
				userBean.getEmail(), null, 0);
		PublicConnectServer.getInstance().send(new CMD14_ModifyUserInfo(changepass, oldpass, false, info));
	}

	/**
	 * Sets the tenant (guest) password held in the bean. type is always 0 and the suffix is not
	 * sent. The reply arrives as event 21.
	 */
	public void send(int type, String suffix, UserBean userBean) {
		if (userBean == null || TextUtils.isEmpty(userBean.getUsername())) {
			Tool_Log4Trace.showInformation("userBean username null");
			return;
		}
		if (TextUtils.isEmpty(userBean.getTenantPassword())) {
			Tool_Log4Trace.showInformation("tenant password null");
			return;
		}
		UserInfo info = new UserInfo(userBean.getUsername(), null, userBean.getTenantPassword(), null,
				null, null, null, 0);
		PublicConnectServer.getInstance().send(new CMD14_ModifyUserInfo(false, null, true, info));
	}
}
