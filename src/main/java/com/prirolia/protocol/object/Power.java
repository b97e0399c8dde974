/*
 * Power state for one way: an int way number and an on flag. The no-argument constructor leaves 0
 * and false, and toString prints both in parentheses.
 */
package com.prirolia.protocol.object;

public class Power extends JSONObject {

	private int way;
	private boolean on;

	public Power() {
		super();
	}

	public int getWay() {
		return way;
	}

	public void setWay(int way) {
		this.way = way;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}

	public Power(int way, boolean on) {
		super();
		this.way = way;
		this.on = on;
	}

	@Override
	public String toString() {
		return "(way:" + way + ", on:" + on + ")";
	}
}
