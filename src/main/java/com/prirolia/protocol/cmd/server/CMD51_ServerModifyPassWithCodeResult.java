/*
 * Result for command 0x51, holding a boolean result and a UserInfo through setters inherited from
 * CMD03_ServerLoginRespond; only the command byte differs here.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.UserInfo;

public class CMD51_ServerModifyPassWithCodeResult extends CMD03_ServerLoginRespond
{

	public final static byte Command = (byte) 0x51;

	public CMD51_ServerModifyPassWithCodeResult()
	{
		CMDByte = Command;
	}

	public CMD51_ServerModifyPassWithCodeResult(boolean result, UserInfo info)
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
