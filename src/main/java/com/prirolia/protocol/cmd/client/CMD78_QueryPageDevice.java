/*
 * Carries a paged device list query as a client command with code byte 120 (0x78). The PageDevice
 * query holds the paging request, and dev_list holds Device entries. getBytes serializes a fresh
 * copy of this class holding both fields and frames it behind CMDByte through
 * CodecUtils.packCommand. fromBytes reads byte 0 as CMDByte and the rest as JSON. It parses that
 * JSON through CMD78_Object and copies both values onto this instance through that class's
 * getters.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.PageDevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.CMD78_Object;

import java.util.List;

/**
 * 分页查询设备列表
 **/
public class CMD78_QueryPageDevice extends ClientCommand {
    public static final byte Command = 120;
    private PageDevice query;
    private List<Device> dev_list;

    public PageDevice getQuery() {
        return this.query;
    }

    public void setQuery(PageDevice query) {
        this.query = query;
    }

    public List<Device> getDev_list() {
        return this.dev_list;
    }

    public void setDev_list(List<Device> dev_list) {
        this.dev_list = dev_list;
    }

    public CMD78_QueryPageDevice() {
        this.CMDByte = Command;
    }

    public CMD78_QueryPageDevice(PageDevice query, List<Device> dev_list) {
        this.CMDByte = Command;

         this.query = query;
        this.dev_list = dev_list;
    }

    @Override
    public byte[] getBytes() {
        // Outgoing JSON follows this class's own field names, while incoming JSON is parsed as
        // CMD78_Object. The two classes must keep matching field names for a round trip to work.
        String jsonString = CodecUtils.getDefaultGson().toJson(new CMD78_QueryPageDevice(query, dev_list));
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

        // An empty array throws ArrayIndexOutOfBoundsException. Any first byte is stored as the
        // command code without checking it.
        this.CMDByte = data[0];

        this.CMDByte = data[0];
        String jsonString = new String(data, 1, data.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
        }

        // Values come through the getters of CMD78_Object rather than direct field access.
        CMD78_Object object = CodecUtils.getDefaultGson().fromJson(jsonString, CMD78_Object.class);
        this.query = object.getQuery();
        this.dev_list = object.getDev_list();
        return this;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // For example, a null query and an empty list print as ", query:null, dev_list:[]".
        sb.append(", query:" + query);
        sb.append(", dev_list:" + dev_list);
        return sb.toString();
    }
}
