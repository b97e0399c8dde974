/*
 * Carries a type byte (preset to 5) followed by a data block. encode requires the block to be
 * exactly 7 bytes and writes the type, then the data. parse takes the type from byte 0 and
 * everything after it as the data.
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
 * 类型字节后跟7字节数据的数据包，类型为5
 */
public class PayloadPacket extends ChecksumPacket {

	/**
	 * 7
	 */
	public byte[] payload;

	public PayloadPacket() {
		super();
		this.type = 5;
	}

	@SneakyThrows
	public ChecksumPacket parse(byte[] bytes) {
		// Eight bytes covers the type plus 7 data bytes. Null or shorter input fails with code -4.
		if (bytes != null && bytes.length >= 8) {
			this.type = bytes[0];
			// The count bytes.length - 1 spans every byte after the type, so the data is not
			// limited to 7 bytes here.
			this.payload = CodecUtils.copyOfRange(bytes, 1, bytes.length - 1);
		} else {
			throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
		}
		return this;
	}

	@Override
	@SneakyThrows
	public byte[] encode() {
		// The 7-byte check reuses the serial validator, so a wrong-sized payload throws code -3
		// before anything is written.
		checkSerial(payload);
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// 1 type
		// [length=7]payload

		out.write(type);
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
