/*
 * Models an air purifier or air-quality meter on top of the common device fields. It holds sensor
 * readings (room temperature, humidity, PM, VOC and an air-quality grade), switchable features
 * such as power, anion, child lock, UV and filter, and warm-air, aroma and fan-gear settings.
 * Every field is a plain property with no range checks, so setAirLuality accepts values outside
 * grades 1 to 4. toString prints every field of this class interleaved with the inherited BaseBean
 * fields.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * @ClassName: AirPurifierBean
 * @Description: 智能空气净化器
 * 智能空气净化器、智能空气质量仪
 */
public class AirPurifierBean extends BaseBean
{
	/**
	 * Kept as a String; it is null until set, and toString prints it without quotes, so in logs
	 * null and the text null look alike.
	 */
	private String childType;//0x00主设备，0x01颜值空气净化器
	private int roomTemp;
	private int humidity;// 湿度
	private int pm;
	private int voc;
	private int airLuality;// 空气质量：1:优, 2:良  3:中  4:差
	/**
	 * The accessors are isON/setON, so under JavaBeans naming the property is ON rather than on.
	 */
	private boolean isON;
	private boolean isNegative;// 负离子
	private boolean isChildLock;// 儿童锁
	private boolean isUltraviolet;// 紫外线
	private boolean isFilter;// 滤芯
	private int warmSet; //暖风设置
	private int aromaSet;//香氛设置
	private int windGear;//风档

	public String getChildType()
	{
		return childType;
	}

	public void setChildType(String childType)
	{
		this.childType = childType;
	}

	public int getRoomTemp()
	{
		return roomTemp;
	}

	public void setRoomTemp(int roomTemp)
	{
		this.roomTemp = roomTemp;
	}

	public int getHumidity()
	{
		return humidity;
	}

	public void setHumidity(int humidity)
	{
		this.humidity = humidity;
	}

	public int getPm()
	{
		return pm;
	}

	public void setPm(int pm)
	{
		this.pm = pm;
	}

	public int getVoc()
	{
		return voc;
	}

	public void setVoc(int voc)
	{
		this.voc = voc;
	}

	public int getAirLuality()
	{
		return airLuality;
	}

	public void setAirLuality(int airLuality)
	{
		this.airLuality = airLuality;
	}

	public boolean isON()
	{
		return isON;
	}

	public void setON(boolean isON)
	{
		this.isON = isON;
	}

	public boolean isNegative()
	{
		return isNegative;
	}

	public void setNegative(boolean isNegative)
	{
		this.isNegative = isNegative;
	}

	public boolean isChildLock()
	{
		return isChildLock;
	}

	public void setChildLock(boolean isChildLock)
	{
		this.isChildLock = isChildLock;
	}

	public boolean isUltraviolet()
	{
		return isUltraviolet;
	}

	public void setUltraviolet(boolean isUltraviolet)
	{
		this.isUltraviolet = isUltraviolet;
	}

	public boolean isFilter()
	{
		return isFilter;
	}

	public void setFilter(boolean isFilter)
	{
		this.isFilter = isFilter;
	}

	/**
	 * The warm-air, aroma and fan-gear values are ints with no fixed range in this class; all
	 * three read 0 until their setters run.
	 */
	public int getWarmSet()
	{
		return warmSet;
	}

	public int getAromaSet()
	{
		return aromaSet;
	}

	public int getWindGear()
	{
		return windGear;
	}

	public void setWarmSet(int warmSet)
	{
		this.warmSet = warmSet;
	}

	public void setAromaSet(int aromaSet)
	{
		this.aromaSet = aromaSet;
	}
	public void setWindGear(int windGear)
	{
		this.windGear = windGear;
	}

	@Override
	public String toString()
	{
		return "AirPurifierBean{"+
				"childType=" + childType +
				", roomTemp=" + roomTemp +
				", humidity=" + humidity +
				", type=" + type +
				", pm=" + pm +
				", sn='" + sn + '\'' +
				", voc=" + voc +
				", pid='" + pid + '\'' +
				", airLuality=" + airLuality +
				", place='" + place + '\'' +
				", name='" + name + '\'' +
				", isON=" + isON +
				", groupid='" + groupid + '\'' +
				", isNegative=" + isNegative +
				", subtype=" + subtype +
				", isChildLock=" + isChildLock +
				", iscenter=" + iscenter +
				", isUltraviolet=" + isUltraviolet +
				", online=" + online +
				", power=" + power +
				", isFilter=" + isFilter +
				", warmSet=" + warmSet +
				", netinfo=" + netinfo +
				", aromaSet="+ aromaSet +
				", windGear="+ windGear +
				'}';
	}
}
