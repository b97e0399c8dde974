/*
 * Converts between hex text, bit strings and byte arrays, and computes a one-byte additive
 * checksum of hex text. Several methods return null for null, empty or badly sized input. A bad
 * digit makes some methods throw NumberFormatException, while getCheckCrc returns null instead.
 */
package com.prirolia.sdk.tool;

public class Tool_TypeTranslated {

	/**
	 * Get string check and crc
	 * 
	 */
	public static String getCheckCrc(String sHexString) {
		// Hexadecimal data length
		int iStrHexDataLength = sHexString.length();
		// Odd length returns null; a null argument throws here, before the try.
		if (iStrHexDataLength % 2 != 0)
			return null;

		try {
			int iSum = 0;
			for (int i = 0; i < iStrHexDataLength / 2; i++) {
				// Adds each byte value. For "0102FF": 1+2+255=258, masked to 2, giving "02". A
				// non-hex pair is caught below and yields null.
				iSum += Integer.parseInt(sHexString.substring(i * 2, (i + 1) * 2), 16);
			}

			iSum = iSum & 0x000000FF;

			return Tool_TypeTranslated.decimal2hex(iSum, 2);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Use the bit , to represent the transformed hexadecimal length 2
	 *
	 * @param decimal
	 *            a certain part of the decimal binary
	 * @param iLength
	 *            for the desired length
	 */
	public static String decimal2hex(int decimal, int iLength) {
		// Left-pads with zeros or keeps only the last iLength digits: (5,2) gives "05", (0x1AB,2)
		// gives "ab". A negative value starts as eight digits of two's complement.
		String hex = Integer.toHexString(decimal);

		if (hex.length() < iLength) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < iLength - hex.length(); i++) {
				sb.append("0");
			}

			sb.append(hex);

			hex = sb.toString();
		} else if (hex.length() > iLength) {
			hex = hex.substring(hex.length() - iLength);
		}

		return hex;
	}

	/**
	 * Converting a string to a binary string representation , a byte string -> binary string
	 */
	public static String hexString2binaryString(String hexString) {
		if (hexString == null || hexString.length() % 2 != 0)
			return null;
		String bString = "", tmp;
		for (int i = 0; i < hexString.length(); i++) {
			// Each hex digit becomes four bits, so "a3" gives "10100011"; a non-hex digit throws.
			tmp = "0000" + Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
			bString += tmp.substring(tmp.length() - 4);
		}
		return bString;
	}

	/**
	 * The binary string string representation of the converted bytes , binary string -> string
	 */
	public static String binaryString2hexString(String s) {
		if (s == null || s.equals("") || s.length() % 8 != 0)
			return null;

		StringBuffer sbBuffer = new StringBuffer();
		for (int i = 0; i < s.length(); i += 4) {
			int iResult = 0;
			for (int j = 0; j < 4; j++) {
				// Builds one hex digit from four bits, weighting them 8, 4, 2, 1; "10100011" gives
				// "a3".
				iResult += Integer.parseInt(s.substring(i + j, i + j + 1)) << (4 - j - 1);
			}

			sbBuffer.append(Integer.toHexString(iResult));
		}
		return sbBuffer.toString();
	}

	/**
	 * The string string representation of the converted bytes , the string -> bytes
	 */
	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}

		// Lowercasing lets charToByte find A–F. With an odd length, the last character is dropped.
		hexString = hexString.toLowerCase();

		int iLength = hexString.length() / 2;
		byte[] bytes = new byte[iLength];
		char[] hexChars = hexString.toCharArray();

		for (int i = 0; i < iLength; i++) {
			bytes[i] = (byte) ((charToByte(hexChars[i * 2]) << 4) | (charToByte(hexChars[i * 2 + 1])));
		}

		return bytes;
	}

	/**
	 * Pairs characters with uniteBytes, so "1F" gives 0x10 XOR 0x0F = 0x1F; there is no null
	 * check.
	 */
	public static byte[] hexString2Bytes(String src) {
		int l = src.length() / 2;
		byte[] ret = new byte[l];
		byte[] tmp = src.getBytes();
		for (int i = 0; i < src.length() / 2; i++) {
			ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
		}
		return ret;
	}

	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking stops negative bytes from sign-extending: -1 becomes 255, then "ff". The
			// result is uppercased.
			int v = src[i] & 0xff;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString().toUpperCase();
	}

	private static byte uniteBytes(byte src0, byte src1) {
		byte _b0 = Byte.decode("0x" + new String(new byte[] { src0 })).byteValue();
		_b0 = (byte) (_b0 << 4);
		byte _b1 = Byte.decode("0x" + new String(new byte[] { src1 })).byteValue();
		return (byte) (_b0 ^ _b1);
	}

	private static byte charToByte(char c) {
		// Returns the digit's position, 0–15, or -1 for any character outside the list.
		return (byte) "0123456789abcdef".indexOf(c);
	}

}
