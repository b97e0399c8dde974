/*
 * Query bean whose ten fields are set only by the full constructor or by deserialization, with
 * getters and no setters. It selects a device id, a start/end range, a group, paging, a func, sort
 * direction, a tzone value and a datatype. toString prints all ten values for logging.
 */
package com.prirolia.protocol.object;

/**
 * Body of the CMD5E history query, echoed back as CMD5F's "query".
 */
public class QueryHistory extends JSONObject {

	private String id;
	private String start;
	private String end;
	private String group;
	private int page;
	private int pagesize;
	private String func;
	/**
	 * Primitive flag, so a reply whose JSON lacks desc reads back as false.
	 */
	private boolean desc;
	/**
	 * Primitive int: an absent tzone reads as 0, the same as an explicit 0.
	 */
	private int tzone;
	private String datatype;

	public QueryHistory() {
		super();
	}

	/**
	 * Parameters follow field order, and start, end, group, func and datatype are all Strings, so
	 * swapped arguments compile without error.
	 */
	public QueryHistory(String id, String start, String end, String group, int page, int pagesize,
			String func, boolean desc, int tzone, String datatype) {
		super();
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

	public String getId() {
		return id;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}

	public String getGroup() {
		return group;
	}

	public int getPage() {
		return page;
	}

	public int getPagesize() {
		return pagesize;
	}

	public String getFunc() {
		return func;
	}

	public boolean isDesc() {
		return desc;
	}

	public int getTzone() {
		return tzone;
	}

	public String getDatatype() {
		return datatype;
	}

	@Override
	public String toString() {
		return "(id:" + id + ", start:" + start + ", end:" + end + ", group:" + group + ", page:" + page
				+ ", pagesize:" + pagesize + ", func:" + func + ", desc:" + desc + ", tzone:" + tzone
				+ ", datatype:" + datatype + ")";
	}
}
