/*
 * Converts between a TranDevice, whose state travels as a 50-character hex string in devdata, and
 * an Air2ABean with typed fields. getBean copies the shared identity fields, then cuts devdata at
 * fixed character offsets, unpacks bit fields from two state bytes, and reverses multi-byte
 * readings with decode before scaling them. getDevice rebuilds the same 50-character layout from
 * the bean. The two directions differ: getDevice writes a code-type byte at chars 10–12 that
 * getBean never reads, and it sends zeros where getBean decodes the electricity, power, voltage
 * and current readings.
 */
package com.prirolia.sdk.convert;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.Air2ABean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class Air2AConvert {

	/**
	 * Returns null for a null device and throws ClassCastException if dev is not a TranDevice.
	 * Unusable devdata produces a bean of fixed defaults instead of an error. On the parsing path
	 * every field is read as hex, so a non-hex character makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	@SuppressLint("DefaultLocale") 
	public BaseBean getBean(Device dev) {
		if (dev == null)
			return null;
		TranDevice tdevice = (TranDevice) dev;
		Air2ABean bean = new Air2ABean();
		bean.setSn(dev.getId());
		bean.setPid(dev.getPid());
		bean.setType(dev.getType());
		bean.setIscenter(dev.isIscenter());
		bean.setOnline(dev.isOnline());
		bean.setName(dev.getName());
		bean.setGroupid(dev.getGroupid());
		bean.setPlace(dev.getPlace());
		bean.setSubtype(dev.getSubtype());
		bean.setIscenter(dev.isIscenter());
		// The 16–30 range matches what the four-bit setpoint field below can encode, from 0000 →
		// 16 up to 1110 → 30.
		bean.setMaxTemp(30);
		bean.setMinTemp(16);

		String devdata = tdevice.getDevdata();
		// Every substring offset below assumes exactly 50 characters, and this check keeps them in
		// range. On the parsing path chars 0–4 are not read because childType is fixed. Room
		// temperature is chars 4–6. The remote ID at 6–10 is read low byte first: "3412" → "1234"
		// → 4660. The readings at 18–38 are also low byte first and then scaled, e.g. voltage
		// "9808" → decode "0898" = 2200 × 0.1 = 220.0. The eight-digit electricity field overflows
		// parseInt from 80000000 upward. Chars 38–40 are skipped.
		if (TextUtils.isEmpty(devdata) || "00000000".equals(devdata) || devdata.length() != 50) {
			bean.setChildType("0001");
			bean.setRoomTemp(25);
			bean.setOn(false);
			bean.setCodeGroup(0);
			bean.setMode(0);
			bean.setSpeed(0);
			bean.setSweep(0);
			bean.setTemp(25);
			bean.setElectricity(0);
			bean.setKw(0);
			bean.setVoltage(0);
			bean.setMa(0);
			bean.setDeviceTemp(0);
			bean.setProtectionTemp(0);
			bean.setPilotLamp(false);
			bean.setPrice(0);
			return bean;
		}
				
		// 子类型
		bean.setChildType("0001");
		
		//室温
		bean.setRoomTemp(Integer.parseInt(devdata.substring(4, 6), 16));
		//遥控器ID
		bean.setCodeGroup(Integer.parseInt(devdata.substring(8, 10) + devdata.substring(6, 8), 16));
		//其他控制
		String state = devdata.substring(10, 18);
		//处理第三个字节
		String thirdbyteState = Tool_TypeTranslated.hexString2binaryString(state.substring(2, 4));		
		// state holds chars 10–18. Its first byte (10–12) is not read here. Its second byte
		// (12–14) is turned into bit characters, and index 0 is taken as the most significant bit.
		// The upper nibble is the setpoint as an offset from 16, so 1001 → 25. Nibble 1111 matches
		// no branch and leaves temp at the bean's default.
		String temperatureStr = thirdbyteState.substring(0, 4);
		//设置温度
		if (temperatureStr.equals("0000")) {
			bean.setTemp(16);
		} else if (temperatureStr.equals("0001")) {
			bean.setTemp(17);
		} else if (temperatureStr.equals("0010")) {
			bean.setTemp(18);
		} else if (temperatureStr.equals("0011")) {
			bean.setTemp(19);
		} else if (temperatureStr.equals("0100")) {
			bean.setTemp(20);
		} else if (temperatureStr.equals("0101")) {
			bean.setTemp(21);
		} else if (temperatureStr.equals("0110")) {
			bean.setTemp(22);
		} else if (temperatureStr.equals("0111")) {
			bean.setTemp(23);
		} else if (temperatureStr.equals("1000")) {
			bean.setTemp(24);
		} else if (temperatureStr.equals("1001")) {
			bean.setTemp(25);
		} else if (temperatureStr.equals("1010")) {
			bean.setTemp(26);
		} else if (temperatureStr.equals("1011")) {
			bean.setTemp(27);
		} else if (temperatureStr.equals("1100")) {
			bean.setTemp(28);
		} else if (temperatureStr.equals("1101")) {
			bean.setTemp(29);
		} else if (temperatureStr.equals("1110")) {
			bean.setTemp(30);
		}		
		// 设置开关
		bean.setOn(thirdbyteState.substring(4, 5).equals("1") ? true : false);
		// 设置模式
		String modeStr = thirdbyteState.substring(5, 8);
		// Bit values 101–111 (5–7) match no branch and leave mode unset.
		if(modeStr.equals("000")){
			bean.setMode(0);
		}else if(modeStr.equals("001")){
			bean.setMode(1);
		}else if (modeStr.equals("010")){
			bean.setMode(2);
		}else if (modeStr.equals("011")){
			bean.setMode(3);
		}else if (modeStr.equals("100")){
			bean.setMode(4);
		}
		
		// The third state byte (chars 14–16). Bit index 2 and bit index 5 together encode vertical
		// sweep, and the last two bits give the fan speed.
		String forthbyteState = Tool_TypeTranslated.hexString2binaryString(state.substring(4, 6));
		//上下扫风
		String directionStr1 = forthbyteState.substring(2, 3);
		String directionStr2 = forthbyteState.substring(5, 6);
		// Bit 5 set with bit 2 clear gives 0, bit 2 set with bit 5 clear gives 2, and both clear
		// gives 3. Both set matches nothing and leaves sweep unset.
		if (directionStr2.equals("1") && directionStr1.equals("0")) {
			bean.setSweep(0);
		} else if (directionStr2.equals("0") && directionStr1.equals("1")) {
			bean.setSweep(2);
		} else if (directionStr2.equals("0") && directionStr1.equals("0")) {
			bean.setSweep(3);
		}
		//风速
		String speedStr = forthbyteState.substring(6, 8);
		if (speedStr.equals("00")) {
			bean.setSpeed(0);
		} else if (speedStr.equals("01")) {
			bean.setSpeed(1);
		} else if (speedStr.equals("10")) {
			bean.setSpeed(2);
		} else if (speedStr.equals("11")) {
			bean.setSpeed(3);
		}

		//电量
		bean.setElectricity(Integer.parseInt(decode(devdata.substring(18, 26)), 16) * 0.01);
		//功率
		bean.setKw(Integer.parseInt(decode(devdata.substring(26, 30)), 16) * 0.0001);
		//电压
		bean.setVoltage(Integer.parseInt(decode(devdata.substring(30, 34)), 16) * 0.1);
		//电流
		bean.setMa(Integer.parseInt(decode(devdata.substring(34, 38)), 16) * 0.001);
		//设备温度
		bean.setDeviceTemp(Integer.parseInt(devdata.substring(40, 42), 16));
		//防冻度值
		bean.setProtectionTemp(Integer.parseInt(devdata.substring(42, 44), 16));
		//指示灯
		bean.setPilotLamp(devdata.substring(44, 46).equals("01") ? true : false);
		//电价计价
		String priceStr =devdata.substring(46, 50);
		// Chars 46–50 hold price as an integer byte followed by a hundredths byte. FFFF and 0000
		// both mean no price.
		if(priceStr.equals("FFFF") || priceStr.equals("0000")){
			bean.setPrice(0);
		}else{
			// Example: "0C32" → 12 + 50 × 0.01 = 12.5.
			int zhengshu = Integer.parseInt(priceStr.substring(0, 2),16);
			int xiaoshu = Integer.parseInt(priceStr.substring(2, 4),16);
			bean.setPrice(zhengshu + xiaoshu*0.01);
		}
		return bean;
	}

	/**
	 * Throws ClassCastException unless bean is an Air2ABean. devdata is appended field by field in
	 * the order getBean reads it. The result is 50 characters only when childType is four
	 * characters and every formatted number fits its width; a roomTemp above 255, for instance,
	 * makes %02x emit three digits and shifts every later field.
	 */
	public Device getDevice(BaseBean bean) {
		if (bean == null)
			return null;

		Air2ABean doorBean = (Air2ABean) bean;
		TranDevice doorDevice = new TranDevice();
		
		doorDevice.setId(bean.getSn());
		doorDevice.setPid(bean.getPid());
		doorDevice.setType(bean.getType());
		doorDevice.setIscenter(bean.isIscenter());
		doorDevice.setOnline(bean.isOnline());
		doorDevice.setName(bean.getName());
		doorDevice.setGroupid(bean.getGroupid());
		doorDevice.setPlace(bean.getPlace());
		doorDevice.setSubtype(bean.getSubtype());
		doorDevice.setIscenter(bean.isIscenter());
		
		StringBuilder devdata = new StringBuilder();
		//设置子类型
		devdata.append(doorBean.getChildType());
		//设置室温（补足两位十六进制）
		devdata.append(String.format("%02x", doorBean.getRoomTemp()));
		//设置控制组ID
		String temp = Integer.toHexString(doorBean.getCodeGroup());
		// Left-pads to four hex digits and then swaps the two bytes so the low byte goes first:
		// 4660 → "1234" → "3412". Longer hex strings keep only their first four digits.
		StringBuffer tempID = new StringBuffer();
		if (temp.length() == 1) {
			tempID.append("000").append(temp);
		} else if (temp.length() == 2) {
			tempID.append("00").append(temp);
		} else if (temp.length() == 3) {
			tempID.append("0").append(temp);
		} else {
			tempID.append(temp);
		}
		devdata.append(tempID.substring(2, 4) + tempID.substring(0, 2));
		//设置遥控器类型(1字节)
		switch (doorBean.getCodeType()) {
			// Code-type byte at chars 10–12. Type 0 and any unlisted value both give "01".
			case 1:
				devdata.append("02");
				break;
			case 2:
				devdata.append("03");
				break;
			case 6:
				devdata.append("04");
				break;
			case 7:
				devdata.append("05");
				break;
			case 8:
				devdata.append("06");
				break;
			case 9:
				devdata.append("08");
				break;
			case 0:
			default: {
				devdata.append("01");
				break;
			}
		}
		
		//设置温度、开关和模式（1字节共8位）
		StringBuffer quaternionByte = new StringBuffer("00000000");
		// Setpoints outside 16–30 match no case and leave nibble 0000, which getBean reads back as
		// 16.
		switch (doorBean.getTemp()) {
			case 16:
				quaternionByte.replace(0, 4, "0000");
				break;
			case 17:
				quaternionByte.replace(0, 4, "0001");
				break;
			case 18:
				quaternionByte.replace(0, 4, "0010");
				break;
			case 19:
				quaternionByte.replace(0, 4, "0011");
				break;
			case 20:
				quaternionByte.replace(0, 4, "0100");
				break;
			case 21:
				quaternionByte.replace(0, 4, "0101");
				break;
			case 22:
				quaternionByte.replace(0, 4, "0110");
				break;
			case 23:
				quaternionByte.replace(0, 4, "0111");
				break;
			case 24:
				quaternionByte.replace(0, 4, "1000");
				break;
			case 25:
				quaternionByte.replace(0, 4, "1001");
				break;
			case 26:
				quaternionByte.replace(0, 4, "1010");
				break;
			case 27:
				quaternionByte.replace(0, 4, "1011");
				break;
			case 28:
				quaternionByte.replace(0, 4, "1100");
				break;
			case 29:
				quaternionByte.replace(0, 4, "1101");
				break;
			case 30:
				quaternionByte.replace(0, 4, "1110");
				break;
		}
		//设置开关
		if (doorBean.isOn()) {
			quaternionByte.replace(4, 5, "1");
		} else {
			quaternionByte.replace(4, 5, "0");
		}
		//设置模式
		switch (doorBean.getMode()) {
			case 0:
				quaternionByte.replace(5, 8, "000");
				break;
			case 1:
				quaternionByte.replace(5, 8, "001");
				break;
			case 2:
				quaternionByte.replace(5, 8, "010");
				break;
			case 3:
				quaternionByte.replace(5, 8, "011");
				break;
			case 4:
				quaternionByte.replace(5, 8, "100");
				break;
		}
		// Example: temp 25, on, mode 1 → 1001 1 001 → 0x99. Modes outside 0–4 leave 000, which
		// reads back as mode 0.
		String quaternionByte1 = Tool_TypeTranslated.binaryString2hexString(quaternionByte.toString());
		devdata.append(quaternionByte1);
		
		//第五个字节前两位预留位，默认是"00";中间四位是上下扫风；最后两位是风速
		StringBuffer fifthByte = new StringBuffer("00000000");
		// Bits 2–5 carry sweep. Sweep 2 sets only bit 2 and sweep 3 clears both, so each reads
		// back unchanged. Every other value, including 0 and 1, sets bit 5 and reads back as 0.
		switch (doorBean.getSweep()) {
			case 2:{
				fifthByte.replace(2, 6, "1000");//数据最后位是上下扫风，默认是底部定风方向
				break;
			}
			case 3:{
				fifthByte.replace(2, 6, "0000");//数据最后位是上下扫风，两数据位同时为0，代表自动扫风
				break;
			}
			default:{
				fifthByte.replace(2, 6, "0001");//数据最后位是上下扫风，默认是顶端定风方向
				break;
			}
		}
		
		// Speeds outside 0–3 leave 00, which reads back as 0.
		switch (doorBean.getSpeed()) {
			case 0:{
				fifthByte.replace(6, 8, "00");//数据最后两位是风速，00代表自动
				break;
			}
			case 1:{
				fifthByte.replace(6, 8, "01");//数据最后两位是风速，01代表低风速
				break;
			}
			case 2:{
				fifthByte.replace(6, 8, "10");//数据最后两位是风速，10代表中风速
				break;
			}
			case 3:{
				fifthByte.replace(6, 8, "11");//数据最后两位是风速，11代表高风速
				break;
			}
		}
		String fifthByte1 = Tool_TypeTranslated.binaryString2hexString(fifthByte.toString());
		devdata.append(fifthByte1);
		
		/* 保留位 */
		devdata.append("00");
		//电量
		devdata.append("00000000");
		//功率
		devdata.append("0000");
		//电压
		devdata.append("0000");
		//电流
		devdata.append("0000");
		
		/* 自定义位 */
		//设备温度
		devdata.append("00"); 
		// Before this, the reserved byte (16–18) and all four readings (18–38) are written as
		// zeros, and "00" fills 38–40. That places deviceTemp at 40–42, where getBean expects it.
		devdata.append(String.format("%02x", doorBean.getDeviceTemp()));
		//防冻度值
		devdata.append(String.format("%02x", doorBean.getProtectionTemp()));
		//指示灯
		if(doorBean.getPilotLamp()){
			devdata.append("01"); 
		}else{
			devdata.append("00"); 
		}
		//电价
		if(doorBean.getPrice() == 0){
			devdata.append("0000"); 
		}else{
			// The price is split at the dot of its String.valueOf text. An integer part above 255
			// becomes FF. The fraction is stored as hundredths: "12.5" gives 12 and 5 × 10 = 50,
			// "12.05" gives 5, and a parsed fraction of 99 or more gives 63 (99).
			String txt = String.valueOf(doorBean.getPrice());
			if(txt.contains(".")){
				String[] tt = String.valueOf(doorBean.getPrice()).split("\\."); 
				if(Integer.parseInt(tt[0]) > 255){
					devdata.append("FF"); 
				}else{
					devdata.append(Tool_TypeTranslated.decimal2hex(Integer.parseInt(tt[0]), 2)); 
				}
				
				if(Integer.parseInt(tt[1]) == 0){
					devdata.append("00");  
				}else if(tt[1].length() == 1){
					devdata.append(Tool_TypeTranslated.decimal2hex(Integer.parseInt(tt[1])*10, 2));  
				}else if(Integer.parseInt(tt[1]) >= 99){
					devdata.append("63");  
				}else{
					devdata.append(Tool_TypeTranslated.decimal2hex(Integer.parseInt(tt[1]), 2));  
				}
			}else{
				// A price text without a dot is a whole number, so its hundredths byte is "00".
				if(Integer.parseInt(txt) > 255){
					devdata.append("FF"); 
				}else{
					devdata.append(Tool_TypeTranslated.decimal2hex(Integer.parseInt(txt), 2)); 
				}
				devdata.append("00");  
			}
		}
		
		doorDevice.setDevdata(devdata.toString());

		// 封装设备信息
		return doorDevice;
	}   
	
	/**
	 * 数据反解析，按字节倒序。
	 */
	private String decode(String data){
		//数据解析方法，重小到大放
		StringBuffer sb = new StringBuffer();
		StringBuffer sBuffer =  new StringBuffer(data);
		// Walks two-character pairs from the end, so "A1B2C3D4" → "D4C3B2A1". With an odd length
		// the leading character is dropped.
		for(int i=0;i<data.length()/2;i++){
			sb.append(sBuffer.substring(data.length()-2*(i+1),data.length()-2*i));
		}
		return sb.toString();
	}
	
	
}
