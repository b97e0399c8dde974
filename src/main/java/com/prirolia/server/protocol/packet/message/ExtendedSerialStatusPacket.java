/*
 * Same layout and codec as SerialStatusPacket, only constructed with type byte 0x0B.
 */
package com.prirolia.server.protocol.packet.message;

/**
 * 与 SerialStatusPacket 格式相同，类型为 0x0B
 */
public class ExtendedSerialStatusPacket extends SerialStatusPacket {

    public ExtendedSerialStatusPacket() {
        this.type = 0x0B;
    }
}
