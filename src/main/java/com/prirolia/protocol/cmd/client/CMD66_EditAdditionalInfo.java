/*
 * Edits the extra key-value information of an item, with an act string naming the change, and
 * builds and reads the JSON payload by hand instead of through a holder object. getBytes
 * pretty-prints id and act with its own Gson and splices the info map into that text. fromBytes
 * walks the keys of an org.json JSONObject, taking id and act as strings and parsing any other
 * key's value into the info map.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 客户端与服务器之间的通信
 * 
 * 修改,删除,添加额外信息
 * 
 * 备注:id子设备id
 */
public class CMD66_EditAdditionalInfo extends ClientCommand {

	public static final byte Command = (byte) 0x66;

	private String id;// 子设备id
	private String act;// 动作
	private Map<String, String> info;// 额外信息

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Map<String, String> getInfo() {
		return info;
	}

	public void setInfo(Map<String, String> info) {
		this.info = info;
	}

	public CMD66_EditAdditionalInfo() {
		CMDByte = Command;
	}

	public CMD66_EditAdditionalInfo(String id, String act,
			Map<String, String> info) {
		super();
		CMDByte = Command;
		this.id = id;
		this.act = act;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.enableComplexMapKeySerialization()
				.setPrettyPrinting().setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();

		String jsonObject;
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("act", act);
		if (info != null) {
			// Append the info map into the object by replacing its closing brace
			String json = gson.toJson(params);
			// The pretty output of the two flat string values ends in a single newline plus
			// closing brace; for id "a" and act "b" the text {\n  "id": "a",\n  "act": "b"\n}
			// (keys in HashMap order) loses that ending and gains a comma. Then info: and the
			// map's own JSON follow, with the key left unquoted.
			String sub = json.replace("\n" + "}", ",");
			json = sub + "info:" + gson.toJson(info) + "\n" + "}";
			jsonObject = json;
		} else {
			jsonObject = gson.toJson(params);
		}

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Generate JSON string is :\n"
							+ jsonObject, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, jsonObject);
	}

	@Override
	public ClientCommand fromBytes(byte[] data) {
		if (data == null) {
			return null;
		}

		CMDByte = data[0];

		String str = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Read JSON string is :\n" + str,
					LogUtil.LOG_LEVEL_INFO);
		}

		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(str);

			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.enableComplexMapKeySerialization()
					.setPrettyPrinting()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();

			// Fields are assigned as each key is visited, so a JSONException partway through
			// leaves earlier fields changed even though null is returned.
			Iterator<?> it = jsonObj.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (key.equals("id")) {
					id = jsonObj.getString(key);

					continue;
				}

				if (key.equals("act")) {
					act = jsonObj.getString(key);

					continue;
				}

				// Any key other than id and act is treated as the info map: its value is fetched
				// with getString and parsed by Gson as Map<String, String>. When there are several
				// such keys, the last one iterated replaces info.
				Type type = new TypeToken<Map<String, String>>() {
				}.getType();
				String infoString = jsonObj.getString(key);
				if (infoString != null) {
					info = gson.fromJson(infoString, type);
				}
			}
		} catch (JSONException e) {
			// A malformed payload is printed and null is returned, as for missing data.
			e.printStackTrace();
			return null;
		}

		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("id:").append(id).append(", act:").append(act);
		if (info != null) {
			sb.append(", info:");
			for (Map.Entry<String, String> entry : info.entrySet()) {
				// Each entry is followed by ", ", so info {k=v} with id a and act b prints as
				// "id:a, act:b, info:k:v, " with a trailing separator.
				sb.append(entry.getKey() + ":" + entry.getValue() + ", ");
			}
		} else {
			sb.append(", info:").append(info);
		}

		return sb.toString();
	}
}
