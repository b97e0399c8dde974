/*
 * Callback contract for a LAN socket: connect and close notifications, plus each command received
 * from the server.
 */
package com.prirolia.protocol.listener;

import com.prirolia.protocol.cmd.ServerCommand;

public interface LANCommandListener {
	public abstract void onLANSocketConnected();

	public abstract void onLANSocketClosed();

	public abstract void onLANReceiveCommand(ServerCommand serverCmd);
	
}
