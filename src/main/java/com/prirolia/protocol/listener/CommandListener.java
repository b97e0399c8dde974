package com.prirolia.protocol.listener;

import com.prirolia.protocol.cmd.ServerCommand;

/**
 * Callbacks for the server connection held by ClientCMDHelper.
 */
public interface CommandListener {
	public abstract void onSocketConnected();

	public abstract void onSocketClosed();

	public abstract void onReceiveCommand(ServerCommand serverCmd);

}
