/*
 * One row with logid, key, an int cnt, a RowData payload and a datatype string, set by the
 * constructor or setters. toString nests the RowData's own text in braces.
 */
package com.prirolia.protocol.object;

import com.prirolia.protocol.history.object.RowData;

public class Row extends JSONObject {

	private String logid;
	private String key;
	private int cnt;
	private RowData data;

	private String datatype;

	public String getLogid() {
		return logid;
	}

	public void setLogid(String logid) {
		this.logid = logid;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public RowData getData() {
		return data;
	}

	public void setData(RowData data) {
		this.data = data;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	/**
	 * Sole constructor, so all five values are required at creation.
	 */
	public Row(String mLogid, String mKey, int mCnt, RowData mData,
			String mDatatype) {
		super();
		this.logid = mLogid;
		this.key = mKey;
		this.cnt = mCnt;
		this.data = mData;
		this.datatype = mDatatype;
	}

	@Override
	public String toString() {
		// Delegates to RowData's toString for the payload; a null data prints as null.
		return "logid:" + logid + ", key:" + key + ", cnt:" + cnt + ", data:{"
				+ data + "}, datatype:" + datatype;
	}

}
