/*
 * Adds no state to BaseAirCentralBean; its only member is a toString override over the inherited
 * fields.
 */
package com.prirolia.sdk.bean.device;

/**
 * @ClassName: AirCentralPanasonicBean
 * @Description: 中央空调
 */
public class AirCentralPanasonicBean extends BaseAirCentralBean
{

	@Override
	public String toString()
	{
		return "AirCentralPanasonicBean{"+
				"childType='" + childType + '\'' +
				", versions='" + versions + '\'' +
				", room_temperature=" + roomTemp +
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
