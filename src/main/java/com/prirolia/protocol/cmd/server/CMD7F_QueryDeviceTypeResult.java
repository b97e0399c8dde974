/*
 * Carries the result of a device-model query: a password, the device serial number, and major and
 * minor type codes. getBytes serializes a new instance built from the four values and packs it
 * behind the command byte. fromBytes parses the bytes after the first as a CMD7E_Object and copies
 * the four values back through getters. The static getCommand returns the same byte as the Command
 * constant.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD7E_Object;

/**
 * 设备型号查询结果
 */
public class CMD7F_QueryDeviceTypeResult extends ServerCommand {

	
	public static final byte Command = (byte) 0x7F;
	
	private String pass;  			//密码
	private String sn;   				//设备SN
	/**
	 * This and subtype stay 0 until a constructor, a setter or fromBytes sets them.
	 */
	private int    type;       		//大类
	private int 	subtype;   		//小类

	

	public CMD7F_QueryDeviceTypeResult() {
		super();
		CMDByte = Command;
	}

	
	public CMD7F_QueryDeviceTypeResult(String pass, String sn, int type,int  subtype) {
		super();
		CMDByte = Command;
		this.pass = pass;
		this.sn = sn;
		this.type = type;
		this.subtype = subtype;
	}


	public String getPass() {
		return pass;
	}


	public void setPass(String pass) {
		this.pass = pass;
	}


	public String getSn() {
		return sn;
	}


	public void setSn(String sn) {
		this.sn = sn;
	}


	public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
	}


	public int getSubtype() {
		return subtype;
	}


	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}


	@Override
	public byte[] getBytes() {
		// The new instance takes the four values by position: pass, sn, type, subtype.
		String Json = CodecUtils.getDefaultGson().toJson(new CMD7F_QueryDeviceTypeResult(pass,sn,type,subtype));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		return CodecUtils.packCommand(CMDByte, Json);
	}


	@Override
	public ServerCommand fromBytes(byte[] object) {
		// A null array returns null; any non-null array must hold at least the command byte.
		if (object == null) return null;		
		CMDByte = object[0];
		CMDByte = object[0];		
		String Json = new String(object, 1, object.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);	
		// The text after the command byte is decoded with the platform default charset and read
		// through CMD7E_Object's getters.
		CMD7E_Object o = CodecUtils.getDefaultGson().fromJson(Json, CMD7E_Object.class);
		pass = o.getPass();
		sn   =o.getSn();
		type  =o.getType();
		subtype=o.getSubtype();
		
		return this;
	}


	@Override
	public String toString() {
		return  "pass:" + pass
				+  ", sn:"  + sn
				+  ", type:"  + type
				+  ", subtype:" + subtype;
						
	}
	
	public static byte getCommand() {
		return Command;
	}

	
}
