/*
 * Gson bean describing the client: operating system, its version, device model, app version and
 * language, all as strings. The empty constructor serves the JSON reader when a body is read. The
 * five-argument constructor fills every field at once before sending. toString prints the five
 * values as a flat key:value list, so a UserInfo log line shows them inside its env braces.
 */
package com.prirolia.protocol.object;

/**
 * Client environment sent inside the login and register bodies (UserInfo.env).
 */
public class AppEnv extends JSONObject {

	private String os;
	private String osver;
	private String model;
	private String appver;
	private String lang;

	public AppEnv() {
		super();
	}

	/**
	 * Parameters follow field order and all five are Strings, so the compiler cannot catch swapped
	 * arguments such as model and osver.
	 */
	public AppEnv(String os, String osver, String model, String appver, String lang) {
		super();
		this.os = os;
		this.osver = osver;
		this.model = model;
		this.appver = appver;
		this.lang = lang;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getOsver() {
		return osver;
	}

	public void setOsver(String osver) {
		this.osver = osver;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getAppver() {
		return appver;
	}

	public void setAppver(String appver) {
		this.appver = appver;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	@Override
	public String toString() {
		return "os:" + os + ", osver:" + osver + ", model:" + model + ", appver:" + appver + ", lang:" + lang;
	}
}
