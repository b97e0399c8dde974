package com.prirolia.protocol.listener;

import com.prirolia.protocol.cmd.ServerCommand;

/**
 * Callbacks of NetWorkHelper, for commands from the server or from a LAN gateway.
 */
public interface NetWorkListener {
	public abstract void socketConnect();

	public abstract void socketClose();

	public abstract void cmdRecevice(ServerCommand cmd, boolean isLan);

}
