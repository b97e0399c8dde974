package com.prirolia.sdk.cmd.linkage;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD7A_QueryLinkageInformation;
import com.prirolia.protocol.object.ActionLinkage;
import com.prirolia.protocol.object.TriggerLinkageInfo;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;

public class ReceiveLinkageDeviceAdd {
	/**
	 * Adds one action device to the trigger keyed by keyCode (act "pair_dev"). controlType is the
	 * action the screen picked (100 opens, other values close) and is sent as a two-digit hex
	 * control code, e.g. 100 gives "64". The code is never empty, since an empty code removes the
	 * device. The reply arrives as event 127.
	 */
	public void send(int keyCode, String deviceSn, String safeCenerID, int controlType) {
		if (keyCode == 0) {
			Tool_Log4Trace.showInformation("keyCode error");
			return;
		}
		if (TextUtils.isEmpty(deviceSn)) {
			Tool_Log4Trace.showError("deviceSn null");
			return;
		}
		if (TextUtils.isEmpty(safeCenerID)) {
			Tool_Log4Trace.showError("safeCenerID null");
			return;
		}
		ArrayList<ActionLinkage> actionlist = new ArrayList<ActionLinkage>();
		actionlist.add(new ActionLinkage(deviceSn, String.format("%02X", controlType & 0xFF), 0));
		ArrayList<TriggerLinkageInfo> triggerlist = new ArrayList<TriggerLinkageInfo>();
		triggerlist.add(new TriggerLinkageInfo(keyCode, null, null, actionlist));
		CMD7A_QueryLinkageInformation Linkage = new CMD7A_QueryLinkageInformation();
		Linkage.setAct("pair_dev");
		Linkage.setGatewaysn(safeCenerID);
		Linkage.setTriggerlist(triggerlist);
		PublicConnectServer.getInstance().send(Linkage);
	}
}
