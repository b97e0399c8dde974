package com.prirolia.protocol.object;

import java.io.Serializable;

/**
 * Empty base of the protocol's Gson POJOs. It adds no fields, so nothing extra reaches the wire.
 * Not related to org.json.JSONObject.
 */
public class JSONObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public JSONObject() {
		super();
	}
}
