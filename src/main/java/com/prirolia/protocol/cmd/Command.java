/*
 * Base command carrying a command byte, protocol version and serial number, all starting at zero;
 * getBytes emits only the command byte and fromBytes returns this unchanged, while the chained
 * setters let CommandCodec stamp version and serial after parsing.
 */
package com.prirolia.protocol.cmd;

public class Command {
    public static final byte Command = (byte) 0x00;

    private  short SerNum = 0;

    private byte protocolVer = 0;

    public byte CMDByte = Command;

    public byte[] getBytes() {
        return new byte[] {CMDByte};
    }

    public byte getProtocolVer() {
        return protocolVer;
    }

    public void setProtocolVer(byte protocolVer) {
        this.protocolVer = protocolVer;
    }

    public Command setVerAndSerNum(byte protocolVer,short serNum) {
        this.protocolVer = protocolVer;
        setSerNum(serNum);
        return this;
    }

    public short getSerNum() {
        return SerNum;
    }

    public Command setSerNum(short serNum) {
        this.SerNum = serNum;
        return this;
    }

    public Command fromBytes(byte[] bytes){
        return this;
    }
}
