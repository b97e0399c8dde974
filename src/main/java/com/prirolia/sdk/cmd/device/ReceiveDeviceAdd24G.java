/*
 * Validates the arguments for adding a wireless slave device under a center. If every check
 * passes, it sends a CMD0E_AddSlaveDevice through the shared PublicConnectServer instance. Any
 * failed check logs a short message and returns without sending, so the caller gets neither a
 * result nor an exception in either case. Both overloads run the same checks. The second one also
 * passes an aeskey, with null in the slot before it.
 */
package com.prirolia.sdk.cmd.device;

import com.prirolia.protocol.cmd.client.CMD0E_AddSlaveDevice;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * cmd14添加2.4G无线从设备
 * 
 */
public class ReceiveDeviceAdd24G {

	/**
	 * Checks run in order and stop at the first failure. pwd must be exactly 3 characters and sn
	 * exactly 14. center_sn, device_name, roomid and roomname only need to be non-null and
	 * non-empty.
	 */
	public void send(String sn, String pwd, String center_sn,
			String device_name, String roomid, String roomname) {
		if (sn == null || "".equals(sn)) {
			Tool_Log4Trace.showInformation("sn null");
			return;
		}
		if (pwd == null || "".equals(pwd)) {
			Tool_Log4Trace.showInformation("pwd null");
			return;
		}
		if (3 != pwd.length()) {
			Tool_Log4Trace.showInformation("pwd errer");
			return;
		}
		if (14 != sn.length()) {
			Tool_Log4Trace.showInformation("sn errer");
			return;
		}
		if (center_sn == null || "".equals(center_sn)) {
			Tool_Log4Trace.showInformation("center_id  null");
			return;
		}
		if (device_name == null || "".equals(device_name)) {
			Tool_Log4Trace.showInformation("device_name null");
			return;
		}
		if (roomid == null || "".equals(roomid)) {
			Tool_Log4Trace.showInformation("roomId null");
			return;
		}
		if (roomname == null || "".equals(roomname)) {
			Tool_Log4Trace.showInformation("roomName null");
			return;
		}

		// The constructor takes pwd before sn and roomname before roomid, which is the reverse of
		// this method's parameter order.
		PublicConnectServer.getInstance().send(
				new CMD0E_AddSlaveDevice(pwd, sn, center_sn, device_name,
						roomname, roomid));
	}

	/**
	 * Runs the same checks as the overload above. aeskey itself is not checked and may be null or
	 * empty.
	 */
	public void send(String sn, String pwd, String center_sn,
			String device_name, String roomid, String roomname, String aeskey) {
		if (sn == null || "".equals(sn)) {
			Tool_Log4Trace.showInformation("sn null");
			return;
		}
		if (pwd == null || "".equals(pwd)) {
			Tool_Log4Trace.showInformation("pwd null");
			return;
		}
		if (3 != pwd.length()) {
			Tool_Log4Trace.showInformation("pwd errer");
			return;
		}
		if (14 != sn.length()) {
			Tool_Log4Trace.showInformation("sn errer");
			return;
		}
		if (center_sn == null || "".equals(center_sn)) {
			Tool_Log4Trace.showInformation("center_id  null");
			return;
		}
		if (device_name == null || "".equals(device_name)) {
			Tool_Log4Trace.showInformation("device_name null");
			return;
		}
		if (roomid == null || "".equals(roomid)) {
			Tool_Log4Trace.showInformation("roomId null");
			return;
		}
		if (roomname == null || "".equals(roomname)) {
			Tool_Log4Trace.showInformation("roomName null");
			return;
		}

		PublicConnectServer.getInstance().send(
				new CMD0E_AddSlaveDevice(pwd, sn, center_sn, device_name,
						roomname, roomid, null, aeskey));
	}

}
