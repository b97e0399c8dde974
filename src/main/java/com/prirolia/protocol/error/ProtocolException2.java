/*
 * Exception carrying a numeric protocol code and a message in public fields.
 */
package com.prirolia.protocol.error;

public class ProtocolException2 extends Exception {
	public int code;
	
	public String message;
	
	/**
	 * The message is not passed to super(), so getMessage() returns null; read the message field
	 * instead.
	 */
	public ProtocolException2(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	@Override
	public String toString() {
		// The label and value are not separated, e.g. "code-2, msgUnknown command!".
		return "code" + code + ", msg" + message;
	}
}
