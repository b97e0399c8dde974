/*
 * Holds the state of a bladeless disinfecting dryer model on top of the common device fields. It
 * keeps child type, version, instruction code and an operate value, and the voice, disinfect,
 * anion, bake-dry, wind-dry and light switches. It also keeps a duration for each of wind-dry,
 * bake-dry and disinfect, and a position. Unlike AirerJuDoctorBean it declares no power flag of
 * its own. Each property is a plain getter and setter pair with no checks, and toString prints all
 * own fields among the inherited BaseBean ones.
 */
package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * @ClassName: AirerLBestBean
 * @Description: 无叶消毒风干机
 */
public class AirerLBestBean extends BaseBean
{
	/**
	 * Null until set, so the empty-string main-device case holds only once a caller stores it.
	 */
	private String childType;// 区分主子设备类型（空字符串 主设备 1 子设备）
	private String version;// 版本
	private String instructionCode;// 指令代码（11H  图标 通用  A1 风干机）
	/**
	 * No meaning is enforced here: setOperate accepts any value, and it reads 0 until set.
	 */
	private int operate;// 常规 主图标 子图标 负离子 独立状态控制 1
	private boolean voice;// 语音提示
	private boolean disinfection;// 消毒
	private boolean anion;// 负离子
	private boolean bakedry;// 烘干
	private boolean winddry;// 风干
	private boolean light;// 指示灯
	/**
	 * The three durations are ints with no unit or range enforced here. They are independent of
	 * the matching on/off flags, so a time can be set while its function is off.
	 */
	private int winddryTime;// 风干时间
	private int bakedryTime;// 烘干时间
	private int disinfectionTime;// 消毒时间
	/**
	 * Unset beans report 0, which is outside the 1 to 3 range the comment gives.
	 */
	private int position;// 1：上 2：中 3：下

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

	public boolean isVoice()
	{
		return voice;
	}

	public void setVoice(boolean voice)
	{
		this.voice = voice;
	}

	public boolean isDisinfection()
	{
		return disinfection;
	}

	public void setDisinfection(boolean disinfection)
	{
		this.disinfection = disinfection;
	}

	public boolean isAnion()
	{
		return anion;
	}

	public void setAnion(boolean anion)
	{
		this.anion = anion;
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

	public int getWinddryTime()
	{
		return winddryTime;
	}

	public void setWinddryTime(int winddryTime)
	{
		this.winddryTime = winddryTime;
	}

	public int getBakedryTime()
	{
		return bakedryTime;
	}

	public void setBakedryTime(int bakedryTime)
	{
		this.bakedryTime = bakedryTime;
	}

	public int getDisinfectionTime()
	{
		return disinfectionTime;
	}

	public void setDisinfectionTime(int disinfectionTime)
	{
		this.disinfectionTime = disinfectionTime;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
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
		return "AirerLBestBean{" +
				"childType=" + childType +
				", version='" + version + '\'' +
				", instructionCode='" + instructionCode + '\'' +
				", type=" + type +
				", operate=" + operate +
				", sn='" + sn + '\'' +
				", pid='" + pid + '\'' +
				", voice=" + voice +
				", place='" + place + '\'' +
				", disinfection=" + disinfection +
				", name='" + name + '\'' +
				", groupid='" + groupid + '\'' +
				", anion=" + anion +
				", subtype=" + subtype +
				", bakedry=" + bakedry +
				", iscenter=" + iscenter +
				", winddry=" + winddry +
				", online=" + online +
				", light=" + light +
				", power=" + power +
				", winddryTime=" + winddryTime +
				", bakedryTime=" + bakedryTime +
				", netinfo=" + netinfo +
				", disinfectionTime=" + disinfectionTime +
				", position=" + position +
				'}';
	}
}
