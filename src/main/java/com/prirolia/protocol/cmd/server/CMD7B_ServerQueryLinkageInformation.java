/*
 * Carries the linkage information under a smart gateway: an action, the gateway serial number, a
 * list of device conditions and a list of triggers. getBytes serializes a new instance built from
 * those four fields, so the JSON keys are this class's own field names, and packs it behind the
 * command byte. fromBytes drops the first byte, parses the rest as a CMD7A_Object and copies its
 * four values back through getters. The lists are declared as ArrayList rather than List, so
 * callers must pass and receive that concrete type.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SafeCondition;
import com.prirolia.protocol.object.TriggerLinkageInfo;
import com.prirolia.protocol.object.other.CMD7A_Object;

import java.util.ArrayList;

/**
 *查询智能网关下的联动信息返回命令
 */
public class CMD7B_ServerQueryLinkageInformation extends ServerCommand {
	
	/**
	 * Both constructors write this into CMDByte; getBytes uses it as the first byte of the packet.
	 */
	public static final byte Command = (byte) 0x7B;
	
	private String act;	//动作
	private String gatewaysn;  //智能网关SN号
	private ArrayList<SafeCondition> devicelist;//设备列表
	private ArrayList<TriggerLinkageInfo> triggerlist;//触发器列表
	
	
	public String getAct() {
		return act;
	}


	public void setAct(String act) {
		this.act = act;
	}


	public String getGatewaysn() {
		return gatewaysn;
	}


	public void setGatewaysn(String gatewaysn) {
		this.gatewaysn = gatewaysn;
	}


	public ArrayList<SafeCondition> getDevicelist() {
		return devicelist;
	}


	public void setDevicelist(ArrayList<SafeCondition> devicelist) {
		this.devicelist = devicelist;
	}


	public ArrayList<TriggerLinkageInfo> getTriggerlist() {
		return triggerlist;
	}


	public void setTriggerlist(ArrayList<TriggerLinkageInfo> triggerlist) {
		this.triggerlist = triggerlist;
	}

	public CMD7B_ServerQueryLinkageInformation() {
		super();
		CMDByte = Command;
	}

	public CMD7B_ServerQueryLinkageInformation(String act,
			String gatewaysn, ArrayList<SafeCondition> devicelist,
			ArrayList<TriggerLinkageInfo> triggerlist) {
		super();
		CMDByte = Command;
		this.act = act;
		this.gatewaysn = gatewaysn;
		this.devicelist = devicelist;
		this.triggerlist = triggerlist;
	}


	@Override
	public byte[] getBytes() {
		
		// The fresh instance carries only these four fields, so any other state on this object
		// does not reach the JSON.
		String Json = CodecUtils.getDefaultGson().toJson(new CMD7B_ServerQueryLinkageInformation(act, gatewaysn, devicelist, triggerlist));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		return CodecUtils.packCommand(CMDByte, Json);
	}


	@Override
	public ServerCommand fromBytes(byte[] object) {
		// A null array returns null and leaves the fields as they were; an empty array fails on
		// the index read below.
		if (object == null) return null;
		
		CMDByte = object[0];
		CMDByte = object[0];
		
		// The JSON text is everything after the command byte, decoded with the platform default
		// charset.
		String Json = new String(object, 1, object.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		CMD7A_Object o = CodecUtils.getDefaultGson().fromJson(Json, CMD7A_Object.class);
		act =o.getAct();
		gatewaysn=o.getGatewaysn();
		devicelist = o.getDevicelist();
		triggerlist = o.getTriggerlist();
		// Returns this instance, now holding the received values.
		return this;
	}


	@Override
	public String toString() {
		return ", act:" + act
				+  ", gatewaysn:" + gatewaysn
				+  ", devicelist:" + devicelist
				+  ", triggerlist:" + triggerlist;
	}

	
	
}
