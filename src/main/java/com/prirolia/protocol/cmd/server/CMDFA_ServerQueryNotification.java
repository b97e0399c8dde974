/*
 * Carries an alarm notification: its id, a user id, a device id, an urgency level, the message
 * text and the time, all held as strings. getBytes copies the six fields into a CMDFA_Object and
 * serializes that; fromBytes parses the bytes after the command byte into a CMDFA_Object and reads
 * its fields directly. This class has only the no-argument constructor, so a sender fills the
 * fields through setters before calling getBytes.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMDFA_Object;

/** 
 * 告警通知命令
 */
public class CMDFA_ServerQueryNotification extends ServerCommand {

	public static final byte Command = (byte) 0xFA;

	
	
	private String ntfid;//告警id
	private String uid;
	private String devid;
	private String emglevel;//紧急级别
	private String message;//告警信息
	/**
	 * The time is kept as a plain string; nothing here parses it or checks its format.
	 */
	private String ntftime;//告警时间

	public CMDFA_ServerQueryNotification() {
		super();
		CMDByte = Command;
	}

	


	public String getNtfid() {
		return ntfid;
	}





	public void setNtfid(String ntfid) {
		this.ntfid = ntfid;
	}





	public String getUid() {
		return uid;
	}





	public void setUid(String uid) {
		this.uid = uid;
	}





	public String getDevid() {
		return devid;
	}





	public void setDevid(String devid) {
		this.devid = devid;
	}





	public String getEmglevel() {
		return emglevel;
	}





	public void setEmglevel(String emglevel) {
		this.emglevel = emglevel;
	}





	public String getMessage() {
		return message;
	}





	public void setMessage(String message) {
		this.message = message;
	}





	public String getNtftime() {
		return ntftime;
	}





	public void setNtftime(String ntftime) {
		this.ntftime = ntftime;
	}





	@Override
	public byte[] getBytes() {
		// The argument order must match CMDFA_Object's constructor; all six values are strings, so
		// a swap would still compile but put values under the wrong keys.
		String Json = CodecUtils.getDefaultGson().toJson(new CMDFA_Object(ntfid,uid,devid,emglevel,message,ntftime));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		return CodecUtils.packCommand(CMDByte, Json);
	}


	@Override
	public ServerCommand fromBytes(byte[] object) {
		// A null array returns null without changing any field.
		if (object == null) return null;
		
		CMDByte = object[0];
		
		String Json = new String(object, 1, object.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		// Unlike the getter-based commands, the values are read straight from CMDFA_Object's
		// fields.
		CMDFA_Object o = CodecUtils.getDefaultGson().fromJson(Json, CMDFA_Object.class);
		ntfid=o.ntfid;
		uid=o.uid;
		devid=o.devid;
		emglevel=o.emglevel;
		message=o.message;
		ntftime=o.ntftime;		
		return this;
	}


	@Override
	public String toString() {
		return   "ntfid:" + ntfid
				+  ", uid:"  + uid
				+  ", devid:"  + devid
				+  ", emglevel:" + emglevel
				+  ", message:" + message
				+  ", ntftime:" + ntftime;
		
	}

}
