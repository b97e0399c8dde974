/*
 * Carries a list of TimerInfo records as command 0x25, whose body is a plain JSON array. getBytes
 * turns the list into JSON with the shared Gson from CodecUtils and passes it, with the command
 * byte, to CodecUtils.packCommand. fromBytes reads the first byte back into CMDByte and parses the
 * rest into a new list that replaces the current one.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.TimerInfo;

import java.util.ArrayList;
import java.util.List;

public class CMD25_ServerQueryTimerResult extends ServerCommand
{
	public static final byte Command = 0x25;
	private List<TimerInfo> timerList;

	public CMD25_ServerQueryTimerResult()
	{
		CMDByte = Command;
		// The list starts empty rather than null, so getBytes on a fresh instance serializes an
		// empty array instead of JSON null.
		timerList = new ArrayList<TimerInfo>();
	}

	public List<TimerInfo> getTimerList()
	{
		return timerList;
	}

	public void setTimerList(List<TimerInfo> timerList)
	{
		this.timerList = timerList;
	}

	public CMD25_ServerQueryTimerResult(List<TimerInfo> timerList)
	{
		this.CMDByte = Command;
		this.timerList = timerList;

	}

	@Override
	public byte[] getBytes()
	{
		String jsonInfo = CodecUtils.getDefaultGson().toJson(timerList);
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
		// The anonymous TypeToken subclass keeps the element type, so Gson builds TimerInfo
		// objects rather than generic maps.
		timerList = CodecUtils.getDefaultGson().fromJson(jsonInfo, new TypeToken<List<TimerInfo>>()
		{
		}.getType());
		
		return this;
	}

	@Override
	public String toString()
	{
		return "timerList:" + timerList;
	}
}
