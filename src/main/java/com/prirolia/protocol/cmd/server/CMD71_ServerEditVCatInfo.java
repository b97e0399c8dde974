/*
 * Carries a virtual category edit for command 0x71: an act string, a parent_catid and a list of
 * VCatInfo. getBytes builds a fresh CMD71_ServerEditVCatInfo from the three fields, converts that
 * object with the shared Gson and packs the JSON with the command byte. fromBytes reads byte 0 as
 * the command and binds the remaining JSON to a CMD70_Object. It then copies that holder's act,
 * parent_catid and cat_list back.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.VCatInfo;
import com.prirolia.protocol.object.other.CMD70_Object;

import java.util.List;

public class CMD71_ServerEditVCatInfo extends ServerCommand
{

	public final static byte Command = (byte) 0x71;

	private String act;
	private String parent_catid;
	private List<VCatInfo> cat_list;

	public String getAct()
	{
		return act;
	}

	public void setAct(String act)
	{
		this.act = act;
	}

	public String getParent_catid()
	{
		return parent_catid;
	}

	public void setParent_catid(String parent_catid)
	{
		this.parent_catid = parent_catid;
	}

	public List<VCatInfo> getCat_list()
	{
		return cat_list;
	}

	public void setCat_list(List<VCatInfo> cat_list)
	{
		this.cat_list = cat_list;
	}

	public CMD71_ServerEditVCatInfo()
	{
		CMDByte = Command;
	}

	public CMD71_ServerEditVCatInfo(String act, String parent_catid, List<VCatInfo> cat_list)
	{
		CMDByte = Command;

		this.act = act;
		this.parent_catid = parent_catid;
		this.cat_list = cat_list;
	}

	@Override
	public byte[] getBytes()
	{
		Gson gson = CodecUtils.getDefaultGson();

		// A new instance is built instead of using this one, so the copy's constructor sets its
		// CMDByte to 0x71 regardless of what fromBytes stored in this instance.
		CMD71_ServerEditVCatInfo obj = new CMD71_ServerEditVCatInfo(act, parent_catid, cat_list);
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

		CMD70_Object obj = gson.fromJson(json, CMD70_Object.class);

		act = obj.act;
		parent_catid = obj.parent_catid;
		cat_list = obj.cat_list;

		return this;
	}

	@Override
	public String toString()
	{
		return ", act:" + act + ", parent_catid:" + parent_catid + ", cat_list:" + cat_list;
	}

}
