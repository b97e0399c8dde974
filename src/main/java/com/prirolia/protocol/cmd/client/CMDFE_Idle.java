package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.cmd.ClientCommand;

/**
 * 局域网心跳，没有消息内容 (LanSocket sends it as LAN command 0xFF)
 */
public class CMDFE_Idle extends ClientCommand {
	public static final byte Command = (byte) 0xFE;

	public CMDFE_Idle() {
		CMDByte = Command;
	}
}
