/*
 * Scene-sort command whose payload is the list of SceneMode objects, serialized as one JSON array
 * after the command byte. getBytes writes the list in its current order. fromBytes parses the text
 * after the first byte into a new list and replaces the field.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneMode;

import java.util.List;

/**
 * 排序设备(SceneMode)
 */
public class CMD44_SortSceneMode extends ClientCommand {
	public static final byte Command = 0x44;

	public CMD44_SortSceneMode() {
		// Unlike the list constructor, this one leaves sceneModes null until setSceneModes or
		// fromBytes fills it.
		CMDByte = Command;
	}

	public List<SceneMode> getSceneModes() {
		return sceneModes;
	}

	public void setSceneModes(List<SceneMode> sceneModes) {
		this.sceneModes = sceneModes;
	}

	private List<SceneMode> sceneModes;

	public CMD44_SortSceneMode(List<SceneMode> sceneModes) {
		CMDByte = Command;
		this.sceneModes = sceneModes;
	}

	@Override
	public byte[] getBytes() {
		// 生成JSON字符串
		String cmdJSON = CodecUtils.getDefaultGson().toJson(sceneModes);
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
		// 读取JSON字符串
		String cmdJSON = new String(src, 1, src.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}

		// The anonymous TypeToken subclass keeps the List<SceneMode> element type, so Gson creates
		// SceneMode objects.
		sceneModes = CodecUtils.getDefaultGson().fromJson(cmdJSON, new TypeToken<List<SceneMode>>() {
		}.getType());
		return this;
	}

	@Override
	public String toString() {
		return "sceneModes:" + sceneModes;
	}
}
