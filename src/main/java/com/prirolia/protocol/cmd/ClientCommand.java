package com.prirolia.protocol.cmd;

/**
 * Base of the commands the client sends to the server.
 */
public class ClientCommand extends Command {

    @Override
    public ClientCommand fromBytes(byte[] bytes) {
        return this;
    }
}
