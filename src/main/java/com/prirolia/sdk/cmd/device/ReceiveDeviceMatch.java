package com.prirolia.sdk.cmd.device;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD60_SetMatchStatus;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 设备配对
 */
public class ReceiveDeviceMatch {

	/**
	 * mask is sent as given (the screens pass 128, or a way mask for switches), with the device's
	 * sn, the same pair PublicDeviceControl sends over the WAN. The reply arrives as event 97.
	 */
	public void send(BaseBean baseBean, int mask) {
		if (baseBean == null || TextUtils.isEmpty(baseBean.getSn())) {
			Tool_Log4Trace.showInformation("baseBean sn null");
			return;
		}
		PublicConnectServer.getInstance().send(new CMD60_SetMatchStatus(mask, baseBean.getSn()));
	}
}
