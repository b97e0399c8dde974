/*
 * Converts between the generic device record and a ControlGCBean through a 14-character hex frame
 * held in the device's devdata. getBean copies the shared identity fields and slices the frame
 * into fields, and getDevice copies the fields back and rebuilds the frame.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.ControlGCBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class ControlGCConvert {
	public BaseBean getBean(Device device) {
		if (device == null)
			return null;
		TranDevice tranDevice = (TranDevice) device;
		String devdata = tranDevice.getDevdata();
		ControlGCBean controlGCBean = new ControlGCBean();
		controlGCBean.setSn(device.getId());
		controlGCBean.setPid(device.getPid());
		controlGCBean.setType(device.getType());
		controlGCBean.setIscenter(device.isIscenter());
		controlGCBean.setOnline(device.isOnline());
		controlGCBean.setName(device.getName());
		controlGCBean.setGroupid(device.getGroupid());
		controlGCBean.setPlace(device.getPlace());
		controlGCBean.setSubtype(device.getSubtype());
		// Missing or too short data is replaced with a default frame
		if (TextUtils.isEmpty(devdata) || "00000000".equals(devdata) || devdata.length() < 14) {
			devdata = "00020280000000";
			// Writing the default back changes the caller's device, so later reads of its devdata
			// also see the default frame.
			tranDevice.setDevdata(devdata);
		}
		devdata = tranDevice.getDevdata();
		// Layout: chars 0–4 child type, 4–6 command, 6–10 on/off code, 10–14 delay in hex. The
		// default frame decodes to child type "0002", command "02", off, delay 0.
		controlGCBean.setChildType(devdata.substring(0, 4));
		controlGCBean.setCmd(devdata.substring(4, 6));
		controlGCBean.setOn(devdata.substring(6, 10).equals("8080") ? true : false);
		// Radix 16 makes "001E" a delay of 30. Non-hex characters throw NumberFormatException.
		controlGCBean.setDelayTime(Long.parseLong(devdata.substring(10, 14), 16));
		return controlGCBean;
	}

	public Device getDevice(BaseBean baseBean) {
		if (baseBean == null)
			return null;
		TranDevice device = new TranDevice();
		StringBuffer buffer = new StringBuffer();
		ControlGCBean controlCBean = (ControlGCBean) baseBean;
		device.setId(baseBean.getSn());
		device.setPid(baseBean.getPid());
		device.setType(baseBean.getType());
		device.setIscenter(baseBean.isIscenter());
		device.setOnline(baseBean.isOnline());
		device.setName(baseBean.getName());
		device.setGroupid(baseBean.getGroupid());
		device.setPlace(baseBean.getPlace());
		device.setNetinfo(baseBean.getNetinfo());
		device.setSubtype(baseBean.getSubtype());
		// The command field is always written as "01" whatever the bean holds. The delay is cast
		// to int before it fills the four-character field that getBean reads back.
		device.setDevdata(buffer.append(controlCBean.getChildType()).append("01").append(controlCBean.isOn() ? "8080" : "8000").append(Tool_TypeTranslated.decimal2hex((int) controlCBean.getDelayTime(), 4)).toString());
		return device;
	}
}
