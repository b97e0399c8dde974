/*
 * Translates a light-station bean to and from a transfer device whose state is packed into one hex
 * string, devdata. getDevice builds the string from the bean's fields. getBean picks the layout by
 * string length, 16 characters for a colour record or 30 for a button record, and slices the
 * string back into fields. Input it cannot recognise is replaced by the preset from defaultBean
 * rather than left blank.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightStationBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class LightStationConvert {

	public Device getDevice(BaseBean base){
		if (base==null) {
			return null;
		}
		TranDevice device=new TranDevice();
		LightStationBean bean=(LightStationBean)base;
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		device.setSubtype(bean.getSubtype());
		device.setIscenter(bean.isIscenter());
		
		StringBuilder sb=new StringBuilder("");
		// Code type 0x50 selects the colour layout: child type, a five-byte model section and a
		// charge byte. That is 16 characters when the child type has four, which getBean expects.
		if (bean.getCodeType()==0x50) {
			//颜色
			sb.append(bean.getChildType());
	        // Models 0 and 1 write no colour, so decoding them yields r=g=b=0. Model 2 puts 40
	        // before the RGB bytes and model 3 puts 80 after them. An unknown model appends
	        // nothing, so the length matches neither 16 nor 30 and getBean falls back to the
	        // preset.
	        switch (bean.getModel()) {
			case 0:
				sb.append("0000000000");
				break;
			case 1:
				sb.append("8000000000");
				break;
			case 2:
				sb.append("40");
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getR(), 2));
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getG(), 2));
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getB(), 2));
				sb.append("00");
				break;
			case 3:
				sb.append("00");
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getR(), 2));
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getG(), 2));
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getB(), 2));
				sb.append("80");
				break;
			default:
				break;
			}
	        if (bean.isCharg()) {
	        	sb.append("80");
			}else{
				sb.append("00");
			}
		}else{
			//按钮
			sb.append(bean.getChildType());
			// Brightness becomes two hex digits, e.g. 5 → "5" → "05" and 100 → "64". Values above
			// 255 give three digits and shift every later field.
			String brightness=Integer.toHexString(bean.getBrightness());
			if (brightness.length()==1) {
				sb.append("0");
			}
			sb.append(brightness);
			sb.append(bean.getFlowNumber());
			// Fixed byte that getBean restores as btnType 1 without reading it.
			sb.append("01");
			String btnValue=Integer.toHexString(bean.getBtnValue());
			if (btnValue.length()==1) {
				sb.append("0");
			}
			sb.append(btnValue);
			// For example 8 gives "8" and is written as "0008". Totals above 0xFFFF produce more
			// than four digits.
			String tatol=Integer.toHexString(bean.getTatol());
			// pad the total to four hex digits
			if (tatol.length()==1) {
				sb.append("000");
			}else if (tatol.length()==2) {
				sb.append("00");
			}else if (tatol.length()==3) {
				sb.append("0");
			}
			sb.append(tatol);
			
	        switch (bean.getModel()) {
			case 0:
				sb.append("0000000000");
				break;
			case 1:
				sb.append("8000000000");
				break;
			case 2:
				sb.append("40");
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getR(), 2));
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getG(), 2));
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getB(), 2));
				sb.append("00");
				break;
			case 3:
				sb.append("00");
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getR(), 2));
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getG(), 2));
				sb.append(Tool_TypeTranslated.decimal2hex(bean.getB(), 2));
				sb.append("80");
				break;
			default:
				break;
			}
	        if (bean.isCharg()) {
	        	sb.append("80");
			}else{
				sb.append("00");
			}
		}
		device.setDevdata(sb.toString());
		return device;
	}
	
	public BaseBean getBean(Device device){
		if (device==null) {
			return null;
		}
		LightStationBean lightStationBean=new LightStationBean();
	    TranDevice bean=(TranDevice)device;
	    lightStationBean.setSn(bean.getId());
	    lightStationBean.setPid(bean.getPid());
	    lightStationBean.setType(bean.getType());
	    lightStationBean.setIscenter(bean.isIscenter());
	    lightStationBean.setOnline(bean.isOnline());
	    lightStationBean.setName(bean.getName());
	    lightStationBean.setGroupid(bean.getGroupid());
	    lightStationBean.setPlace(bean.getPlace());
	    lightStationBean.setSubtype(bean.getSubtype());
	    
	    String devdata=bean.getDevdata();
	    // Missing data or this fixed placeholder string falls back to the preset.
	    if (TextUtils.isEmpty(devdata)||"00000000".equals(devdata)) {
	    	lightStationBean=(LightStationBean)defaultBean(lightStationBean);
		}else{
			if (devdata.length()==16) {
				//颜色
				lightStationBean.setChildType(devdata.substring(0, 4));
				lightStationBean.setCodeType(0x50);
				
				String model=devdata.substring(4, 6);
				String model2=devdata.substring(12, 14);
				
				// Each channel is two hex digits, e.g. "FF" → 255. A non-hex character throws
				// NumberFormatException.
				int r=Integer.parseInt(devdata.substring(6, 8), 16);
				int g=Integer.parseInt(devdata.substring(8, 10), 16);
				int b=Integer.parseInt(devdata.substring(10, 12), 16);
				lightStationBean.setR(r);
				lightStationBean.setG(g);
				lightStationBean.setB(b);
				
				// A trailing 80 in the model section marks model 3 and takes priority over the
				// leading byte, mirroring the encoder. A leading byte other than 00, 40 or 80
				// leaves the model unset.
				if ("80".equals(model2)) {
					lightStationBean.setModel(3);
				}else{
					if ("00".equals(model)) {
						lightStationBean.setModel(0);
					}else if ("40".equals(model)) {
						lightStationBean.setModel(2);
					}else if ("80".equals(model)) {
						lightStationBean.setModel(1);
					}
				}
				String isCharge=devdata.substring(14, 16);
				if ("80".equals(isCharge)) {
					lightStationBean.setCharg(true);
				}else{
					lightStationBean.setCharg(false);
				}
				return lightStationBean;
			}
			
			if (devdata.length()==30) {
				//按钮
				lightStationBean.setChildType(devdata.substring(0, 4));
				// Offsets follow the encoder: brightness 4–6, flow number 6–10, fixed 01 at 10–12,
				// button value 12–14, total 14–18, model section 18–28 and charge 28–30. The
				// button-value bytes are not read, and btnType and btnValue are reset to 1 and 0.
				lightStationBean.setBrightness(Integer.parseInt(devdata.substring(4, 6), 16));
				lightStationBean.setFlowNumber(devdata.substring(6, 10));
				lightStationBean.setBtnType(1);
				lightStationBean.setBtnValue(0);
				lightStationBean.setTatol(Integer.parseInt(devdata.substring(14, 18), 16));
				
				String model=devdata.substring(18, 20);
				String model2=devdata.substring(26, 28);
				
				int r=Integer.parseInt(devdata.substring(20, 22), 16);
				int g=Integer.parseInt(devdata.substring(22, 24), 16);
				int b=Integer.parseInt(devdata.substring(24, 26), 16);
				lightStationBean.setR(r);
				lightStationBean.setG(g);
				lightStationBean.setB(b);
				
				if ("80".equals(model2)) {
					lightStationBean.setModel(3);
				}else{
					if ("00".equals(model)) {
						lightStationBean.setModel(0);
					}else if ("40".equals(model)) {
						lightStationBean.setModel(2);
					}else if ("80".equals(model)) {
						lightStationBean.setModel(1);
					}
				}
				String isCharge=devdata.substring(28, 30);
				if ("80".equals(isCharge)) {
					lightStationBean.setCharg(true);
				}else{
					lightStationBean.setCharg(false);
				}
				
			}else{
				// Any other length is not a known layout, so the preset is used instead.
				lightStationBean=(LightStationBean)defaultBean(lightStationBean);
			}
		}
		return lightStationBean;
	}
	
	/**
	 * Fills the given bean in place with a button-style preset and returns the same object, which
	 * is why the callers' cast back to LightStationBean succeeds. codeType is left untouched.
	 */
	private BaseBean defaultBean(LightStationBean bean){
		bean.setChildType("0003");
		bean.setBrightness(100);
		bean.setFlowNumber("0000");
		bean.setTatol(8);
		bean.setBtnType(1);
		bean.setBtnValue(0);
		bean.setModel(0);
		bean.setR(56);
		bean.setG(56);
		bean.setB(242);
		bean.setCharg(false);
		return bean;
	} 
}
