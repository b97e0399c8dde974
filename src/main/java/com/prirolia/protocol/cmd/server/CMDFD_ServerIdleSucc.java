/*
 * Server acknowledgement of a heartbeat, carrying no body: construction only stamps the inherited
 * CMDByte with 0xFD.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.cmd.ServerCommand;

/**
 * 服务器确认心跳，没有消息内容
 */
public class CMDFD_ServerIdleSucc extends ServerCommand {
	public static final byte Command = (byte) 0xFD;

	public CMDFD_ServerIdleSucc() {
		CMDByte = Command;
	}
}
