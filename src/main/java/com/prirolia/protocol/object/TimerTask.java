/*
 * Schedule bean holding an id, a time of day as hour and minute ints, a list of weekday flags, and
 * the repeated and enabled switches. Only the empty constructor exists, so every value comes from
 * the setters or from the JSON reader. toString prints the flags through List.toString, for
 * example [true, false, false, false, false, false, true].
 */
package com.prirolia.protocol.object;

import java.util.List;

/**
 * Timer schedule ("schedinfo"). day holds seven flags, one per weekday. Not java.util.TimerTask.
 */
public class TimerTask extends JSONObject {

	private String id;
	private int hour;
	private int minute;
	/**
	 * Boxed Booleans in a List: the list is null when absent, and no length or null-element check
	 * is made here.
	 */
	private List<Boolean> day;
	private boolean repeated;
	private boolean enabled;

	public TimerTask() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public List<Boolean> getDay() {
		return day;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list also show through getDay.
	 */
	public void setDay(List<Boolean> day) {
		this.day = day;
	}

	public boolean isRepeated() {
		return repeated;
	}

	public void setRepeated(boolean repeated) {
		this.repeated = repeated;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public String toString() {
		return "(id:" + id + ", hour:" + hour + ", minute:" + minute + ", day:" + day + ", repeated:" + repeated
				+ ", enabled:" + enabled + ")";
	}
}
