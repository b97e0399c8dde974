/*
 * Carries one history entry: a logid, an act string, a HistoryJson and a RowData, all public and
 * set together by the four-argument constructor. Any of them may be null, and toString then prints
 * "null" for it.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.history.object.RowData;
import com.prirolia.protocol.object.HistoryJson;
import com.prirolia.protocol.object.JSONObject;

/**
 * Body of CMD64/CMD65 (history add / delete).
 */
public class CMD64_Object extends JSONObject {

	public String logid;
	public String act;
	public HistoryJson json;
	public RowData info;

	public CMD64_Object() {
		super();
	}

	public CMD64_Object(String logid, String act, HistoryJson json, RowData info) {
		super();
		this.logid = logid;
		this.act = act;
		this.json = json;
		this.info = info;
	}

	@Override
	public String toString() {
		return "logid:" + logid + ", act:" + act + ", json:" + json + ", info:" + info;
	}
}
