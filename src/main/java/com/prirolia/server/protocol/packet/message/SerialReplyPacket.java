/*
 * Encodes and decodes a packet with type byte 0x08, laid out as the type, a 7-byte sn, a mode
 * byte, a one-byte length and that many data bytes. encode validates only the sn length before
 * writing these in order, with data.length as the length byte. decode reads the same layout and
 * keeps the type byte from the input.
 */
package com.prirolia.server.protocol.packet.message;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.server.protocol.packet.HeaderPacket;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;

/**
 * SN、模式字节与变长数据，类型 0x08
 */
public class SerialReplyPacket extends HeaderPacket {

    /**
     * 7byte
     * SN
     */
    public byte[] sn;
    /**
     * 1byte
     * 模式
     */
    public byte mode;
    /**
     * 变长数据，编码时前置1字节长度
     */
    public byte[] data;

    public SerialReplyPacket() {
        this.type = 0x08;
    }

    /**
     * @param content Packet content
     * @return HeaderPacket
     */
    @SneakyThrows
    public HeaderPacket decode(byte[] content) {
        // Ten bytes holds type, sn, mode and length byte with nothing after them, which is a valid
        // empty data field.
        if (content == null || content.length < 10) {
            throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
        }
        this.type = content[0];
        this.sn = CodecUtils.copyOfRange(content, 1, 7);
        this.mode = content[1 + sn.length];
        int dataWidth = CodecUtils.toUnsignedInt(content[1 + sn.length + 1]);
        // The stated length may not exceed the bytes after index 10. Example: 12 bytes of content
        // leave 12 - 3 - 7 = 2, so a length of 2 is read and 3 fails with code -4. Any surplus
        // after the data is ignored.
        if (dataWidth > content.length - 3 - sn.length) {
            throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
        }
        this.data = CodecUtils.copyOfRange(content, 1 + sn.length + 1 + 1, dataWidth);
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
        checkSn(sn);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(this.type);
        os.write(sn);
        os.write(mode);
        os.write(data.length);
        os.write(data);

        os.flush();
        byte[] b = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
        }
        return b;
    }

    @SneakyThrows
    private void checkSn(byte[] sn) {
        if (!CodecUtils.lengthMatches(sn, 7)) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(String.format("SN参数出错，长度应该为%d，实际长度为%d\n", 7, sn.length), LogUtil.LOG_LEVEL_DUMP);
            }
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(CodecUtils.toHex(sn), LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
        }
    }

}
