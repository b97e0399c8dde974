package com.prirolia.protocol.cmd;

/**
 * Base of the commands the server sends to the client.
 */
public class ServerCommand extends Command {

    @Override
    public ServerCommand fromBytes(byte[] bytes) {
        return this;
    }

    @Override
    public ServerCommand setVerAndSerNum(byte protocolVer, short serNum) {
        super.setVerAndSerNum(protocolVer, serNum);
        return this;
    }
}
