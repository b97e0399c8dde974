/*
 * Carries the list of child categories sent back for a category-list query. Unlike the other
 * commands here, the payload is the bare list written as a JSON array, with no wrapper object.
 * getBytes packs that array behind the command byte, and fromBytes parses it back into catlist.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.ChildCat;

import java.util.List;

/**
 * 查询分类列表返回命令
 */
public class CMD77_ServerQueryCatList extends ServerCommand {

	
	public static final byte Command = (byte) 0x77;
	
	//列表内容
	private List<ChildCat> catlist;	
			
	

	
	public List<ChildCat> getCatlist() {
		return catlist;
	}
	

	public CMD77_ServerQueryCatList() {
		super();
		CMDByte = Command;
	}



	public CMD77_ServerQueryCatList(List<ChildCat> catlist) {
		super();
		CMDByte = Command;
		this.catlist= catlist;
	}


	@Override
	public byte[] getBytes() {
		
		// A null catlist is written as the JSON text null, and reading that text back gives a null
		// list.
		String Json = CodecUtils.getDefaultGson().toJson(catlist);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		return CodecUtils.packCommand(CMDByte, Json);
	}

	
	@Override
	public ServerCommand fromBytes(byte[] object) {
		
		if (object == null) return null;
		
		CMDByte = object[0];
		
		String Json = new String(object, 1, object.length - 1);
		if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + Json,LogUtil.LOG_LEVEL_INFO);
		
		// The TypeToken keeps the ChildCat element type, which erasure would otherwise lose; with
		// a plain List type Gson would fill the list with maps instead of ChildCat objects.
		catlist = CodecUtils.getDefaultGson().fromJson(Json, new TypeToken<List<ChildCat>>(){}.getType());

		return this;
	}

	
	@Override
	public String toString() {
		return ", catlist:" + catlist;  
	}
	
}
