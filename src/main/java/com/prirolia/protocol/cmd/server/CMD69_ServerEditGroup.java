/*
 * Carries a group edit for command 0x69: an act string and a list of GroupInfo. Both directions go
 * through a CMD68_Object with the shared Gson. getBytes logs the JSON at info level when enabled
 * and passes it with the command byte to CodecUtils.packCommand. fromBytes treats byte 0 as the
 * command and bytes 1 onward as JSON.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.protocol.object.other.CMD68_Object;

import java.util.List;

public class CMD69_ServerEditGroup extends ServerCommand
{

	public final static byte Command = (byte) 0x69;

	private String act;
	private List<GroupInfo> groups;

	public String getAct()
	{
		return act;
	}

	public void setAct(String act)
	{
		this.act = act;
	}

	public List<GroupInfo> getGroups()
	{
		return groups;
	}

	public void setGroups(List<GroupInfo> groups)
	{
		this.groups = groups;
	}

	public CMD69_ServerEditGroup()
	{
		CMDByte = Command;
	}

	public CMD69_ServerEditGroup(String act, List<GroupInfo> groups)
	{
		CMDByte = Command;

		this.act = act;
		this.groups = groups;
	}

	@Override
	public byte[] getBytes()
	{
		Gson gson = CodecUtils.getDefaultGson();
		CMD68_Object obj = new CMD68_Object(act, groups);
		String json = gson.toJson(obj);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, json);
	}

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

		// Both fields are replaced outright from the holder, and the list reference from Gson is
		// stored as is, not copied.
		CMD68_Object obj = gson.fromJson(json, CMD68_Object.class);
		act = obj.act;
		groups = obj.groups;

		return this;
	}

	@Override
	public String toString()
	{
		return "act:" + act + ", groups:" + groups;
	}

}
