/*
 * Translates between a protocol TranDevice and a BathHeaterOrdinaryBean using two devdata formats.
 * A 16-character string is a full status record: a child type, a function flag byte, a state flag
 * byte, a protection byte and three one-byte temperatures. Any other string is a short frame whose
 * first two characters, 80 to 83, decide what follows, and getBean stores that prefix as codeType.
 * getDevice picks the format from codeType, writing the full record when it is 0 and a short frame
 * for 80 to 83.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class BathHeaterOrdinaryConvert {
	
	/**
	 * Returns null for a null device; otherwise the argument must be a TranDevice at runtime or
	 * the cast throws ClassCastException.
	 */
	public BaseBean getBean(Device device) {
		if (device == null) {
			return null;
		}
		TranDevice tranDevice = (TranDevice) device;
		BathHeaterOrdinaryBean bean = new BathHeaterOrdinaryBean();
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		
		bean.setSubtype(device.getSubtype());
		bean.setIscenter(device.isIscenter());
		
		String devdata = tranDevice.getDevdata();
		// Empty or all-zero devdata becomes a 16-character default, so it takes the full-record
		// branch: child type 0001, every flag and temperature zero, and the limit raised to 25 by
		// the clamp below.
		if (TextUtils.isEmpty(devdata) || "00000000".equals(devdata)) {
			devdata = "0001000000000000";
		}
		
		// Only a length of exactly 16 selects the full record; characters 0-3 are the child type
		// and the four bytes after them are flags and hex temperatures.
		if (devdata.length() == 16) {
			bean.setChildType(devdata.substring(0, 4));
			
			// These reads need at least five binary digits from the helper. Bits 0 to 4 are warm
			// one, warm two, ventilation, blow and light, and bits 5 to 7 are ignored; for
			// example, 10001000 sets warm one and light.
			String binaryLeft = Tool_TypeTranslated.hexString2binaryString(devdata.substring(4, 6));
			if (binaryLeft.substring(0, 1).equals("1")) {
				bean.setWarmOne(true);
			} else {
				bean.setWarmOne(false);
			}
			
			if (binaryLeft.substring(1, 2).equals("1")) {
				bean.setWarmTwo(true);
			} else {
				bean.setWarmTwo(false);
			}
			
			if (binaryLeft.substring(2, 3).equals("1")) {
				bean.setVentilation(true);
			} else {
				bean.setVentilation(false);
			}
			
			if (binaryLeft.substring(3, 4).equals("1")) {
				bean.setBlow(true);
			} else {
				bean.setBlow(false);
			}
			
			if (binaryLeft.substring(4, 5).equals("1")) {
				bean.setLight(true);
			} else {
				bean.setLight(false);
			}
			
			// Uses the same bit order as the previous byte, here filling the matching state
			// fields.
			String binary = Tool_TypeTranslated.hexString2binaryString(devdata.substring(6, 8));
			
			if (binary.substring(0, 1).equals("1")) {
				bean.setWarmOneState(true);
			} else {
				bean.setWarmOneState(false);
			}
			
			if (binary.substring(1, 2).equals("1")) {
				bean.setWarmTwoState(true);
			} else {
				bean.setWarmTwoState(false);
			}
			
			if (binary.substring(2, 3).equals("1")) {
				bean.setVentilationState(true);
			} else {
				bean.setVentilationState(false);
			}
			
			if (binary.substring(3, 4).equals("1")) {
				bean.setBlowState(true);
			} else {
				bean.setBlowState(false);
			}
			
			if (binary.substring(4, 5).equals("1")) {
				bean.setLightState(true);
			} else {
				bean.setLightState(false);
			}
			
			// Only the top two bits of this byte are read: bit 0 sets overheat protection and bit
			// 1 sets the restore-factory flag.
			String binary2 = Tool_TypeTranslated.hexString2binaryString(devdata.substring(8, 10));
			
			if (binary2.substring(0, 1).equals("1")) {
				bean.setAverheatedProtect(true);
			} else {
				bean.setAverheatedProtect(false);
			}
			
			if (binary2.substring(1, 2).equals("1")) {
				bean.setRestoreFactorySet(true);
			} else {
				bean.setRestoreFactorySet(false);
			}
			
			// Ambient and current temperature are plain hex bytes with no range check, so 1e reads
			// as 30.
			bean.setAmbientTemperature(Integer.parseInt(devdata.substring(10, 12), 16));
			
			bean.setTemp(Integer.parseInt(devdata.substring(12, 14), 16));
			
			// The limit is clamped to 25..125 on read: 14, which is 20, becomes 25, and 96, which
			// is 150, becomes 125.
			int temp = Integer.parseInt(devdata.substring(14, 16), 16);
			if (temp < 25) {
				temp = 25;
			}
			if (temp > 125) {
				temp = 125;
			}
			
			bean.setEmperatureLimit(temp);
			
		} else {
			// The prefix is stored as the decimal number with the same digits, so 80 becomes
			// codeType 80, matching the literal that getDevice writes back. A prefix outside 80 to
			// 83 leaves only the shared fields set.
			String state = devdata.substring(0, 2);
            //判断数据类型
            if(state.equals("80")) {
            	bean.setCodeType(80);
            	// Frame 80 needs at least six characters: the bytes at 2-3 and 4-5 hold the
            	// function and state flags, in the same bit order as the full record.
            	StringBuffer buffer = new StringBuffer(Tool_TypeTranslated.hexString2binaryString(devdata.substring(2, 4)));
            	bean.setWarmOne(buffer.substring(0, 1).equals("1"));
            	bean.setWarmTwo(buffer.substring(1, 2).equals("1"));
            	bean.setVentilation(buffer.substring(2, 3).equals("1"));
            	bean.setBlow(buffer.substring(3, 4).equals("1"));
            	bean.setLight(buffer.substring(4, 5).equals("1"));
            	
            	StringBuffer state2 = new StringBuffer(Tool_TypeTranslated.hexString2binaryString(devdata.substring(4, 6)));
            	bean.setWarmOneState(state2.substring(0, 1).equals("1"));
            	bean.setWarmTwoState(state2.substring(1, 2).equals("1"));
            	bean.setVentilationState(state2.substring(2, 3).equals("1"));
            	bean.setBlowState(state2.substring(3, 4).equals("1"));
            	bean.setLightState(state2.substring(4, 5).equals("1"));
            	
            } else if (state.equals("81")) {
            	bean.setCodeType(81);
        		// Only the exact byte 01 turns overheat protection on; any other value reads as
        		// off.
        		boolean flag = devdata.substring(2, 4).equals("01");
        		bean.setAverheatedProtect(flag);
            } else if (state.equals("82")) {
            	bean.setCodeType(82);
            	// Unlike the full record, frame 82 stores the limit without clamping, so 8214
            	// yields 20.
            	bean.setEmperatureLimit(Integer.parseInt(devdata.substring(2, 4), 16));
            	
            } else if (state.equals("83")) {
            	// Frame 83 carries no payload; only the code type is recorded.
            	bean.setCodeType(83);
            }
		}
		return bean;
	}
	
	
	
	/**
	 * Returns null for a null bean; otherwise the bean must be a BathHeaterOrdinaryBean. A
	 * codeType of 0 builds the full record and 80 to 83 build short frames; any other codeType
	 * leaves devdata empty.
	 */
	public Device getDevice(BaseBean bean) {
		if (bean == null) {
			return null;
		}
		TranDevice tranDevice = new TranDevice();
		StringBuffer sbBuffer = new StringBuffer();
		BathHeaterOrdinaryBean bathHeaterOrdinaryBean = (BathHeaterOrdinaryBean) bean;
		tranDevice.setId(bathHeaterOrdinaryBean.getSn());
		tranDevice.setPid(bathHeaterOrdinaryBean.getPid());
		tranDevice.setType(bathHeaterOrdinaryBean.getType());
		tranDevice.setIscenter(bathHeaterOrdinaryBean.isIscenter());
		tranDevice.setOnline(bathHeaterOrdinaryBean.isOnline());
		tranDevice.setName(bathHeaterOrdinaryBean.getName());
		tranDevice.setGroupid(bathHeaterOrdinaryBean.getGroupid());
		tranDevice.setPlace(bathHeaterOrdinaryBean.getPlace());
		tranDevice.setSubtype(bathHeaterOrdinaryBean.getSubtype());
		tranDevice.setIscenter(bathHeaterOrdinaryBean.isIscenter());
		// The full record relies on a four-character child type and two-character hex pieces, so
		// that every field lines up with the offsets getBean reads.
		if (bathHeaterOrdinaryBean.getCodeType() == 0) {
			
			sbBuffer.append(bathHeaterOrdinaryBean.getChildType());
			
			// Each flag byte starts as eight zeros, so bits 5 to 7 are always written as 0; for
			// example, warm one plus light gives 10001000.
			StringBuffer stringBuffer = new StringBuffer("00000000");
			if (bathHeaterOrdinaryBean.isWarmOne()) {
				stringBuffer.replace(0, 1, "1");
			} else {
				stringBuffer.replace(0, 1, "0");
			}
			
			if (bathHeaterOrdinaryBean.isWarmTwo()) {
				stringBuffer.replace(1, 2, "1");
			} else {
				stringBuffer.replace(1, 2, "0");
			}
			
			if (bathHeaterOrdinaryBean.isVentilation()) {
				stringBuffer.replace(2, 3, "1");
			} else {
				stringBuffer.replace(2, 3, "0");
			}
			
			if (bathHeaterOrdinaryBean.isBlow()) {
				stringBuffer.replace(3, 4, "1");
			} else {
				stringBuffer.replace(3, 4, "0");
			}
			
			if (bathHeaterOrdinaryBean.isLight()) {
				stringBuffer.replace(4, 5, "1");
			} else {
				stringBuffer.replace(4, 5, "0");
			}
			
			String st = Tool_TypeTranslated.binaryString2hexString(stringBuffer.toString());
			sbBuffer.append(st);
			
			StringBuffer stringBuffer2 = new StringBuffer("00000000");
			
			if (bathHeaterOrdinaryBean.isWarmOneState()) {
				stringBuffer2.replace(0, 1, "1");
			} else {
				stringBuffer2.replace(0, 1, "0");
			}
			
			if (bathHeaterOrdinaryBean.isWarmTwoState()) {
				stringBuffer2.replace(1, 2, "1");
			} else {
				stringBuffer2.replace(1, 2, "0");
			}
			
			if (bathHeaterOrdinaryBean.isVentilationState()) {
				stringBuffer2.replace(2, 3, "1");
			} else {
				stringBuffer2.replace(2, 3, "0");
			}
			
			if (bathHeaterOrdinaryBean.isBlowState()) {
				stringBuffer2.replace(3, 4, "1");
			} else {
				stringBuffer2.replace(3, 4, "0");
			}
			
			if (bathHeaterOrdinaryBean.isLightState()) {
				stringBuffer2.replace(4, 5, "1");
			} else {
				stringBuffer2.replace(4, 5, "0");
			}
			
			st = Tool_TypeTranslated.binaryString2hexString(stringBuffer2.toString());
			sbBuffer.append(st);
			// Only the first two bits are ever set here, matching the two flags getBean reads from
			// this byte.
			StringBuffer stringBuffer3 = new StringBuffer("00000000");
			if (bathHeaterOrdinaryBean.isAverheatedProtect()) {
				stringBuffer3.replace(0, 1, "1");
			}
			if (bathHeaterOrdinaryBean.isRestoreFactorySet()) {
				stringBuffer3.replace(1, 2, "1");
			}
			st = Tool_TypeTranslated.binaryString2hexString(stringBuffer3.toString());
			sbBuffer.append(st);
			// Temperatures go through decimal2hex with a width argument of 2; the limit is written
			// as stored, and only getBean applies the 25..125 clamp.
			st = Tool_TypeTranslated.decimal2hex(bathHeaterOrdinaryBean.getAmbientTemperature(), 2);
			sbBuffer.append(st);
			
			st = Tool_TypeTranslated.decimal2hex(bathHeaterOrdinaryBean.getTemp(), 2);
			sbBuffer.append(st);
			st = Tool_TypeTranslated.decimal2hex(bathHeaterOrdinaryBean.getEmperatureLimit(), 2);
			sbBuffer.append(st);
		} else {
			// Short frames mirror the getBean branches: the two-character code comes first, then
			// its payload.
			switch (bathHeaterOrdinaryBean.getCodeType()) {
			case 80:
				sbBuffer.append("80");
				// Bits start at zero and only true flags set a 1, which gives the same bytes as
				// the full-record encoding without the else branches.
				StringBuffer stringBuffer = new StringBuffer("00000000");
				if (bathHeaterOrdinaryBean.isWarmOne()) {
					stringBuffer.replace(0, 1, "1");
				} 
				
				if (bathHeaterOrdinaryBean.isWarmTwo()) {
					stringBuffer.replace(1, 2, "1");
				} 
				
				if (bathHeaterOrdinaryBean.isVentilation()) {
					stringBuffer.replace(2, 3, "1");
				} 
				
				if (bathHeaterOrdinaryBean.isBlow()) {
					stringBuffer.replace(3, 4, "1");
				} 
				
				if (bathHeaterOrdinaryBean.isLight()) {
					stringBuffer.replace(4, 5, "1");
				}
				
				StringBuffer stringBuffer2 = new StringBuffer("00000000");
				
				if (bathHeaterOrdinaryBean.isWarmOneState()) {
					stringBuffer2.replace(0, 1, "1");
				}
				
				if (bathHeaterOrdinaryBean.isWarmTwoState()) {
					stringBuffer2.replace(1, 2, "1");
				} 
				
				if (bathHeaterOrdinaryBean.isVentilationState()) {
					stringBuffer2.replace(2, 3, "1");
				}
				
				if (bathHeaterOrdinaryBean.isBlowState()) {
					stringBuffer2.replace(3, 4, "1");
				} 
				
				if (bathHeaterOrdinaryBean.isLightState()) {
					stringBuffer2.replace(4, 5, "1");
				} 
				
				String ss1 = Tool_TypeTranslated.binaryString2hexString(stringBuffer.toString());
				String ss2 = Tool_TypeTranslated.binaryString2hexString(stringBuffer2.toString());
				
				sbBuffer.append(ss1);
				sbBuffer.append(ss2);
				break;
			case 81:
				sbBuffer.append("81");
				// Frame 81 writes 01 or 00, the only distinction getBean makes.
				if (bathHeaterOrdinaryBean.isAverheatedProtect()) {
					sbBuffer.append("01");
				} else {
					sbBuffer.append("00");
				}
				break;
			case 82:
				sbBuffer.append("82");
				// The limit is written in lowercase hex without clamping and padded to two
				// characters when it has one digit, so 9 becomes 09.
				String st = Integer.toHexString(bathHeaterOrdinaryBean.getEmperatureLimit());
				if (st.length() == 1) {
					sbBuffer.append("0");
				}
				sbBuffer.append(st);
				break;
			case 83:
				sbBuffer.append("83");
				break;

			// An unknown nonzero codeType appends nothing, so devdata ends up as the empty string.
			default:
				break;
			}
		}
		tranDevice.setDevdata(sbBuffer.toString());
		return tranDevice;
	}
}
