/*
 * Encodes commands for a timer plug as hex payloads and sends them through BaseControl. Every
 * public method first checks that the bean is a TimerPlugOrdinaryBean, logging an error and
 * returning if not. It then gets a TranDevice from setBasicInfoTran, returns if that is null,
 * writes a payload that starts with a command byte, and calls send. Most numeric inputs are
 * clamped to fixed ranges, so out-of-range values are sent as the nearest limit rather than
 * rejected.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimerPlugOrdinaryControl extends BaseControl
{

	/**
	 * 判断bean类型
	 * 
	 * @param bean
	 * @return
	 */
	private Boolean isCheckBean(BaseBean bean)
	{
		if (bean instanceof TimerPlugOrdinaryBean)
		{
			return true;
		}
		else
		{
			Tool_Log4Trace.showError("BeanType Error");
			return false;
		}
	}

	/**
	 * 开关关
	 */
	public void powerClose(BaseBean bean)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		tranDevice.setDevdata("80");
		send(tranDevice);
	}

	/**
	 * 开关开
	 */
	public void powerOpen(BaseBean bean)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		tranDevice.setDevdata("81");
		send(tranDevice);
	}

	/**
	 * 调亮(暗、亮)
	 * 
	 * @param brightness
	 *            0-255
	 */
	public void setBrightness(BaseBean bean, int brightness)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		if (brightness < 0)
		{
			brightness = 0;
		}
		if (brightness > 255)
		{
			brightness = 255;
		}
		// Values below 16 get a leading zero so the brightness stays two hex digits; e.g. 10 gives
		// "830a" and 200 gives "83c8".
		if (brightness < 16)
		{
			tranDevice.setDevdata("830" + Integer.toHexString(brightness));
		}
		else
		{
			tranDevice.setDevdata("83" + Integer.toHexString(brightness));
		}
		send(tranDevice);
	}

	/**
	 * 时间同步
	 * 
	 * @param date
	 */
	public void setSynTime(BaseBean bean, Date date)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		// Only hour, minute and second are sent; the Date getters read them in the default time
		// zone.
		StringBuilder sb = new StringBuilder("84");
		String str_h = Tool_TypeTranslated.decimal2hex(date.getHours(), 2);
		String str_m = Tool_TypeTranslated.decimal2hex(date.getMinutes(), 2);
		String str_s = Tool_TypeTranslated.decimal2hex(date.getSeconds(), 2);
		sb.append(str_h);
		sb.append(str_m);
		sb.append(str_s);
		tranDevice.setDevdata(sb.toString());
		send(tranDevice);
	}

	/**
	 * 定时器
	 * 
	 * @param onoff
	 *            开关
	 * @param num
	 *            日程号
	 * @param h
	 *            小时
	 * @param m
	 *            分钟
	 * @param weekRepeats
	 *            执行方式: 3，不重复 4，每周重复 5，定单 6，定周
	 * @param weekIndex
	 *            每周（1-7）
	 */
	public void setTimer(BaseBean bean, boolean onoff, int num, int h, int m, int weekRepeats, int weekIndex)
	{

		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;

		if (num < 0)
		{
			num = 0;
		}
		if (num > 5)
		{
			num = 5;
		}

		if (h < 0)
		{
			h = 0;
		}
		if (h > 23)
		{
			h = 23;
		}

		if (m < 0)
		{
			m = 0;
		}
		if (m > 59)
		{
			m = 59;
		}

		StringBuffer sb = new StringBuffer("85");// 85
		// The control byte is built as eight bit characters: position 3 holds on/off, positions 4
		// to 7 hold the schedule number, and positions 0 to 2 stay 0. For example, on with num 2
		// gives "00010010" before hex conversion.
		StringBuffer eightBit = new StringBuffer("00000000");
		if (onoff)
		{
			eightBit.replace(3, 4, "1");
		}
		else
		{
			eightBit.replace(3, 4, "0");
		}
		// The cases cover exactly the clamped range 0 to 5, so every num reaches one of them.
		switch (num)
		{
		case 0:
			eightBit.replace(4, 8, "0000");
			break;

		case 1:
			eightBit.replace(4, 8, "0001");
			break;

		case 2:
			eightBit.replace(4, 8, "0010");
			break;

		case 3:
			eightBit.replace(4, 8, "0011");
			break;

		case 4:
			eightBit.replace(4, 8, "0100");
			break;

		case 5:
			eightBit.replace(4, 8, "0101");
			break;
		}

		sb.append(Tool_TypeTranslated.binaryString2hexString(eightBit.toString()));
		sb.append(Tool_TypeTranslated.decimal2hex(h, 2));
		sb.append(Tool_TypeTranslated.decimal2hex(m, 2));

		// The top two bits of the last byte select the mode: 00 for 3, 01 for 4 and any unknown
		// value, and 10 or 11 for 5 or 6, followed by six bits from weekIndex.
		switch (weekRepeats)
		{
		case 3:

			sb.append(Tool_TypeTranslated.binaryString2hexString("00000000"));
			break;
		case 4:
			sb.append(Tool_TypeTranslated.binaryString2hexString("01000000"));
			break;
		case 5:
			// weekIndex 5 becomes "000101" via getTimer, so this byte is "10000101" before hex
			// conversion.
			sb.append(Tool_TypeTranslated.binaryString2hexString("10" + getTimer(weekIndex)));// 10
			break;
		case 6:
			sb.append(Tool_TypeTranslated.binaryString2hexString("11" + getTimer(weekIndex)));// 11

			break;

		default:
			sb.append(Tool_TypeTranslated.binaryString2hexString("01000000"));
			break;
		}

		tranDevice.setDevdata(sb.toString());
		send(tranDevice);
	}

	/**
	 * 删除定时器
	 */
	public void deleteTimer(BaseBean bean, int num)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		if (num < 0)
		{
			num = 0;
		}
		if (num > 6)
		{
			num = 6;
		}
		// The frame is "85", then "0" and the one-digit num, then "FFFFFF"; num is clamped to 0 to
		// 6 here, while setTimer allows at most 5.
		StringBuilder sb = new StringBuilder("850");
		sb.append(num);
		sb.append("FFFFFF");
		tranDevice.setDevdata(sb.toString());
		send(tranDevice);
	}

	/**
	 * 遥控配码
	 */
	public void pairRemote(BaseBean bean)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		tranDevice.setDevdata("8600");
		send(tranDevice);
	}

	/**
	 * 遥控设置
	 * 
	 * @param eCMode
	 * @param sn
	 * @param list
	 *            true(允许），false(不允许)
	 */
	public void addRemote(BaseBean bean, boolean eCMode, String sn, ArrayList<Boolean> list)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		if (list == null)
			return;
		// A null list or an sn rejected by isCorrectlySN drops the command silently.
		if (!this.isCorrectlySN(sn))
		{
			return;
		}
		StringBuffer sb = new StringBuffer("87");
		if (eCMode)
		{
			sb.append("01");
		}
		else
		{
			sb.append("00");
		}

		// pad the list to 32 entries
		int temp = list.size();
		if (temp < 32)
		{
			for (int i = temp; i < 32; i++)
			{
				list.add(false);
			}
		}

		String str_open = "";
		for (Boolean bool : list)
		{
			if (bool)
			{
				str_open += "1";
			}
			else
			{
				str_open += "0";
			}
		}

		// Each group of eight flags is reversed, so list entry 0 becomes the last bit of the first
		// byte; e.g. only entry 0 true gives "00000001" for that group.
		StringBuffer sb1 = new StringBuffer(str_open.substring(0, 8));
		String str1 = sb1.reverse().toString();
		StringBuffer sb2 = new StringBuffer(str_open.substring(8, 16));
		String str2 = sb2.reverse().toString();
		StringBuffer sb3 = new StringBuffer(str_open.substring(16, 24));
		String str3 = sb3.reverse().toString();
		StringBuffer sb4 = new StringBuffer(str_open.substring(24, 32));
		String str4 = sb4.reverse().toString();
		String str_hex = str1 + str2 + str3 + str4;
		String str_data = Tool_TypeTranslated.binaryString2hexString(str_hex);

		sb.append(sn).append(str_data);

		tranDevice.setDevdata(sb.toString());
		send(tranDevice);
	}

	/**
	 * 恢复出厂
	 */
	public void restoreFactory(BaseBean bean)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		tranDevice.setDevdata("88");
		send(tranDevice);
	}

	/**
	 * 默认上电状态设置
	 * 
	 * @param index
	 *            0：断电，不记忆 1：断电记忆 2：通电与断电同步
	 */
	public void setDefaultPowerStatus(BaseBean bean, int index)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		// Index 2 and every other value outside 0 and 1 send "8902".
		switch (index)
		{
		case 0:
			tranDevice.setDevdata("8900");
			break;
		case 1:
			tranDevice.setDevdata("8901");
			break;
		default:
			tranDevice.setDevdata("8902");
			break;
		}
		send(tranDevice);
	}

	/**
	 * 设置过热提示
	 * 
	 * @param bool
	 *            true(允许指令发送）false(不允许）
	 */
	public void setOverheatedTip(BaseBean bean, boolean bool)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
			return;
		if (bool)
		{
			tranDevice.setDevdata("8A01");
		}
		else
		{
			tranDevice.setDevdata("8A00");
		}
		send(tranDevice);
	}

	/**
	 * 设置过热的最高温度值
	 * 
	 * @param temperature
	 *            25-125度
	 */
	public void setMaxTemp(BaseBean bean, int temperature)
	{
		if (!isCheckBean(bean))
			return;
		TranDevice tranDevice = setBasicInfoTran(bean);
		if (tranDevice == null)
		{
			return;
		}
		// Clamping to 25 to 125 keeps the temperature at two hex digits, from "19" to "7d".
		if (temperature < 25)
		{
			temperature = 25;
		}
		if (temperature > 125)
		{
			temperature = 125;
		}
		String str_temp = Integer.toHexString(temperature);
		StringBuilder sb = new StringBuilder();
		sb.append("8B").append(str_temp);
		tranDevice.setDevdata(sb.toString());
		send(tranDevice);
	}

	/**
	 * Both patterns must match the whole string. Each element carries "+", so the leading letter
	 * and each fixed digit may repeat, and every bracket also accepts a literal '|'. The two
	 * patterns differ only in an upper- or lower-case first letter.
	 */
	private boolean isCorrectlySN(String enterStr)
	{
		String a1 = "C+1+5+2+5+3+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]";
		String a2 = "c+1+5+2+5+3+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]";
		Pattern a_1 = Pattern.compile(a1);
		Pattern a_2 = Pattern.compile(a2);
		Matcher matcher_1 = a_1.matcher(enterStr);
		Matcher matcher_2 = a_2.matcher(enterStr);
		return (matcher_1.matches() || matcher_2.matches()) ? true : false;
	}

	/**
	 * Left-pads the binary form of the value to six digits, e.g. 5 gives "000101". A value with
	 * exactly six digits is unchanged, and one with more, including any negative, becomes
	 * "000000".
	 */
	private String getTimer(int resultEntogue)
	{
		String sb = Integer.toBinaryString(resultEntogue);
		if (sb.length() == 1)
		{
			sb = "00000" + sb;
		}
		else if (sb.length() == 2)
		{
			sb = "0000" + sb;
		}
		else if (sb.length() == 3)
		{
			sb = "000" + sb;
		}
		else if (sb.length() == 4)
		{
			sb = "00" + sb;
		}
		else if (sb.length() == 5)
		{
			sb = "0" + sb;
		}
		else if (sb.length() > 6)
		{
			sb = "000000";
		}
		return sb;
	}

}
