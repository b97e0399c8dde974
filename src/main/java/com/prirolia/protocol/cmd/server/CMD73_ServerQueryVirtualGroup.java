/*
 * Carries a virtual group query result for command 0x73: an act string and a list of VirtualGroup.
 * Encoding wraps both in a CMD72_Object, converts it with the shared Gson and logs the JSON at
 * info level when enabled. CodecUtils.packCommand then joins the JSON to the command byte.
 * Decoding splits byte 0 off as the command and binds the rest to the same holder type.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.VirtualGroup;
import com.prirolia.protocol.object.other.CMD72_Object;

import java.util.List;

public class CMD73_ServerQueryVirtualGroup extends ServerCommand
{

	public final static byte Command = (byte) 0x73;

	private String act;
	private List<VirtualGroup> group_list;

	public String getAct()
	{
		return act;
	}

	public void setAct(String act)
	{
		this.act = act;
	}

	public List<VirtualGroup> getGroup_list()
	{
		return group_list;
	}

	public void setGroup_list(List<VirtualGroup> group_list)
	{
		this.group_list = group_list;
	}

	public CMD73_ServerQueryVirtualGroup()
	{
		CMDByte = Command;
	}

	public CMD73_ServerQueryVirtualGroup(String act, List<VirtualGroup> group_list)
	{
		CMDByte = Command;

		this.act = act;
		this.group_list = group_list;
	}

	@Override
	public byte[] getBytes()
	{
		Gson gson = CodecUtils.getDefaultGson();

		CMD72_Object obj = new CMD72_Object(act, group_list);
		String json = gson.toJson(obj);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, json);
	}

	/**
	 * Returns null only for null input; otherwise it changes and returns this instance, so
	 * decoding into a shared object overwrites act and group_list for every holder of a reference
	 * to it.
	 */
	@Override
	public ServerCommand fromBytes(byte[] data)
	{
		if (data == null)
		{
			return null;
		}

		CMDByte = data[0];

		String json = new String(data, 1, data.length - 1);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json, LogUtil.LOG_LEVEL_INFO);
		}

		Gson gson = CodecUtils.getDefaultGson();

		CMD72_Object obj = gson.fromJson(json, CMD72_Object.class);

		act = obj.act;
		group_list = obj.group_list;

		return this;
	}

	@Override
	public String toString()
	{
		return ", act:" + act + ", group_list:" + group_list;
	}

}
