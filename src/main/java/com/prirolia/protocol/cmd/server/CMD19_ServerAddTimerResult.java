/*
 * Carries the result of adding a timer, which is a success flag, the schedule as a TimerTask and
 * the device control data it applies to, sent as command byte 0x19 followed by JSON. getBytes
 * bundles the three values in a TimerOperationResult and frames the serialized text through
 * CodecUtils.packCommand. fromBytes parses the text after the first byte into the same type and
 * copies result, ctrlinfo and schedinfo back. CMD21 reuses both methods for timer modification
 * under its own command byte.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.TimerOperationResult;

public class CMD19_ServerAddTimerResult extends ServerCommand {
	public static final byte Command = 0x19;
	/**
	 * The fields are private, so CMD21 fills them only through the setters.
	 */
	private boolean result;
	private TimerTask schedinfo;
	private Device ctrlinfo;

	public CMD19_ServerAddTimerResult() {
		CMDByte = Command;
	}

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

	public Device getCtrlinfo() {
		return ctrlinfo;
	}

	public void setCtrlinfo(Device ctrlinfo) {
		this.ctrlinfo = ctrlinfo;
	}

	public CMD19_ServerAddTimerResult(boolean result, TimerTask schedinfo, Device ctrlinfo) {
		CMDByte = Command;
		this.result = result;
		this.schedinfo = schedinfo;
		this.ctrlinfo = ctrlinfo;
	}

	@Override
	public byte[] getBytes() {
		String content = CodecUtils.getDefaultGson().toJson(new TimerOperationResult(result, schedinfo, ctrlinfo));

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

		// The received byte replaces CMDByte, so a CMD21 instance keeps whatever byte its frame
		// carried; the JSON starts at the second byte and is decoded with the platform default
		// charset.
		CMDByte = bytes[0];
		String content = new String(bytes, 1, bytes.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		TimerOperationResult toResturn = CodecUtils.getDefaultGson().fromJson(content, TimerOperationResult.class);
		this.result = toResturn.result;
		this.ctrlinfo = toResturn.ctrlinfo;
		// Each value is copied from the parsed wrapper, so nothing from before the call survives.
		this.schedinfo = toResturn.schedinfo;

		return this;
	}

	@Override
	public String toString() {
		return "result:" + result + ", ctrlinfo:" + ctrlinfo + ", schedinfo:" + schedinfo;
	}
}
