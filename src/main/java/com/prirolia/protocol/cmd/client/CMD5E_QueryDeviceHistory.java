/*
 * Builds a paged history query for one id over a start-to-end range, with group, function, data
 * type, time zone and sort direction, and converts it to and from the wire form. getBytes copies
 * the ten fields into a QueryHistory object, serializes it with the default Gson and packs the
 * JSON after the command byte. fromBytes reads the command byte from byte 0, parses the rest into
 * a QueryHistory and copies each value back through its getters, returning this.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.QueryHistory;

/**
 * 历史数据查询
 * 
 * 备注:desc为true，从返回的最新记录获取，先是最新记录，依次排序；false，从返回的最旧记录获取，最旧排在最前，依次排序
 */
public class CMD5E_QueryDeviceHistory extends ClientCommand {

	public static final byte Command = (byte) 0x5E;

	private String id;
	private String start;
	private String end;
	private String group;
	/**
	 * With the no-argument constructor and no setter calls, page and pagesize stay 0 and desc
	 * stays false, and those values are passed to QueryHistory as they are.
	 */
	private int page;
	private int pagesize;
	private String func;
	private boolean desc;
	/**
	 * tzone is a plain int with no conversion in this class; whatever offset unit the caller uses
	 * is passed through unchanged in both directions.
	 */
	private int tzone;
	private String datatype;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public String getFunc() {
		return func;
	}

	public void setFunc(String func) {
		this.func = func;
	}

	public boolean isDesc() {
		return desc;
	}

	public void setDesc(boolean desc) {
		this.desc = desc;
	}

	public int getTzone() {
		return tzone;
	}

	public void setTzone(int tzone) {
		this.tzone = tzone;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public CMD5E_QueryDeviceHistory() {
		CMDByte = Command;
	}

	public CMD5E_QueryDeviceHistory(String id, String start, String end,
			String group, int page, int pagesize, String func, boolean desc,
			int tzone, String datatype) {
		super();
		CMDByte = Command;
		this.id = id;
		this.start = start;
		this.end = end;
		this.group = group;
		this.page = page;
		this.pagesize = pagesize;
		this.func = func;
		this.desc = desc;
		this.tzone = tzone;
		this.datatype = datatype;
	}

	@Override
	public byte[] getBytes() {
		// The argument order must match QueryHistory's parameter order exactly, since adjacent
		// parameters share a type; a swap such as start with end, or page with pagesize, still
		// compiles.
		QueryHistory jsonObject = new QueryHistory(id, start, end, group, page,
				pagesize, func, desc, tzone, datatype);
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

		CMDByte = data[0];

		// A null array returns null with every field untouched, while an empty array throws
		// ArrayIndexOutOfBoundsException at data[0] just above.
		String str = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Read JSON string is :\n" + str,
					LogUtil.LOG_LEVEL_INFO);
		}

		QueryHistory jsonObj = CodecUtils.getDefaultGson().fromJson(str,
				QueryHistory.class);
		id = jsonObj.getId();
		start = jsonObj.getStart();
		end = jsonObj.getEnd();
		group = jsonObj.getGroup();
		page = jsonObj.getPage();
		pagesize = jsonObj.getPagesize();
		func = jsonObj.getFunc();
		desc = jsonObj.isDesc();
		tzone = jsonObj.getTzone();
		datatype = jsonObj.getDatatype();

		return this;
	}

	@Override
	public String toString() {
		return "id:" + id + ", start:" + start + ", end:" + end + ", group:"
				+ group + ", page:" + page + ", pagesize:" + pagesize
				+ ", func:" + func + ", desc:" + desc + ", tzone:" + tzone
				+ ", datatype:" + datatype;
	}
}
