/*
 * Sends one history change identified by a log id, with an action string, a HistoryJson and a
 * single RowData. getBytes gathers the four fields into a CMD64_Object, serializes it with the
 * default Gson and packs it behind the command byte. fromBytes reads byte 0 as the command byte,
 * parses the rest into a CMD64_Object, copies the four fields back into this instance and returns
 * it.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.history.object.RowData;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.HistoryJson;
import com.prirolia.protocol.object.other.CMD64_Object;

/**
 * 
 * 客户端与服务器之间的通信
 * 
 * 添加历史数据
 */
public class CMD64_AddHistoryInfo extends ClientCommand {

	public final static byte Command = (byte) 0x64;

	private String logid; // 日志ID
	private String act; // 添加，删除，编辑操作
	private HistoryJson json; // JSON数据
	private RowData info; // 历史一条新数据 info

	public String getLogid() {
		return logid;
	}

	public void setLogid(String logid) {
		this.logid = logid;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public HistoryJson getJson() {
		return json;
	}

	public void setJson(HistoryJson json) {
		this.json = json;
	}

	public RowData getInfo() {
		return info;
	}

	public void setInfo(RowData info) {
		this.info = info;
	}

	public CMD64_AddHistoryInfo() {
		CMDByte = Command;
	}

	public CMD64_AddHistoryInfo(String logid, String act, HistoryJson json,
			RowData info) {
		super();
		CMDByte = Command;
		this.logid = logid;
		this.act = act;
		this.json = json;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {
		// The field json is passed here, before the next line declares a local String json that
		// shadows it; from that line on, json means the serialized text and only this.json reaches
		// the field.
		CMD64_Object jsonObject = new CMD64_Object(logid, act, json, info);
		String json = CodecUtils.getDefaultGson().toJson(jsonObject);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Generate JSON string is :\n"
							+ json, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] data) {
		if (data == null) {
			return null;
		}

		// A null array returns null before any field changes; an empty array throws
		// ArrayIndexOutOfBoundsException at data[0].
		CMDByte = data[0];

		String str = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Read JSON string is :\n" + str,
					LogUtil.LOG_LEVEL_INFO);
		}

		CMD64_Object jsonObj = CodecUtils.getDefaultGson().fromJson(str,
				CMD64_Object.class);

		logid = jsonObj.logid;
		json = jsonObj.json;
		info = jsonObj.info;
		act = jsonObj.act;

		return this;
	}

	@Override
	public String toString() {
		return "logid:" + logid + ", act:" + act + ", json:" + json + ", info:"
				+ info;
	}
}
