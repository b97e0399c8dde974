/*
 * Sets a match status made of an integer mask and an sn string, and converts it to and from the
 * wire form. getBytes puts both into a CMD60_Object, serializes it with the default Gson and packs
 * the JSON after the command byte. fromBytes does the reverse, taking byte 0 as the command byte
 * and copying mask and sn from the parsed object into this instance.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD60_Object;

/**
 * 
 * 客户端与服务器之间的通信
 * 
 * 设置匹配状态
 */
public class CMD60_SetMatchStatus extends ClientCommand {

	public static final byte Command = (byte) 0x60;

	private int mask; // App匹配数据
	private String sn;

	public CMD60_SetMatchStatus() {
		CMDByte = Command;
	}

	public CMD60_SetMatchStatus(int mask, String sn) {
		super();
		CMDByte = Command;
		this.mask = mask;
		this.sn = sn;
	}

	public int getMask() {
		return mask;
	}

	public void setMask(int mask) {
		this.mask = mask;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	@Override
	public byte[] getBytes() {
		CMD60_Object jsonObject = new CMD60_Object(mask, sn);
		String json = CodecUtils.getDefaultGson().toJson(jsonObject);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Generate JSON string is :\n"
							+ json, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] data) {
		if (data == null) {
			return null;
		}

		// A null array returns null and leaves the fields untouched; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		CMDByte = data[0];

		String str = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Read JSON string is :\n" + str,
					LogUtil.LOG_LEVEL_INFO);
		}

		CMD60_Object jsonObj = CodecUtils.getDefaultGson().fromJson(str,
				CMD60_Object.class);

		mask = jsonObj.mask;
		sn = jsonObj.sn;

		return this;
	}

	@Override
	public String toString() {
		return "mask:" + mask + ", sn:" + sn;
	}
}
