/*
 * Looks up a device type by serial number as a client command with code byte 126 (0x7E). It
 * carries pass and sn in the request, with type and subtype as ints. getBytes serializes a fresh
 * copy of this class, while fromBytes parses byte 0 as CMDByte and the rest as a CMD7E_Object.
 * Both paths log the JSON only after maskPass has replaced the pass value.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD7E_Object;

/**
 * 根据sn号查询设备类型
 **/
public class CMD7E_QueryDeviceType extends ClientCommand {
    public static final byte Command = 126;
    private String pass;
    private String sn;
    /**
     * A primitive int, so it is 0 when unset. Gson still writes 0 for it.
     */
    private int type;
    private int subtype;

    public String getPass() {
        return this.pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return this.subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public CMD7E_QueryDeviceType() {
        this.CMDByte = Command;
    }

    /**
     * Leaves type and subtype at 0, and those zeros are sent by getBytes.
     */
    public CMD7E_QueryDeviceType(String pass, String sn) {
        this.CMDByte = Command;

         this.pass = pass;
        this.sn = sn;
    }

    public CMD7E_QueryDeviceType(String pass, String sn, int type, int subtype) {
        this.CMDByte = Command;

         this.pass = pass;
        this.sn = sn;
        this.type = type;
        this.subtype = subtype;
    }

    // Hides the password value before a JSON string is written to the log
    private static String maskPass(String jsonString) {
        // Matches the "pass" key, optional spaces around the colon and a quoted value that may
        // contain escaped characters. For example, {"pass":"a\"b","sn":"1"} becomes
        // {"pass":"***","sn":"1"}.
        return jsonString.replaceAll("\"pass\"\\s*:\\s*\"(?:[^\"\\\\]|\\\\.)*\"", "\"pass\":\"***\"");
    }

    @Override
    public byte[] getBytes() {
        String jsonString = CodecUtils.getDefaultGson().toJson(new CMD7E_QueryDeviceType(pass, sn, type, subtype));
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + maskPass(jsonString), LogUtil.LOG_LEVEL_INFO);
        }
        // Only the logged copy is masked. The packed bytes carry the unchanged JSON, including the
        // real pass value.
        return CodecUtils.packCommand(this.CMDByte, jsonString);
    }

    @Override
    public ClientCommand fromBytes(byte[] data) {
        if (data == null) {
            return null;
        }

        // A zero-length array throws ArrayIndexOutOfBoundsException here. The byte is stored
        // without checking it against 126.
        this.CMDByte = data[0];

        this.CMDByte = data[0];
        String jsonString = new String(data, 1, data.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + maskPass(jsonString), LogUtil.LOG_LEVEL_INFO);
        }

        CMD7E_Object object = CodecUtils.getDefaultGson().fromJson(jsonString, CMD7E_Object.class);
        this.pass = object.getPass();
        this.sn = object.getSn();
        // Missing type or subtype keys come back as whatever CMD7E_Object's getters return for an
        // unset value.
        this.type = object.getType();
        this.subtype = object.getSubtype();
        return this;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("pass:" + pass);
        sb.append(", sn:" + sn);
        sb.append(", type:" + type);
        sb.append(", subtype:" + subtype);
        return sb.toString();
    }
}
