/*
 * Carries a list of SerialFrame entries behind the type byte 0x02. decode skips the type byte,
 * cuts the rest into entries with splitInfos and parses each one into a new list that replaces any
 * earlier one. encode writes the type byte followed by each entry's toBytes output. Because decode
 * overwrites type from the input, a decoded packet re-encodes with the type it received rather
 * than 0x02.
 */
package com.prirolia.server.protocol.packet.message;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.server.protocol.packet.HeaderPacket;
import com.prirolia.server.protocol.packet.frame.SerialFrame;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息列表
 */
public class DeviceListPacket extends HeaderPacket {

    /**
     * 信息条目
     */
    public List<SerialFrame> infos;

    public DeviceListPacket() {
        this.type = 0x02;
    }

    public DeviceListPacket(List<SerialFrame> infos) {
        this.type = 0x02;
        this.infos = infos;
    }

    /**
     * @param content Packet content
     * @return HeaderPacket
     */
    @SneakyThrows
    public HeaderPacket decode(byte[] content) {
        // Ten bytes is the type byte plus one 9-byte entry header, the least that can hold an
        // entry.
        if (content == null || content.length < 10) {
            throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
        }
        this.type = content[0];
        List<byte[]> list = splitInfos(CodecUtils.copyOfRange(content, 1, content.length - 1));
        SerialFrame info;
        this.infos = new ArrayList<SerialFrame>();
        for (byte[] b : list) {
            info = new SerialFrame().parse(b);
            this.infos.add(info);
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
        checkInfos(infos);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(type);
        for (SerialFrame info : infos) {
            os.write(info.toBytes());
        }
        os.flush();
        byte[] b = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
        }
        return b;
    }

    @SneakyThrows
    private void checkInfos(List<SerialFrame> infos) {
        // Null and empty lists both fail with code -3, so encode never emits a bare type byte.
        if (infos == null || infos.size() == 0) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log("infos参数没有数据，出错!", LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
        }
    }

    /**
     * 按每条目第9字节给出的长度（另加9字节头）拆分数据
     */
    @SneakyThrows
    private List<byte[]> splitInfos(byte[] data) {
        List<byte[]> list = new ArrayList<byte[]>();
        int last = 0;
        int next = 0;
        // An entry is read only while at least 9 bytes remain. Example: 12 bytes with data[8] = 3
        // give next = 9 + 3 = 12, one whole entry.
        while (next <= data.length && (data.length - last) >= 9) {
            // An entry's length is 9 header bytes plus the unsigned value at its offset 8.
            // Example: 25 bytes with data[8] = 3 and data[20] = 2 give entries 0–11 and 12–22. The
            // 2 bytes left are fewer than 9, so the loop stops and they are dropped.
            next = last + 9 + CodecUtils.toUnsignedInt(data[last + 8]);
            if (next > data.length) {
                break;
            }
            list.add(CodecUtils.copyOfRange(data, last, next - last));
            last = next;
        }
        // An entry whose declared length runs past the data just ends the loop, so the input fails
        // only when not even the first entry fits.
        if (list.size() == 0) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log("解析数据，出错!", LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
        }
        return list;
    }
}
