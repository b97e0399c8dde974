/*
 * Sends a category list query as a client command with code byte 118 (0x76) and declares no
 * payload fields of its own. getBytes serializes this object with Gson and frames it with CMDByte.
 * fromBytes hands back a separate Gson-built instance.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;

/**
 * 查询分组列表
 **/
public class CMD76_QueryCatList extends ClientCommand {
    public static final byte Command = 118;

    public CMD76_QueryCatList() {
        this.CMDByte = Command;
    }

    @Override
    public byte[] getBytes() {
        // With no instance fields declared in this class, the JSON carries only whatever Gson
        // picks up from ClientCommand.
        String jsonString = CodecUtils.getDefaultGson().toJson(this);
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

        this.CMDByte = data[0];

        this.CMDByte = data[0];
        String jsonString = new String(data, 1, data.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
        }

        // Returns a new instance created by Gson, not this one. The receiver only has its CMDByte
        // updated from byte 0.
        return CodecUtils.getDefaultGson().fromJson(jsonString, CMD76_QueryCatList.class);

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Always produces "{}", since there are no fields to print.
        sb.append("{");
        sb.append("}");
        return sb.toString();
    }
}
