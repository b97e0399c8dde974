package com.prirolia.protocol.object;

/**
 * Body of the CMDFF error frame: {code, info}. A plain POJO, not a Throwable
 * (see com.prirolia.protocol.error.ProtocolException2 for the exception).
 */
public class ProtocolException extends JSONObject {

	private int code;
	private String info;

	public ProtocolException() {
		super();
	}

	public ProtocolException(int code, String info) {
		super();
		this.code = code;
		this.info = info;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "code:" + code + ", info:" + info;
	}
}
