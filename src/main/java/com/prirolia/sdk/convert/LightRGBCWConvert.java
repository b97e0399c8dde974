/*
 * Converts between a LightRGBDevice and a LightRGBCWBean for a light with a dual-temperature white
 * channel and an RGB channel. It uses the same device class as the single-temperature RGB
 * converter and also carries color temperature. brightness1 holds the white brightness and
 * brightness2 the RGB brightness. Power is a two-entry list with the white channel at index 0 and
 * RGB at index 1. The list and its entries are local variables, so nothing is kept between calls.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightRGBCWBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "双色温RGB灯"模型转换器
 * 
 */

public class LightRGBCWConvert {
	public BaseBean getBean(Device mDevice) {
		
		if (mDevice == null) {

			return null;

		}

		LightRGBDevice mARGBDevice = (LightRGBDevice) mDevice;

		LightRGBCWBean airBean = new LightRGBCWBean();

		airBean.setSn(mDevice.getId());
		airBean.setPid(mDevice.getPid());
		airBean.setType(mDevice.getType());
		airBean.setIscenter(mDevice.isIscenter());
		airBean.setOnline(mDevice.isOnline());
		airBean.setName(mDevice.getName());
		airBean.setGroupid(mDevice.getGroupid());
		airBean.setPlace(mDevice.getPlace());

		airBean.setSubtype(mDevice.getSubtype());
		
		airBean.setBrightnessCW(mARGBDevice.getBrightness1());
		airBean.setBrightnessRGB(mARGBDevice.getBrightness2());
		airBean.setColortemp(mARGBDevice.getColortemp());
		airBean.setFreq(mARGBDevice.getFreq());
		airBean.setMode(mARGBDevice.getMode());
		
		airBean.setR(mARGBDevice.getR());
		airBean.setG(mARGBDevice.getG());
		airBean.setB(mARGBDevice.getB());

		// Both flags are read only when exactly two power entries exist; otherwise both channels
		// are off. Index 0 feeds CWON and index 1 feeds RGBON.
		if(mDevice.getPower() == null || "".equals(mDevice.getPower())){
			
			airBean.setRGBON(false);
			airBean.setCWON(false);
			
		}else if(mDevice.getPower().size() != 2){
			
			airBean.setRGBON(false);
			airBean.setCWON(false);
			
		}else {
			
			airBean.setRGBON(mDevice.getPower().get(1).isOn());
			airBean.setCWON(mDevice.getPower().get(0).isOn());
			
		}
		
		return airBean;
	}

	public Device getDevice(BaseBean mBaseBean) {

		if (mBaseBean == null) {

			return null;

		}

		LightRGBCWBean mARGBBean = (LightRGBCWBean) mBaseBean;

		LightRGBDevice mARGBDevice = new LightRGBDevice();

		mARGBDevice.setId(mBaseBean.getSn());											// 设备的编号
		mARGBDevice.setPid(mBaseBean.getPid());										// 设备帮助的编码
		mARGBDevice.setType(mBaseBean.getType());									// 设备类型，具体视规范
		mARGBDevice.setIscenter(mBaseBean.isIscenter());							// 是否是中心
		mARGBDevice.setOnline(mBaseBean.isOnline());								// 是否在线
		mARGBDevice.setName(mBaseBean.getName());									// 设备名称
		mARGBDevice.setGroupid(mBaseBean.getGroupid());								// 设备分组
		mARGBDevice.setPlace(mBaseBean.getPlace());										// 设备位置
		mARGBDevice.setNetinfo(mBaseBean.getNetinfo());
		mARGBDevice.setSubtype(mBaseBean.getSubtype());
		
		mARGBDevice.setMode(mARGBBean.getMode());
		mARGBDevice.setFreq(mARGBBean.getFreq());
		mARGBDevice.setColortemp(mARGBBean.getColortemp());
		// brightness1 receives the white level and brightness2 the RGB level, the slots getBean
		// reads them from.
		mARGBDevice.setBrightness1(mARGBBean.getBrightnessCW());
		mARGBDevice.setBrightness2(mARGBBean.getBrightnessRGB());
		
		mARGBDevice.setR(mARGBBean.getR());
		mARGBDevice.setG(mARGBBean.getG());
		mARGBDevice.setB(mARGBBean.getB());
		
		// A fresh list is built on each call, with white at index 0 and RGB at index 1, the
		// positions getBean reads.
		List<Power> list_Power =  new ArrayList<Power>();
		
		Power power_c = new Power(0, mARGBBean.isCWON());
		list_Power.add(power_c);
		
		Power power_rgb = new Power(1, mARGBBean.isRGBON());
		list_Power.add(power_rgb);
		
		mARGBDevice.setPower(list_Power);
		
		return mARGBDevice;
	}
}
