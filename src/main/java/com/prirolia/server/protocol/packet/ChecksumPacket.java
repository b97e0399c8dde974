package com.prirolia.server.protocol.packet;

public abstract class ChecksumPacket extends AbstractPacket {

    /**
     * 设置数据域开始的协议消息
     *
     * @param code     数据包类型
     * @param serNo    包序号
     * @param checkSum Checksum
     * @return ChecksumPacket
     */
    @Override
    public AbstractPacket setHeader(byte code, byte[] serNo, byte[] checkSum) {
        return setHeaderFluent(code, serNo, checkSum);
    }

    /**
     * Returns ChecksumPacket for chaining; super.setHeader reaches the AbstractPacket version, so
     * it does not loop back through setHeader.
     */
    public ChecksumPacket setHeaderFluent(byte code, byte[] serNo, byte[] checkSum) {
        super.setHeader(code, serNo, checkSum);
        return this;
    }
}
