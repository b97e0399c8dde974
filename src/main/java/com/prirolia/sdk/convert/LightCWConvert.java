/*
 * Converts between a LightCWDevice and a LightCWBean, copying the shared fields plus brightness,
 * color temperature and mode. The device reports power as a list, and getBean reads only the first
 * entry. getDevice passes the bean's single on flag to the device's setPower. Null input gives
 * null, and input of another class fails its cast.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightCWDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightCWBean;

/**
 * "双色温灯"模型转换器
 * 
 */

public class LightCWConvert {
	public BaseBean getBean(Device mDevice) {
		
		if (mDevice == null) {

			return null;

		}

		LightCWDevice mARGBDevice = (LightCWDevice) mDevice;

		LightCWBean airBean = new LightCWBean();

		airBean.setSn(mDevice.getId());
		airBean.setPid(mDevice.getPid());
		airBean.setType(mDevice.getType());
		airBean.setIscenter(mDevice.isIscenter());
		airBean.setOnline(mDevice.isOnline());
		airBean.setName(mDevice.getName());
		airBean.setGroupid(mDevice.getGroupid());
		airBean.setPlace(mDevice.getPlace());

		airBean.setBrightness(mARGBDevice.getBrightness());
		airBean.setColortemp(mARGBDevice.getColortemp());
		airBean.setMode(mARGBDevice.getMode());
		airBean.setSubtype(mDevice.getSubtype());
		
		// A null or empty power list is treated as off. Otherwise the first entry decides and any
		// further entries are ignored.
		if(mDevice.getPower() == null || "".equals(mDevice.getPower())){
			
			airBean.setOn(false);
	
		}else if(mDevice.getPower().size() == 0){
			
			airBean.setOn(false);
			
		}else {
			
			airBean.setOn(mDevice.getPower().get(0).isOn());
			
		}
		
		return airBean;
	}

	public Device getDevice(BaseBean mBaseBean) {

		if (mBaseBean == null) {

			return null;

		}

		LightCWBean mARGBBean = (LightCWBean) mBaseBean;

		LightCWDevice mARGBDevice = new LightCWDevice();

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
		mARGBDevice.setBrightness(mARGBBean.getBrightness());
		mARGBDevice.setColortemp(mARGBBean.getColortemp());
		mARGBDevice.setMode(mARGBBean.getMode());
		// The single on flag is passed as a boolean; getBean later reads it back from the first
		// entry of getPower().
		mARGBDevice.setPower(mARGBBean.isOn());
		
		return mARGBDevice;
	}
}
