package com.prirolia.sdk.bean;

import com.prirolia.protocol.object.NetInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: BaseBean
 * @Description: 设备基础数据: the device as the screens see it. Every device bean in
 * com.prirolia.sdk.bean.device extends it and reads these fields directly. PublicDeviceConvert
 * turns a protocol Device into the matching subclass and back; the database keeps it as Gson JSON,
 * so the field names are the stored keys.
 */
public class BaseBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected String sn;// 设备序列号 (the protocol device id)
	protected int type;// 设备类型
	protected int subtype;// 设备子类型
	protected String pid;// 父设备序列号 (the gateway or center it hangs on)
	protected String name;// 设备名称
	protected String place;// 房间名称
	protected String groupid;// 房间id
	protected boolean online;// 是否在线
	protected boolean iscenter;// 是否主控
	protected List<PowerBean> power;// 路数
	protected NetInfo netinfo;// 网络信息

	public String getSn()
	{
		return sn;
	}

	public void setSn(String sn)
	{
		this.sn = sn;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getSubtype()
	{
		return subtype;
	}

	public void setSubtype(int subtype)
	{
		this.subtype = subtype;
	}

	public String getPid()
	{
		return pid;
	}

	public void setPid(String pid)
	{
		this.pid = pid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPlace()
	{
		return place;
	}

	public void setPlace(String place)
	{
		this.place = place;
	}

	public String getGroupid()
	{
		return groupid;
	}

	public void setGroupid(String groupid)
	{
		this.groupid = groupid;
	}

	public boolean isOnline()
	{
		return online;
	}

	public void setOnline(boolean online)
	{
		this.online = online;
	}

	public boolean isIscenter()
	{
		return iscenter;
	}

	public void setIscenter(boolean iscenter)
	{
		this.iscenter = iscenter;
	}

	public List<PowerBean> getPower()
	{
		return power;
	}

	public void setPower(List<PowerBean> power)
	{
		this.power = power;
	}

	public NetInfo getNetinfo()
	{
		return netinfo;
	}

	public void setNetinfo(NetInfo netinfo)
	{
		this.netinfo = netinfo;
	}

	@Override
	public String toString()
	{
		return "BaseBean{" + "sn='" + sn + '\'' + ", type=" + type + ", subtype=" + subtype + ", pid='" + pid + '\'' + ", name='" + name + '\''
				+ ", place='" + place + '\'' + ", groupid='" + groupid + '\'' + ", online=" + online + ", iscenter=" + iscenter + ", power=" + power
				+ ", netinfo=" + netinfo + '}';
	}
}
