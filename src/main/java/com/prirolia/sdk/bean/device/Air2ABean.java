/*
 * Carries the reported and settable state of a central air-conditioner unit on top of the common
 * device fields from BaseBean: control values such as power, mode, fan speed, sweep and target
 * temperature with a min and max, plus metering readings and a unit price. Every field is a plain
 * property with a getter and setter, and no setter checks its value against another, so setTemp
 * accepts a number outside minTemp to maxTemp. toString prints this class's fields followed by the
 * inherited BaseBean ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * @ClassName: Air2ABean
 * @Description: 中央空调
 */
public class Air2ABean extends BaseBean
{
	/**
	 * Starts null, not empty, when never set, so the main-device case holds only after a caller
	 * stores the empty string.
	 */
	private String childType;// 区分主子设备类型（空字符串 主设备 Va 子设备）
	private int roomTemp;
	private int codeGroup;
	private int codeType;
	private int temp;
	/**
	 * The accessor pair is isOn/setOn, so under JavaBeans naming the property is on rather than
	 * isOn.
	 */
	private boolean isOn;
	private int mode;
	private int speed;
	private int sweep;
	private int minTemp;
	private int maxTemp;
	private double electricity;// 电量
	private double kw;// 功率
	private double voltage;// 电压
	private double coeff;// 功率因数
	private double ma;// 电流
	private int deviceTemp;// 设备温度
	private int protectionTemp;// 温度保护
	/**
	 * Boxed Boolean, unlike the other flags, so it stays null until set; a caller unboxing
	 * getPilotLamp into a boolean then gets a NullPointerException, and toString prints null.
	 */
	private Boolean pilotLamp;// 指示灯
	/**
	 * Kept apart from the metering readings; nothing here multiplies it with electricity, so any
	 * cost figure is worked out by callers.
	 */
	private double price;// 单价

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

	public int getCodeGroup()
	{
		return codeGroup;
	}

	public void setCodeGroup(int codeGroup)
	{
		this.codeGroup = codeGroup;
	}

	public int getCodeType()
	{
		return codeType;
	}

	public void setCodeType(int codeType)
	{
		this.codeType = codeType;
	}

	public int getTemp()
	{
		return temp;
	}

	public void setTemp(int temp)
	{
		this.temp = temp;
	}

	public boolean isOn()
	{
		return isOn;
	}

	public void setOn(boolean isOn)
	{
		this.isOn = isOn;
	}

	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public int getSpeed()
	{
		return speed;
	}

	public void setSpeed(int speed)
	{
		this.speed = speed;
	}

	public int getSweep()
	{
		return sweep;
	}

	public void setSweep(int sweep)
	{
		this.sweep = sweep;
	}

	public int getMinTemp()
	{
		return minTemp;
	}

	public void setMinTemp(int minTemp)
	{
		this.minTemp = minTemp;
	}

	public int getMaxTemp()
	{
		return maxTemp;
	}

	public void setMaxTemp(int maxTemp)
	{
		this.maxTemp = maxTemp;
	}

	public double getElectricity()
	{
		return electricity;
	}

	public void setElectricity(double electricity)
	{
		this.electricity = electricity;
	}

	public double getKw()
	{
		return kw;
	}

	public void setKw(double kw)
	{
		this.kw = kw;
	}

	public double getVoltage()
	{
		return voltage;
	}

	public void setVoltage(double voltage)
	{
		this.voltage = voltage;
	}

	public double getCoeff()
	{
		return coeff;
	}

	public void setCoeff(double coeff)
	{
		this.coeff = coeff;
	}

	public double getMa()
	{
		return ma;
	}

	public void setMa(double ma)
	{
		this.ma = ma;
	}

	public int getDeviceTemp()
	{
		return deviceTemp;
	}

	public void setDeviceTemp(int deviceTemp)
	{
		this.deviceTemp = deviceTemp;
	}

	public int getProtectionTemp()
	{
		return protectionTemp;
	}

	public void setProtectionTemp(int protectionTemp)
	{
		this.protectionTemp = protectionTemp;
	}

	public Boolean getPilotLamp()
	{
		return pilotLamp;
	}

	public void setPilotLamp(Boolean pilotLamp)
	{
		this.pilotLamp = pilotLamp;
	}

	public double getPrice()
	{
		return price;
	}

	public void setPrice(double price)
	{
		this.price = price;
	}

	@Override
	public String toString()
	{
		return "Air2ABean{" + "childType='" + childType + '\'' + ", roomTemp=" + roomTemp + ", codeGroup=" + codeGroup + ", codeType=" + codeType + ", temp=" + temp + ", isOn=" + isOn
				+ ", mode=" + mode + ", speed=" + speed + ", sweep=" + sweep + ", minTemp=" + minTemp + ", maxTemp=" + maxTemp + ", electricity=" + electricity + ", kw=" + kw + ", voltage="
				+ voltage + ", coeff=" + coeff + ", ma=" + ma + ", deviceTemp=" + deviceTemp + ", protectionTemp=" + protectionTemp + ", pilotLamp=" + pilotLamp + ", price=" + price
				+ ", type=" + type + ", sn='" + sn + '\'' + ", pid='" + pid + '\'' + ", place='" + place + '\'' + ", name='" + name + '\'' + ", groupid='" + groupid + '\'' + ", subtype="
				+ subtype + ", iscenter=" + iscenter + ", online=" + online + ", power=" + power + ", netinfo=" + netinfo + '}';
	}

}
