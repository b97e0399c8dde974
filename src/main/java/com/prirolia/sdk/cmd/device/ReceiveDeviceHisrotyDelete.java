package com.prirolia.sdk.cmd.device;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD64_AddHistoryInfo;
import com.prirolia.sdk.bean.HistoryLowBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 删除一条历史记录
 */
public class ReceiveDeviceHisrotyDelete {

	/**
	 * The row is named by its log id alone, with act "delete". The reply arrives as event 101.
	 */
	public void send(HistoryLowBean historyLowBean) {
		if (historyLowBean == null || TextUtils.isEmpty(historyLowBean.getLogid())) {
			Tool_Log4Trace.showInformation("historyLowBean logid null");
			return;
		}
		PublicConnectServer.getInstance().send(
				new CMD64_AddHistoryInfo(historyLowBean.getLogid(), "delete", null, null));
	}
}
