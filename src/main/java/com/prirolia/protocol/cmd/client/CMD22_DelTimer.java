/*
 * Delete-timer command that holds one schedule id and converts it to and from a frame made of the
 * command byte followed by JSON. getBytes wraps the id in a DelTimer object before serializing.
 * fromBytes reverses that: it reads the byte, then parses the rest back into a DelTimer.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.DelTimer;

/**
 * 删除定时功能
 */
public class CMD22_DelTimer extends ClientCommand {
	public static final byte Command = 0x22;

	public String getSchedid() {
		return schedid;
	}

	public void setSchedid(String schedid) {
		this.schedid = schedid;
	}

	private String schedid;

	public CMD22_DelTimer() {
		CMDByte = Command;
	}

	/**
	 * @param schedid 定时任务ID
	 */
	public CMD22_DelTimer(String schedid) {
		CMDByte = Command;
		this.schedid = schedid;
	}

	@Override
	public byte[] getBytes() {
		// 生成JSON字符串
		String cmdJSON = CodecUtils.getDefaultGson().toJson(new DelTimer(schedid));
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

		// The first byte becomes the command byte, so for src = {0x22, '{', ...} the JSON is
		// src[1] to the end. An empty array fails here with ArrayIndexOutOfBoundsException.
		CMDByte = src[0];
		// 读取JSON字符串
		String cmdJSON = new String(src, 1, src.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}

		schedid = CodecUtils.getDefaultGson().fromJson(cmdJSON, DelTimer.class).schedid;
		return this;
	}

	@Override
	public String toString() {
		return "schedid:" + schedid;
	}
}
