/*
 * Converts a TV lock between the generic Device and TVLockBean, copying the shared fields and
 * mapping two switch states onto a two-entry Power list. Position matters: the first entry is the
 * power switch and the second is the lock. getDevice writes them with ways 0 and 1 in that order,
 * which is the order getBean reads them back.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.TVLockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * TV锁
 * 
 */
public class TVLockConvert {
	
	/**
	 * 从设备中获取信息
	 * 
	 * @param device 设备信息
	 * @return 转换后的bean
	 */
	public BaseBean getBean(Device device){
		if(device==null) return null;
		TVLockBean bean=new TVLockBean();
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
		
		if(device.getPower() != null){
			// 开关
			if(device.getPower().size() == 2){
				bean.setOn(device.getPower().get(0).isOn());
				bean.setLock(device.getPower().get(1).isOn());
			}
		}
		
		return bean;
	}
	
	/**
	 * 设置设备
	 * 
	 * @param bean 要转换的bean
	 * @return 转换后的设备
	 */
	public Device getDevice(BaseBean bean) {
		if(bean == null)	return null;
		Device device = new Device();
		TVLockBean settingBean=(TVLockBean)bean;
		
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		device.setNetinfo(bean.getNetinfo());
		
		device.setSubtype(bean.getSubtype());
		device.setIscenter(bean.isIscenter());
		
		// Insertion order matters because getBean reads index 0 as power and index 1 as lock.
		List<Power> list=new ArrayList<Power>();
		
		// 开关
		Power onPower=new Power();
		onPower.setWay(0);
		onPower.setOn(settingBean.isOn());
		
		//锁开关
		Power lockPower=new Power();
		lockPower.setWay(1);
		lockPower.setOn(settingBean.isLock());
		
		list.add(onPower);
		list.add(lockPower);
		
		device.setPower(list);
		
		return device;
	}
	
	
}
