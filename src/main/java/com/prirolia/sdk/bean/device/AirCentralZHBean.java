/*
 * Extends BaseAirCentralBean with addressing and command data for one air-conditioner: three int
 * addresses, command and flag strings, an int airFlag and a list of code strings. All are plain
 * properties with only Java's defaults, so airCodes is null until setAirCodes is called.
 */
package com.prirolia.sdk.bean.device;

import java.util.List;

/**
 * @ClassName: AirCentralZHBean
 * @Description: 中央空调
 */
public class AirCentralZHBean extends BaseAirCentralBean
{
	/** 命令 */
	private String cmd;
	/** 标识 */
	private String flag;
	/** 盒子地址 */
	private int out_address;
	/** 发码器地址 */
	private int in_address;
	/** 空调地址 */
	private int wan_address;

	/** 付款类型 */
	private int airFlag;
	/**
	 * setAirCodes stores the list it is given, and getAirCodes returns that same list, so edits
	 * through either reference are shared; toString prints null when it was never set.
	 */
	private List<String> airCodes;

	public String getCmd()
	{
		return cmd;
	}

	public void setCmd(String cmd)
	{
		this.cmd = cmd;
	}

	public String getFlag()
	{
		return flag;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public int getOut_address()
	{
		return out_address;
	}

	public void setOut_address(int out_address)
	{
		this.out_address = out_address;
	}

	public int getIn_address()
	{
		return in_address;
	}

	public void setIn_address(int in_address)
	{
		this.in_address = in_address;
	}

	public int getWan_address()
	{
		return wan_address;
	}

	public void setWan_address(int wan_address)
	{
		this.wan_address = wan_address;
	}

	public int getAirFlag()
	{
		return airFlag;
	}

	public void setAirFlag(int airFlag)
	{
		this.airFlag = airFlag;
	}

	public List<String> getAirCodes()
	{
		return airCodes;
	}

	public void setAirCodes(List<String> airCodes)
	{
		this.airCodes = airCodes;
	}

	@Override
	public String toString()
	{
		// Unlike the sibling beans, prints none of the BaseBean identity fields such as sn or
		// name, only this class's fields and the inherited climate values.
		return "AirCentralZHBean{" +
				"cmd='" + cmd + '\'' +
				", flag='" + flag + '\'' +
				", out_address=" + out_address +
				", in_address=" + in_address +
				", wan_address=" + wan_address +
				", airFlag=" + airFlag +
				", airCodes=" + airCodes +
				", childType='" + childType + '\'' +
				", versions='" + versions + '\'' +
				", roomTemp=" + roomTemp +
				", isOn=" + isOn +
				", mode=" + mode +
				", speed=" + speed +
				", temp=" + temp +
				", minTemp=" + minTemp +
				", maxTemp=" + maxTemp +
				'}';
	}
}
