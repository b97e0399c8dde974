/*
 * Edits a group's vuser_list, holding an action, a vgroup_id and a list of VUserInfo, and converts
 * them to and from the wire form. getBytes copies the three into a CMD6E_Object, serializes it
 * with the default Gson and packs the JSON behind the command byte. fromBytes reads byte 0 as the
 * command byte, parses the rest into a CMD6E_Object, copies the three fields back and returns this
 * instance.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.VUserInfo;
import com.prirolia.protocol.object.other.CMD6E_Object;

import java.util.List;

/**
 * 
 * 客户端与服务器之间的通信
 * 
 * 修改vuser_list内容
 */
public class CMD6E_EditVUserInfo extends ClientCommand {

	public final static byte Command = (byte) 0x6E;

	private String act;// 动作
	private String vgroup_id;// 群组id
	private List<VUserInfo> vuser_list;// 用户信息list

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * This accessor pair is named Vgroupid while the field and the JSON holder use vgroup_id;
	 * callers reach the field only through these two methods.
	 */
	public String getVgroupid() {
		return vgroup_id;
	}

	public void setVgroupid(String vgroup_id) {
		this.vgroup_id = vgroup_id;
	}

	public List<VUserInfo> getVuser_list() {
		return vuser_list;
	}

	public void setVuser_list(List<VUserInfo> vuser_list) {
		this.vuser_list = vuser_list;
	}

	public CMD6E_EditVUserInfo() {
		CMDByte = Command;
	}

	public CMD6E_EditVUserInfo(String act, String vgroup_id,
			List<VUserInfo> vuser_list) {
		super();
		CMDByte = Command;
		this.act = act;
		this.vgroup_id = vgroup_id;
		this.vuser_list = vuser_list;
	}

	@Override
	public byte[] getBytes() {
		CMD6E_Object jsonObject = new CMD6E_Object(act, vgroup_id, vuser_list);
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

		// Null returns null with no change; an empty array throws ArrayIndexOutOfBoundsException
		// here.
		CMDByte = data[0];

		String str = new String(data, 1, data.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
			LogUtil.log(
					this.getClass().getName() + "Read JSON string is :\n" + str,
					LogUtil.LOG_LEVEL_INFO);
		}

		CMD6E_Object jsonObj = CodecUtils.getDefaultGson().fromJson(str,
				CMD6E_Object.class);
		act = jsonObj.act;
		vgroup_id = jsonObj.vgroup_id;
		vuser_list = jsonObj.vuser_list;

		return this;
	}

	@Override
	public String toString() {
		return "act:" + act + ", vgroup_id:" + vgroup_id + ", vuser_list:"
				+ vuser_list;
	}
}
