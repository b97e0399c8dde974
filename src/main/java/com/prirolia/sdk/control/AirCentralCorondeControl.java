/*
 * Builds and sends control frames for one kind of central air conditioner. Each public setter
 * checks the bean's type, then calls combination with one new value and the remaining values read
 * from the bean. combination appends a fixed header, the room temperature, power, mode, fan speed
 * and set temperature as text into a TranDevice, then hands it to send. Bean fields are read here
 * but never written back, so later calls still use the bean's own values.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirCentralCorondeBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 中央空调控制
 *
 */
public class AirCentralCorondeControl extends BaseControl{
	
	/**
	 * Any other bean type, and null (instanceof is false for null), logs an error and returns
	 * false; every caller then returns without sending.
	 */
	private Boolean isCheckBean(BaseBean basebean){
		if(basebean instanceof AirCentralCorondeBean){
			return true;
		}else{
			Tool_Log4Trace.showError("BeanType Error");
			return false;
		}
	}
	
    /**
     * 电源开关
     *
     * @param basebean 被控设备
	 * @param power   开关
     */
    public void setPower(BaseBean basebean, Boolean power) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirCentralCorondeBean bean = (AirCentralCorondeBean)basebean;
		//A1开A0关
        combination(basebean,bean.getRoomTemp(),power,bean.getTemp(),bean.getMode(),bean.getSpeed());
    }

    /**
     * 设置温度
     *
     * @param temperature  温度
     */
    public void setTemp(BaseBean basebean, int temperature) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirCentralCorondeBean bean = (AirCentralCorondeBean)basebean;
        // Power is passed as true, so changing temperature, mode or speed also switches the unit
        // on.
        combination(basebean,bean.getRoomTemp(),true,temperature,bean.getMode(),bean.getSpeed());
    }

    /**
     * 设置模式
     *
     * @param modle  模式
     */
    public void setModel(BaseBean basebean, int modle) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirCentralCorondeBean bean = (AirCentralCorondeBean)basebean;
        combination(basebean,bean.getRoomTemp(),true,bean.getTemp(),modle,bean.getSpeed());
    }

    /**
     * 设置风速
     *
     * @param speed  风速
     */
    public void setSpeed(BaseBean basebean, int speed) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirCentralCorondeBean bean = (AirCentralCorondeBean)basebean;
		combination(basebean,bean.getRoomTemp(),true,bean.getTemp(),bean.getMode(),speed);
    }

    private void combination(BaseBean basebean, int roomTemp, Boolean power, int temperature, int modle, int speed) {
    	TranDevice device = setBasicInfoTran(basebean);
		// Power and fan speed both use A-codes, where A0 means off in one slot and auto in the
		// other, so only the order of appends tells them apart.
		StringBuilder sb = new StringBuilder();
		sb.append("0002");
		sb.append("0001"); // code payload 0001

		sb.append(Tool_TypeTranslated.decimal2hex(roomTemp, 2)); // 室内温度

		// power is a Boolean, so a null value throws NullPointerException on unboxing here.
		if (power) {
			sb.append("A1"); // 开
		} else {
			sb.append("A0"); // 关
		}

		// Modes 0, 2 and any unknown value fall to B2, the same code as cooling; for example,
		// modle 4 appends B1.
		switch (modle) {
			case 1: // 制冷
				sb.append("B2");
				break;
			case 3: // 送风
				sb.append("B3");
				break;
			case 4: // 制热
				sb.append("B1");
				break;
			default: // 默认
				sb.append("B2");
				break;
		}

		// Any speed outside 0 to 3 sends A2, the medium code. For example, power true, modle 3 and
		// speed 1 append A1, B3, A3 after the room temperature.
		switch (speed) {
			case 0: // 自动
				sb.append("A0");
				break;
			case 1: // 低风
				sb.append("A3");
				break;
			case 2: // 中风
				sb.append("A2");
				break;
			case 3: // 高风
				sb.append("A1");
				break;
			default: // 默认中风
				sb.append("A2");
				break;
		}

		sb.append(Tool_TypeTranslated.decimal2hex(temperature, 2)); // 设定温度
		device.setDevdata(sb.toString());
		send(device);
	}
}
