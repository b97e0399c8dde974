package com.prirolia.protocol.history.object;

/**
 * The RowData kind the server sends. A row records the state a device was put in: the device data
 * field (hex, for the devices that carry one) and the time, "yyyy-MM-dd HH:mm:ss".
 */
public class History extends RowData {
	private String time;
	private String devdata;

	public String getTime() {
		return time;
	}

	public String getDevdata() {
		return devdata;
	}
}
