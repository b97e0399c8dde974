/*
 * Converts a clothes-airer device between a TranDevice whose devdata is a hex string of at least
 * 22 characters and an AirerJuDoctorBean. getBean takes the child type from the device subtype,
 * then decodes the version, instruction code, a byte of motor and on/off bits, and the motor
 * position. getDevice writes these back in the same positions, filling the skipped positions with
 * zeros.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirerJuDoctorBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 晾衣架设备解析
 */
public class AirerJuDoctorConvert {

	public BaseBean getBean(Device device) {
		if (device == null) {
			return null;
		}
		TranDevice tranDevice = (TranDevice) device;
		AirerJuDoctorBean bean = new AirerJuDoctorBean();
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setSubtype(device.getSubtype());
		bean.setIscenter(device.isIscenter());
		bean.setType(device.getType());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		String str = tranDevice.getDevdata();
		// The child type comes from the subtype: "0006" for subtype 6 and "0005" for anything
		// else. The first four characters of devdata are never read.
		if (device.getSubtype() == 6) {
			bean.setChildType("0006");
		}else{
			bean.setChildType("0005");
		}

		// Only strings shorter than 22 characters, or empty or all-zero ones, are replaced by a
		// zero default. Longer strings are accepted, and nothing past index 20 is read.
		if (TextUtils.isEmpty(str) || "00000000".equals(str)
				|| (str.length() < 22)) {
			if (device.getSubtype() == 6) {
				str = "0006000000000000000000";
			}else{
				str = "0005000000000000000000";
			}
		}
		// 版本号
		bean.setVersion(str.substring(4, 8));
		// 指令码
		bean.setInstructionCode(str.substring(8, 10));
		//得到byte中的Bit
		String tempflag = Tool_TypeTranslated.hexString2binaryString((str.substring(10, 12)));
		//得到电机的状态
		if (tempflag.substring(0, 2).equals("01")) {
			// Flag bits 0–1 encode the motor state: "01" gives 3, "10" gives 4 and "00" gives 5.
			// For "11" the operate value is left as the bean's initial value.
			bean.setOperate(3);
		}else if(tempflag.substring(0, 2).equals("10")){
			bean.setOperate(4);
		}else if (tempflag.substring(0, 2).equals("00")) {
			bean.setOperate(5);
		}
		//解析是否开启
		if (tempflag.substring(2, 3).equals("1")) {
			bean.setOn(true);
		}else{
			bean.setOn(false);
		}
		//解析是否消毒
		if (tempflag.substring(3, 4).equals("1")) {
			bean.setDisinfection(true);
		}else{
			bean.setDisinfection(false);
		}
		//是否开启烘干
		if (tempflag.substring(5, 6).equals("1")) {
			// Bit 2 is power, bit 3 is disinfection, bit 5 is baking, bit 6 is wind drying and bit
			// 7 is the light. Bit 4 is not read here and is written as 0 by getDevice.
			bean.setBakedry(true);
		}else{
			bean.setBakedry(false);
		}
		//是否开启风干
		if (tempflag.substring(6, 7).equals("1")) {
			bean.setWinddry(true);
		}else{
			bean.setWinddry(false);
		}
		//是否灯亮
		if (tempflag.substring(7, 8).equals("1")) {
			bean.setLight(true);
		}else{
			bean.setLight(false);
		}

		//解析电机的位置 
		if (str.substring(18, 20).equals("01")) {
			// Position codes "01" and "02" give 1 and 2, and "00" gives 0. Any other code leaves
			// the position unset.
			bean.setPosition(1);
		}else if(str.substring(18, 20).equals("02")){
			bean.setPosition(2);
		}else if(str.substring(18, 20).equals("00")){
			bean.setPosition(0);
		}
		
		return bean;
	}

	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		AirerJuDoctorBean doctor = (AirerJuDoctorBean) bean;
		TranDevice device = new TranDevice();
		
		device.setId(doctor.getSn());
		device.setPid(doctor.getPid());
		device.setType(doctor.getType());
		device.setIscenter(doctor.isIscenter());
		device.setOnline(doctor.isOnline());
		device.setName(doctor.getName());
		device.setGroupid(doctor.getGroupid());
		device.setPlace(doctor.getPlace());
		device.setSubtype(doctor.getSubtype());
		
		StringBuilder sb = new StringBuilder("");
		sb.append(doctor.getChildType());
		// 拼装版本号
		sb.append(doctor.getVersion());
		//拼装指令码
		sb.append(doctor.getInstructionCode());
		// 拼装byte的Bit位
		StringBuilder tempFlag = new StringBuilder("00000000");
		
		// An operate value other than 3, 4 or 5 leaves the motor bits as "00", which getBean reads
		// back as 5.
		switch (doctor.getOperate()) {
		case 3:
			tempFlag.replace(0, 2, "01");
			break;
		case 4:
			tempFlag.replace(0, 2, "10");
			break;
		case 5:
			tempFlag.replace(0, 2, "00");
			break;
		default:
			break;
		}

		if (doctor.isOn()) {
			tempFlag.replace(2, 3, "1");
		} else {
			tempFlag.replace(2, 3, "0");
		}

		if (doctor.isDisinfection()) {
			tempFlag.replace(3, 4, "1");
		} else {
			tempFlag.replace(3, 4, "0");
		}

		if (doctor.isBakedry()) {
			tempFlag.replace(5, 6, "1");
		} else {
			tempFlag.replace(5, 6, "0");
		}

		if (doctor.isWinddry()) {
			tempFlag.replace(6, 7, "1");
		} else {
			tempFlag.replace(6, 7, "0");
		}

		if (doctor.isLight()) {
			tempFlag.replace(7, 8, "1");
		} else {
			tempFlag.replace(7, 8, "0");
		}
		// For example, operate 3 with power and light on gives "01100001", which becomes hex 61. A
		// one-digit result is padded to two characters.
		String str=Tool_TypeTranslated.binaryString2hexString(tempFlag.toString());
		if (str.length() == 1) {
			sb.append("0");
		}
		sb.append(str);
		// These six zeros fill positions 12–18, which getBean skips. A trailing "00" after the
		// position completes the 22 characters.
		sb.append("000000");
		
		switch (doctor.getPosition()) {
		case 1:
			sb.append("01");
			break;
		case 2:
			sb.append("02");
			break;
		default:
			sb.append("00");
			break;
		}
		sb.append("00");
		device.setDevdata(sb.toString());
		return device;
	}

}
