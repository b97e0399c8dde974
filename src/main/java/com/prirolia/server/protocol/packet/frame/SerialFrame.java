/*
 * Encodes and decodes a frame laid out as a 7-byte device serial, one type byte, one length byte
 * and that many payload bytes. The three-argument constructor checks the serial up front, and
 * toBytes checks it again because the public fields can be changed afterwards. parse fills the
 * fields of this same instance and returns it for chaining. A serial of the wrong size raises
 * ProtocolException2 code -3, and a declared length longer than the input raises code -4.
 */
package com.prirolia.server.protocol.packet.frame;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.protocol.log.LogUtil;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;

/**
 * 序列号帧：7字节设备序列号、1字节类型、1字节长度及数据
 */
public class SerialFrame {

	public byte type;
	/**
	 * 设备序列号. 7
	 */
	public byte[] serial;

	public byte[] payload;

	public SerialFrame() {
		super();
	}

	/**
	 * Rejects a serial that is not exactly 7 bytes before any field is assigned, so a failed call
	 * never hands back a half-filled frame.
	 */
	public SerialFrame(byte[] serial, byte type, byte[] payload) {
		super();
		checkSerial(serial);
		this.serial = serial;
		this.type = type;
		this.payload = payload;
	}

	@SneakyThrows
	public byte[] toBytes() {
		checkSerial(serial);
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// [0 7) serial
		// 7 type
		// 8 len
		// [9 9+len) payload

		out.write(serial);
		out.write(type);
		// write(int) keeps only the low eight bits, so the length field holds payload sizes from 0
		// to 255.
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
	public SerialFrame parse(byte[] bytes) {
		serial = CodecUtils.copyOfRange(bytes, 0, 7);

		type = bytes[7];

		int length = CodecUtils.toUnsignedInt(bytes[8]);
		// 长度不足
		if (length > bytes.length - 9) {
			throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
		}
		payload = CodecUtils.copyOfRange(bytes, 9, length);
		return this;
	}

	@SneakyThrows
	private void checkSerial(byte[] serial) {
		if (!CodecUtils.lengthMatches(serial, 7)) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP))
				LogUtil.log(String.format("SN参数出错，长度应该为%d，实际长度为%d", 7, serial.length), LogUtil.LOG_LEVEL_DUMP);
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP))
				LogUtil.log(CodecUtils.toHex(serial), LogUtil.LOG_LEVEL_DUMP);
			throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
		}
	}
}
