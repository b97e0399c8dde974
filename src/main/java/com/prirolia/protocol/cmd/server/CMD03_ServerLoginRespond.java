/*
 * Carries the server's answer to a login or account creation, which is a success flag, a guest
 * flag, the user record and a VUserInfo, sent as command byte 0x03 followed by JSON. getBytes
 * bundles the four fields in a UserInfoOperationResult and serializes it through the shared Gson
 * before CodecUtils.packCommand frames it. fromBytes parses the text after the first byte into the
 * same type and copies its values back. The registration and user-modification results extend this
 * class, reusing both methods and changing only CMDByte.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.object.VUserInfo;
import com.prirolia.protocol.object.other.UserInfoOperationResult;

/**
 * 服务器返回用户创建/登录结果
 */
public class CMD03_ServerLoginRespond extends ServerCommand {
	/**
	 * Default command byte; subclasses overwrite CMDByte after this class's constructor has set
	 * it.
	 */
	public static final byte Command = 0x03;
	private boolean result;
	private boolean isguest;
	private UserInfo info;
	private VUserInfo vuser;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public UserInfo getInfo() {
		return info;
	}

	public void setInfo(UserInfo info) {
		this.info = info;
	}

	public boolean isIsguest() {
		return isguest;
	}

	public void setIsguest(boolean isguest) {
		this.isguest = isguest;
	}

	public VUserInfo getVuser() {
		return vuser;
	}

	public void setVuser(VUserInfo vuser) {
		this.vuser = vuser;
	}

	public CMD03_ServerLoginRespond() {
		CMDByte = Command;
	}

	public CMD03_ServerLoginRespond(boolean result,boolean isguest, UserInfo info,VUserInfo vuser) {
		CMDByte = Command;
		this.result = result;
		this.isguest = isguest;
		this.info = info;
		this.vuser = vuser;
	}

	@Override
	public byte[] getBytes() {
		String content = CodecUtils.getDefaultGson().toJson(new UserInfoOperationResult(result,isguest, info,vuser));

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		return CodecUtils.packCommand(CMDByte, content);
	}

	@Override
	public ServerCommand fromBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		// The received byte replaces CMDByte, so a subclass instance that decodes a frame keeps
		// whatever command value the frame carried.
		CMDByte = bytes[0];
		// Text after the command byte is decoded with the platform default charset; the array must
		// hold at least one byte or the read above throws.
		String content = new String(bytes, 1, bytes.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + content, LogUtil.LOG_LEVEL_INFO);
		}
		// The JSON field names follow UserInfoOperationResult, so sender and receiver must share
		// that class's layout.
		UserInfoOperationResult uoResult = CodecUtils.getDefaultGson().fromJson(content, UserInfoOperationResult.class);
		info = uoResult.getInfo();
		result = uoResult.isResult();
		isguest = uoResult.isIsguest();
		vuser = uoResult.getVuser();

		return this;
	}

	@Override
	public String toString() {
		return "result:" + result + ", isguest:" + isguest + ", info:" + info + ", vuser:" + vuser;
	}
}
