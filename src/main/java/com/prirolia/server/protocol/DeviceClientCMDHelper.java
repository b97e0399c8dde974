/*
 * Demonstration entry point that builds a device-register packet, a device-list packet and a reply
 * packet, encodes each with a fixed two-byte SN and four-byte key, decodes the bytes again and
 * prints the class name and JSON of the result.
 */
package com.prirolia.server.protocol;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.server.protocol.packet.AbstractPacket;
import com.prirolia.server.protocol.packet.message2.SimplePacket;
import com.prirolia.server.protocol.packet.frame.SerialFrame;
import com.prirolia.server.protocol.packet.message.DeviceListPacket;
import com.prirolia.server.protocol.packet.message.DeviceRegisterPacket;

import java.util.ArrayList;
import java.util.List;

public class DeviceClientCMDHelper {
	public static void main(String[] args) {
		ProtocolCodec codec = ProtocolCodec.getInstance();

		// 设备注册指令
		byte[] sn = { 0x00, 0x01 };
		// encode requires exactly two SN bytes and four key bytes, and throws otherwise.
		byte[] key = { 0x01, 0x02, 0x03, 0x04 };

		byte[] devId = { 0x00, 0x01, 0x02, 0x03, 0x04, 0x05 };
		byte kind = 0x12;
		byte[] ipBytes = { 0x11, 0x22, 0x33, 0x44 };
		byte[] macBytes = { 0x07, 0x08, 0x09, 0x10, 0x11, 0x12 };

		AbstractPacket deviceRegisterPacket = new DeviceRegisterPacket(devId,
				kind, ipBytes, macBytes);

		// 编码
		byte[] buffer = codec.encode(deviceRegisterPacket, sn, key);
		// 解码
		print(codec.parse(buffer));

		// 设备列表指令
		byte[] devSN1 = { 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x6 };
		byte[] devSN2 = { 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0x0d };
		byte[] regions1 = new byte[] { (byte) 0x90 };
		byte[] regions2 = new byte[] { 0x10, 0x20, 0x30, 0x40 };
		byte terminalNumber = (byte) 0x0;

		SerialFrame serial1 = new SerialFrame(devSN1, terminalNumber, regions1);
		SerialFrame serial2 = new SerialFrame(devSN2, (byte) 0x1, regions2);
		List<SerialFrame> serialFrames = new ArrayList<SerialFrame>();
		serialFrames.add(serial1);
		serialFrames.add(serial2);
		DeviceListPacket deviceListPacket = new DeviceListPacket(serialFrames);

		// 编码
		byte[] deviceListBuffer = codec
				.encode(deviceListPacket, sn, key);
		// Index 7 lies in the checksum field (bytes 6-9), and parse copies that field without
		// recomputing it, so the changed byte still decodes.
		deviceListBuffer[7] = (byte) 0x52;

		// 解码
		print(codec.parse(deviceListBuffer));

		// 回复指令的编码与解析
		SimplePacket sp = new SimplePacket();
		byte[] s = codec.encode(sp, sn, key);
		// The cast holds only if the encoded command byte selects the SimplePacket case in
		// parseReply.
		sp = (SimplePacket) codec.parseReply(s);
		print(sp);
		System.out.println();

	}

	private static void print(AbstractPacket packet) {
		System.out.println(packet.getClass().getSimpleName() + " " + CodecUtils.getPlainGson().toJson(packet));
	}
}
