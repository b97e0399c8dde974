/*
 * Builds and reads a 7-byte message made of a type byte, a 4-byte IP and a 2-byte port, with the
 * type preset to 12. encode checks both field lengths before writing and emits the bytes in that
 * order, and parse reads them back from the same offsets into this instance. parse takes the type
 * from the input without comparing it to 12, so the decoded type is whatever byte 0 held.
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
 * 类型字节、4字节ip及2字节port的数据包，类型为12
 */
public class AddressPacket extends ChecksumPacket {

	/**
	 * 4
	 */
	public byte[] ip;
	/**
	 * 2
	 */
	public byte[] port;

	public AddressPacket() {
		super();
		this.type = 12;
	}

	@SneakyThrows
	public ChecksumPacket parse(byte[] bytes) {
		// Seven bytes is the whole message (1 + 4 + 2). Null or shorter input fails with code -4
		// before any field is touched.
		if (bytes != null && bytes.length >= 7) {
			this.type = bytes[0];
			this.ip = CodecUtils.copyOfRange(bytes, 1, 4);
			// The port starts right after the IP, at offset 1 + 4 = 5.
			this.port = CodecUtils.copyOfRange(bytes, 1 + this.ip.length, 2);
		} else {
			throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
		}
		return this;
	}

	@Override
	@SneakyThrows
	public byte[] encode() {
		// Validation runs before the stream is created, so a wrong-sized ip or port throws code -3
		// and nothing is written.
		checkFields(this.ip, this.port);
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// 1 type
		// [length=4]ip
		// [length=2]port

		out.write(type);
		out.write(this.ip);
		out.write(this.port);
		out.flush();

		byte[] bytes = out.toByteArray();
		try {
			out.close();
		} catch (Exception ex) {

		}
		return bytes;
	}

	@SneakyThrows
	private void checkFields(byte[] ip, byte[] port) {
		if (!CodecUtils.lengthMatches(ip, 4)) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP))
				LogUtil.log(String.format("ip参数出错，长度应该为%d，实际长度为%d\n", 4, ip.length), LogUtil.LOG_LEVEL_DUMP);
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP))
				LogUtil.log(CodecUtils.toHex(ip), LogUtil.LOG_LEVEL_DUMP);
			throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
		}
		if (!CodecUtils.lengthMatches(port, 2)) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP))
				LogUtil.log(String.format("port参数出错，长度应该为%d，实际长度为%d\n", 2, port.length), LogUtil.LOG_LEVEL_DUMP);
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP))
				LogUtil.log(CodecUtils.toHex(port), LogUtil.LOG_LEVEL_DUMP);
			throw new ProtocolException2(-3, ErrorMessages.messageFor(-3));
		}

	}
}
