/*
 * Turns LAN-side events into ResultEvent posts on the default EventBus. manage routes an incoming
 * ServerCommand by its command byte to a lazily created parser for FC or 09 replies, and that
 * parser's listener posts the resulting BaseBean under code 252 or 9. Socket closure posts 259
 * with no payload. A gateway reported over UDP posts 257 with a GateWayBean built from its mac and
 * ip. Subscribers tell these events apart only by the integer codes.
 */
package com.prirolia.sdk.means;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD09_ServerControlResult;
import com.prirolia.protocol.cmd.server.CMDFC_ServerNotifiOnline;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.GateWayBean;
import com.prirolia.sdk.dispose.CMD09ControlResult;
import com.prirolia.sdk.dispose.CMDFCNotifiOnlineResult;
import com.prirolia.sdk.event.ResultEvent;
import com.prirolia.sdk.listener.OnBaseListener;
import com.prirolia.sdk.tool.Tool_Log4Trace;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import org.greenrobot.eventbus.EventBus;

public class PublicLANCallBackManage {

	static PublicLANCallBackManage instance;
	private CMD09ControlResult cmd09ControlResult;
	private CMDFCNotifiOnlineResult cmdfcNotifiOnline;

	public static PublicLANCallBackManage getInstance() {
		if (instance == null)
			instance = new PublicLANCallBackManage();
		return instance;
	}

	/**
	 * Commands with any other byte are dropped without a post. Each parser is created on first use
	 * and reused for later commands of the same byte.
	 */
	public void manage(ServerCommand serverCommand) {
		byte cmdByte = serverCommand.CMDByte;
		switch (cmdByte) {
		case CMDFC_ServerNotifiOnline.Command:// 返回设备连接成功状态
			if (cmdfcNotifiOnline == null)
				cmdfcNotifiOnline = new CMDFCNotifiOnlineResult();
			cmdfcNotifiOnline.Result(serverCommand, new OnBaseListener() {
				@Override
				public void onBase(BaseBean baseBean) {
					Tool_Log4Trace.showDebug("局域网 - FC状态更新:" + baseBean.toString());
					callBackState(252, baseBean);
				}
			});
			break;
		case CMD09_ServerControlResult.Command:// 返回设备状态
			if (cmd09ControlResult == null)
				cmd09ControlResult = new CMD09ControlResult();
			cmd09ControlResult.Result(serverCommand, new OnBaseListener() {

				@Override
				public void onBase(BaseBean baseBean) {
					Tool_Log4Trace.showDebug("局域网 - 09状态更新:" + baseBean.toString());
					callBackState(9, baseBean);
				}
			});
			break;
		default:
			break;
		}
	}

	public void onLANSocketConnected() {
	}

	public void onLANSocketClosed() {
		// 点对点连接断开
		callBackState(259, null);
	}

	/**
	 * The post runs on a cached pool thread, so the UDP caller returns at once and the event
	 * reaches EventBus from a different thread than the one that reported the gateway.
	 */
	public void callBackCenterState(final String mac, final String ip) {
		Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
			public void run() {
				Tool_Log4Trace.showError("局域网 - 收到网关mac：" + mac);
				callBackState(257, new GateWayBean(mac, ip));
			}
		});
	}

	/**
	 * 回调方法
	 * 
	 * @param result
	 *            返回的状态
	 * @param object
	 *            返回的实体
	 */
	private void callBackState(int result, Object object) {
		EventBus.getDefault().post(new ResultEvent(result, object));
	}
}
