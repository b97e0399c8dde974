/*
 * Scene bean with two strings and two ints, built empty for the JSON reader or complete through
 * the four-argument constructor, and printed value by value by toString.
 */
package com.prirolia.protocol.object;

/**
 * A scene: {id, name, imageno, order}.
 */
public class SceneMode extends JSONObject {

	private String id;
	private String name;
	/**
	 * imageno and order are primitive ints, so a scene whose JSON lacks either reads it as 0, the
	 * same as an explicit 0.
	 */
	private int imageno;
	private int order;

	public SceneMode() {
		super();
	}

	public SceneMode(String id, String name, int imageno, int order) {
		super();
		this.id = id;
		this.name = name;
		this.imageno = imageno;
		this.order = order;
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

	public int getImageno() {
		return imageno;
	}

	public void setImageno(int imageno) {
		this.imageno = imageno;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	@Override
	public String toString() {
		return "(id:" + id + ", name:" + name + ", imageno:" + imageno + ", order:" + order + ")";
	}
}
