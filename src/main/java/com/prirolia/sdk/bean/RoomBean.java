/*
 * Describes one room: an id, a default icon resource id, a sort position, an image path, a display
 * name and the devices placed in it. Each constructor fills a different subset and leaves the rest
 * at Java defaults (null strings, zero ints). deviceList starts as a fresh empty list per
 * instance, so callers can add devices without a null check.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: RoomBean
 * @Description: 房间
 */
public class RoomBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String id;
	private int resId;// 默认图标id
	private int sortidx;// 房间顺序
	private String roomBitmapPath;// 房间图
	private String roomName;// 房间名称
	/**
	 * getDeviceList returns this list by reference, so adding to the returned list changes this
	 * room directly.
	 */
	private List<BaseBean> deviceList = new ArrayList<BaseBean>();// 设备集合

	public RoomBean()
	{
		super();
	}

	public RoomBean(int resId, String roomBitmapPath, String roomName)
	{
		super();
		this.resId = resId;
		this.roomBitmapPath = roomBitmapPath;
		this.roomName = roomName;
	}

	public RoomBean(int resId, String roomBitmapPath, String roomName, List<BaseBean> deviceList)
	{
		super();
		this.resId = resId;
		this.roomBitmapPath = roomBitmapPath;
		this.roomName = roomName;
		// A null argument keeps the empty default list instead of storing null; setDeviceList has
		// no such guard, so the list can still become null through it.
		if (null != deviceList)
		{
			this.deviceList = deviceList;
		}
	}

	public RoomBean(String id)
	{
		super();
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getRoomBitmapPath()
	{
		return roomBitmapPath;
	}

	public void setRoomBitmapPath(String roomBitmapPath)
	{
		this.roomBitmapPath = roomBitmapPath;
	}

	public String getRoomName()
	{
		return roomName;
	}

	public void setRoomName(String roomName)
	{
		this.roomName = roomName;
	}

	public List<BaseBean> getDeviceList()
	{
		return deviceList;
	}

	public void setDeviceList(List<BaseBean> deviceList)
	{
		this.deviceList = deviceList;
	}

	public int getSortidx()
	{
		return sortidx;
	}

	public void setSortidx(int sortidx)
	{
		this.sortidx = sortidx;
	}

	public int getResId()
	{
		return resId;
	}

	public void setResId(int resId)
	{
		this.resId = resId;
	}

	@Override
	public String toString()
	{
		return "RoomBean{" + "id='" + id + '\'' + ", resId=" + resId + ", sortidx=" + sortidx + ", roomBitmapPath='" + roomBitmapPath + '\'' + ", roomName='" + roomName + '\''
				+ ", deviceList=" + deviceList + '}';
	}

	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}
}
