/*
 * Result for command 0x4f, holding a boolean result and a UserInfo through setters inherited from
 * CMD03_ServerLoginRespond; only the command byte differs here.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.UserInfo;

public class CMD4F_ServerSubmitCodeResult extends CMD03_ServerLoginRespond
{

	public final static byte Command = (byte) 0x4f;

	public CMD4F_ServerSubmitCodeResult()
	{
		CMDByte = Command;
	}

	public CMD4F_ServerSubmitCodeResult(boolean result, UserInfo info)
	{
		CMDByte = Command;

		setResult(result);
		setInfo(info);
	}

	@Override
	public String toString()
	{
		return super.toString();
	}

}
