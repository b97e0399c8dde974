/*
 * Translates between a protocol TranDevice and an AirerLBestBean in both directions. getBean
 * copies the shared identity fields, then slices the devdata hex string at fixed offsets into a
 * version, an instruction code, a flag byte, three one-byte timers and a position. getDevice
 * rebuilds a 22-character string in the same layout from the bean, always writing instruction code
 * 01 and clamping the timers. The class holds no fields, so the two methods share no state.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirerLBestBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class AirerLBestConvert {
	
	
	/**
	 * Returns null for a null device; any other argument must be a TranDevice at runtime or the
	 * cast throws ClassCastException.
	 */
	public BaseBean getBean(Device device) {
		if (device == null ) {
			return null;
		}
		TranDevice tranDevice = (TranDevice) device;
		AirerLBestBean airerLBestBean = new AirerLBestBean();
		airerLBestBean.setSn(device.getId());
		airerLBestBean.setPid(device.getPid());
		airerLBestBean.setSubtype(device.getSubtype());
		airerLBestBean.setIscenter(device.isIscenter());
		airerLBestBean.setType(device.getType());
		airerLBestBean.setIscenter(device.isIscenter());
		airerLBestBean.setOnline(device.isOnline());
		airerLBestBean.setName(device.getName());
		airerLBestBean.setGroupid(device.getGroupid());
		airerLBestBean.setPlace(device.getPlace());
		// The four-character child type comes from the subtype, not from devdata: subtype 2, 3 or
		// 4 gives 0002, 0003 or 0004, and every other subtype, including 0, falls back to 0001.
		if (device.getSubtype()==2) {
			airerLBestBean.setChildType("0002");
		} else if(device.getSubtype()==3){
			airerLBestBean.setChildType("0003");
		} else if(device.getSubtype()==4){
			airerLBestBean.setChildType("0004");
		} else {
			airerLBestBean.setChildType("0001");
		}

		// 数据

		String dev = tranDevice.getDevdata();
		// Missing, all-zero or too-short devdata is replaced by a 22-character default whose first
		// four characters match the child type, so the fixed offsets below, which read up to index
		// 20, stay in range. For example, subtype 3 with devdata 00000000 decodes as version 0000,
		// operate 5, all timers 0 and position 0.
		if (TextUtils.isEmpty(dev) || "00000000".equals(dev) || dev.length() < 20) {
			if (device.getSubtype() == 2) {
				dev = "0002000000000000000000";
			} else if(device.getSubtype()==3){
				dev = "0003000000000000000000";
			} else if(device.getSubtype()==4){
				dev = "0004000000000000000000";
			} else {
				dev = "0001000000000000000000";
			}
		}
		// Characters 4-7 hold the version, 8-9 the instruction code, 10-11 the flag byte, 12-13,
		// 14-15 and 16-17 the timers in hex, and 18-19 the position; characters 0-3 are not read
		// here.
		airerLBestBean.setVersion(dev.substring(4, 8));
		airerLBestBean.setInstructionCode(dev.substring(8, 10));
		
		// The flag byte is expanded to binary and read as eight one-character positions, so the
		// helper's result must have at least eight digits. Bits 0-1 select the operate mode and
		// bits 2-7 are voice, disinfection, anion, bake dry, wind dry and light. Example: 01100001
		// gives operate 3 with voice and light on.
		String binary = Tool_TypeTranslated.hexString2binaryString(dev.substring(10, 12));
		// The bit pair 11 matches none of these branches, so operate is not set for it.
		if (binary.substring(0, 2).equals("01")) {
			airerLBestBean.setOperate(3);
		} else if (binary.substring(0,2).equals("10")) {
			airerLBestBean.setOperate(4);
		} else if (binary.substring(0,2).equals("00")) {
			airerLBestBean.setOperate(5);
		}
		
		if (binary.substring(2, 3).equals("1")) {
			airerLBestBean.setVoice(true);
		} else {
			airerLBestBean.setVoice(false);
		}
		
		if (binary.substring(3, 4).equals("1")) {
			airerLBestBean.setDisinfection(true);
		} else {
			airerLBestBean.setDisinfection(false);
		}
		
		if (binary.substring(4, 5).equals("1")) {
			airerLBestBean.setAnion(true);
		} else {
			airerLBestBean.setAnion(false);
		}
		
		if (binary.substring(5, 6).equals("1")) {
			airerLBestBean.setBakedry(true);
		} else {
			airerLBestBean.setBakedry(false);
		}
		
		if (binary.substring(6, 7).equals("1")) {
			airerLBestBean.setWinddry(true);
		} else {
			airerLBestBean.setWinddry(false);
		}
		
		if (binary.substring(7, 8).equals("1")) {
			airerLBestBean.setLight(true);
		} else {
			airerLBestBean.setLight(false);
		}
		
		// Each timer is one hex byte read without clamping, so values from 0 to 255 can appear;
		// for example, b4 parses to 180.
		int winddry = Integer.parseInt(dev.substring(12, 14), 16);
		airerLBestBean.setWinddryTime(winddry);
		
		int bakedry = Integer.parseInt(dev.substring(14, 16), 16);
		airerLBestBean.setBakedryTime(bakedry);
		
		int disinfection = Integer.parseInt(dev.substring(16, 18), 16);
		airerLBestBean.setDisinfectionTime(disinfection);
		
		// Position codes other than 00, 01 and 02 leave position unset.
		if (dev.substring(18, 20).equals("01")) {
			airerLBestBean.setPosition(1);
		} else if (dev.substring(18, 20).equals("02")) {
			airerLBestBean.setPosition(2);
		} else if (dev.substring(18, 20).equals("00")) {
			airerLBestBean.setPosition(0);
		}
		return airerLBestBean;
	}
	
	/**
	 * Returns null for a null bean; otherwise the bean must be an AirerLBestBean. The result
	 * carries the shared fields and a devdata string in the layout that getBean reads.
	 */
	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		AirerLBestBean airerLBestBean = (AirerLBestBean) bean;
		TranDevice tranDevice = new TranDevice();
		tranDevice.setId(airerLBestBean.getSn());
		tranDevice.setPid(airerLBestBean.getPid());
		tranDevice.setType(airerLBestBean.getType());
		tranDevice.setIscenter(airerLBestBean.isIscenter());
		tranDevice.setOnline(airerLBestBean.isOnline());
		tranDevice.setName(airerLBestBean.getName());
		tranDevice.setGroupid(airerLBestBean.getGroupid());
		tranDevice.setPlace(airerLBestBean.getPlace());
		tranDevice.setSubtype(airerLBestBean.getSubtype());
		tranDevice.setIscenter(airerLBestBean.isIscenter());
		
		// Child type and version must each be four characters so that the flag byte lands at
		// offset 10, right after the fixed instruction code 01.
		StringBuilder sBuilder = new StringBuilder("");
		sBuilder.append(airerLBestBean.getChildType());
		sBuilder.append(airerLBestBean.getVersion());
		sBuilder.append("01");
		
		StringBuilder sbStringBuilder = new StringBuilder("00000000");
		// Operate 3, 4 and 5 write the bit pairs 01, 10 and 00; any other value keeps the initial
		// 00, so it encodes the same as 5.
		switch (airerLBestBean.getOperate()) {
		case 3:
			sbStringBuilder.replace(0, 2, "01");
			break;
		case 4:
			sbStringBuilder.replace(0, 2, "10");
			break;
		case 5:
			sbStringBuilder.replace(0, 2, "00");
			break;
		default:
			break;
		}
		
		if (airerLBestBean.isVoice()) {
			sbStringBuilder.replace(2, 3, "1");
		} else {
			sbStringBuilder.replace(2, 3, "0");
		}
		
		if (airerLBestBean.isDisinfection()) {
			sbStringBuilder.replace(3, 4, "1");
		} else {
			sbStringBuilder.replace(3, 4, "0");
		}
		
		if (airerLBestBean.isAnion()) {
			sbStringBuilder.replace(4, 5, "1");
		} else {
			sbStringBuilder.replace(4, 5, "0");
		}
		
		if (airerLBestBean.isBakedry()) {
			sbStringBuilder.replace(5, 6, "1");
		} else {
			sbStringBuilder.replace(5, 6, "0");
		}
		
		if (airerLBestBean.isWinddry()) {
			sbStringBuilder.replace(6, 7, "1");
		} else {
			sbStringBuilder.replace(6, 7, "0");
		}
		
		if (airerLBestBean.isLight()) {
			sbStringBuilder.replace(7, 8, "1");
		} else {
			sbStringBuilder.replace(7, 8, "0");
		}
		
		String flagsHex = Tool_TypeTranslated.binaryString2hexString(sbStringBuilder.toString());
		
		// When the hex form is a single digit, a leading zero keeps the field two characters wide,
		// so every later field stays at its offset.
		if (flagsHex.length() == 1) {
			sBuilder.append("0");
		}
		sBuilder.append(flagsHex);
		
		// 如果大于180
		int winddry = airerLBestBean.getWinddryTime();
		// Timers are clamped before encoding, wind and bake dry to 0..180 and disinfection to
		// 0..30. Example: a wind dry time of 200 becomes 180, written as b4, and -5 becomes 0,
		// written as 00.
		if (winddry > 180) {
			winddry = 180;
		}
		
		// 如果大于180
		int bakedry = airerLBestBean.getBakedryTime();
		if (bakedry > 180) {
			bakedry = 180;
		}
		
		// 如果大于30
		int disinfection = airerLBestBean.getDisinfectionTime();
		if (disinfection > 30) {
			disinfection = 30;
		}
		
		// 如果小于0
		if(winddry < 0) {
			winddry = 0;
		}
		
		if(bakedry < 0) {
			bakedry = 0;
		}
		
		if (disinfection < 0) {
			disinfection = 0;
		}
		
		// Integer.toHexString writes lowercase digits without padding, so 7 gets a leading zero
		// and becomes 07; after clamping, every timer fits in two digits.
		String windString = Integer.toHexString(winddry);
		if (windString.length() == 1) {
			sBuilder.append("0");
		}
		sBuilder.append(windString);
		
		String backedString = Integer.toHexString(bakedry);
		if (backedString.length() == 1) {
			sBuilder.append("0");
		}
		sBuilder.append(backedString);
		
		String disinfeString = Integer.toHexString(disinfection);
		if (disinfeString.length() == 1) {
			sBuilder.append("0");
		}
		sBuilder.append(disinfeString);
		
		// Positions other than 1 and 2 encode as 00, so they decode back as position 0.
		switch (airerLBestBean.getPosition()) {
		case 1:
			sBuilder.append("01");
			break;
		case 2:
			sBuilder.append("02");
			break;
		default:
			sBuilder.append("00");
			break;
		}
		
		// A trailing 00 brings the string to 22 characters, the same length as the default devdata
		// that getBean substitutes.
		sBuilder.append("00");
		
		tranDevice.setDevdata(sBuilder.toString());
		return tranDevice;
	}
}
