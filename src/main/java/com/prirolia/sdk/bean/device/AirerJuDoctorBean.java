/*
 * Holds the state of a bladeless disinfecting dryer on top of the common device fields. It keeps a
 * child-type marker, a version string, an instruction code, an operate value, the disinfect,
 * bake-dry, wind-dry and indicator-light switches, a position and a power flag. Each field is a
 * plain property with no checks, and toString prints this class's fields mixed with the inherited
 * BaseBean ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * @ClassName: AirerJuDoctorBean
 * @Description: 无叶消毒风干机
 */
public class AirerJuDoctorBean extends BaseBean
{
	private String childType;// 区分主子设备类型（空字符串 主设备 1 子设备）
	private String version;// 版本
	/**
	 * A String rather than a number, so codes are compared as text; it stays null until
	 * setInstructionCode runs.
	 */
	private String instructionCode;// 指令代码（11H  图标 通用  A1 风干机）
	private int operate;// 常规 主图标 子图标 负离子 独立状态控制 1
	private boolean disinfection;// 消毒
	private boolean bakedry;// 烘干
	private boolean winddry;// 风干
	private boolean light;// 指示灯
	/**
	 * Stored as any int; the 1 to 3 mapping is not enforced, and 0 is what an unset bean reports.
	 */
	private int position;// 1：上 2：中 3：下
	/**
	 * The accessors isOn/setOn make the JavaBeans property name on; it reads false until set.
	 */
	private boolean isOn;

	public String getChildType()
	{
		return childType;
	}

	public void setChildType(String childType)
	{
		this.childType = childType;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public int getOperate()
	{
		return operate;
	}

	public void setOperate(int operate)
	{
		this.operate = operate;
	}

	public boolean isDisinfection()
	{
		return disinfection;
	}

	public void setDisinfection(boolean disinfection)
	{
		this.disinfection = disinfection;
	}

	public boolean isBakedry()
	{
		return bakedry;
	}

	public void setBakedry(boolean bakedry)
	{
		this.bakedry = bakedry;
	}

	public boolean isWinddry()
	{
		return winddry;
	}

	public void setWinddry(boolean winddry)
	{
		this.winddry = winddry;
	}

	public boolean isLight()
	{
		return light;
	}

	public void setLight(boolean light)
	{
		this.light = light;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public boolean isOn()
	{
		return isOn;
	}

	public void setOn(boolean isOn)
	{
		this.isOn = isOn;
	}

	public String getInstructionCode()
	{
		return instructionCode;
	}

	public void setInstructionCode(String instructionCode)
	{
		this.instructionCode = instructionCode;
	}

	@Override
	public String toString()
	{
		return "AirerJuDoctorBean{" +
				"childType=" + childType +
				", version='" + version + '\'' +
				", instructionCode='" + instructionCode + '\'' +
				", type=" + type +
				", operate=" + operate +
				", sn='" + sn + '\'' +
				", pid='" + pid + '\'' +
				", place='" + place + '\'' +
				", disinfection=" + disinfection +
				", name='" + name + '\'' +
				", isOn=" + isOn +
				", groupid='" + groupid + '\'' +
				", subtype=" + subtype +
				", bakedry=" + bakedry +
				", iscenter=" + iscenter +
				", winddry=" + winddry +
				", online=" + online +
				", light=" + light +
				", power=" + power +
				", netinfo=" + netinfo +
				", position=" + position +
				'}';
	}
}
