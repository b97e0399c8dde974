/*
 * Carries a single success flag as command 0x45. getBytes wraps result in a ServerResult,
 * serializes it with the shared Gson and frames it with CMDByte through CodecUtils.packCommand.
 * fromBytes takes the first byte as the command byte and copies the flag out of the parsed
 * ServerResult.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.ServerResult;

public class CMD45_ServerSortModeResult extends ServerCommand
{
	public static final byte Command = 0x45;

	public boolean isResult()
	{
		return result;
	}

	public void setResult(boolean result)
	{
		this.result = result;
	}

	private boolean result;
	
	/**
	 * There is no constructor taking the flag, so result stays false until setResult or fromBytes
	 * sets it.
	 */
	public CMD45_ServerSortModeResult()
	{
		CMDByte = Command;
	}

	@Override
	public byte[] getBytes()
	{
		String jsonInfo = CodecUtils.getDefaultGson().toJson(new ServerResult(result));
		if(LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonInfo,LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, jsonInfo);
	}

	@Override
	public ServerCommand fromBytes(byte[] cmd)
	{
		if (cmd == null)
		{
			return null;
		}
		this.CMDByte = cmd[0];
		String jsonInfo = new String(cmd, 1, cmd.length - 1);
		if(LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
		{
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonInfo,LogUtil.LOG_LEVEL_INFO);
		}
		ServerResult r = CodecUtils.getDefaultGson().fromJson(jsonInfo, ServerResult.class);
		this.result = r.result;
		
		return this;
	}

	@Override
	public String toString()
	{
		return "result:" + result;
	}
}
