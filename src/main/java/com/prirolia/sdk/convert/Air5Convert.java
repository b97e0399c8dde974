/*
 * Maps between AirType5Device, which holds the air-conditioner state as separate fields, and
 * Air5Bean. getBean copies identity and state and adds 16 to the stored temperature. getDevice
 * reverses that offset with clamping and derives the command fields sysflag and keyval from the
 * bean's codeType. getDevice copies only modes 0–4 and speeds 0–3.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.AirType5Device;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.Air5Bean;

public class Air5Convert {
	
	/**
	 * Throws ClassCastException unless dev is an AirType5Device. The device stores temperature as
	 * an offset, so 0 becomes 16.
	 */
	public BaseBean getBean(Device dev) {
		if (dev == null)
			return null;

		AirType5Device airDevice = (AirType5Device) dev;
		Air5Bean bean = new Air5Bean();
		bean.setSn(dev.getId());
		bean.setPid(dev.getPid());
		bean.setType(dev.getType());
		bean.setIscenter(dev.isIscenter());
		bean.setOnline(dev.isOnline());
		bean.setSubtype(dev.getSubtype());
		bean.setIscenter(dev.isIscenter());
		bean.setName(dev.getName());
		bean.setGroupid(dev.getGroupid());
		bean.setPlace(dev.getPlace());
		
		bean.setOn(airDevice.isPower());
		bean.setSpeed(airDevice.getSpeed());
		bean.setTemp(airDevice.getTemp() + 16);
		bean.setGroup(airDevice.getGroup());
		bean.setAdirect(airDevice.getAdirect());
		bean.setMdirect(airDevice.getMdirect());
		bean.setRoomTemp(airDevice.getRoomtemp());
		
		// Speed was already copied raw above, so the speed chain rewrites the same value and an
		// out-of-range speed still reaches the bean. A mode outside 0–4 leaves the bean's mode
		// unset.
		if(airDevice.getMode() == 0){
			bean.setMode(0);
		}else if(airDevice.getMode() == 1){
			bean.setMode(1);
		}else if(airDevice.getMode() == 2){
			bean.setMode(2);
		}else if(airDevice.getMode() == 3){
			bean.setMode(3);
		}else if(airDevice.getMode() == 4){
			bean.setMode(4);
		}
		
		if(airDevice.getSpeed() == 0){
			bean.setSpeed(0);
		}else if(airDevice.getSpeed() == 1){
			bean.setSpeed(1);
		}else if(airDevice.getSpeed() == 2){
			bean.setSpeed(2);
		}else if(airDevice.getSpeed() == 3){
			bean.setSpeed(3);
		}

		return bean;
	}

	/**
	 * Throws ClassCastException unless bean is an Air5Bean. sysflag 0x21 and keyval 0xFF remain
	 * unless codeType is 0–5.
	 */
	public Device getDevice(BaseBean bean) {
		if (bean == null)
			return null;

		Air5Bean airBean = (Air5Bean) bean;
		AirType5Device airDevice = new AirType5Device();
		airDevice.setId(bean.getSn());
		airDevice.setPid(bean.getPid());
		airDevice.setType(bean.getType());
		airDevice.setIscenter(bean.isIscenter());
		airDevice.setOnline(bean.isOnline());
		airDevice.setSubtype(bean.getSubtype());
		airDevice.setIscenter(bean.isIscenter());
		airDevice.setName(bean.getName());
		airDevice.setGroupid(bean.getGroupid());
		airDevice.setPlace(bean.getPlace());
		airDevice.setSysflag(0x21);
		airDevice.setKeyval(0xFF);
		
		airDevice.setPower(airBean.isOn());
		// Clamps to 16–32 before removing the offset: 35 → 16, 10 → 0, 24 → 8.
		airDevice.setTemp(airBean.getTemp() > 32 ? 32 - 16 : (airBean.getTemp() < 16 ? 16 - 16 : airBean.getTemp() - 16));
		airDevice.setGroup(airBean.getGroup());
		airDevice.setAdirect(airBean.getAdirect());
		airDevice.setMdirect(airBean.getMdirect());
		airDevice.setRoomtemp(airBean.getRoomTemp());

		// Code 0 sets sysflag to 0x20 when on and 0x21 when off, with keyval 0. Codes 1 and 2 give
		// keyval 3 and 4. Code 3 picks 1 or 2 by comparing the clamped offset with the unclamped
		// one. Codes 4 and 5 overwrite the copied adirect/mdirect and give keyval 5 and 6.
		switch (airBean.getCodeType()) {
			case 0: {
				if (airBean.isOn()) {
					airDevice.setSysflag(0x20);
				} else {
					airDevice.setSysflag(0x21);
				}
				airDevice.setKeyval(0);
				break;
			}
			case 1: {
				airDevice.setKeyval(3);
				break;
			}
			case 2: {
				airDevice.setKeyval(4);
				break;
			}
			case 3: {
				if(airDevice.getTemp() > (airBean.getTemp() - 16)){
					airDevice.setKeyval(1);
				}else{
					airDevice.setKeyval(2);
				}
				break;
			}
			case 4: {
				airDevice.setAdirect(1);
				airDevice.setMdirect(0);
				airDevice.setKeyval(5);
				break;
			}
			case 5: {
				airDevice.setAdirect(0);
				airDevice.setMdirect(1);
				airDevice.setKeyval(6);
				break;
			}
		}
		
		// Modes outside 0–4 and speeds outside 0–3 are not set and keep the device's default.
		if(airBean.getMode() == 0){
			airDevice.setMode(0);
		}else if(airBean.getMode() == 1){
			airDevice.setMode(1);
		}else if(airBean.getMode() == 2){
			airDevice.setMode(2);
		}else if(airBean.getMode() == 3){
			airDevice.setMode(3);
		}else if(airBean.getMode() == 4){
			airDevice.setMode(4);
		}
		
		if(airBean.getSpeed() == 0){
			airDevice.setSpeed(0);
		}else if(airBean.getSpeed() == 1){
			airDevice.setSpeed(1);
		}else if(airBean.getSpeed() == 2){
			airDevice.setSpeed(2);
		}else if(airBean.getSpeed() == 3){
			airDevice.setSpeed(3);
		}

		return airDevice;
	}
}
