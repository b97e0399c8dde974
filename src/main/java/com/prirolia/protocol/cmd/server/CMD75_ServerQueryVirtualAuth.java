/*
 * Carries the reply to a virtual-permission query for one category: an action string, the category
 * id, per-user permission entries and per-group permission entries. getBytes copies the four
 * fields into a CMD74_Object, turns it into JSON with the shared Gson instance and hands the
 * command byte and the JSON to CodecUtils.packCommand. fromBytes runs the other way: it takes the
 * first byte as the command byte, parses the rest into a CMD74_Object and copies its fields back.
 * Both directions go through CMD74_Object, so a field added here reaches the wire only if
 * CMD74_Object has it too.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.VGroupAuth;
import com.prirolia.protocol.object.VUserAuth;
import com.prirolia.protocol.object.other.CMD74_Object;

import java.util.List;

/**
 * 查询分类虚拟权限返回命令
 */
public class CMD75_ServerQueryVirtualAuth extends ServerCommand {

	
	/**
	 * Both constructors write this into CMDByte, so getBytes tags the packet with 0x75 unless
	 * fromBytes has already replaced it with a received byte.
	 */
	public static final byte Command = (byte) 0x75;
	
	private String act;
	private String catid;
	private List<VUserAuth> vuser_auth_list;
	//组ID，组中包含的各个子分类虚拟权限
	private List<VGroupAuth> vgroup_auth_list;
	

	
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public List<VUserAuth> getVuser_auth_list() {
		return vuser_auth_list;
	}

	public void setVuser_auth_list(List<VUserAuth> vuser_auth_list) {
		this.vuser_auth_list = vuser_auth_list;
	}

	public List<VGroupAuth> getVgroup_auth_list() {
		return vgroup_auth_list;
	}

	public void setVgroup_auth_list(List<VGroupAuth> vgroup_auth_list) {
		this.vgroup_auth_list = vgroup_auth_list;
	}

	public CMD75_ServerQueryVirtualAuth() {
		super();
		CMDByte = Command;
	}

	public CMD75_ServerQueryVirtualAuth(String act, String catid,
			List<VUserAuth> vuser_auth_list, List<VGroupAuth> vgroup_auth_list) {
		super();
		CMDByte = Command;
		this.act = act;
		this.catid = catid;
		this.vuser_auth_list = vuser_auth_list;
		this.vgroup_auth_list = vgroup_auth_list;
	}

	@Override
	public byte[] getBytes() {
		
		// The JSON keys are CMD74_Object's field names, not this class's, because the values are
		// copied into that object first.
		String Json = CodecUtils.getDefaultGson().toJson(new CMD74_Object(act, catid, vuser_auth_list, vgroup_auth_list));
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		return CodecUtils.packCommand(CMDByte, Json);
	}

	
	@Override
	public ServerCommand fromBytes(byte[] object) {
		
		if (object == null) return null;
		
		// Only null is rejected above, so an empty array fails here with
		// ArrayIndexOutOfBoundsException.
		CMDByte = object[0];
		
		// The bytes after the command byte are decoded with the platform default charset; for
		// example, a 10-byte packet yields 9 bytes of JSON text.
		String Json = new String(object, 1, object.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		CMD74_Object o = CodecUtils.getDefaultGson().fromJson(Json, CMD74_Object.class);
		
		this.act = o.act;
		this.catid = o.catid;
		this.vuser_auth_list = o.vuser_auth_list;
		this.vgroup_auth_list = o.vgroup_auth_list;
		
		// Returns this same instance with its fields overwritten, not a new object.
		return this;
	}
	
	@Override
	public String toString() {
		return ", act:" + act 
		+ ", catid:" + catid 
		+ ", vuser_auth_list:" + vuser_auth_list
		+", vgroup_auth_list:" + vgroup_auth_list  ;
	}
	
	


	
}
