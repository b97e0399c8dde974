/*
 * Copies the shared device fields (id as sn, pid, type, center flag, online, name, group, place,
 * subtype) between a protocol Device and an UnknownBean, with no device-specific payload in either
 * direction.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.UnknownBean;

public class UnknownConvert{	
	public BaseBean getBean(Device info){
		if(info == null)
			return null;
		UnknownBean bean = new UnknownBean();
		
		bean.setSn(info.getId());
		bean.setPid(info.getPid());
		bean.setType(info.getType());
		bean.setIscenter(info.isIscenter());
		bean.setOnline(info.isOnline());
		bean.setName(info.getName());
		bean.setGroupid(info.getGroupid());
		bean.setPlace(info.getPlace());
		bean.setSubtype(info.getSubtype());
		
		return bean;
	}
	
	public Device getDevice(BaseBean info){
		if(info == null)
			return null;
		// Builds a plain Device rather than a TranDevice, so no devdata is produced; info must be
		// an UnknownBean or the cast throws ClassCastException.
		Device bean = new Device();
		
		UnknownBean wifiCurtainGDBean = (UnknownBean) info;		
		bean.setId(wifiCurtainGDBean.getSn());
		bean.setPid(wifiCurtainGDBean.getPid());
		bean.setType(wifiCurtainGDBean.getType());
		bean.setIscenter(wifiCurtainGDBean.isIscenter());
		bean.setOnline(wifiCurtainGDBean.isOnline());
		bean.setName(wifiCurtainGDBean.getName());
		bean.setGroupid(wifiCurtainGDBean.getGroupid());
		bean.setPlace(wifiCurtainGDBean.getPlace());
		bean.setSubtype(wifiCurtainGDBean.getSubtype());
		
		return bean;
	}
}
