/*
 * Carries one value byte behind the type byte 0x10: encode writes type then value, and decode
 * reads both from the first two bytes of content, keeping the received type.
 */
package com.prirolia.server.protocol.packet.message;

import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.server.protocol.packet.HeaderPacket;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;

/**
 * 类型 0x10，携带1字节值
 */
public class StatusPacket extends HeaderPacket {

    /**
     * 1byte
     */
    public byte value;

    public StatusPacket() {
        this.type = 0x10;
    }

    /**
     * @param content Packet content
     * @return HeaderPacket
     */
    @SneakyThrows
    public HeaderPacket decode(byte[] content) {
        // Two bytes is the minimum; anything after the value byte is ignored, and shorter or null
        // content fails with code -4.
        if (content == null || content.length < 2) {
            throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
        }
        this.type = content[0];
        this.value = content[1];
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
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(this.type);
        os.write(this.value);
        os.flush();
        byte[] b = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
        }
        return b;
    }
}
