package com.prirolia.server.protocol.packet;

public abstract class HeaderPacket extends AbstractPacket {

    /**
     * set dataField header info
     *
     * @param code     数据包类型
     * @param serNo    	   包序号
     * @param checkSum Checksum
     * @return HeaderPacket
     */
    @Override
    public AbstractPacket setHeader(byte code, byte[] serNo, byte[] checkSum) {
        return setHeaderFluent(code, serNo, checkSum);
    }

    /**
     * Returns HeaderPacket for chaining; super.setHeader reaches the AbstractPacket version, so it
     * does not loop back through setHeader.
     */
    public HeaderPacket setHeaderFluent(byte code, byte[] serNo, byte[] checkSum) {
        super.setHeader(code, serNo, checkSum);
        return this;
    }
}
