/*
 * Process-wide singleton in front of the server connection and the LAN sockets. Its constructor
 * registers a CommandListener on the shared ClientCMDHelper, so connect, close and
 * received-command events reach the current NetWorkListener. Connecting sets the host and the
 * fixed port on the helper and hands a ConnectTask to TaskExecutor. Device-targeted sends, status
 * merges and online notifications go to a DeviceCommandHandler, which also gets the router MAC and
 * the listener through this class's setters.
 */
package com.prirolia.protocol.network;

import com.prirolia.ConfigPlatfrom;
import com.prirolia.protocol.ClientCMDHelper;
import com.prirolia.protocol.task.ConnectTask;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.dispatch.DeviceCommandHandler;
import com.prirolia.protocol.dispatch.LanSocketRegistry;
import com.prirolia.protocol.dispatch.TaskExecutor;
import com.prirolia.protocol.lan.LanSocket;
import com.prirolia.protocol.listener.CommandListener;
import com.prirolia.protocol.listener.NetWorkListener;
import com.prirolia.protocol.object.device.Device;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetWorkHelper {
	private static NetWorkHelper instance;

	private ClientCMDHelper helper = ClientCMDHelper.getInstance();

	private String host = ConfigPlatfrom.host;
	/**
	 * Fixed port applied to the helper on every connect attempt; only the host can change.
	 */
	private final int port = 220;

	private NetWorkListener netWorkListener;
	private DeviceCommandHandler netSocketImpl = new DeviceCommandHandler();

	private String routerMac;

	public String getRouterMac() {
		return routerMac;
	}

	/**
	 * Keeps the handler's AP MAC in step with this field.
	 */
	public void setRouterMac(String routerMac) {
		this.routerMac = routerMac;
		netSocketImpl.setApMac(routerMac);
	}

	public NetWorkListener getNetWorkListener() {
		return this.netWorkListener;
	}

	/**
	 * The same listener goes to the handler, so both server callbacks and handler events reach it.
	 */
	public void setNetWorkListener(NetWorkListener netWorkListener) {
		this.netWorkListener = netWorkListener;
		netSocketImpl.setListener(netWorkListener);
	}

	private NetWorkHelper() {
		helper.setCommandListener(new CommandListener() {
			@Override
			public void onSocketConnected() {
				if (netWorkListener != null) {
					netWorkListener.socketConnect();
				}
			}

			@Override
			public void onSocketClosed() {
				if (netWorkListener != null) {
					netWorkListener.socketClose();
				}
			}

			@Override
			public void onReceiveCommand(ServerCommand serverCmd) {
				// Commands from the server connection are always reported with isLan false.
				NetWorkHelper.this.notify(serverCmd, false);
			}

		});
	}

	public static synchronized NetWorkHelper getInstance() {
		if (instance == null) {
			instance = new NetWorkHelper();
		}
		return instance;
	}

	/**
	 * The new host is stored even when already connected, but then no reconnect happens until the
	 * connection drops and this is called again.
	 */
	public synchronized void starToConnectServer(String host) {
		this.host = host;
		connectoServer();
	}

	private void connectoServer() {
		if (isConnected()) {
			return;
		}

		helper.setHost(host);
		helper.setPort(port);
		TaskExecutor.getInstance().execute(new ConnectTask(helper));
	}

	public boolean isConnected() {
		return helper.isConnected();
	}

	/**
	 * A null device list sends over the server socket and returns true whether or not it is
	 * connected. Otherwise the handler chooses the route and its result is returned.
	 */
	public boolean sendCmd(ClientCommand clientCmd, List<Device> devices) {
		if (devices == null) {
			sendCmdByNetwork(clientCmd);
			return true;
		} else {
			return netSocketImpl.dispatchCommand(clientCmd, helper, devices);
		}
	}

	public void sendCmdByNetwork(ClientCommand clientCmd) {
		if (!isConnected()) {
			return;
		}
		// Send failures are printed and swallowed, so callers get no error signal.
		try {
			helper.sendCMD(clientCmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void notify(ServerCommand cmd, boolean isLan) {
		if (netWorkListener != null) {
			netWorkListener.cmdRecevice(cmd, isLan);
		}
	}

	public void netReceviceControl(ServerCommand cmd, List<Device> devices) {
		netSocketImpl.updateStatus(cmd, devices);
	}

	public boolean netReceviceFC(ServerCommand cmd, List<Device> devices) {
		return netSocketImpl.applyOnlineNotify(cmd, devices);
	}

	public void lanReceiveControlResult(ServerCommand cmd, List<Device> devices) {
		netSocketImpl.mergeStatus(cmd, devices);
	}

	public boolean lanReceiveStatusChangeNotification(ServerCommand cmd,
			List<Device> devices) {
		return netSocketImpl.applyOnlineNotifyAndSync(cmd, devices);
	}

	public void closeSocket() {
		helper.closeServer();
	}

	public void closeLanSocket(Device d) {
		// Looks up by device id; a device with no registered socket is ignored.
		LanSocket socket = LanSocketRegistry.getSockets().get(d.getId());
		if (socket != null) {
			socket.close();
		}
	}

	public void closeAllLanSocket() {
		Iterator<Map.Entry<String, LanSocket>> iterator = LanSocketRegistry
				.getSockets().entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, LanSocket> entry = iterator.next();
			LanSocket socket = entry.getValue();

			// Only sockets that report connected are closed.
			if (socket.isConnected()) {
				socket.close();
			}
		}
	}

}
