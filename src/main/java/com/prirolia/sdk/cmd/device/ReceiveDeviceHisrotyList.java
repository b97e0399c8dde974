package com.prirolia.sdk.cmd.device;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD5E_QueryDeviceHistory;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.TimeZone;

/**
 * 查询设备历史记录
 */
public class ReceiveDeviceHisrotyList {

	/**
	 * The last three values are the history query's group, func and datatype (the air detector
	 * passes "day", "avg", "air"; the short PublicCmd overload passes "none", "none", ""). One
	 * page holding every row (page 1, page size 0) is asked for, newest first. tzone is the
	 * device's current offset from UTC in minutes, e.g. 480 for UTC+8.
	 */
	public void send(String device_id, String start, String end, String group, String func,
			String datatype) {
		if (TextUtils.isEmpty(device_id)) {
			Tool_Log4Trace.showInformation("device_id null");
			return;
		}
		int tzone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
		PublicConnectServer.getInstance().send(new CMD5E_QueryDeviceHistory(device_id, start, end,
				group, 1, 0, func, true, tzone, datatype));
	}
}
