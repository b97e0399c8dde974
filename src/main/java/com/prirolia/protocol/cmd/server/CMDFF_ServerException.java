/*
 * Carries a server error as an integer code and a text message. getBytes wraps the pair in a
 * ProtocolException object and serializes it behind the command byte. fromBytes parses the bytes
 * after the first back into a ProtocolException and copies out its code and info.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.ProtocolException;

/**
 * 服务器异常命令，包含错误码和错误信息
 */
public class CMDFF_ServerException extends ServerCommand 
{

	public static final byte Command = (byte) 0xFF;

	/**
	 * Defaults to 0, so the no-argument constructor sends code 0 unless setCode is called first.
	 */
	private int code;
	private String info;
	
	
	
	public CMDFF_ServerException() {
		super();
		CMDByte = Command;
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

	public CMDFF_ServerException(int code, String info) {
		super();
		CMDByte = Command;
		this.code = code;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {
		
		// The JSON keys follow ProtocolException's fields, which here only carry the code and the
		// text.
		String Json = CodecUtils.getDefaultGson().toJson(new ProtocolException(code, info));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		return CodecUtils.packCommand(CMDByte, Json);
	}

	@Override
	public ServerCommand fromBytes(byte[] object) {
		// A null array returns null; an empty one fails on the index read that follows.
		if (object == null) return null;
		
		CMDByte = object[0];
		
		String Json = new String(object, 1, object.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		ProtocolException o = CodecUtils.getDefaultGson().fromJson(Json, ProtocolException.class);
		code = o.getCode();
		info = o.getInfo();
		
		return this;
	}
	
	@Override
	public String toString() {
		// For example, code 3 with info "busy" prints as "code:3, info:busy".
		return "code:" + code + ", info:" + info;
	}
	
}
