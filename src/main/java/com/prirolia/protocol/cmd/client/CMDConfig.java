package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.cmd.ClientCommand;

/**
 * 局域网：告诉网关服务器的地址和端口 (LanSocket sends it as LAN command 0x0F)
 */
public class CMDConfig extends ClientCommand {
	public static final byte Command = 0x0F;

	/**
	 * Dotted IPv4 address, e.g. 192.168.1.2
	 */
	private String host;
	private int port;

	public CMDConfig(String host, int port) {
		CMDByte = Command;
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	@Override
	public String toString() {
		return "host:" + host + ", port:" + port;
	}
}
