/*
 * Represents a message that is only its type byte, preset to -1. encode writes that single byte
 * and parse reads it back from byte 0.
 */
package com.prirolia.server.protocol.packet.message2;

import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.server.protocol.packet.ChecksumPacket;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;

/**
 * 仅含类型字节的数据包，类型为-1
 */
public class EmptyPacket extends ChecksumPacket {

	public EmptyPacket() {
		this.type = -1;
	}

	@SneakyThrows
	public ChecksumPacket parse(byte[] bytes) {
		if (bytes != null && bytes.length >= 1) {
			// Bytes after the first are ignored, and the parsed type replaces -1 without any
			// comparison.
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
			ex.printStackTrace();
		}
		return bytes;
	}
}
