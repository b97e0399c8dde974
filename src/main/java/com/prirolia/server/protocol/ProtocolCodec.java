/*
 * Encodes packets into frames and decodes frames back into packets. A frame is two 0xFF marker
 * bytes, a version byte that must be 0, a one-byte total length, a two-byte serial number, a
 * four-byte checksum and then the payload, whose first byte is the command. parse maps request
 * command bytes, and parseReply maps reply command bytes, to packet classes that decode the
 * payload and then receive the header fields; neither method checks the length byte or the
 * checksum. encode writes every header field and then derives the checksum from the whole frame,
 * the low SN byte and a four-byte key.
 */
package com.prirolia.server.protocol;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.server.protocol.packet.AbstractPacket;
import com.prirolia.server.protocol.packet.ChecksumPacket;
import com.prirolia.server.protocol.packet.HeaderPacket;
import com.prirolia.server.protocol.packet.message2.AddressPacket;
import com.prirolia.server.protocol.packet.message2.EmptyPacket;
import com.prirolia.server.protocol.packet.message2.EndpointPacket;
import com.prirolia.server.protocol.packet.message2.LengthPrefixedPacket;
import com.prirolia.server.protocol.packet.message2.PayloadPacket;
import com.prirolia.server.protocol.packet.message2.SimplePacket;
import com.prirolia.server.protocol.packet.message.DeviceListPacket;
import com.prirolia.server.protocol.packet.message.DeviceRegisterPacket;
import com.prirolia.server.protocol.packet.message.ExtendedSerialStatusPacket;
import com.prirolia.server.protocol.packet.message.HeartbeatPacket;
import com.prirolia.server.protocol.packet.message.NetworkAddressPacket;
import com.prirolia.server.protocol.packet.message.SerialCommandPacket;
import com.prirolia.server.protocol.packet.message.SerialReplyPacket;
import com.prirolia.server.protocol.packet.message.SerialStatusPacket;
import com.prirolia.server.protocol.packet.message.StatusPacket;

import lombok.SneakyThrows;

/**
 * 包解析、编码工具类
 */
public class ProtocolCodec {

	/**
	 * Created lazily under the class lock. The codec holds no per-call state, so one instance
	 * serves every caller.
	 */
	private static ProtocolCodec instance;

	public static synchronized ProtocolCodec getInstance() {
		if (instance == null) {
			instance = new ProtocolCodec();
		}
		return instance;
	}

