/*
 * Builds hex command frames for a smart controller and sends them through a PublicDeviceControl
 * that is created lazily. Most light and pairing commands go through sendData. It frames a fixed
 * header, a two-character command code, "aa", the pair serial and total in hex, and a
 * six-character value, then appends a CRC from getCheckCrc and prefixes the bean's child type. The
 * two channel commands send fixed frames through sendChannelData, which adds only the prefix and
 * CRC. The scan-code pairing methods build an "FFFF" frame around the given sn with no CRC.
 */
package com.prirolia.sdk.control;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SmartControllerBean;
import com.prirolia.sdk.means.PublicDeviceControl;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class SmartControllerControl
{
	/**
	 * Created on the first send and reused by every later call on this instance.
	 */
	private PublicDeviceControl publicDeviceControl;

	/**
	 * 配对
	 * 
	 * @param bean
	 *            对象
	 * @param pairSerial
	 *            配码流水号
	 * @param pairAllNumber
	 *            配码总序号
	 */
	public void pairCode(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		// Pairing carries no value of its own, so the six-character value field is zero-filled.
		sendData(bean, pairSerial, pairAllNumber, "00", "000000");
	}

	/**
	 * 颜色设置
	 * 
	 * @param bean
	 *            对象
	 * @param r
	 *            红灯亮度值
	 * @param g
	 *            绿灯亮度值
	 * @param b
	 *            蓝灯亮度值
	 */
	public void setRGB(BaseBean bean, int pairSerial, int pairAllNumber, int r, int g, int b)
	{

		// Each channel is requested as two hex digits, so the joined value fills the same
		// six-character field the fixed commands fill with "000000".
		String _r = Tool_TypeTranslated.decimal2hex(r, 2);
		String _g = Tool_TypeTranslated.decimal2hex(g, 2);
		String _b = Tool_TypeTranslated.decimal2hex(b, 2);

		sendData(bean, pairSerial, pairAllNumber, "0b", _r + _g + _b);
	}

	/**
	 * 直接设置亮度和调光时间
	 * 
	 * @param bean
	 *            对象
	 * @param brightness
	 *            亮度值
	 * @param lightTime
	 *            调光时间
	 */
	public void setDirectBrightness(BaseBean bean, int pairSerial, int pairAllNumber, int brightness, int lightTime)
	{
		// Brightness and time take two digits each, and the trailing "00" pads the value to six
		// characters.
		String _brightness = Tool_TypeTranslated.decimal2hex(brightness, 2);
		String _lightTime = Tool_TypeTranslated.decimal2hex(lightTime, 2);
		sendData(bean, pairSerial, pairAllNumber, "08", _brightness + _lightTime + "00");
	}

	/**
	 * 开灯
	 * 
	 * @param bean
	 *            对象
	 */
	public void openLight(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		// The commands from here through clearCode differ only in their command code; the value
		// field is always zero.
		sendData(bean, pairSerial, pairAllNumber, "01", "000000");
	}

	/**
	 * 关灯
	 * 
	 * @param bean
	 *            对象
	 */
	public void closeLight(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "02", "000000");
	}

	/**
	 * 调亮
	 * 
	 * @param bean
	 *            对象
	 */
	public void brightnessPlus(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "03", "000000");
	}

	/**
	 * 调暗
	 * 
	 * @param bean
	 *            对象
	 */
	public void brightnessReduction(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "04", "000000");
	}

	/**
	 * 色温调暖
	 * 
	 * @param bean
	 *            对象
	 */
	public void colorTemperatureReduction(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "05", "000000");
	}

	/**
	 * 色温调冷
	 * 
	 * @param bean
	 *            对象
	 */
	public void colorTemperaturePlus(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "06", "000000");
	}

	/**
	 * 夜灯
	 * 
	 * @param bean
	 *            对象
	 */
	public void nightLight(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "07", "000000");
	}

	/**
	 * RGB渐变
	 * 
	 * @param bean
	 *            对象
	 */
	public void rgbAction(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "09", "000000");
	}

	/**
	 * RGB暂停
	 * 
	 * @param bean
	 *            对象
	 */
	public void rgbStop(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "0a", "000000");
	}

	/**
	 * 带灯开关模块A打开
	 * 
	 * @param bean
	 *            对象
	 */
	public void withLightA_Open(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "0c", "000000");
	}

	/**
	 * 带灯开关模块A关闭
	 * 
	 * @param bean
	 *            对象
	 */
	public void withLightA_Close(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "0d", "000000");
	}

	/**
	 * 带灯开关模块B打开
	 * 
	 * @param bean
	 *            对象
	 */
	public void withLightB_Open(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "0e", "000000");
	}

	/**
	 * 带灯开关模块B关闭
	 * 
	 * @param bean
	 *            对象
	 */
	public void withLightB_Close(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "0f", "000000");
	}

	/**
	 * 根据序号清除指定某个配置码
	 * 
	 * @param bean
	 *            对象
	 */
	public void clearCode(BaseBean bean, int pairSerial, int pairAllNumber)
	{
		sendData(bean, pairSerial, pairAllNumber, "10", "000000");
	}

	/**
	 * 智能新增通道
	 * 
	 * @param bean
	 *            对象
	 */
	public void new_channel(BaseBean bean)
	{
		// Channel frames are passed whole, without pair serial or total; sendChannelData only
		// prefixes the child type and appends the CRC.
		sendChannelData(bean, "55aa4342434d44800000000000");
	}

	/**
	 * 智能删除通道
	 * 
	 * @param bean
	 *            对象
	 */
	public void old_channel(BaseBean bean)
	{
		sendChannelData(bean, "55aa4342434d44810000000000");
	}

	/**** 与WiFi扫码枪相关的配对接口 ****/
	/**
	 * 清除配对
	 * 
	 * @param bean
	 *            对象
	 * @param sn
	 *            设备SN地址
	 */
	public void clearPair(BaseBean bean, String sn)
	{
		TranDevice tranDevice = convert(bean);
		if (tranDevice == null)
			return;
		// The clear frame is "FFFF", "00", the sn as given, then "FF" and sixteen zeros; unlike
		// sendData, no CRC or child type is added.
		StringBuffer sb = new StringBuffer("FFFF");
		sb.append("00").append(sn).append("FF0000000000000000");
		tranDevice.setDevdata(sb.toString());
		send(tranDevice);
	}

	/**
	 * 扫码配对
	 * 
	 * @param bean
	 *            对象
	 * @param sn
	 *            设备SN地址
	 * @param num
	 *            扫码配对序号(1~8)
	 * @param sceneStrs
	 *            场景
	 * @param roomStrs
	 *            房间
	 */
	public void scanCodePair(BaseBean bean, String sn, int num, String[] sceneStrs, String[] roomStrs)
	{
		TranDevice tranDevice = convert(bean);
		if (tranDevice == null)
			return;
		StringBuffer sb = new StringBuffer("FFFF");
		// num is written after a literal "0", so a one-digit num gives two characters, e.g. 3
		// gives "03"; a larger num makes the frame longer.
		sb.append("00").append(sn).append("0").append(num);
		StringBuffer sb2 = new StringBuffer();
		boolean b = false;
		// Only the first scene marked "1" counts, and its index becomes hex, e.g. {"0","0","1"}
		// gives "2"; an index above 15 gives two digits.
		for (int i = 0; i < sceneStrs.length; i++)
		{
			if ("1".equals(sceneStrs[i]))
			{
				sb2.append(Integer.toHexString(i));
				break;
			}
		}
		// no scene selected: the slot cannot be filled, so nothing is sent
		if (sb2.length() == 0)
		{
			return;
		}
		// Rooms are stored one-based, so the first room marked "1" gives "1"; "F" then stands for
		// no room.
		for (int i = 0; i < roomStrs.length; i++)
		{
			if ("1".equals(roomStrs[i]))
			{
				sb2.append(Integer.toHexString(i + 1));
				b = true;
				break;
			}
		}
		// no room selected
		if (!b)
		{
			sb2.append("F");
		}
		// The scene and room code is placed into slot num of a sixteen-character group field.
		sb.append(lightGroupNumber(num, sb2.toString()));
		tranDevice.setDevdata(sb.toString());
		send(tranDevice);
	}

	/**
	 * Writes str over the two characters of slot num in sixteen zeros; slot 9 is mapped onto slot
	 * 2. For example, num 3 and str "21" give "0000210000000000". num must be 1 to 9: 0 makes the
	 * start index negative, and 10 or more puts it past the end, so replace throws.
	 */
	private String lightGroupNumber(int num, String str)
	{
		int _num;
		if (num == 9)
		{
			_num = 2;
		}
		else
		{
			_num = num;
		}

		String lightNum = "00000000" + "00000000";
		StringBuffer sb = new StringBuffer(lightNum);
		sb.replace(_num * 2 - 2, _num * 2, str);
		return sb.toString();
	}

	/**
	 * Does nothing for beans that are not SmartControllerBean or that convert to null.
	 */
	private void sendChannelData(BaseBean bean, String str)
	{
		if (bean instanceof SmartControllerBean)
		{
			TranDevice tranDevice = convert(bean);
			SmartControllerBean smartControllerBean = (SmartControllerBean) bean;
			if (tranDevice == null)
				return;
			// The CRC covers only the channel frame, not the child-type prefix, and an empty CRC
			// drops the command without telling the caller.
			String crc16 = Tool_TypeTranslated.getCheckCrc(str);
			if (TextUtils.isEmpty(crc16))
			{
				return;
			}
			tranDevice.setDevdata(smartControllerBean.getChildType() + str + crc16);
			send(tranDevice);
		}

	}

	/**
	 * 发送智能控制器设备指令
	 * 
	 * @param bean
	 * @param pairSerial
	 *            配码流水号
	 * @param pairAllNumber
	 *            配码总序号
	 * @param type
	 *            配码类型
	 * @param str
	 *            配码值
	 */
	private void sendData(BaseBean bean, int pairSerial, int pairAllNumber, String type, String str)
	{
		if (bean instanceof SmartControllerBean)
		{
			TranDevice tranDevice = convert(bean);
			SmartControllerBean smartControllerBean = (SmartControllerBean) bean;
			if (tranDevice == null)
				return;
			// Integer.toHexString adds no padding, so the serial and total fields vary in width.
			// For example, type "01", serial 1 and total 3 give header + "01aa13000000", while
			// serial 16 would take two characters.
			StringBuilder data = new StringBuilder();
			data.append("55aa4342434d44");
			data.append(type);
			data.append("aa");
			data.append(Integer.toHexString(pairSerial));
			data.append(Integer.toHexString(pairAllNumber));
			data.append(str);
			// The CRC covers the header through the value but not the child type prepended below;
			// an empty result cancels the send.
			String crc16 = Tool_TypeTranslated.getCheckCrc(data.toString());
			if (TextUtils.isEmpty(crc16))
			{
				return;
			}
			tranDevice.setDevdata(smartControllerBean.getChildType() + data.toString() + crc16);
			send(tranDevice);
		}
	}

	/**
	 * The cast expects convertDevice to return a TranDevice or null; callers check for null.
	 */
	private TranDevice convert(BaseBean bean)
	{
		return (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
	}

	/**
	 * Creates the controller on first use, then reuses it.
	 */
	private void send(TranDevice tranDevice)
	{
		if (publicDeviceControl == null)
			publicDeviceControl = new PublicDeviceControl();
		publicDeviceControl.controlDevice(tranDevice);
	}
}
