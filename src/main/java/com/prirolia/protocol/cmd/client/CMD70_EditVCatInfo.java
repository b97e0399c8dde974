/*
 * Wraps an edit of virtual category data as a client command whose code byte is 112 (0x70).
 * Callers fill act, parent_catid and cat_list through the three-argument constructor or the
 * setters. getBytes serializes those fields with the shared Gson instance and passes the text,
 * with CMDByte, to CodecUtils.packCommand. fromBytes goes the other way: byte 0 becomes CMDByte,
 * and the remaining bytes are parsed as JSON into a CMD70_Object. That object's three fields are
 * copied onto this instance, which is returned.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.VCatInfo;
import com.prirolia.protocol.object.other.CMD70_Object;

import java.util.List;

/**
 * 编辑虚拟分组信息
 **/
public class CMD70_EditVCatInfo extends ClientCommand {
    public static final byte Command = 112;
    private String act;
    private String parent_catid;
    private List<VCatInfo> cat_list;

    public String getAct() {
        return this.act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getParent_catid() {
        return this.parent_catid;
    }

    public void setParent_catid(String parent_catid) {
        this.parent_catid = parent_catid;
    }

    public List<VCatInfo> getCat_list() {
        return this.cat_list;
    }

    public void setCat_list(List<VCatInfo> cat_list) {
        this.cat_list = cat_list;
    }

    public CMD70_EditVCatInfo() {
        this.CMDByte = Command;
    }

    public CMD70_EditVCatInfo(String act, String parent_catid, List<VCatInfo> cat_list) {
        this.CMDByte = Command;

         this.act = act;
        this.parent_catid = parent_catid;
        this.cat_list = cat_list;
    }

    @Override
    public byte[] getBytes() {
        // Serializes a fresh instance built from the three fields instead of this one. Gson skips
        // static fields, so the Command constant never appears in the JSON.
        String jsonString = CodecUtils.getDefaultGson().toJson(new CMD70_EditVCatInfo(act, parent_catid, cat_list));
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
        // Whatever byte arrives first becomes CMDByte, with no comparison against Command. A
        // zero-length array throws ArrayIndexOutOfBoundsException here.
        this.CMDByte = data[0];
        // Decodes bytes 1 through length-1 with the platform default charset, so a 10-byte array
        // gives JSON text built from its last 9 bytes.
        String jsonString = new String(data, 1, data.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
        }
        CMD70_Object object = CodecUtils.getDefaultGson().fromJson(jsonString, CMD70_Object.class);
        this.act = object.act;
        this.parent_catid = object.parent_catid;
        this.cat_list = object.cat_list;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Every entry, including the first, starts with a comma. For example, act "add",
        // parent_catid "5" and a null list print as ", act:add, parent_catid:5, cat_list:null".
        sb.append(", act:" + act);
        sb.append(", parent_catid:" + parent_catid);
        sb.append(", cat_list:" + cat_list);
        return sb.toString();
    }
}
