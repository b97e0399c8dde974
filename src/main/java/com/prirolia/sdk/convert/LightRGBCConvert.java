/*
 * Converts between a LightRGBDevice and a LightRGBCBean for a light with one single-temperature
 * white channel and one RGB channel. Besides the shared fields, it maps brightness1 to the white
 * brightness and brightness2 to the RGB brightness, and it copies mode, frequency and the R, G and
 * B values. Power travels as a two-entry list with the white channel at index 0 and the RGB
 * channel at index 1. getDevice builds the list in that order, and getBean reads it back by
 * position.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightRGBCBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "单色温RGB灯"模型转换器
 * 
 */

public class LightRGBCConvert {
	
	/**
	 * Replaced on each getDevice call; nothing else in this class reads them.
	 */
	private List<Power> list_Power = null;
	private Power power_rgb = null;
	private Power power_c = null;

	public BaseBean getBean(Device mDevice) {
		
		if (mDevice == null) {

			return null;

		}

		LightRGBDevice mARGBDevice = (LightRGBDevice) mDevice;

		LightRGBCBean airBean = new LightRGBCBean();

		airBean.setSn(mDevice.getId());
		airBean.setPid(mDevice.getPid());
		airBean.setType(mDevice.getType());
		airBean.setIscenter(mDevice.isIscenter());
		airBean.setOnline(mDevice.isOnline());
		airBean.setName(mDevice.getName());
		airBean.setGroupid(mDevice.getGroupid());
		airBean.setPlace(mDevice.getPlace());

		airBean.setSubtype(mDevice.getSubtype());
		airBean.setIscenter(mDevice.isIscenter());

		// The device's second brightness feeds the RGB channel and its first feeds the white
		// channel; getDevice writes them back to the same slots.
		airBean.setBrightnessRGB(mARGBDevice.getBrightness2());
		airBean.setBrightnessC(mARGBDevice.getBrightness1());
		airBean.setFreq(mARGBDevice.getFreq());
		airBean.setMode(mARGBDevice.getMode());
		
		airBean.setR(mARGBDevice.getR());
		airBean.setG(mARGBDevice.getG());
		airBean.setB(mARGBDevice.getB());

		// Power is read only when the list has exactly two entries; a null list or any other size
		// turns both channels off. For example, [on, off] gives white on and RGB off.
		if(mDevice.getPower() == null || "".equals(mDevice.getPower())){
			
			airBean.setRGBON(false);
			airBean.setCON(false);
			
		}else if(mDevice.getPower().size() != 2){
			
			airBean.setRGBON(false);
			airBean.setCON(false);
			
		}else {
			
			airBean.setRGBON(mDevice.getPower().get(1).isOn());
			airBean.setCON(mDevice.getPower().get(0).isOn());
			
		}
		
		return airBean;
	}

	public Device getDevice(BaseBean mBaseBean) {

		if (mBaseBean == null) {

			return null;

		}

		LightRGBCBean mARGBBean = (LightRGBCBean) mBaseBean;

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
		mARGBDevice.setIscenter(mBaseBean.isIscenter());
		
		mARGBDevice.setMode(mARGBBean.getMode());
		mARGBDevice.setFreq(mARGBBean.getFreq());
		mARGBDevice.setBrightness1(mARGBBean.getBrightnessC());
		mARGBDevice.setBrightness2(mARGBBean.getBrightnessRGB());
		
		mARGBDevice.setR(mARGBBean.getR());
		mARGBDevice.setG(mARGBBean.getG());
		mARGBDevice.setB(mARGBBean.getB());
		
		list_Power =  new ArrayList<Power>();
		
		// White goes in first and RGB second so that their list positions match getBean's get(0)
		// and get(1).
		power_c = new Power(0, mARGBBean.isCON());
		list_Power.add(power_c);
		
		power_rgb = new Power(1, mARGBBean.isRGBON());
		list_Power.add(power_rgb);
		
		mARGBDevice.setPower(list_Power);
		
		return mARGBDevice;
	}
}
