package com.prirolia.protocol.object;

/**
 * A room ("group"). id is null when a room is added; the server answers with the new id.
 */
public class GroupInfo extends JSONObject {

	private String id;
	private String name;
	private int sortidx;

	public GroupInfo() {
		super();
	}

	public GroupInfo(String id, String name, int sortidx) {
		super();
		this.id = id;
		this.name = name;
		this.sortidx = sortidx;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSortidx() {
		return sortidx;
	}

	public void setSortidx(int sortidx) {
		this.sortidx = sortidx;
	}

	@Override
	public String toString() {
		return "(id:" + id + ", name:" + name + ", sortidx:" + sortidx + ")";
	}
}
