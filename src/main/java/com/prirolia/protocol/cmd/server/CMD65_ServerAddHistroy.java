/*
 * Carries one history entry for command 0x65: a logid, an act string, a HistoryJson and a RowData.
 * Both getBytes and fromBytes use CMD64_Object as the holder, so the four fields travel in that
 * class's layout. Encoding logs the JSON at info level when enabled, and then
 * CodecUtils.packCommand joins it with the command byte.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.history.object.RowData;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.HistoryJson;
import com.prirolia.protocol.object.other.CMD64_Object;

public class CMD65_ServerAddHistroy extends ServerCommand
{

	public final static byte Command = (byte) 0x65;

	private String logid;
	private String act;
	private HistoryJson json;
	private RowData info;

	public String getLogid()
	{
		return logid;
	}

	public void setLogid(String logid)
	{
		this.logid = logid;
	}

	public String getAct()
	{
		return act;
	}

	public void setAct(String act)
	{
		this.act = act;
	}

	public HistoryJson getJson()
	{
		return json;
	}

	public void setJson(HistoryJson json)
	{
		this.json = json;
	}

	public RowData getInfo()
	{
		return info;
	}

	public void setInfo(RowData info)
	{
		this.info = info;
	}

	public CMD65_ServerAddHistroy()
	{
		this.CMDByte = Command;
	}

	public CMD65_ServerAddHistroy(String logid, String act, HistoryJson json, RowData info)
	{
		this.CMDByte = Command;

		this.logid = logid;
		this.act = act;
		this.json = json;
		this.info = info;
	}

	@Override
	public byte[] getBytes()
	{
		Gson gson = CodecUtils.getDefaultGson();

		CMD64_Object obj = new CMD64_Object(logid, act, json, info);

		String jsonStr = gson.toJson(obj);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonStr, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, jsonStr);
	}

	/**
	 * Returns null for null input and otherwise returns this same instance, with all four fields
	 * overwritten from the decoded holder; callers that keep a reference see the new values.
	 */
	@Override
	public ServerCommand fromBytes(byte[] data)
	{
		if (data == null)
		{
			return null;
		}

		// An empty array throws ArrayIndexOutOfBoundsException here before any field changes.
		CMDByte = data[0];

		String jsonStr = new String(data, 1, data.length - 1);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonStr, LogUtil.LOG_LEVEL_INFO);
		}

		Gson gson = CodecUtils.getDefaultGson();

		CMD64_Object obj = gson.fromJson(jsonStr, CMD64_Object.class);

		logid = obj.logid;
		json = obj.json;
		info = obj.info;
		act = obj.act;

		return this;
	}

	@Override
	public String toString()
	{
		return "logid:" + logid + ", act:" + act + ", json:" + json + ", info:" + info;
	}

}
