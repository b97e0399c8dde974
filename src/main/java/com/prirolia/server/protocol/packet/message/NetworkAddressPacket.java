/*
 * Encodes and decodes an address record with type byte 0x0D: the type, a flag byte, a 4-byte ip
 * and a 2-byte port, 8 bytes in all. encode checks the ip and port lengths before writing the four
 * parts in that order. decode reads them back from fixed positions and takes type from content, so
 * a decoded packet re-encodes with the type it received.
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
 * 标志字节、IP地址与端口
 */
public class NetworkAddressPacket extends HeaderPacket {

    /**
     * 1byte
     * 标志
     */
    public byte flag;
    /**
     * 4byte
     * IP地址
     */
    public byte[] ip;
    /**
     * 2byte
     * 端口号
     */
    public byte[] port;

    public NetworkAddressPacket() {
        this.type = 0x0D;
    }

    /**
     * @param content Packet content
     * @return HeaderPacket
     */
    @SneakyThrows
    public HeaderPacket decode(byte[] content) {
        // Eight bytes is the full record; longer content is accepted and the bytes past the port
        // are ignored.
        if (content == null || content.length < 8) {
            throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
        }
        this.type = content[0];
        this.flag = content[1];
        this.ip = CodecUtils.copyOfRange(content, 2, 4);
        // port starts right after ip, at index 2 + 4 = 6 when ip is 4 bytes long.
        this.port = CodecUtils.copyOfRange(content, 2 + this.ip.length, 2);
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
        checkFields(ip, port);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(this.type);
        os.write(this.flag);
        os.write(this.ip);
        os.write(this.port);
        os.flush();
        byte[] b = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
        }
        return b;
    }

    @SneakyThrows
    private void checkFields(byte[] ip, byte[] port) {
        // The flag byte is not checked. An ip not matching length 4 or a port not matching length
        // 2 fails with code -3, with hex dumps only at the dump log level.
        if (!CodecUtils.lengthMatches(ip, 4)) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(String.format("ip参数出错，长度应该为%d，实际长度为%d\n", 4, ip.length), LogUtil.LOG_LEVEL_DUMP);
            }
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(CodecUtils.toHex(ip), LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
        }
        if (!CodecUtils.lengthMatches(port, 2)) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(String.format("port参数出错，长度应该为%d，实际长度为%d\n", 2, port.length), LogUtil.LOG_LEVEL_DUMP);
            }
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(CodecUtils.toHex(port), LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
        }
    }
}
