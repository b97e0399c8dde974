/*
 * Handles a message of a type byte (preset to 9), a 7-byte device serial, one length byte and that
 * many payload bytes. encode checks the serial length and writes the parts in that order. parse
 * reads them back into this instance and rejects a declared length that runs past the end of the
 * input. The layout matches SerialFrame except that the type comes before the serial.
 */
package com.prirolia.server.protocol.packet.message2;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.server.protocol.packet.ChecksumPacket;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;

/**
 * 类型字节、7字节设备序列号、1字节长度及数据的数据包，类型为9
 */
public class LengthPrefixedPacket extends ChecksumPacket {

	/**
	 * 设备序列号. 7
	 */
	public byte[] serial;

	public byte[] payload;

	public LengthPrefixedPacket() {
		super();
		this.type = 9;
	}

	@SneakyThrows
	public ChecksumPacket parse(byte[] bytes) {
		// Nine bytes is the fixed header: the type, 7 serial bytes and the length. Shorter input
		// fails with code -4.
		if (bytes != null && bytes.length >= 9) {
			this.type = bytes[0];
			this.serial = CodecUtils.copyOfRange(bytes, 1, 7);
			int length = CodecUtils.toUnsignedInt(bytes[1 + this.serial.length]);
			// 长度不足
			if (length > bytes.length - 1 - this.serial.length - 1) {
				throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
			}
			this.payload = CodecUtils.copyOfRange(bytes, 1 + this.serial.length + 1, length);
		} else {
			throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
		}
		return this;
	}

	@Override
	@SneakyThrows
	public byte[] encode() {
		checkSerial(serial);
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// 1 type
		// [length=7]serial
		// 1 length 数据长度
		// [length]payload

		out.write(type);
		out.write(serial);
		// Only the low eight bits are written, so the length field holds 0 to 255.
		out.write(payload.length);
		out.write(payload);
		out.flush();

		byte[] bytes = out.toByteArray();
		try {
			out.close();
		} catch (Exception ex) {

		}
		return bytes;
	}

	@SneakyThrows
	private void checkSerial(byte[] serial) {
		if (!CodecUtils.lengthMatches(serial, 7)) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP))
				LogUtil.log(String.format("SN参数出错，长度应该为%d，实际长度为%d\n", 7, serial.length), LogUtil.LOG_LEVEL_DUMP);
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP))
				LogUtil.log(CodecUtils.toHex(serial), LogUtil.LOG_LEVEL_DUMP);
			throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
		}
	}

}
