package com.prirolia.sdk.cmd.linkage;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD7A_QueryLinkageInformation;
import com.prirolia.protocol.object.Condition;
import com.prirolia.protocol.object.TriggerLinkageInfo;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;

public class ReceiveLinkageDelete {
	/**
	 * Sends "del_trigger" for the trigger keyed by keyCode. Name and safeID go along as the add
	 * path sends them, but only keyCode selects the trigger; the reply arrives as event 126.
	 */
	public void send(int keyCode, String safeCenerID, String linkageName, String safeID) {
		if (keyCode == 0) {
			Tool_Log4Trace.showInformation("keyCode error");
			return;
		}
		if (TextUtils.isEmpty(safeCenerID)) {
			Tool_Log4Trace.showError("safeCenerID null");
			return;
		}
		CMD7A_QueryLinkageInformation Linkage = new CMD7A_QueryLinkageInformation();
		Linkage.setAct("del_trigger");
		Linkage.setGatewaysn(safeCenerID);
		ArrayList<TriggerLinkageInfo> triggerlist = new ArrayList<TriggerLinkageInfo>();
		triggerlist.add(new TriggerLinkageInfo(keyCode, linkageName,
				TextUtils.isEmpty(safeID) ? null : new Condition(safeID, null, null), null));
		Linkage.setTriggerlist(triggerlist);
		PublicConnectServer.getInstance().send(Linkage);
	}
}
