/*
 * Add-scene command carrying one SceneMode, encoded as the command byte followed by that
 * SceneMode's JSON. getBytes serializes the scene directly, and fromBytes parses the bytes after
 * the first into a new SceneMode. CMD32_ModifyScene reuses both methods with its own byte.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneMode;

/**
 * 添加情景模式
 */
public class CMD2E_AddScene extends ClientCommand {
	public static final byte Command = 0x2E;

	public CMD2E_AddScene() {
		CMDByte = Command;
	}

	public SceneMode getScene() {
		return scene;
	}

	public void setScene(SceneMode scene) {
		this.scene = scene;
	}

	private SceneMode scene;

	public CMD2E_AddScene(SceneMode info) {
		CMDByte = Command;
		this.scene = info;
	}

	@Override
	public byte[] getBytes() {
		// 生成JSON字符串
		String cmdJSON = CodecUtils.getDefaultGson().toJson(scene);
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

		// The command byte is read from the frame and not checked, so a CMD32 frame decoded here
		// leaves CMDByte at 0x32.
		CMDByte = src[0];
		// 读取JSON字符串
		String cmdJSON = new String(src, 1, src.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
		}

		scene = CodecUtils.getDefaultGson().fromJson(cmdJSON, SceneMode.class);
		return this;
	}

	@Override
	public String toString() {
		return "scene:" + scene;
	}
}
