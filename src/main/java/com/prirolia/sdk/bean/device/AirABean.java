/*
 * Extends Air5Bean with five electrical readings kept as plain doubles that read 0.0 until set.
 * toString lists these readings first, then the climate fields inherited from Air5Bean such as
 * group, mode, temp and roomTemp, then the common device fields.
 */
package com.prirolia.sdk.bean.device;

/**
 * @ClassName: AirABean
 * @Description: 中央空调
 */
public class AirABean extends Air5Bean
{
	private double electricity;// 电量
	private double kw;// 功率
	private double voltage;// 电压
	private double coeff;// 功率因数
	private double ma;// 电流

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

	@Override
	public String toString()
	{
		// Reads inherited fields directly rather than through getters, so those fields must stay
		// visible to this class, and renaming one in a superclass breaks this method.
		return "AirABean{" + "electricity=" + electricity + ", kw=" + kw + ", voltage=" + voltage + ", coeff=" + coeff + ", ma=" + ma + ", group=" + group + ", mode=" + mode + ", temp="
				+ temp + ", speed=" + speed + ", adirect=" + adirect + ", mdirect=" + mdirect + ", roomTemp=" + roomTemp + ", isOn=" + isOn + ", codeType=" + codeType + ", type=" + type
				+ ", sn='" + sn + '\'' + ", pid='" + pid + '\'' + ", place='" + place + '\'' + ", name='" + name + '\'' + ", groupid='" + groupid + '\'' + ", subtype=" + subtype
				+ ", iscenter=" + iscenter + ", online=" + online + ", power=" + power + ", netinfo=" + netinfo + '}';
	}
}
