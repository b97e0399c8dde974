/*
 * Carries a linkage information query as a client command with code byte 122 (0x7A). An instance
 * holds an act string, a gateway serial string, a list of SafeCondition device entries and a list
 * of TriggerLinkageInfo trigger entries. getBytes serializes a fresh copy of this class holding
 * those four fields and frames the JSON behind CMDByte via CodecUtils.packCommand. fromBytes takes
 * byte 0 as CMDByte, parses the rest into a CMD7A_Object and copies its four values onto this
 * instance through getters.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SafeCondition;
import com.prirolia.protocol.object.TriggerLinkageInfo;
import com.prirolia.protocol.object.other.CMD7A_Object;

import java.util.ArrayList;

/**
 * 查询联动的基本信息
 **/
public class CMD7A_QueryLinkageInformation extends ClientCommand {
    public static final byte Command = 122;
    private String act;
    private String gatewaysn;
    /**
     * Declared as ArrayList rather than List, so the setters and the constructor need ArrayList
     * arguments. The parsed CMD7A_Object must also supply ArrayList values.
     */
    private ArrayList<SafeCondition> devicelist;
    private ArrayList<TriggerLinkageInfo> triggerlist;

    public String getAct() {
        return this.act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getGatewaysn() {
        return this.gatewaysn;
    }

    public void setGatewaysn(String gatewaysn) {
        this.gatewaysn = gatewaysn;
    }

    public ArrayList<SafeCondition> getDevicelist() {
        return this.devicelist;
    }

    public void setDevicelist(ArrayList<SafeCondition> devicelist) {
        this.devicelist = devicelist;
    }

    public ArrayList<TriggerLinkageInfo> getTriggerlist() {
        return this.triggerlist;
    }

    public void setTriggerlist(ArrayList<TriggerLinkageInfo> triggerlist) {
        this.triggerlist = triggerlist;
    }

    public CMD7A_QueryLinkageInformation() {
        this.CMDByte = Command;
    }

    public CMD7A_QueryLinkageInformation(String act, String gatewaysn, ArrayList<SafeCondition> devicelist, ArrayList<TriggerLinkageInfo> triggerlist) {
        this.CMDByte = Command;

         this.act = act;
        this.gatewaysn = gatewaysn;
        this.devicelist = devicelist;
        this.triggerlist = triggerlist;
    }

    @Override
    public byte[] getBytes() {
        // Sends this class's own field names, while fromBytes reads CMD7A_Object. Renaming a field
        // in either class breaks the round trip.
        String jsonString = CodecUtils.getDefaultGson().toJson(new CMD7A_QueryLinkageInformation(act, gatewaysn, devicelist, triggerlist));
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

        // Any first byte becomes the command code. A zero-length array throws
        // ArrayIndexOutOfBoundsException here.
        this.CMDByte = data[0];

        this.CMDByte = data[0];
        // Everything past the command byte is decoded as JSON text with the platform default
        // charset.
        String jsonString = new String(data, 1, data.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonString, LogUtil.LOG_LEVEL_INFO);
        }

        CMD7A_Object object = CodecUtils.getDefaultGson().fromJson(jsonString, CMD7A_Object.class);
        this.act = object.getAct();
        this.gatewaysn = object.getGatewaysn();
        this.devicelist = object.getDevicelist();
        this.triggerlist = object.getTriggerlist();
        return this;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Unlike several sibling commands, this output has no leading comma. For example, act
        // "query", gatewaysn "G1" and two null lists give "act:query, gatewaysn:G1,
        // devicelist:null, triggerlist:null".
        sb.append("act:" + act);
        sb.append(", gatewaysn:" + gatewaysn);
        sb.append(", devicelist:" + devicelist);
        sb.append(", triggerlist:" + triggerlist);
        return sb.toString();
    }
}
