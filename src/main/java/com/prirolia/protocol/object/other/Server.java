/*
 * Holds an ip string and an int port. port reads 0 and ip null until the two-argument constructor
 * or an assignment sets them.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

/**
 * Element of LoginKey.servers: an alternative server address.
 */
public class Server extends JSONObject {

	public String ip;
	public int port;

	public Server() {
		super();
	}

	public Server(String ip, int port) {
		super();
		this.ip = ip;
		this.port = port;
	}

	@Override
	public String toString() {
		return "ip:" + ip + ", port:" + port;
	}
}
