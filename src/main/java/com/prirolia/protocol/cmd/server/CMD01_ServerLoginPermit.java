/*
 * Carries the server's login permit, which is a session key, an address, a validity flag and a
 * list of servers, sent as command byte 0x01 followed by JSON. getBytes wraps the four fields in a
 * LoginKey, serializes it with the shared Gson from CodecUtils and hands the byte and the text to
 * CodecUtils.packCommand. fromBytes reverses this by reading the first byte and parsing the rest
 * back through LoginKey. Both directions share the LoginKey shape, so a field added here must also
 * exist there to survive a round trip.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.LoginKey;
import com.prirolia.protocol.object.other.Server;

import java.util.List;

/**
 * 服务器返回用户登录授权信息，包含Session key
 */
public class CMD01_ServerLoginPermit extends ServerCommand {
	/**
	 * Wire identifier that both constructors place in CMDByte; fromBytes may later replace CMDByte
	 * with whatever byte arrived.
	 */
	public static final byte Command = 0x01;
	private String key; // session key
	private String ip;
	private boolean isvalid;
	private List<Server> servers;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public List<Server> getServers() {
		return servers;
	}

	public void setServers(List<Server> servers) {
		this.servers = servers;
	}

	public boolean isIsvalid() {
		return isvalid;
	}

	public void setIsvalid(boolean isvalid) {
		this.isvalid = isvalid;
	}

	public CMD01_ServerLoginPermit() {
		CMDByte = Command;
	}

	public CMD01_ServerLoginPermit(String key, String ip, boolean isvalid, List<Server> servers) {
		CMDByte = Command;
		this.key = key;
		this.ip = ip;
		this.isvalid = isvalid;
		this.servers = servers;
	}

	@Override
	public byte[] getBytes() {
		LoginKey lk = new LoginKey(key, ip, isvalid, servers);

		String content = CodecUtils.getDefaultGson().toJson(lk);
		// The log text is only built when LogUtil.debug(LogUtil.LOG_LEVEL_INFO) is true. The JSON itself is always
		// built.
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, content);
	}

	@Override
	public ServerCommand fromBytes(byte[] bytes) {
		// A null frame yields null instead of this, so a caller that chains on the result must
		// check it first.
		if (bytes == null) {
			return null;
		}

		// The first byte is stored as received, not compared with Command; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		CMDByte = bytes[0];
		// Everything after the first byte is decoded with the platform default charset, so for a
		// 10-byte frame the JSON is bytes 1 through 9.
		String content = new String(bytes, 1, bytes.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		LoginKey lk = CodecUtils.getDefaultGson().fromJson(content, LoginKey.class);

		key = lk.key;
		ip = lk.ip;
		isvalid = lk.isvalid;
		servers = lk.servers;

		// The same instance is filled in and returned, so earlier field values are replaced.
		return this;
	}

	@Override
	public String toString() {
		return "key:" + key + " ip:" + ip + " servers:" + servers + " isvalid:" + isvalid;
	}
}