	/**
	 * 解析请求指令
	 */
	@SneakyThrows
	public HeaderPacket parse(byte[] buffer) {
		// isValid requires more than 10 bytes, so the payload copied below has at least its
		// command byte.
		if (!isValid(buffer)) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR)) {
				LogUtil.log("Data is illeage, ignore!", LogUtil.LOG_LEVEL_ERROR);
			}
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log("Ignored data is: \n" + CodecUtils.toHex(buffer),
						LogUtil.LOG_LEVEL_DUMP);
			}
			// @SneakyThrows lets this checked exception leave without a throws clause. Here -1
			// marks a bad frame, -5 a non-zero version and -2 an unknown command.
			throw new ProtocolException2(-1,
					ErrorMessages.messageFor(-1));
		}
		byte code = buffer[2];
		// encode always writes version 0, so only frames with 0 here are accepted.
		if (code != 0) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR)) {
				LogUtil.log("Error version, ignore!", LogUtil.LOG_LEVEL_ERROR);
			}
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log("Ignored data is: \n" + CodecUtils.toHex(buffer),
						LogUtil.LOG_LEVEL_DUMP);
			}
			throw new ProtocolException2(-5,
					ErrorMessages.messageFor(-5));
		}
		// Bytes 4-5 are the serial number
		byte[] serNo = new byte[2];
		System.arraycopy(buffer, 4, serNo, 0, serNo.length);

		// Bytes 6-9 are the checksum
		byte[] checksum = new byte[4];
		System.arraycopy(buffer, 6, checksum, 0, checksum.length);

		// Copy custom data to a new byte array and pass to the specific packet
		// parser
		byte[] remainder = new byte[buffer.length - 10];
		System.arraycopy(buffer, 10, remainder, 0, remainder.length);

		// Only request command bytes are listed here. Any other value, including the reply
		// commands, ends in the -2 exception.
		switch (remainder[0]) {
		case 1:
			return (new DeviceRegisterPacket().decode(remainder))
					.setHeaderFluent(code, serNo, checksum);
		case 2:
			return (new DeviceListPacket().decode(remainder)).setHeaderFluent(
					code, serNo, checksum);
		case 4:
			return (new NetworkAddressPacket().decode(remainder))
					.setHeaderFluent(code, serNo, checksum);
		case 6:
			return (new HeartbeatPacket().decode(remainder)).setHeaderFluent(
					code, serNo, checksum);
		case 8:
			return (new SerialStatusPacket().decode(remainder))
					.setHeaderFluent(code, serNo, checksum);
		case 10:
			return (new ExtendedSerialStatusPacket().decode(remainder))
					.setHeaderFluent(code, serNo, checksum);
		case 11:
			return (new SerialCommandPacket().decode(remainder))
					.setHeaderFluent(code, serNo, checksum);
		case 13:
			return (new SerialReplyPacket().decode(remainder))
					.setHeaderFluent(code, serNo, checksum);
		case 16:
			return new StatusPacket().decode(remainder).setHeaderFluent(code,
					serNo, checksum);
		default:
			if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR)) {
				LogUtil.log(
						"Parse error, unkonwn command!", LogUtil.LOG_LEVEL_ERROR);
			}
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log("Unable to parse command from the bytes: \n"
						+ CodecUtils.toHex(buffer), LogUtil.LOG_LEVEL_DUMP);
			}
			throw new ProtocolException2(-2,
					ErrorMessages.messageFor(-2));
		}
	}

	/**
	 * 解析回复指令
	 */
	@SneakyThrows
	public ChecksumPacket parseReply(byte[] buffer) {
		// Applies the same frame and version checks as parse; only the command table below
		// differs.
		if (!isValid(buffer)) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR)) {
				LogUtil.log("Illegal data, ignore it!", LogUtil.LOG_LEVEL_ERROR);
			}
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log("Ignored data is: \n" + CodecUtils.toHex(buffer),
						LogUtil.LOG_LEVEL_DUMP);
			}
			throw new ProtocolException2(-1,
					ErrorMessages.messageFor(-1));
		}
		byte code = buffer[2];
		if (code != 0) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR)) {
				LogUtil.log("Error version, ignore!", LogUtil.LOG_LEVEL_ERROR);
			}
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log("Ignored data is: \n" + CodecUtils.toHex(buffer),
						LogUtil.LOG_LEVEL_DUMP);
			}
			throw new ProtocolException2(-5,
					ErrorMessages.messageFor(-5));
		}
		// Bytes 4-5 are the serial number
		byte[] serNo = new byte[2];
		System.arraycopy(buffer, 4, serNo, 0, serNo.length);

		// Bytes 6-9 are the checksum
		byte[] checksum = new byte[4];
		System.arraycopy(buffer, 6, checksum, 0, checksum.length);

		// Copy custom data to a new byte array and pass to the specific packet
		// parser
		byte[] remainder = new byte[buffer.length - 10];
		System.arraycopy(buffer, 10, remainder, 0, remainder.length);

		byte cmd = remainder[0];
		switch (cmd) {
		// Because Java bytes are signed, a command byte of 0xFF reaches this case as -1.
		case -1:
			return (new EmptyPacket().parse(remainder)).setHeaderFluent(code,
					serNo, checksum);
		case 3:
			return (new SimplePacket().parse(remainder)).setHeaderFluent(code,
					serNo, checksum);
		case 5:
			return (new PayloadPacket().parse(remainder)).setHeaderFluent(code,
					serNo, checksum);
		case 9:
			return (new AddressPacket().parse(remainder)).setHeaderFluent(code,
					serNo, checksum);
		case 12:
			return (new LengthPrefixedPacket().parse(remainder))
					.setHeaderFluent(code, serNo, checksum);
		case 14:
			return (new EndpointPacket().parse(remainder)).setHeaderFluent(code,
					serNo, checksum);
		default:
			if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR)) {
				LogUtil.log(
						"Parse error, unkonwn command!", LogUtil.LOG_LEVEL_ERROR);
			}
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log("Ignored data is: \n" + CodecUtils.toHex(buffer),
						LogUtil.LOG_LEVEL_DUMP);
			}
			throw new ProtocolException2(-2,
					ErrorMessages.messageFor(-2));
		}
	}

	/**
	 * 编码
	 * 
	 * @param packet
	 *            AbstractPacket 指令
	 * @param sn
	 *            byte[] SN
	 * @param key
	 *            byte[] 计算校验和用的key
	 * @return 编码后的完整数据
	 */
	public byte[] encode(AbstractPacket packet, byte[] sn, byte[] key) {
		// Runs before the packet is touched, so bad SN or key lengths throw -3 and leave the
		// packet unchanged.
		checkParams(sn, key);
		// The passed packet is modified: its SN and version are set here, and its checksum is set
		// after encoding.
		packet.serNo = sn;
		packet.code = 0;
		byte[] remainder = packet.encode();
		int totaLength = remainder.length + 10;

		byte[] buffer = new byte[totaLength];
		writeHeader(buffer);
		writeVersion(buffer, packet.getCode());
		// The total is stored in one byte and wraps above 255, so 300 becomes 44.
		writeLength(buffer, totaLength);
		writeSn(buffer, packet.getSerNo());
		writePayload(buffer, remainder);
		// Must follow all the other writes, since the checksum covers the whole frame.
		// computeChecksum already fills bytes 6-9, and writeChecksum writes the same values again.
		packet.checkSum = computeChecksum(buffer, packet.getSerNo(), key);
		writeChecksum(buffer, packet.checkSum);
		return buffer;
	}

	/**
	 * Checks if data include correct header symbol, and length at lease larger
	 * than the no-payload length
	 */
	private boolean isValid(byte[] data) {
		// Ten bytes is a header with no payload, which is rejected along with null.
		if (data == null
				|| data.length <= 10) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log("Data's length is illegal!", LogUtil.LOG_LEVEL_DUMP);
			}
			return false;
		} else if (data[0] == (byte) 0xFF
				&& data[1] == (byte) 0xFF) {
			return true;
		} else {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log("Data's header is illegal for :\n"
						+ CodecUtils.toHex(
								new byte[] { data[0], data[1] }),
						LogUtil.LOG_LEVEL_DUMP);
			}
			return false;
		}
	}

	/**
	 * Writes header bytes: [0xFF, 0xFF]
	 */
	private void writeHeader(byte[] buffer) {
		buffer[0] = (byte) 0xFF;
		buffer[1] = buffer[0];
	}

	/**
	 * Writes version
	 */
	private void writeVersion(byte[] buffer, byte version) {
		buffer[2] = version;
	}

	/**
	 * Writes the total length as a single byte.
	 */
	private void writeLength(byte[] buffer, int length) {
		buffer[3] = (byte) length;
	}

	/**
	 * Writes SN part
	 */
	private void writeSn(byte[] buffer, byte[] sn) {
		for (int i = 0; i < sn.length; i++) {
			// checkParams guarantees two SN bytes, so they fill indexes 4-5 and stay clear of the
			// checksum.
			buffer[4 + i] = sn[i];
		}
	}

	/**
	 * Writes payload part
	 */
	private void writePayload(byte[] buffer, byte[] payload) {
		for (int i = 0; i < payload.length; i++) {
			// The payload starts at index 10, right after the checksum field.
			buffer[10 + i] = payload[i];
		}
	}

	/**
	 * Writes checksum part
	 */
	private void writeChecksum(byte[] buffer, byte[] checksum) {
		for (int i = 0; i < checksum.length; i++) {
			buffer[6 + i] = checksum[i];
		}
	}

	/**
	 * 计算校验和，同时写入buffer的校验位
	 */
	private static byte[] computeChecksum(byte[] buffer, byte[] serNo,
			byte[] key) {
		byte[] bytes = new byte[4];
		// sumBytes zeros bytes 6-9 first, so an old checksum never feeds into the new one.
		byte[] sum = sumBytes(buffer);
		// Each output byte adds the group sum at the same position, the low SN byte, the matching
		// key byte and the previous output byte, all wrapping modulo 256. With sums {1,2,3,4},
		// serNo[1] of 1 and key {1,2,3,4}, this gives 1+1+1=3, then 2+1+2+3=8, then 3+1+3+8=15,
		// then 4+1+4+15=24.
		buffer[6] = (byte) ((sum[0] + serNo[1] + key[0]));
		bytes[0] = buffer[6];
		buffer[6 + 1] = (byte) ((sum[1] + serNo[1]
				+ key[1] + buffer[6]));
		bytes[1] = buffer[6 + 1];
		buffer[6 + 2] = (byte) (sum[2] + serNo[1]
				+ key[2] + buffer[6 + 1]);
		bytes[2] = buffer[6 + 2];
		buffer[6 + 3] = (byte) (sum[3] + serNo[1]
				+ key[3] + buffer[6 + 2]);
		bytes[3] = buffer[6 + 3];
		return bytes;
	}

	/**
	 * 校验位清零后，依次对每4个bytes元素分组相加
	 */
	private static byte[] sumBytes(byte[] buffer) {
		// Zeroing the checksum field makes the result the same whether or not a checksum was
		// written before.
		buffer[6] = 0;
		buffer[6 + 1] = 0;
		buffer[6 + 2] = 0;
		buffer[6 + 3] = 0;

		byte[] sums = new byte[4];
		// Each pass consumes four bytes, so byte i is added into sums[i % 4]. An 11-byte frame
		// adds indexes 0,4,8 to sums[0], 1,5,9 to sums[1], 2,6,10 to sums[2] and 3,7 to sums[3].
		for (int i = 0; i < buffer.length; i++) {
			if (i < buffer.length) {
				sums[0] += buffer[i++];
			}
			if (i < buffer.length) {
				sums[1] += buffer[i++];
			}
			if (i < buffer.length) {
				sums[2] += buffer[i++];
			}
			if (i < buffer.length) {
				sums[3] += buffer[i];
			}
		}
		return sums;
	}

	/**
	 * 检查各个参数
	 */
	@SneakyThrows
	private void checkParams(byte[] sn, byte[] key) {
		// SN must be exactly two bytes and key exactly four; either mismatch throws -3 after
		// optional dump logging.
		if (!CodecUtils.lengthMatches(sn, 2)) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log(
						String.format(
								"Parameter SN error，length should be %d，actual is %d\n",
								2,
								sn.length), LogUtil.LOG_LEVEL_DUMP);
			}
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log(CodecUtils.toHex(sn), LogUtil.LOG_LEVEL_DUMP);
			}
			throw new ProtocolException2(-3,
					ErrorMessages.messageFor(-3));
		}
		if (!CodecUtils.lengthMatches(key, 4)) {
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log(
						String.format(
								"Parameter key error，length should be %d，actual is %d\n",
								4, key.length),
						LogUtil.LOG_LEVEL_DUMP);
			}
			if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
				LogUtil.log(CodecUtils.toHex(key), LogUtil.LOG_LEVEL_DUMP);
			}
			throw new ProtocolException2(-3,
					ErrorMessages.messageFor(-3));
		}
	}


}
