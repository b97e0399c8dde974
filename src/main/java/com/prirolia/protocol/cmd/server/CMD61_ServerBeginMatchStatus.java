/*
 * Reports the status of a begin-match step for command 0x61 as a mask, an sn string and a success
 * flag. getBytes packs the three through a CMD61_Object and the shared Gson together with the
 * command byte. fromBytes reads byte 0 as the command and decodes the remaining bytes as JSON into
 * the same three fields.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD61_Object;

public class CMD61_ServerBeginMatchStatus extends ServerCommand
{

	public final static byte Command = (byte) 0x61;

	private int mask;
	private String sn;
	private boolean success;

	public int getMask()
	{
		return mask;
	}

	public void setMask(int mask)
	{
		this.mask = mask;
	}

	public String getSn()
	{
		return sn;
	}

	public void setSn(String sn)
	{
		this.sn = sn;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public CMD61_ServerBeginMatchStatus()
	{
		CMDByte = Command;
	}

	public CMD61_ServerBeginMatchStatus(int mask, String sn, boolean success)
	{
		CMDByte = Command;

		this.mask = mask;
		this.sn = sn;
		this.success = success;
	}

	@Override
	public byte[] getBytes()
	{
		Gson gson = CodecUtils.getDefaultGson();
		CMD61_Object obj = new CMD61_Object(mask, sn, success);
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

		// The payload is decoded with the platform default charset starting at offset 1. For a
		// 5-byte array the JSON is bytes 1 through 4, and an array of length 1 gives an empty
		// string.
		String json = new String(data, 1, data.length - 1);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json, LogUtil.LOG_LEVEL_INFO);
		}

		Gson gson = CodecUtils.getDefaultGson();

		CMD61_Object obj = gson.fromJson(json, CMD61_Object.class);

		mask = obj.mask;
		sn = obj.sn;
		success = obj.success;

		return this;
	}

	@Override
	public String toString()
	{
		return "mask:" + mask + ", sn:" + sn + ", success:" + success;
	}

}
