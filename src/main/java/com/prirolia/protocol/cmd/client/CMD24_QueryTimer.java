/*
 * Timer-query command carrying one device id, sent as the command byte followed by JSON. The id
 * travels inside a QueryDevice wrapper: getBytes builds it and packs its JSON with CodecUtils, and
 * fromBytes parses the text after the first byte back into one and keeps its devid.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.QueryDevice;

/**
 * 查询定时
 */
public class CMD24_QueryTimer extends ClientCommand {
	public static final byte Command = 0x24;

	public String getDevid() {
		return devid;
	}

	public void setDevid(String devid) {
		this.devid = devid;
	}

	private String devid;

	public CMD24_QueryTimer() {
		CMDByte = Command;
	}

	public CMD24_QueryTimer(String devid) {
		CMDByte = Command;
		this.devid = devid;
	}

	@Override
	public byte[] getBytes() {
		// 生成JSON字符串
		String cmdJSON = CodecUtils.getDefaultGson().toJson(new QueryDevice(devid));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, cmdJSON);
	}

	@Override
	public ClientCommand fromBytes(byte[] src) {
		if (src == null) {
			return null;
		}

		// The command byte is overwritten with whatever the frame starts with, so decoding does
		// not check that it is 0x24.
		CMDByte = src[0];
		// 读取JSON字符串
		String cmdJSON = new String(src, 1, src.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}

		devid = CodecUtils.getDefaultGson().fromJson(cmdJSON, QueryDevice.class).devid;
		return this;
	}

	@Override
	public String toString() {
		return "devid:" + devid;
	}
}
