package com.prirolia.protocol.object;

/**
 * The "json" part of the CMD64/CMD65 history add/delete body: which device, key and data type
 * the history row belongs to.
 */
public class HistoryJson extends JSONObject {

	private String id;
	private String key;
	private String datatype;

	public HistoryJson() {
		super();
	}

	public HistoryJson(String id, String key, String datatype) {
		super();
		this.id = id;
		this.key = key;
		this.datatype = datatype;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	@Override
	public String toString() {
		return "(id:" + id + ", key:" + key + ", datatype:" + datatype + ")";
	}
}
