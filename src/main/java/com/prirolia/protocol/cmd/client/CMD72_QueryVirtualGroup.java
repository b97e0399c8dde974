/*
 * Carries a virtual group list query as a client command with code byte 114 (0x72), holding an act
 * string and a list of VirtualGroup. For sending, getBytes places both fields in a CMD72_Object,
 * so that class fixes the JSON shape, and frames the JSON with CMDByte through
 * CodecUtils.packCommand. For reading, fromBytes takes byte 0 as CMDByte and parses the rest into
 * a CMD72_Object. It then copies act and group_list onto this instance and returns it.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.VirtualGroup;
import com.prirolia.protocol.object.other.CMD72_Object;

import java.util.List;

/**
 * 查询虚拟组列表
 **/
public class CMD72_QueryVirtualGroup extends ClientCommand {
    public static final byte Command = 114;
    private String act;
    private List<VirtualGroup> group_list;

    public String getAct() {
        return this.act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public List<VirtualGroup> getGroup_list() {
        return this.group_list;
    }

    public void setGroup_list(List<VirtualGroup> group_list) {
        this.group_list = group_list;
    }

    public CMD72_QueryVirtualGroup() {
        this.CMDByte = Command;
    }

    public CMD72_QueryVirtualGroup(String act, List<VirtualGroup> group_list) {
        this.CMDByte = Command;

         this.act = act;
        this.group_list = group_list;
    }

    @Override
    public byte[] getBytes() {
        // Sending and reading both go through CMD72_Object, so a field renamed there changes the
        // wire JSON in both directions.
        String jsonString = CodecUtils.getDefaultGson().toJson(new CMD72_Object(act, group_list));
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
        // Any first byte is accepted as the command code. An empty array fails here with
        // ArrayIndexOutOfBoundsException.
        this.CMDByte = data[0];
        // Everything after the command byte is treated as JSON text in the platform default
        // charset.
        String jsonString = new String(data, 1, data.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
        }
        CMD72_Object object = CodecUtils.getDefaultGson().fromJson(jsonString, CMD72_Object.class);
        this.act = object.act;
        this.group_list = object.group_list;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(", act:" + act);
        sb.append(", group_list:" + group_list);
        return sb.toString();
    }
}
