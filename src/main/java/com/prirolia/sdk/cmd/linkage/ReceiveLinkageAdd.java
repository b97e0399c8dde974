/*
 * Builds an "add_trigger" linkage request for a gateway and sends it through PublicConnectServer.
 * It first validates the key code, gateway id, device id and name. It then packs one
 * TriggerLinkageInfo into a CMD7A_QueryLinkageInformation with a null device list. That
 * TriggerLinkageInfo's Condition holds the device id and a type code chosen from safeType.
 */
package com.prirolia.sdk.cmd.linkage;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD7A_QueryLinkageInformation;
import com.prirolia.protocol.object.Condition;
import com.prirolia.protocol.object.TriggerLinkageInfo;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;

public class ReceiveLinkageAdd {
	public void send(int keyCode, String safeCenerID, String linkageName,
			String safeID, int safeType) {
		if (keyCode == 0) {
			Tool_Log4Trace.showInformation("keyCode error");
			return;
		}
		if (TextUtils.isEmpty(safeCenerID)) {
			Tool_Log4Trace.showError("safeCenerID null");
			return;
		}
		// safeID must be exactly 14 characters; a wrong length logs the same "null" message as an
		// empty value.
		if (TextUtils.isEmpty(safeID)||safeID.length()!=14) {
			Tool_Log4Trace.showError("safeID null");
			return;
		}
		if (TextUtils.isEmpty(linkageName)) {
			Tool_Log4Trace.showInformation("linkageName null");
			return;
		}
		CMD7A_QueryLinkageInformation Linkage=new CMD7A_QueryLinkageInformation();
		Linkage.setAct("add_trigger");
		Linkage.setGatewaysn(safeCenerID);
		Linkage.setDevicelist(null);
		ArrayList<TriggerLinkageInfo> triggerlist=new ArrayList<TriggerLinkageInfo>();
		// safeType 0, 1 and 2 map to "009800", "00C800" and "00A800". Any other value keeps the
		// default "00C800", the same as 1, so safeType 5 also sends "00C800".
		String safetype="00C800";
		switch (safeType) {
		case 0:
			safetype="009800";
			break;
		case 1:
			safetype="00C800";
			break;
		case 2:
			safetype="00A800";
			break;
		default:
			break;
		}
		triggerlist.add(new TriggerLinkageInfo(keyCode,linkageName,new Condition(safeID, safetype,null),null));
		Linkage.setTriggerlist(triggerlist);
		PublicConnectServer.getInstance().send(Linkage);
	}
}
