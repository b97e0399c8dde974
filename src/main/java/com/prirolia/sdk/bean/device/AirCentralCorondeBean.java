/*
 * Adds no state of its own to BaseAirCentralBean and only overrides toString. That method prints
 * the inherited climate fields (childType, versions, roomTemp, isOn, mode, speed, temp, minTemp
 * and maxTemp) interleaved with the common device fields such as sn, pid and online.
 */
package com.prirolia.sdk.bean.device;

/**
 * @ClassName: AirCentralCorondeBean
 * @Description: 中央空调
 */
public class AirCentralCorondeBean extends BaseAirCentralBean
{

	@Override
	public String toString()
	{
		return "AirCentralCorondeBean{"+
				"childType='" + childType + '\'' +
				", versions='" + versions + '\'' +
				", roomTemp=" + roomTemp +
				", type=" + type +
				", sn='" + sn + '\'' +
				", isOn=" + isOn +
				", pid='" + pid + '\'' +
				", mode=" + mode +
				", place='" + place + '\'' +
				", speed=" + speed +
				", name='" + name + '\'' +
				", temp=" + temp +
				", groupid='" + groupid + '\'' +
				", minTemp=" + minTemp +
				", subtype=" + subtype +
				", maxTemp=" + maxTemp +
				", iscenter=" + iscenter +
				", online=" + online +
				", power=" + power +
				", netinfo=" + netinfo +
				'}';
	}
}
