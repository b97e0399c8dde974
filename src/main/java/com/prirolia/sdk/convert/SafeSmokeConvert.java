/*
 * Converts a security smoke detector between the protocol-level SafeDevice and the SDK's
 * SafeSmokeBean, in both directions. The shared identity and status fields are copied one to one.
 * The 16-character devdata string is split into four 4-character fields on the way in and rebuilt
 * from them on the way out. Alarm configuration is translated through the PublicUtil singleton in
 * both directions.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeSmokeBean;
import com.prirolia.sdk.means.PublicUtil;

/**
 * 安防烟雾探测器类型转换
 * 
 */
public class SafeSmokeConvert {
	
	/**
	 * 从设备中获取信息
	 * 
	 * @param device 设备信息
	 * @return 转换后的bean
	 */
	public BaseBean getBean(Device device){
		if(device==null) return null;
		// The caller must pass a SafeDevice; any other Device subtype fails here with a
		// ClassCastException.
		SafeDevice safe=(SafeDevice)device;
		SafeSmokeBean bean=new SafeSmokeBean();
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		bean.setSubtype(device.getSubtype());
		
		String data=safe.getDevdata();
		// Missing data, or data of the wrong length, is replaced by a fallback, so the fixed
		// substring offsets below never go out of range; the fallback's last field, 8000, yields
		// state 2.
		if(TextUtils.isEmpty(data)||data.length()!=16){
			data="0001000100008000";
		}
		bean.setChildType(data.substring(0, 4));
		bean.setVersion(data.substring(4, 8));
		bean.setInstructionCode(data.substring(8, 12));
		// Only the last four characters choose the state: 8080 gives 1, 2020 gives 3, 2000 gives
		// 4, and anything else gives 2. For example, 0001000100002020 ends in 2020 and yields
		// state 3.
		if(data.substring(12, 16).equals("8080"))
			bean.setState(1);
		else if(data.substring(12, 16).equals("2020"))
			bean.setState(3);
		else if(data.substring(12, 16).equals("2000"))
			bean.setState(4);
		else
			bean.setState(2);

		bean.setAlarmConfigList(PublicUtil.getInstance().getAlarmInfoBean(safe.getAlarmconfig()));

		return bean;
	}
	
	/**
	 * 设置设备
	 * 
	 * @param bean bean对象
	 * @return 返回设备对象
	 */
	public Device getDevice(BaseBean bean) {
		if(bean==null) return null;
		SafeDevice device=new SafeDevice();
		SafeSmokeBean smoke=(SafeSmokeBean) bean;
		device.setId(smoke.getSn());
		device.setPid(smoke.getPid());
		device.setType(smoke.getType());
		device.setIscenter(smoke.isIscenter());
		device.setOnline(smoke.isOnline());
		device.setName(smoke.getName());
		device.setGroupid(smoke.getGroupid());
		device.setPlace(smoke.getPlace());
		device.setSubtype(smoke.getSubtype());
		
		StringBuilder sb = new StringBuilder("");
        sb.append(smoke.getChildType());
        sb.append(smoke.getVersion());
        sb.append(smoke.getInstructionCode());
        // 状态码
		switch(smoke.getState()){
			// This is the inverse of the decoding in getBean; every state other than 1, 3 or 4 is
			// written as 8000, which getBean reads back as state 2.
			case 1:    		sb.append("8080");break;
			case 3: 		sb.append("2020");break;
			case 4:			sb.append("2000");break;
			default:		sb.append("8000");break;
		}
		device.setDevdata(sb.toString());
		// Alarm settings go back through PublicUtil, mirroring the getAlarmInfoBean call in
		// getBean.
		device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(smoke.getAlarmConfigList()));
		return device;
	}
	
	
}
