/*
 * Maps protocol error codes -1 to -5 to fixed English messages; any other code, including 0 and
 * positive values, returns null.
 */
package com.prirolia.protocol.error;

public class ErrorMessages {
	public static final String messageFor(int code){
		switch (code) {
		case -1:
			return "Check data fail!";
		case -2:
			return "Unknown command!";
		case -3:
			return "Error parameter!";
		case -4:
			return "Parse command error!";
		case -5:
			return "Error version";
		default:
			break;
		}
		return null;
	}
}
