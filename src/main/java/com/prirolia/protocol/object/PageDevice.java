/*
 * Paging bean whose page and pagesize are chosen by the caller, while total is filled only by
 * setTotal or by the JSON reader from a reply.
 */
package com.prirolia.protocol.object;

/**
 * Paging part of the CMD78/CMD79 device page query.
 */
public class PageDevice extends JSONObject {

	private int page;
	private int pagesize;
	private int total;

	public PageDevice() {
		super();
	}

	/**
	 * total is not set here and stays 0 until setTotal runs or a reply is deserialized into this
	 * object.
	 */
	public PageDevice(int page, int pagesize) {
		super();
		this.page = page;
		this.pagesize = pagesize;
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

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "(page:" + page + ", pagesize:" + pagesize + ", total:" + total + ")";
	}
}
