/*
 * Command 0x4d with the same token and Query payload as CMD49_ServerRegisterWithMethodResult,
 * whose getBytes and fromBytes it inherits; the constructors only replace the command byte.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Query;

public class CMD4D_ServerCheckEmaiOrPhone extends CMD49_ServerRegisterWithMethodResult
{

	public final static byte Command = (byte) 0x4d;

	public CMD4D_ServerCheckEmaiOrPhone()
	{
		CMDByte = Command;
	}

	public CMD4D_ServerCheckEmaiOrPhone(String token, Query query)
	{
		CMDByte = Command;

		setToken(token);
		setQuery(query);
	}

	@Override
	public String toString()
	{
		return super.toString();
	}

}
