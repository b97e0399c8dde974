/*
 * Extends BaseAirCentralBean with one extra flag, valve, and a toString that prints it among the
 * inherited climate and device fields.
 */
package com.prirolia.sdk.bean.device;

/**
 * @ClassName: AirCentralHotelBean
 * @Description: 中央空调-酒店
 */
public class AirCentralHotelBean extends BaseAirCentralBean
{
	/**
	 * 是否开阀
	 */
	private boolean valve;

	/**
	 * Follows the boolean is/set naming, so the bean property is valve; it reads false until
	 * setValve is called.
	 */
	public boolean isValve()
	{
		return valve;
	}

	public void setValve(boolean valve)
	{
		this.valve = valve;
	}

	@Override
	public String toString()
	{
		return "AirCentralHotelBean{"+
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
				", valve=" + valve +
				", subtype=" + subtype +
				", minTemp=" + minTemp +
				", iscenter=" + iscenter +
				", maxTemp=" + maxTemp +
				", online=" + online +
				", power=" + power +
				", netinfo=" + netinfo +
				'}';
	}
}
