/*
 * Carries an act string, a vgroup_id and a list of VUserInfo for command 0x6f. getBytes builds a
 * CMD6E_Object from the three fields, converts it with the shared Gson and packs the JSON with the
 * command byte. fromBytes reads byte 0 as the command, decodes the rest into a CMD6E_Object and
 * copies its fields back.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.VUserInfo;
import com.prirolia.protocol.object.other.CMD6E_Object;

import java.util.List;

/** 修改用户虚拟分组关联关系 */
public class CMD6F_ServerEditVUserInfo extends ServerCommand
{

	public final static byte Command = (byte) 0x6f;

	private String act;
	private String vgroup_id;
	private List<VUserInfo> vuser_list;

	public String getAct()
	{
		return act;
	}

	public void setAct(String act)
	{
		this.act = act;
	}

	/**
	 * The accessors are named getVgroupid and setVgroupid, while the field here and the
	 * CMD6E_Object field are both vgroup_id.
	 */
	public String getVgroupid()
	{
		return vgroup_id;
	}

	public void setVgroupid(String vgroupid)
	{
		this.vgroup_id = vgroupid;
	}

	public List<VUserInfo> getVuser_list()
	{
		return vuser_list;
	}

	public void setVuser_list(List<VUserInfo> vuser_list)
	{
		this.vuser_list = vuser_list;
	}

	public CMD6F_ServerEditVUserInfo()
	{
		CMDByte = Command;
	}

	public CMD6F_ServerEditVUserInfo(String act, String vgroupid, List<VUserInfo> vuser_list)
	{
		CMDByte = Command;

		this.act = act;
		this.vgroup_id = vgroupid;
		this.vuser_list = vuser_list;
	}

	@Override
	public byte[] getBytes()
	{
		Gson gson = CodecUtils.getDefaultGson();

		CMD6E_Object obj = new CMD6E_Object(act, vgroup_id, vuser_list);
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

		CMD6E_Object obj = gson.fromJson(json, CMD6E_Object.class);

		act = obj.act;
		vgroup_id = obj.vgroup_id;
		vuser_list = obj.vuser_list;

		return this;
	}

	@Override
	public String toString()
	{
		// The text starts with a comma, for example , act:add, vgroup_id:7, vuser_list:[...] for
		// act add and group 7.
		return ", act:" + act + ", vgroup_id:" + vgroup_id + ", vuser_list:" + vuser_list;
	}

}
