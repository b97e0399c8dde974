/*
 * Represents a one-byte message that holds only its type, which starts as 3. encode emits that
 * byte and parse restores it from the first input byte.
 */
package com.prirolia.server.protocol.packet.message2;

import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.server.protocol.packet.ChecksumPacket;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;

/**
 * 仅含类型字节的数据包，类型为3
 */
public class SimplePacket extends ChecksumPacket {

	public SimplePacket() {
		super();
		this.type = 3;
	}

	@SneakyThrows
	public ChecksumPacket parse(byte[] bytes) {
		if (bytes != null && bytes.length >= 1) {
			// Trailing bytes are ignored, while a null or empty array throws code -4 instead.
			this.type = bytes[0];
		} else {
			throw new ProtocolException2(-4, ErrorMessages.messageFor(-4));
		}
		return this;
	}

	@Override
	@SneakyThrows
	public byte[] encode() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// 1 type

		out.write(type);
		out.flush();

		byte[] bytes = out.toByteArray();
		try {
			out.close();
		} catch (Exception ex) {

		}
		return bytes;
	}
}
