/*
 * Carries a token and a Query for command 0x49 between objects and bytes. getBytes wraps both
 * fields in a CMD49_Object, turns it into JSON with the shared Gson and logs that text at info
 * level when enabled. It then hands the JSON and CMDByte to CodecUtils.packCommand. fromBytes does
 * the reverse, taking byte 0 as the command and the remaining bytes as JSON.
 * CMD4D_ServerCheckEmaiOrPhone reuses both methods with its own command byte.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Query;
import com.prirolia.protocol.object.other.CMD49_Object;

public class CMD49_ServerRegisterWithMethodResult extends ServerCommand
{

	public final static byte Command = (byte) 0x49;
	private String token;
	private Query query;

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public Query getQuery()
	{
		return query;
	}

	public void setQuery(Query query)
	{
		this.query = query;
	}

	public CMD49_ServerRegisterWithMethodResult()
	{
		CMDByte = Command;
	}

	public CMD49_ServerRegisterWithMethodResult(String token, Query query)
	{
		CMDByte = Command;

		this.token = token;
		this.query = query;
	}

	@Override
	public byte[] getBytes()
	{
		Gson gson = CodecUtils.getDefaultGson();

		CMD49_Object obj = new CMD49_Object(token, query);

		String jsonStr = gson.toJson(obj);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonStr, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, jsonStr);
	}

	@Override
	public ServerCommand fromBytes(byte[] data)
	{
		if (data == null)
		{
			return null;
		}

		// Byte 0 overwrites CMDByte, so a decoded object keeps whatever command the data carried.
		// An empty array throws ArrayIndexOutOfBoundsException here before any field changes.
		CMDByte = data[0];

		String jsonStr = new String(data, 1, data.length - 1);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonStr, LogUtil.LOG_LEVEL_INFO);
		}

		Gson gson = CodecUtils.getDefaultGson();

		CMD49_Object obj = gson.fromJson(jsonStr, CMD49_Object.class);

		token = obj.token;
		query = obj.query;

		return this;
	}

	@Override
	public String toString()
	{
		return "token:" + token + " query" + query;
	}

}
