/*
 * Translates between the protocol's device record and the timer plug bean, in both directions.
 * getBean decodes the hex devdata string. A string of exactly 62 characters is read as the full
 * status layout: fixed offsets for type, version, a 16-bit status word, brightness, temperatures,
 * countdown time, six timer slots and a switch byte. Any other length is read as a short frame
 * whose first byte selects one field. getDevice does the reverse, building the full layout when
 * the bean's codeType is 0 and a short command frame otherwise. codeType links the two: getBean
 * sets it only for short frames, and getDevice picks the frame kind from it.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean;
import com.prirolia.sdk.bean.device.TimerPlugTimeBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

import java.util.ArrayList;
import java.util.List;

public class TimerPlugOrdinaryConvert{	
	/**
	 * Expects info to be a TranDevice; any other Device subtype fails the cast with
	 * ClassCastException.
	 */
	public BaseBean getBean(Device info){
		if(info == null)
			return null;
		
		int temp = 0;
		TranDevice tranDevice = (TranDevice) info;
		TimerPlugOrdinaryBean bean = new TimerPlugOrdinaryBean();
		
		bean.setSn(info.getId());
		bean.setPid(info.getPid());
		bean.setType(info.getType());
		bean.setIscenter(info.isIscenter());
		bean.setOnline(info.isOnline());
		bean.setName(info.getName());
		bean.setGroupid(info.getGroupid());
		bean.setPlace(info.getPlace());
		bean.setSubtype(info.getSubtype());
		bean.setIscenter(info.isIscenter());
		
		// An empty or null devdata is replaced by a fixed default string so the parsing below
		// always has input.
		String devData = tranDevice.getDevdata();
		if (TextUtils.isEmpty(devData))
			devData = "000100010000000000000000FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00";
		
		//上报协议
		if(devData.length() != 62){

			// The first two characters pick the field. Frames "8A" and "8B" are recorded as
			// codeType 90 and 91, the values getDevice maps back to those prefixes. An
			// unrecognised prefix returns the bean with only the common fields set. A frame
			// shorter than its branch reads throws StringIndexOutOfBoundsException.
			String devType = devData.substring(0, 2);
			if(devType.equals("80")){
				bean.setCodeType(80);
				bean.setOn(false);

			}else if(devType.equals("81")){
				bean.setCodeType(81);
				bean.setOn(true);

			}else if(devType.equals("83")){
				bean.setCodeType(83);
				temp = Integer.parseInt(devData.substring(2, 4), 16);
				bean.setBrightness(temp);

			}else if(devType.equals("84")){
				bean.setCodeType(84);
				//小时
				temp = Integer.parseInt(devData.substring(2, 4), 16);
				bean.setHour(temp);
				//分钟
				temp = Integer.parseInt(devData.substring(4, 6), 16);
				bean.setMinute(temp);
				//秒钟
				temp = Integer.parseInt(devData.substring(6, 8), 16);
				bean.setSecond(temp);

			}else if(devType.equals("86")){
				bean.setCodeType(86);
				//反转启用
				String s = devData.substring(2, 4);
				boolean reversalEnable = s.equals("01");
				bean.setReversalEnable(reversalEnable);

			}else if(devType.equals("88")){
				bean.setCodeType(88);

			}else if(devType.equals("89")){
				bean.setCodeType(89);
				//通电默认状态
				temp = Integer.parseInt(devData.substring(2,4), 16);
				bean.setDefaultPowerStatus(temp);

			}else if(devType.equals("8A")){
				bean.setCodeType(90);
				//设置超温提醒启用,01启用，00禁用
				String s = devData.substring(2, 4);
				boolean overheatedTip = s.equals("01");
				bean.setOverheatedTip(overheatedTip);


			}else if(devType.equals("8B")){
				bean.setCodeType(91);
				//设置超温提醒启用,01启用，00禁用
				String s = devData.substring(2, 4);
				boolean overheatedTip = s.equals("01");
				bean.setOverheatedTip(overheatedTip);
			}
			return bean;
		}

		//小类型标识
		String childType0 = devData.substring(0, 4);
		bean.setChildType(childType0);
		//定时器数据版本
		String version0 = devData.substring(4, 8);
		bean.setVersion(version0);
		//插座状态、通电默认状态、配对信息
		String status0 = devData.substring(8, 12);
		// The four hex digits are read as a bit string, most significant first. Bit 0 is on/off
		// and bits 1-2 are the default power (00 gives 0, 01 gives 1, anything else 2). Bit 3 is
		// the overheat reminder, bit 4 calibration, bit 6 overheat state and bits 12-15 the pair
		// count. Bits 5 and 7-11 are not read.
		status0 = Tool_TypeTranslated.hexString2binaryString(status0);
		if(status0.substring(0, 1).equals("1"))
			bean.setOn(true);
		else 
			bean.setOn(false);
		if(status0.substring(1, 3).equals("00"))
			bean.setDefaultPowerStatus(0);
		else if(status0.substring(1, 3).equals("01"))
			bean.setDefaultPowerStatus(1);
		else 
			bean.setDefaultPowerStatus(2);
		if(status0.substring(3, 4).equals("1"))
			bean.setOverheatedTip(true);
		else 
			bean.setOverheatedTip(false);
		if(status0.substring(4, 5).equals("1"))
			bean.setCalibrationSign(true);
		else 
			bean.setCalibrationSign(false);
		if(status0.substring(6, 7).equals("1"))
			bean.setOverheatedSign(true);
		else 
			bean.setOverheatedSign(false);
		// The chain maps the 4-bit string to its binary value, so "1010" gives 10; the final else
		// covers any string that is not four binary digits.
		String pairSign = status0.substring(12, 16);
		if(pairSign.equals("0000"))
			bean.setPairNumber(0);
		else if(pairSign.equals("0001"))
			bean.setPairNumber(1);
		else if(pairSign.equals("0010"))
			bean.setPairNumber(2);
		else if(pairSign.equals("0011"))
			bean.setPairNumber(3);
		else if(pairSign.equals("0100"))
			bean.setPairNumber(4);
		else if(pairSign.equals("0101"))
			bean.setPairNumber(5);
		else if(pairSign.equals("0110"))
			bean.setPairNumber(6);
		else if(pairSign.equals("0111"))
			bean.setPairNumber(7);
		else if(pairSign.equals("1000"))
			bean.setPairNumber(8);
		else if(pairSign.equals("1001"))
			bean.setPairNumber(9);
		else if(pairSign.equals("1010"))
			bean.setPairNumber(10);
		else if(pairSign.equals("1011"))
			bean.setPairNumber(11);
		else if(pairSign.equals("1100"))
			bean.setPairNumber(12);
		else if(pairSign.equals("1101"))
			bean.setPairNumber(13);
		else if(pairSign.equals("1110"))
			bean.setPairNumber(14);
		else if(pairSign.equals("1111"))
			bean.setPairNumber(15);
		else 
			bean.setPairNumber(0);
		//亮度
		temp = Integer.parseInt(devData.substring(12, 14), 16);
		bean.setBrightness(temp);
		//当前温度
		temp = Integer.parseInt(devData.substring(14, 16), 16);
		bean.setCuruntTemp(temp);
		//最大温度
		temp = Integer.parseInt(devData.substring(16, 18), 16);
		bean.setMaxTemp(temp);

		//定时器时间
		//小时
		temp = Integer.parseInt(devData.substring(18, 20), 16);
		bean.setHour(temp);
		//分钟
		temp = Integer.parseInt(devData.substring(20, 22), 16);
		bean.setMinute(temp);
		//秒钟
		temp = Integer.parseInt(devData.substring(22, 24), 16);
		bean.setSecond(temp);

		List<TimerPlugTimeBean> list = new ArrayList<>();
		// The last byte holds each slot's on flag; slot i is character 7-i of its bit string, so
		// "05" (00000101) turns on slots 0 and 2.
		String s = Tool_TypeTranslated.hexString2binaryString(devData.substring(devData.length()-2, devData.length()));
		for (int i = 0; i < 6; i++) {
			TimerPlugTimeBean timeBean = new TimerPlugTimeBean();
			// Slot i spans characters 24+6i to 30+6i, e.g. slot 2 is 36-42. "FFFFFF" marks an
			// unused slot, which leaves hour, minute, mode and time at the bean defaults.
			String timerOn = devData.substring(24 + 6 * (i + 1) - 6, 24 + 6 * (i + 1));
			timeBean.setId(i);
			if(timerOn.equals("FFFFFF")){
				timeBean.setTimer(false);
			}else{
				timeBean.setTimer(true);
				//定时开小时
				timeBean.setHour(Integer.parseInt(timerOn.substring(0, 2), 16));
				//定时开分钟
				timeBean.setMinute(Integer.parseInt(timerOn.substring(2, 4), 16));
				// The third byte packs the mode in its top two bits (00 to 11 become modes 3 to 6)
				// and a time of 0-63 in its low six. "85" is 10000101, giving mode 5 and time 5.
				String modeAndTime = Tool_TypeTranslated.hexString2binaryString(timerOn.substring(4,6));
				if(modeAndTime.substring(0, 2).equals("00")){
					timeBean.setMode(3);
				}else if(modeAndTime.substring(0, 2).equals("01")){
					timeBean.setMode(4);
				}else if(modeAndTime.substring(0, 2).equals("10")){
					timeBean.setMode(5);
				}else if(modeAndTime.substring(0, 2).equals("11")){
					timeBean.setMode(6);
				}
				//定时开时间
				timeBean.setTime(Integer.parseInt(modeAndTime.substring(2, 8), 2));

			}
			if(s.substring(8-i-1, 8-i).equals("1"))
				timeBean.setON(true);
			else 
				timeBean.setON(false);

			list.add(timeBean);
		}
		bean.setTimeList(list);

		return bean;
	}
	
	/**
	 * Expects a TimerPlugOrdinaryBean. codeType 0 writes the full layout in the order getBean
	 * reads it; any other codeType writes a short command frame. The result is always a TranDevice
	 * carrying the common fields.
	 */
	public Device getDevice(BaseBean info){
		if(info == null)
			return null;
		TranDevice bean = new TranDevice();
		StringBuffer sBuffer = new StringBuffer();
		TimerPlugOrdinaryBean timerBean = (TimerPlugOrdinaryBean) info;

		bean.setId(timerBean.getSn());
		bean.setPid(timerBean.getPid());
		bean.setType(timerBean.getType());
		bean.setIscenter(timerBean.isIscenter());
		bean.setOnline(timerBean.isOnline());
		bean.setName(timerBean.getName());
		bean.setGroupid(timerBean.getGroupid());
		bean.setPlace(timerBean.getPlace());
		bean.setSubtype(timerBean.getSubtype());
		bean.setIscenter(timerBean.isIscenter());

		if(timerBean.getCodeType() == 0){
			//小类型标识
			sBuffer.append(timerBean.getChildType());
			//定时器数据版本
			sBuffer.append(timerBean.getVersion());
			//插座状态、通电默认状态、配对信息
			StringBuilder binaryBuilder = new StringBuilder("0000000000000000");
			if(timerBean.isOn())
				binaryBuilder.replace(0, 1, "1");
			else
				binaryBuilder.replace(0, 1, "0");
			switch (timerBean.getDefaultPowerStatus()) {
			case 0:
				binaryBuilder.replace(1, 3, "00");
				break;
			case 1:
				binaryBuilder.replace(1, 3, "01");
				break;
			case 2:
				binaryBuilder.replace(1, 3, "10");
				break;
			default:
				break;
			}
			//设置超温提醒
			if(timerBean.isOverheatedTip())
				binaryBuilder.replace(3, 4, "1");
			else
				binaryBuilder.replace(3, 4, "0");
			if(timerBean.isCalibrationSign())
				binaryBuilder.replace(4, 5, "1");
			else
				binaryBuilder.replace(4, 5, "0");
			//校准温度标志
			if(timerBean.isCalibrationSign())
				binaryBuilder.replace(5, 6, "1");
			else
				binaryBuilder.replace(5, 6, "0");
			//超温状态
			if(timerBean.isOverheatedSign())
				binaryBuilder.replace(6, 7, "1");
			else
				binaryBuilder.replace(6, 7, "0");
			// OR-ing 0x10 forces a 5-digit binary string, so dropping the first digit leaves
			// exactly four: pair number 3 gives 0x13, "10011", then "0011". Values above 15 keep
			// only their low four bits.
			binaryBuilder.replace(12, 16, Integer.toBinaryString(0x10 | (timerBean.getPairNumber() & 0xF)).substring(1));

			sBuffer.append(Tool_TypeTranslated.binaryString2hexString(binaryBuilder.toString()));

			// Brightness is clamped to 0-255 and padded to two hex digits; 10 becomes "0a",
			// lowercase since Integer.toHexString emits lowercase.
			int br = timerBean.getBrightness();
			if (br > 255)
				sBuffer.append("FF");
			else if (br < 0)
				sBuffer.append("00");
			else{
				if (br < 16)
					sBuffer.append("0");
				String s = Integer.toHexString(br);
				sBuffer.append(s);
			}
			
			//当前温度
			sBuffer.append(Tool_TypeTranslated.decimal2hex(timerBean.getCuruntTemp(), 2));
			//阀值
			sBuffer.append(Tool_TypeTranslated.decimal2hex(timerBean.getMaxTemp(), 2));
			//小时
			sBuffer.append(Tool_TypeTranslated.decimal2hex(timerBean.getHour(), 2));
			//分钟
			sBuffer.append(Tool_TypeTranslated.decimal2hex(timerBean.getMinute(), 2));
			//秒钟
			sBuffer.append(Tool_TypeTranslated.decimal2hex(timerBean.getSecond(), 2));
			// Requires a non-null time list; each entry adds six characters, so a 62-character
			// record needs exactly six entries.
			for(TimerPlugTimeBean beanTip : timerBean.getTimeList()){
				StringBuffer stringBuffer = new StringBuffer();
				if(beanTip.isTimer()){
					//小时
					sBuffer.append(Tool_TypeTranslated.decimal2hex(beanTip.getHour(), 2));
					//分钟
					sBuffer.append(Tool_TypeTranslated.decimal2hex(beanTip.getMinute(), 2));
					StringBuffer s1 = new StringBuffer();
					// Modes 3-6 become the two top bits; any other mode is written as 00, which
					// getBean reads back as mode 3.
					switch (beanTip.getMode()) {
					case 3:
						s1.append("00");
						break;
					case 4:
						s1.append("01");
						break;
					case 5:
						s1.append("10");
						break;
					case 6:
						s1.append("11");
						break;
					default:
						s1.append("00");
						break;
					}
					//时间
					String s2 = Integer.toBinaryString(beanTip.getTime());
					if(s2.length() == 1) 
						s1.append("00000");
					else if(s2.length() == 2) 
						s1.append("0000");
					else if(s2.length() == 3) 
						s1.append("000");
					else if(s2.length() == 4) 
						s1.append("00");
					else if(s2.length() == 5) 
						s1.append("0");
					s1.append(s2);
					String hexTempString = Tool_TypeTranslated.binaryString2hexString(s1.toString());
					// Pads a single hex digit so the byte keeps two characters and the following
					// fields stay at their offsets.
					if (hexTempString.length() == 1)
						stringBuffer.append("0");
					hexTempString = stringBuffer.append(hexTempString).toString();
					sBuffer.append(hexTempString);

				}else{
					sBuffer.append("FFFFFF");

				}
			}
			// The switch byte is the inverse of getBean's: entry i sets character 7-i, so ON flags
			// on entries 0 and 2 give 00000101, hex "05".
			StringBuffer sw = new StringBuffer("00000000");
			for(int i = 0;i < timerBean.getTimeList().size();i++){
				if(timerBean.getTimeList().get(i).isON()){
					sw.replace(8-i-1, 8-i, "1");
				}
			}

			//开关
			String hexTempString = Tool_TypeTranslated.binaryString2hexString(sw.toString());
			if (hexTempString.length() == 1)
				sBuffer.append("0");
			sBuffer.append(hexTempString);
		}else{
			// A command frame is the two-character opcode plus at most one data byte. Codes 80,
			// 81, 85, 87 and 88 send no data, and 90 and 91 are written as "8A" and "8B". An
			// unrecognised codeType leaves devdata empty.
			switch (timerBean.getCodeType()) {
			case 80:
				sBuffer.append("80");
				break;
			case 81:
				sBuffer.append("81");
				break;
			case 83:
				sBuffer.append("83");
				String s = Integer.toHexString(timerBean.getBrightness());
				if(s.length() == 1)
					sBuffer.append("0");
				sBuffer.append(s);
				break;
			case 84:
				sBuffer.append("84");
				//小时
				sBuffer.append(Tool_TypeTranslated.decimal2hex(timerBean.getHour(), 2));
				//分钟
				sBuffer.append(Tool_TypeTranslated.decimal2hex(timerBean.getMinute(), 2));
				//秒钟
				sBuffer.append(Tool_TypeTranslated.decimal2hex(timerBean.getSecond(), 2));
				break;
			case 85:
				sBuffer.append("85");
				break;
			case 86:
				sBuffer.append("86");
				//反转启用
				if(timerBean.getReversalEnable())
					sBuffer.append("01");
				else
					sBuffer.append("00");
				break;
			case 87:
				sBuffer.append("87");
				break;
			case 88:
				sBuffer.append("88");
				break;
			case 89:
				sBuffer.append("89");
				// Default power statuses outside 0-2 append no data byte.
				if(timerBean.getDefaultPowerStatus() == 0)
					sBuffer.append("00");
				else if(timerBean.getDefaultPowerStatus() == 1)
					sBuffer.append("01");
				else if(timerBean.getDefaultPowerStatus() == 2)
					sBuffer.append("02");
				break;
			case 90:
				sBuffer.append("8A");
				if(timerBean.isOverheatedTip())
					sBuffer.append("01");
				else
					sBuffer.append("00");
				break;
			case 91:
				sBuffer.append("8B");
				// Case 91 sends the current temperature as its hex value, padded to two digits.
				String ss = Integer.toHexString(timerBean.getCuruntTemp());
				if(ss.length() == 1)
					sBuffer.append("0");
				sBuffer.append(ss);
				break;
			default:
				break;
			}
		}

		bean.setDevdata(sBuffer.toString());

		return bean;
	}
}
