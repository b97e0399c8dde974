package com.prirolia.protocol.object;

/**
 * User record of the login/register bodies (CMD02, CMD0A, CMD14, CMD4A) and of the CMD03-shaped
 * replies. One positional constructor only: the callers pass null literals, which two overloads
 * would make ambiguous. Null fields are left out of the JSON by Gson.
 */
public class UserInfo extends JSONObject {

	private String name;
	private String pass;
	private String guestpwd;
	private String nickname;
	private String phone;
	private String email;
	private AppEnv env;
	private int offset;

	public UserInfo() {
		super();
	}

	/**
	 * @param offset time-zone offset of the client
	 */
	public UserInfo(String name, String pass, String guestpwd, String nickname, String phone, String email,
			AppEnv env, int offset) {
		super();
		this.name = name;
		this.pass = pass;
		this.guestpwd = guestpwd;
		this.nickname = nickname;
		this.phone = phone;
		this.email = email;
		this.env = env;
		this.offset = offset;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getGuestpwd() {
		return guestpwd;
	}

	public void setGuestpwd(String guestpwd) {
		this.guestpwd = guestpwd;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public AppEnv getEnv() {
		return env;
	}

	public void setEnv(AppEnv env) {
		this.env = env;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public String toString() {
		// The passwords are left out so that they do not reach the log.
		return "name:" + name + ", nickname:" + nickname + ", phone:" + phone + ", email:" + email + ", env:{" + env
				+ "}, offset:" + offset;
	}
}
