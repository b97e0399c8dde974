/*
 * Carries a query for virtual category permissions as a client command with code byte 116 (0x74).
 * An instance holds act, catid, a list of per-user permissions (VUserAuth) and a list of per-group
 * permissions (VGroupAuth). getBytes wraps all four fields in a CMD74_Object, serializes it with
 * the shared Gson instance and frames the text behind CMDByte via CodecUtils.packCommand.
 * fromBytes reverses this: byte 0 becomes CMDByte, the rest is parsed into a CMD74_Object, and its
 * four fields replace the ones held here before this instance is returned.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.VGroupAuth;
import com.prirolia.protocol.object.VUserAuth;
import com.prirolia.protocol.object.other.CMD74_Object;

import java.util.List;

/**
 * 查询虚拟分组权限
 **/
public class CMD74_QueryVirtualAuth extends ClientCommand {
    public static final byte Command = 116;
    private String act;
    private String catid;
    private List<VUserAuth> vuser_auth_list;
    private List<VGroupAuth> vgroup_auth_list;

    public String getAct() {
        return this.act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getCatid() {
        return this.catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public List<VUserAuth> getVuser_auth_list() {
        return this.vuser_auth_list;
    }

    public void setVuser_auth_list(List<VUserAuth> vuser_auth_list) {
        this.vuser_auth_list = vuser_auth_list;
    }

    public List<VGroupAuth> getVgroup_auth_list() {
        return this.vgroup_auth_list;
    }

    public void setVgroup_auth_list(List<VGroupAuth> vgroup_auth_list) {
        this.vgroup_auth_list = vgroup_auth_list;
    }

    public CMD74_QueryVirtualAuth() {
        this.CMDByte = Command;
    }

    public CMD74_QueryVirtualAuth(String act, String catid, List<VUserAuth> vuser_auth_list, List<VGroupAuth> vgroup_auth_list) {
        this.CMDByte = Command;

         this.act = act;
        this.catid = catid;
        this.vuser_auth_list = vuser_auth_list;
        this.vgroup_auth_list = vgroup_auth_list;
    }

    @Override
    public byte[] getBytes() {
        // The JSON layout comes from CMD74_Object, not from this class. Field names there must
        // match what fromBytes expects back.
        String jsonString = CodecUtils.getDefaultGson().toJson(new CMD74_Object(act, catid, vuser_auth_list, vgroup_auth_list));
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
        // The received command byte overwrites CMDByte unchecked, so a later getBytes call repacks
        // with that byte rather than 116. An empty array throws ArrayIndexOutOfBoundsException.
        this.CMDByte = data[0];
        // Decodes everything after the command byte as JSON text using the platform default
        // charset.
        String jsonString = new String(data, 1, data.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
        }
        // Both lists are taken straight from the parsed object. Any of the four values may be null
        // if the JSON lacks that key.
        CMD74_Object object = CodecUtils.getDefaultGson().fromJson(jsonString, CMD74_Object.class);
        this.act = object.act;
        this.catid = object.catid;
        this.vuser_auth_list = object.vuser_auth_list;
        this.vgroup_auth_list = object.vgroup_auth_list;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Example: act "get", catid "7" and two null lists give ", act:get, catid:7,
        // vuser_auth_list:null, vgroup_auth_list:null".
        sb.append(", act:" + act);
        sb.append(", catid:" + catid);
        sb.append(", vuser_auth_list:" + vuser_auth_list);
        sb.append(", vgroup_auth_list:" + vgroup_auth_list);
        return sb.toString();
    }
}
