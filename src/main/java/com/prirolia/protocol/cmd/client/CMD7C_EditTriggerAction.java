/*
 * Carries an edit of a linkage action as a client command with code byte 124 (0x7C). Its single
 * payload field, commandhex, is a string passed through unchanged. getBytes serializes a fresh
 * copy of this class and frames the JSON behind CMDByte with CodecUtils.packCommand. fromBytes
 * reads byte 0 as CMDByte, parses the remainder into a CMD7C_Object and takes commandhex from it.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD7C_Object;

/**
 * 编辑联动动作
 **/
public class CMD7C_EditTriggerAction extends ClientCommand {
    public static final byte Command = 124;
    /**
     * Kept and sent as text exactly as set; nothing here parses or checks the hex content.
     */
    private String commandhex;

    public String getCommandhex() {
        return this.commandhex;
    }

    public void setCommandhex(String commandhex) {
        this.commandhex = commandhex;
    }

    public CMD7C_EditTriggerAction() {
        this.CMDByte = Command;
    }

    public CMD7C_EditTriggerAction(String commandhex) {
        this.CMDByte = Command;

         this.commandhex = commandhex;
    }

    @Override
    public byte[] getBytes() {
        // The outgoing JSON key is this class's field name, commandhex. CMD7C_Object must use the
        // same key for fromBytes to read it back.
        String jsonString = CodecUtils.getDefaultGson().toJson(new CMD7C_EditTriggerAction(commandhex));
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
        }
        return CodecUtils.packCommand(this.CMDByte, jsonString);
    }

    @Override
    public ClientCommand fromBytes(byte[] data) {
        if (data == null) {
            return null;
        }

        // Accepts any first byte as the command code. An empty array throws
        // ArrayIndexOutOfBoundsException.
        this.CMDByte = data[0];

        this.CMDByte = data[0];
        String jsonString = new String(data, 1, data.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
        }

        // If the JSON has no commandhex key, the value read back is null.
        CMD7C_Object object = CodecUtils.getDefaultGson().fromJson(jsonString, CMD7C_Object.class);
        this.commandhex = object.getCommandhex();
        return this;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("commandhex:" + commandhex);
        return sb.toString();
    }
}
