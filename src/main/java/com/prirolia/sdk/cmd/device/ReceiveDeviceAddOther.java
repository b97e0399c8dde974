/*
 * Validates the arguments for adding a master device and sends a CMD0C_AddMasterDevice through
 * PublicConnectServer. Any failed check logs a message and returns without sending.
 */
package com.prirolia.sdk.cmd.device;

import com.prirolia.protocol.cmd.client.CMD0C_AddMasterDevice;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 添加其他设备 
 */
public class ReceiveDeviceAddOther {

	/**
	 * pwd must have exactly 3 characters and sn exactly 14. device_name, roomid and roomname must
	 * be non-null and non-empty.
	 */
	public void send(String sn, String pwd,String device_name, String roomid,String roomname){
		
		if (sn == null || "".equals(sn)) {
			Tool_Log4Trace.showInformation("sn null");
			return;
		}
		
		if (pwd == null || "".equals(pwd)) {
			Tool_Log4Trace.showInformation("pwd null");
			return;
		}
		
		if(3 != pwd.length()){
			Tool_Log4Trace.showInformation("pwd errer");
			return;
		}
		if(14 != sn.length()){
			Tool_Log4Trace.showInformation("sn errer");
			return;
		}
		if (device_name == null || "".equals(device_name)) {
			Tool_Log4Trace.showInformation("device_name null");
			return;
		}
		if (roomid == null || "".equals(roomid)) {
			Tool_Log4Trace.showInformation("room id null");
			return;
		}
		if (roomname == null || "".equals(roomname)) {
			Tool_Log4Trace.showInformation("room name null");
			return;
		}
				
		// An sn that starts with "0E" or "0e" has those two characters stripped, so the
		// 14-character "0E1234567890AB" is sent as the 12-character "1234567890AB". Any other
		// prefix is sent unchanged.
		if(!("0E".equals(sn.substring(0, 2))) && !("0e".equals(sn.substring(0, 2)))){
			PublicConnectServer.getInstance().send(new CMD0C_AddMasterDevice(pwd,sn,device_name,roomname,roomid));
		}else{
			sn =  sn.substring(2);
			PublicConnectServer.getInstance().send(new CMD0C_AddMasterDevice(pwd,sn,device_name,roomname,roomid));
		}
	}
}
