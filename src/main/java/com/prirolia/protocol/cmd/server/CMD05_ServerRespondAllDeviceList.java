/*
 * Carries the full device list from the server as command byte 0x05 followed by a JSON array.
 * getBytes serializes the list directly with the shared Gson and frames it through
 * CodecUtils.packCommand. fromBytes parses the text after the first byte back into a List of
 * Device.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回所有设备的列表
 */
public class CMD05_ServerRespondAllDeviceList extends ServerCommand {
	public static final byte Command = 0x05;
	private List<Device> deviceList;

	public List<Device> getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(List<Device> deviceList) {
		this.deviceList = deviceList;
	}

	public CMD05_ServerRespondAllDeviceList() {
		CMDByte = Command;
		// Starting with an empty list lets a fresh instance serialize to an empty JSON array
		// without a later setter call.
		deviceList = new ArrayList<Device>();
	}

	public CMD05_ServerRespondAllDeviceList(List<Device> deviceList) {
		CMDByte = Command;
		this.deviceList = deviceList;
	}

	@Override
	public byte[] getBytes() {
		String content = CodecUtils.getDefaultGson().toJson(deviceList);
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

		CMDByte = bytes[0];
		String content = new String(bytes, 1, bytes.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		// A TypeToken keeps the element type Device, which a plain List.class would lose to
		// erasure; the parsed list replaces the one set by the constructor.
		deviceList = CodecUtils.getDefaultGson().fromJson(content, new TypeToken<List<Device>>() {
		}.getType());

		return this;
	}

	@Override
	public String toString() {
		return "deviceList:" + deviceList;
	}
}
