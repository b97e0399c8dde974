/*
 * Converts between a plain Device with a power list and a RoadBean, copying the common fields and
 * each power entry's way and on/off flag in both directions.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.PowerBean;
import com.prirolia.sdk.bean.device.RoadBean;

import java.util.ArrayList;
import java.util.List;

public class RoadConvert {

	public RoadConvert() {
	}

	public BaseBean getBean(Device device) {
		if (null == device) {
			return null;
		}
		RoadBean roadBean = new RoadBean();
		roadBean.setSn(device.getId());
		roadBean.setPid(device.getPid());
		roadBean.setType(device.getType());
		roadBean.setIscenter(device.isIscenter());
		roadBean.setOnline(device.isOnline());
		roadBean.setName(device.getName());
		roadBean.setGroupid(device.getGroupid());
		roadBean.setPlace(device.getPlace());
		roadBean.setNetinfo(device.getNetinfo());
		roadBean.setSubtype(device.getSubtype());
		List<PowerBean> powerList = new ArrayList<>();
		// A missing or empty power list becomes one placeholder entry with way 0 and off, so the
		// bean always holds at least one entry and converting back yields one Power. Each bean
		// entry gets an empty name.
		if (null == device.getPower() || "".equals(device.getPower()) || device.getPower().size() == 0) {
			powerList.add(new PowerBean("", 0, false));
		} else {
			for (Power p : device.getPower()) {
				powerList.add(new PowerBean("", p.getWay(), p.isOn()));
			}
		}
		roadBean.setPower(powerList);
		return roadBean;
	}

	public Device getDevice(BaseBean baseBean) {
		if (null == baseBean) {
			return null;
		}
		Device device = new Device();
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

		List<Power> powerList = new ArrayList<Power>();
		// The bean's power list must not be null, since a for-each over null throws
		// NullPointerException; entry names are not carried into Power.
		for (PowerBean powerBean : baseBean.getPower()) {
			powerList.add(new Power(powerBean.getWay(), powerBean.isOn()));
		}
		device.setPower(powerList);
		return device;
	}
}
