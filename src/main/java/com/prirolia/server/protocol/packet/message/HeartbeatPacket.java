/*
 * Represents a packet whose data field is only the type byte 0x04: encode writes that single byte
 * and decode reads it back from content[0].
 */
package com.prirolia.server.protocol.packet.message;

import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.server.protocol.packet.HeaderPacket;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;

/**
 * 只包含类型字节的心跳包
 */
public class HeartbeatPacket extends HeaderPacket {

    public HeartbeatPacket() {
        this.type = 0x04;
    }

    /**
     * @param content Packet content
     * @return HeaderPacket
     */
    @SneakyThrows
    public HeaderPacket decode(byte[] content) {
        // Bytes after the first are ignored; only null or empty content fails, with code -4.
        if (content == null || content.length < 1) {
            throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
        } else {
            this.type = content[0];
        }
        return this;
    }

    /**
     * packet encoding
     *
     * @return byte[]
     */
    @Override
    @SneakyThrows
    public byte[] encode() {
        // Closing a ByteArrayOutputStream has no effect, so ignoring an exception from close loses
        // no output.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(this.type);
        os.flush();
        byte[] b = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
        }
        return b;
    }
}
