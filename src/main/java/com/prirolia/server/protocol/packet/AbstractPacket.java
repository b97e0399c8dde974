/*
 * Holds the header shared by the packet classes: a code byte, a 2-byte serNo, a 4-byte checkSum
 * and the data-field type byte. Subclasses set type in their constructors and implement encode for
 * their own data field. setHeader is the checked way to fill the header: it validates both array
 * lengths and only then assigns the three fields, so a rejected call leaves the old header in
 * place. The plain setters assign with no check at all.
 */
package com.prirolia.server.protocol.packet;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.protocol.log.LogUtil;
import lombok.SneakyThrows;

/**
 * 协议内容包抽象父类
 */
public abstract class AbstractPacket {

    /**
     * 数据包类型
     */
    public byte code = 0x00;
    /**
     * 包序号
     */
    public byte[] serNo = new byte[2];
    /**
     * Checksum
     */
    public byte[] checkSum = new byte[4];

    /**
     * data field type
     */
    public byte type = 0x00;

    public byte getCode() {
        return code;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    /**
     * 设置数据域开始的协议消息
     *
     * @param code     数据包类型
     * @param serNo    包序号
     * @param checkSum Checksum
     * @return AbstractPacket
     */
    public AbstractPacket setHeader(byte code, byte[] serNo, byte[] checkSum) {
        checkFields(serNo, checkSum);

        setCode(code);
        setSerNo(serNo);
        setCheckSum(checkSum);
        return this;
    }

    @SneakyThrows
    private void checkFields(byte[] serNo, byte[] checkSum) {
        if (!CodecUtils.lengthMatches(serNo, 2)) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(String.format("Parameter serNo error，length should be %d，actual is %d\n", 2, serNo.length), LogUtil.LOG_LEVEL_DUMP);
            }
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(CodecUtils.toHex(serNo), LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
        }
        if (!CodecUtils.lengthMatches(checkSum, 4)) {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(String.format("Parameter checkSum error，length should be %d，actual is %d\n", 4, checkSum.length), LogUtil.LOG_LEVEL_DUMP);
            }
            if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                LogUtil.log(CodecUtils.toHex(checkSum), LogUtil.LOG_LEVEL_DUMP);
            }
            throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
        }
    }

    public byte[] getSerNo() {
        return serNo;
    }

    public AbstractPacket setSerNo(byte[] serNo) {
        this.serNo = serNo;
        return this;
    }

    public void setCheckSum(byte[] checkSum) {
        this.checkSum = checkSum;
    }

    /**
     * packet encoding
     *
     * @return byte[]
     */
    public abstract byte[] encode();
}
