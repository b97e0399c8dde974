/*
 * Carries the result of deleting a timer, which is a success flag and the removed schedule, sent
 * as command byte 0x23 followed by JSON. getBytes wraps both values in a DelTimerResult and frames
 * the serialized text through CodecUtils.packCommand. fromBytes splits off the first byte, parses
 * the rest as a DelTimerResult and copies its two fields back. Unlike the add and modify timer
 * results, no device control data is carried.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.other.DelTimerResult;

public class CMD23_ServerDelTimerResult extends ServerCommand {
	public static final byte Command = 0x23;
	private boolean result;
	private TimerTask schedinfo;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public TimerTask getSchedinfo() {
		return schedinfo;
	}

	public void setSchedinfo(TimerTask schedinfo) {
		this.schedinfo = schedinfo;
	}

	public CMD23_ServerDelTimerResult() {
		CMDByte = Command;
	}

	public CMD23_ServerDelTimerResult(boolean result, TimerTask schedinfo) {
		CMDByte = Command;
		this.result = result;
		this.schedinfo = schedinfo;
	}

	@Override
	public byte[] getBytes() {
		String content = CodecUtils.getDefaultGson().toJson(new DelTimerResult(result, schedinfo));

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, content);
	}

	@Override
	public ServerCommand fromBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		// The first byte is stored as CMDByte without a check; an empty array throws at this
		// index, and the text after it is decoded with the platform default charset.
		CMDByte = bytes[0];
		String content = new String(bytes, 1, bytes.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		DelTimerResult toResturn = CodecUtils.getDefaultGson().fromJson(content, DelTimerResult.class);
		// Both values come from the parsed wrapper, replacing any held before the call.
		this.result = toResturn.result;
		this.schedinfo = toResturn.schedinfo;

		return this;
	}

	@Override
	public String toString() {
		return "result:" + result + ", schedinfo:" + schedinfo;
	}
}
