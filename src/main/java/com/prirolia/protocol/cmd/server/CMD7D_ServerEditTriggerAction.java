/*
 * Carries the reply to editing or adding a trigger action, holding one value: the action command
 * as a string. getBytes serializes a new instance built with that value and packs it behind the
 * command byte. fromBytes reads the bytes after the first as a CMD7C_Object and keeps only its
 * commandhex.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD7C_Object;

/**
 *编辑或添加触发动作返回命令
 */
public class CMD7D_ServerEditTriggerAction extends ServerCommand {
	
	public static final byte Command = (byte) 0x7D;
	/**
	 * Passed through unchanged in both directions; nothing here checks or converts what the string
	 * contains.
	 */
	private String commandhex;	//动作命令

	
	public String getCommandhex() {
		return commandhex;
	}


	public void setCommandhex(String commandhex) {
		this.commandhex = commandhex;
	}
	
	public CMD7D_ServerEditTriggerAction() {
		super();
		CMDByte = Command;
	}


	public CMD7D_ServerEditTriggerAction(String commandhex) {
		super();
		CMDByte = Command;
		this.commandhex = commandhex;
	}


	@Override
	public byte[] getBytes() {
		
		String Json = CodecUtils.getDefaultGson().toJson(new CMD7D_ServerEditTriggerAction(commandhex));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		return CodecUtils.packCommand(CMDByte, Json);
	}


	@Override
	public ServerCommand fromBytes(byte[] object) {
		if (object == null) return null;
		
		CMDByte = object[0];
		CMDByte = object[0];
		
		String Json = new String(object, 1, object.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		// Other keys in the JSON are parsed into CMD7C_Object but dropped, because only commandhex
		// is copied over.
		CMD7C_Object o = CodecUtils.getDefaultGson().fromJson(Json, CMD7C_Object.class);
		commandhex =o.getCommandhex();
		
		return this;
	}


	@Override
	public String toString() {
		return "commandhex:" + commandhex;
	}

	
	
}
