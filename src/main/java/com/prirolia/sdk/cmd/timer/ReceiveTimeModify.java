/*
 * Changes an existing timer: the time, weekdays, repeat and enabled flags and the device bean go
 * through PublicDeviceTimeConvert.converInfo with the given id, and the resulting schedule and
 * control parts go out as one modify command.
 */
package com.prirolia.sdk.cmd.timer;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.client.CMD20_ModifyTimer;
import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.means.PublicDeviceTimeConvert;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 修改定时
 */
public class ReceiveTimeModify {

	/**
	 * Same order as ReceiveTimerSave, led by the id of the timer to change. The reply arrives as
	 * event 33.
	 */
	public void send(String timer_id, int hour, int minute, boolean mon, boolean tue, boolean wed,
			boolean thu, boolean fri, boolean sat, boolean sun, boolean repeated, boolean enabled,
			BaseBean baseBean) {
		if (TextUtils.isEmpty(timer_id)) {
			Tool_Log4Trace.showInformation("timer_id null");
			return;
		}
		// A null bean is refused before converInfo receives it.
		if (baseBean == null) {
			Tool_Log4Trace.showInformation("baseBean null");
			return;
		}
		// Unlike the save path, the existing id is passed in, so the timer keeps its id.
		TimerInfo info = new PublicDeviceTimeConvert().converInfo(timer_id, hour, minute, mon, tue,
				wed, thu, fri, sat, sun, repeated, enabled, baseBean);
		PublicConnectServer.getInstance().send(new CMD20_ModifyTimer(info.getSchedinfo(), info.getCtrlinfo()));
	}
}
