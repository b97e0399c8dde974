/*
 * Server heartbeat command with no body: construction only stamps the inherited CMDByte with 0xFB.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.cmd.ServerCommand;

/**
 * 服务器心跳，没有消息内容
 */
public class CMDFB_ServerIdle extends ServerCommand {
	public static final byte Command = (byte) 0xFB;

	public CMDFB_ServerIdle() {
		CMDByte = Command;
	}
}
