/*
 * Keeps one LAN TCP socket per gateway mac and relays what those sockets and the UDP gateway
 * receiver report to PublicLANCallBackManage. init must run before discovery results can arrive
 * here, since it registers this object as the UDP callback. start and stop fetch the UDP receiver
 * themselves if init was skipped, but they set no callback. connectLan opens sockets, getLanSocket
 * looks them up by mac, and clear closes and forgets them all.
 */
package com.prirolia.sdk.means;

import android.text.TextUtils;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.lan.LanSocket;
import com.prirolia.protocol.listener.LANCommandListener;
import com.prirolia.sdk.tool.Tool_Log4Trace;
import com.prirolia.sdk.udp.UdpCenterStateReceive;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PublicLANManage implements LANCommandListener, UdpCenterStateReceive.OnCenterSatetListener {

	/** 单例 **/
	private static PublicLANManage instance;
	/** Tcp集合，局域网定制 **/
	private static Map<String, LanSocket> tcps = new HashMap<String, LanSocket>();
	// 查找网关Udp
	private UdpCenterStateReceive udpCenterStateReceive;

	public static PublicLANManage getInstance() {
		if (instance == null)
			instance = new PublicLANManage();
		return instance;
	}

	public void init() {
		udpCenterStateReceive = UdpCenterStateReceive.getInstance();
		udpCenterStateReceive.setCallBackListener(this);
	}

	/** 开启Udp **/
	public void start() {
		if (udpCenterStateReceive == null)
			udpCenterStateReceive = UdpCenterStateReceive.getInstance();
		udpCenterStateReceive.startUdp();
	}

	/** 关闭Udp **/
	public void stop() {
		if (udpCenterStateReceive == null)
			udpCenterStateReceive = UdpCenterStateReceive.getInstance();
		udpCenterStateReceive.stopUpd();
	}

	/** TCP-连接 **/
	public synchronized void connectLan(final String mac, final String ip, final int port) {
		if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(ip))
			return;
		// A mac with an existing entry never gets a second socket here: the new LanSocket is
		// stored in the map before connect starts, so later calls for that mac go to the else
		// branch.
		synchronized (tcps) {
			if (tcps.get(mac) == null) {
				Tool_Log4Trace.showError("局域网 - TCP连接：" + mac);
				final LanSocket lanSocket = new LanSocket(ip, port);
				lanSocket.setCommandListener(this);
				tcps.put(mac, lanSocket);
				// connect runs on its own thread so connectLan returns without waiting on the
				// network. Any throwable from it is only printed, and the socket stays in the map.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							lanSocket.connect();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else {
				// A dead socket is closed and removed here, not reconnected. The next call for the
				// same mac creates a new one.
				LanSocket old = tcps.get(mac);
				if (!old.isConnected()) {
					try {
						old.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					tcps.remove(mac);
				}
			}
		}
	}

	/** 获取TCP连接的Socket对象 **/
	public LanSocket getLanSocket(String mac) {
		return tcps.get(mac);
	}

	/** TCP-清除所有连接的TCP对象 **/
	public synchronized void clear() {
		Tool_Log4Trace.showError("局域网 - TCP清除");
		try {
			Iterator<Map.Entry<String, LanSocket>> entries = tcps.entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry<String, LanSocket> entry = entries.next();
				LanSocket value = entry.getValue();
				// Only connected sockets are closed, but every entry is removed. If anything
				// throws, the catch still empties the map.
				if (value != null && value.isConnected())
					value.close();
				entries.remove();
			}
			tcps.clear();
		} catch (Exception e) {
			e.printStackTrace();
			tcps.clear();
		}
	}

	/**
	 * The same listener object serves every socket in the map, so these callbacks do not say which
	 * mac the command or closure came from.
	 */
	@Override
	public void onLANReceiveCommand(ServerCommand serverCommand) {// 返回局域网信息
		PublicLANCallBackManage.getInstance().manage(serverCommand);
	}

	@Override
	public void onLANSocketConnected() {
		PublicLANCallBackManage.getInstance().onLANSocketConnected();
	}

	@Override
	public void onLANSocketClosed() {
		PublicLANCallBackManage.getInstance().onLANSocketClosed();
	}

	@Override
	public void CallBack(String mac, String ip) {
		PublicLANCallBackManage.getInstance().callBackCenterState(mac, ip);
	}

}
