/*
 * Frames a command as a packet: bytes 0 to 5 are a fixed header with the length in byte 3, bytes 6
 * to 9 a checksum derived from the finished array and key, byte 10 the command and the rest the
 * payload; static helpers convert bytes to and from hex text.
 */
package com.prirolia.protocol.lan.codec;

import java.io.Serializable;

public class CmdPacketFactory implements Serializable {

	public byte[] key = { 0, 0, 0, 0 };

	public byte[] build(int cmd, byte[] cmddata) {
		int size = 11 + cmddata.length;
		byte[] data = new byte[size];
		data[0] = -1;
		data[1] = -1;
		data[2] = 0;
		// Only the low 8 bits of the total length are kept; a 4-byte payload gives 15.
		data[3] = (byte) size;
		data[4] = 0;
		data[5] = 0;
		data[10] = (byte) cmd;
		for (int i = 0; i < cmddata.length; i++) {
			data[i + 11] = cmddata[i];
		}
		data[9] = 0;
		data[8] = 0;
		data[7] = 0;
		data[6] = 0;
		byte[] sum_check = new byte[] { 0, 0, 0, 0 };
		// Lane k sums every fourth byte starting at k, wrapping at 8 bits; for a 12-byte packet
		// lane 0 covers bytes 0, 4 and 8 while the checksum bytes are still zero.
		for (int k = 0; k < 4; k++) {
			for (int i = k; i < size; i = i + 4) {
				sum_check[k] = (byte) (sum_check[k] + data[i]);
			}
		}
		data[6] = (byte) (sum_check[0] + data[5] + key[0]);
		// Each later checksum byte also adds the one before it, so bytes 6 to 9 must be written in
		// this order.
		data[7] = (byte) (sum_check[1] + data[5] + key[1] + data[6]);
		data[8] = (byte) (sum_check[2] + data[5] + key[2] + data[7]);
		data[9] = (byte) (sum_check[3] + data[5] + key[3] + data[8]);

		return data;
	}

	/**
	 * 16进制表示的字符串转换为字节数组
	 * 
	 * @param hexString
	 *            16进制表示的字符串
	 * @return byte[] 字节数组
	 */
	public static byte[] fromHexString(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toLowerCase();
		final byte[] byteArray = new byte[hexString.length() / 2];
		int k = 0;
		for (int i = 0; i < byteArray.length; i++) {// 因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
			byte high = hexDigit(hexString.charAt(k));
			byte low = hexDigit(hexString.charAt(k + 1));
			// For "1a", high is 1 and low is 10, giving 0x1A; an odd final character is never
			// read.
			byteArray[i] = (byte) (high << 4 | low);
			k += 2;
		}
		return byteArray;
	}

	/**
	 * 字节数组转换为16进制表示的字符串
	 * 
	 * @param byteArray
	 *            字节数组
	 * @return String 16进制表示的字符串
	 */
	public static String toHexString(byte[] byteArray) {
		if (byteArray == null || byteArray.length < 1) {
			return null;
		}
		final StringBuilder hexString = new StringBuilder("");
		for (int i = 0; i < byteArray.length; i++) {
			final int v = byteArray[i] & 0xFF;
			final String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				hexString.append(0);
			}
			hexString.append(hv);
		}
		return hexString.toString().toUpperCase();
	}

	// 小写16进制字符的值，非法字符为 -1
	private static byte hexDigit(char c) {
		return (byte) "0123456789abcdef".indexOf(c);
	}

}
