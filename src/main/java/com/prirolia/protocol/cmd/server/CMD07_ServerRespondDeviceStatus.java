/*
 * Carries one device's details from the server, framed as command byte 0x07 followed by the Device
 * serialized as JSON. getBytes and fromBytes convert the single status field directly, with no
 * wrapper object. CMD09 reuses both methods and changes only the command byte.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;

/**
 * 服务器返回设备详细信息，主要包括设备信息、设备数据
 */
public class CMD07_ServerRespondDeviceStatus extends ServerCommand {
	public static final byte Command = 0x07;
	private Device status;

	public Device getStatus() {
		return status;
	}

	public void setStatus(Device status) {
		this.status = status;
	}

	public CMD07_ServerRespondDeviceStatus() {
		CMDByte = Command;
	}

	public CMD07_ServerRespondDeviceStatus(Device dInfo) {
		CMDByte = Command;
		status = dInfo;
	}

	@Override
	public byte[] getBytes() {
		String content = CodecUtils.getDefaultGson().toJson(status);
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

		// CMDByte takes the received byte, which is how a CMD09 instance decoding through this
		// method keeps its own value.
		CMDByte = bytes[0];
		String content = new String(bytes, 1, bytes.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		status = CodecUtils.getDefaultGson().fromJson(content, Device.class);

		return this;
	}

	@Override
	public String toString() {
		// CMDByte is printed because subclasses share this text and the byte is what tells them
		// apart.
		return "{status=" + status + ", CMDByte=" + CMDByte + "}";
	}
}
