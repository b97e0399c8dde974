package com.prirolia.sdk.cmd.linkage;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD7A_QueryLinkageInformation;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

public class ReceiveLinkageList {
	/**
	 * Asks for the triggers and sub-devices of one security centre (act "list"). The reply
	 * arrives as event 123.
	 */
	public void send(String safeCenerID) {
		if (TextUtils.isEmpty(safeCenerID)) {
			Tool_Log4Trace.showError("safeCenerID null");
			return;
		}
		CMD7A_QueryLinkageInformation Linkage = new CMD7A_QueryLinkageInformation();
		Linkage.setAct("list");
		Linkage.setGatewaysn(safeCenerID);
		PublicConnectServer.getInstance().send(Linkage);
	}
}
