/*
 * Encodes and decodes a device record with type byte 0x01: the type, a 6-byte mac, one status
 * byte, a 4-byte ip, a 6-byte routeMac and one extra byte. encode validates the three array
 * lengths, then writes the fields in that order, 19 bytes in all. decode reads the same order from
 * content but treats the trailing byte as optional, so an 18-byte input is accepted.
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
 * 设备信息：MAC、状态、设备IP、路由器MAC
 */
public class DeviceRegisterPacket extends HeaderPacket {

    /**
     * 6byte
     * 设备 MAC 地址
     */
    public byte[] mac;
    /**
     * 1byte
     * 状态
     */
    public byte status;
    /**
     * 4byte
     * 设备IP地址
     */
    public byte[] ip;
    /**
     * 6byte
     * 路由器MAC
     */
    public byte[] routeMac;
    /**
     * 1byte
     * 可选的末尾字节，解码时缺省为 00
     */
    public byte extra = 0x01;

    public DeviceRegisterPacket() {
        this.type = 0x01;
    }

    public DeviceRegisterPacket(byte[] mac, byte status, byte[] ip, byte[] routeMac) {
        this.type = 0x01;
        this.mac = mac;
        this.status = status;
        this.ip = ip;
        this.routeMac = routeMac;
    }

    /**
     * @param content Packet content
     * @return HeaderPacket
     */
    @SneakyThrows
    public HeaderPacket decode(byte[] content) {
        // 18 bytes cover type, mac, status, ip and routeMac; the extra byte is not required.
        if (content == null || content.length < 18) {
            throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
        }
        this.type = content[0];
        // Each offset is built from the lengths of the arrays already read. With 6-, 4- and 6-byte
        // arrays, status sits at index 7, ip starts at 8 and routeMac at 12, ending at 17.
        this.mac = CodecUtils.copyOfRange(content, 1, 6);
        this.status = content[1 + this.mac.length];
        this.ip = CodecUtils.copyOfRange(content, 1 + this.mac.length + 1, 4);
        this.routeMac = CodecUtils.copyOfRange(content, 1 + this.mac.length + 1 + this.ip.length, 6);
        // extra is taken from the last byte rather than index 18, so longer input yields whatever
        // byte ends it. A packet built in code keeps the field's initial 0x01, and encode sends
        // that value.
        if (content.length >= 19) {
            this.extra = content[content.length - 1];
        } else {
            this.extra = 0x00;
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
        // status is passed but not checked; only the three array lengths can fail, each with code
        // -3.
        checkFields(mac, status, ip, routeMac);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(type);
        os.write(mac);
        os.write(status);
        os.write(ip);
        os.write(routeMac);
        os.write(extra);
        os.flush();
        byte[] b = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
        }
        return b;
    }

    @SneakyThrows
    private void checkFields(byte[] mac, byte deviceStatus, byte[] deviceIP, byte[] routeMAC) {
        if (!CodecUtils.lengthMatches(mac, 6)) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(String.format("MAC参数出错，长度应该为%d，实际长度为%d\n", 6, mac.length), LogUtil.LOG_LEVEL_DUMP);
            }
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(CodecUtils.toHex(mac), LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
        }
        if (!CodecUtils.lengthMatches(deviceIP, 4)) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(String.format("deviceIP参数出错，长度应该为%d，实际长度为%d\n", 4, deviceIP.length), LogUtil.LOG_LEVEL_DUMP);
            }
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(CodecUtils.toHex(deviceIP), LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
        }
        if (!CodecUtils.lengthMatches(routeMAC, 6)) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(String.format("routeMAC参数出错，长度应该为%d，实际长度为%d\n", 6, routeMAC.length), LogUtil.LOG_LEVEL_DUMP);
            }
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(CodecUtils.toHex(routeMAC), LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
        }
    }

}
