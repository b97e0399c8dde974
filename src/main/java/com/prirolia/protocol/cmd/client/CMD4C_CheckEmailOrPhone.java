/*
 * Reuses the fields and the encoding inherited unchanged from CMD48_RegisterWithMethod and differs
 * only in the command byte, so the same locale, user, email, phone and method payload goes out
 * under a different command.
 */
package com.prirolia.protocol.cmd.client;

/**
 * 检查用户是否已经注册
 * 
 * 备注:该命令与 CMD48_RegisterWithMethod 参数一样，所以类继承了
 * CMD48_RegisterWithMethod.java
 */
public class CMD4C_CheckEmailOrPhone extends CMD48_RegisterWithMethod {

	public static final byte Command = (byte) 0x4C;

	public CMD4C_CheckEmailOrPhone() {
		CMDByte = Command;
	}

	public CMD4C_CheckEmailOrPhone(String locale, String user, String email,
			String phone, String method) {
		super();
		CMDByte = Command;
		setLocale(locale);
		setUser(user);
		setEmail(email);
		setPhone(phone);
		setMethod(method);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
