package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import java.util.List;

/**
 * Body of CMD01 (login permit). key is the session key used by the codec from then on.
 */
public class LoginKey extends JSONObject {

	public String key;
	public String ip;
	public boolean isvalid;
	public List<Server> servers;

	public LoginKey() {
		super();
	}

	public LoginKey(String key, String ip, boolean isvalid, List<Server> servers) {
		super();
		this.key = key;
		this.ip = ip;
		this.isvalid = isvalid;
		this.servers = servers;
	}

	@Override
	public String toString() {
		return "key:" + key + ", ip:" + ip + ", isvalid:" + isvalid + ", servers:" + servers;
	}
}
