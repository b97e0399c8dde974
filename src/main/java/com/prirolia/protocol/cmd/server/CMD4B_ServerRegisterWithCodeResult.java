/*
 * Result for command 0x4b, holding a boolean result and a UserInfo through setters inherited from
 * CMD03_ServerLoginRespond; only the command byte differs here.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.UserInfo;

public class CMD4B_ServerRegisterWithCodeResult extends CMD03_ServerLoginRespond
{

	public final static byte Command = (byte) 0x4b;

	public CMD4B_ServerRegisterWithCodeResult()
	{
		CMDByte = Command;
	}

	public CMD4B_ServerRegisterWithCodeResult(boolean result, UserInfo info)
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
