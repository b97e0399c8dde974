/*
 * Add-device command whose whole payload is one NormalDevice serialized directly to JSON, with no
 * wrapper object. getBytes packs the command byte and that JSON through CodecUtils. fromBytes
 * reads the byte, decodes the remaining bytes as text and replaces info with a newly parsed
 * NormalDevice. CMD28_DelNormalDevice inherits both methods.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.NormalDevice;

/**
 * 添加设备(Normal Device)
 */
public class CMD26_AddNormalDevice extends ClientCommand {
	public static final byte Command = 0x26;

	public NormalDevice getInfo() {
		return info;
	}

	public void setInfo(NormalDevice info) {
		this.info = info;
	}

	private NormalDevice info;

	public CMD26_AddNormalDevice() {
		CMDByte = Command;
	}

	public CMD26_AddNormalDevice(NormalDevice info) {
		CMDByte = Command;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {
		String cmdJSON = CodecUtils.getDefaultGson().toJson(info);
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

		CMDByte = src[0];
		// Skips the leading command byte, so a frame of n bytes yields n-1 bytes of JSON text.
		String cmdJSON = new String(src, 1, src.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}
		info = CodecUtils.getDefaultGson().fromJson(cmdJSON, NormalDevice.class);
		return this;
	}

	@Override
	public String toString() {
		return "info:" + info;
	}
}
