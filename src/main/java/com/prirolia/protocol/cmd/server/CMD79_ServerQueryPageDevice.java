/*
 * Carries one page of devices returned for a paged device query, together with the query that
 * produced the page. getBytes serializes a fresh instance of this class, so the JSON keys are its
 * own field names (query, dev_list) plus any serializable fields it inherits. fromBytes reads the
 * text as a CMD78_Object and takes the query and the device list through its getters. The two
 * directions match only while CMD78_Object keeps the same field names.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.PageDevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.CMD78_Object;

import java.util.List;

/**
 *分页查询设备列表返回命令
 */
public class CMD79_ServerQueryPageDevice extends ServerCommand {
	
	public static final byte Command = (byte) 0x79;

	private PageDevice query;
	private List<Device> dev_list;
	
	
	public PageDevice getQuery() {
		return query;
	}


	public void setQuery(PageDevice query) {
		this.query = query;
	}


	public List<Device> getDev_list() {
		return dev_list;
	}


	public void setDev_list(List<Device> dev_list) {
		this.dev_list = dev_list;
	}

	public CMD79_ServerQueryPageDevice() {
		super();
		CMDByte = Command;
	}


	public CMD79_ServerQueryPageDevice(PageDevice query, List<Device> dev_list) {
		super();
		CMDByte = Command;
		this.query = query;
		this.dev_list = dev_list;
	}


	@Override
	public byte[] getBytes() {
		
		// The new instance gets only the two payload fields, and its constructor sets CMDByte to
		// 0x79; no other state from this object goes into the JSON.
		String Json = CodecUtils.getDefaultGson().toJson(new CMD79_ServerQueryPageDevice(query, dev_list));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		return CodecUtils.packCommand(CMDByte, Json);
	}


	@Override
	public ServerCommand fromBytes(byte[] object) {
		if (object == null) return null;
		CMDByte = object[0];
		CMDByte = object[0];
		
		// The payload starts after the command byte and is decoded with the platform default
		// charset.
		String Json = new String(object, 1, object.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		CMD78_Object o = CodecUtils.getDefaultGson().fromJson(Json, CMD78_Object.class);
		// A key missing from the JSON leaves the matching getter returning its unset value, so
		// that field is overwritten here too.
		query = o.getQuery();
		dev_list = o.getDev_list();
		
		return this;
	}


	@Override
	public String toString() {
		return ", query:" + query
				+  ", dev_list:" + dev_list;
	}
	
	

}
