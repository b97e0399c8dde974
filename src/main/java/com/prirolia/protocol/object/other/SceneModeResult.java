/*
 * Pairs a result flag with one SceneMode, scene. Both are public, and the two-argument constructor
 * sets them together.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.SceneMode;

/**
 * Body of CMD2F/CMD31/CMD33 (scene add / delete / modify result).
 */
public class SceneModeResult extends JSONObject {

	public boolean result;
	public SceneMode scene;

	public SceneModeResult() {
		super();
	}

	public SceneModeResult(boolean result, SceneMode scene) {
		super();
		this.result = result;
		this.scene = scene;
	}

	@Override
	public String toString() {
		return "result:" + result + ", scene:" + scene;
	}
}
