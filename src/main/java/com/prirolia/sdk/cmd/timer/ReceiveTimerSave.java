package com.prirolia.sdk.cmd.timer;

import com.prirolia.protocol.cmd.client.CMD18_AddTimerTask;
import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.means.PublicDeviceTimeConvert;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 添加定时
 */
public class ReceiveTimerSave {

	/**
	 * The callers pass hour and minute, the days Monday to Saturday, then Sunday, then repeated
	 * and enabled: the order of PublicDeviceTimeConvert.converInfo, which also turns the local time
	 * into UTC and gives the timer a new id. The reply arrives as event 25.
	 */
	public void send(int hour, int minute, boolean mon, boolean tue, boolean wed, boolean thu,
			boolean fri, boolean sat, boolean sun, boolean repeated, boolean enabled, BaseBean baseBean) {
		if (baseBean == null) {
			Tool_Log4Trace.showInformation("baseBean null");
			return;
		}
		TimerInfo info = new PublicDeviceTimeConvert().converInfo(hour, minute, mon, tue, wed, thu,
				fri, sat, sun, repeated, enabled, baseBean);
		PublicConnectServer.getInstance().send(new CMD18_AddTimerTask(info.getSchedinfo(), info.getCtrlinfo()));
	}
}
