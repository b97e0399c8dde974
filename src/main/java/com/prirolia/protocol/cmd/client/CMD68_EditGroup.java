/*
 * Sends an action string with a list of GroupInfo entries and converts it to and from the wire
 * form. getBytes wraps act and groups in a CMD68_Object, serializes it with the default Gson and
 * packs the JSON after the command byte. fromBytes takes byte 0 as the command byte, parses the
 * rest into a CMD68_Object, takes act and the groups list from it and returns this.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.protocol.object.other.CMD68_Object;

import java.util.List;

/**
 * 
 * 客户端与服务器之间的通信
 * 
 * 修改,删除,添加群组数据
 */
public class CMD68_EditGroup extends ClientCommand {

	public static final byte Command = (byte) 0x68;

	private String act; // 动作
	private List<GroupInfo> groups; // 群组List

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public List<GroupInfo> getGroups() {
		return groups;
	}

	public void setGroups(List<GroupInfo> groups) {
		this.groups = groups;
	}

	public CMD68_EditGroup() {
		CMDByte = Command;
	}

	public CMD68_EditGroup(String act, List<GroupInfo> groups) {
		super();
		CMDByte = Command;
		this.act = act;
		this.groups = groups;
	}

	@Override
	public byte[] getBytes() {
		CMD68_Object jsonObject = new CMD68_Object(act, groups);
		String json = CodecUtils.getDefaultGson().toJson(jsonObject);

		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Generate JSON string is :\n"
							+ json, LogUtil.LOG_LEVEL_INFO);
		}

		return CodecUtils.packCommand(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] data) {
		if (data == null) {
			return null;
		}

		// A null array returns null with no change, while an empty array throws
		// ArrayIndexOutOfBoundsException at data[0].
		CMDByte = data[0];

		String str = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Read JSON string is :\n" + str,
					LogUtil.LOG_LEVEL_INFO);
		}

		CMD68_Object jsonObj = CodecUtils.getDefaultGson().fromJson(str,
				CMD68_Object.class);
		act = jsonObj.act;
		// The parsed list is assigned directly, not copied, so this command and the parsed object
		// share the same list.
		groups = jsonObj.groups;

		return this;
	}

	@Override
	public String toString() {
		return ", act:" + act + ", groups:" + groups;
	}
}
