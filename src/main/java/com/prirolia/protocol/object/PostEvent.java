/*
 * Pairs a ServerCommand with a flag telling whether it came in over LAN, the same pair
 * NetWorkHelper hands to its listener.
 */
package com.prirolia.protocol.object;

import com.prirolia.protocol.cmd.ServerCommand;

public class PostEvent extends JSONObject {

	private ServerCommand serverCmd;
	private boolean isLan;

	public PostEvent(ServerCommand serverCmd, boolean isLan) {
		super();
		this.serverCmd = serverCmd;
		this.isLan = isLan;
	}

	public ServerCommand getServerCmd() {
		return serverCmd;
	}

	public void setServerCmd(ServerCommand serverCmd) {
		this.serverCmd = serverCmd;
	}

	public boolean isLan() {
		return isLan;
	}

	public void setLan(boolean isLan) {
		this.isLan = isLan;
	}

}
