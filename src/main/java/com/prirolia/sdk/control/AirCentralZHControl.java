/*
 * Builds and sends control frames for another air-conditioner type, using two-digit numeric codes
 * instead of the letter-prefixed ones. Each setter checks the bean's type, reuses the bean's other
 * values and calls combination. combination appends header 0004, the room temperature, power,
 * mode, speed and set temperature into a TranDevice and sends it. The bean is never written to.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirCentralZHBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 酒店设备控制
 *
 */
public class AirCentralZHControl extends BaseControl{
	
	/**
	 * Returns false and logs an error for null or any foreign bean type, and callers then return
	 * early.
	 */
	private Boolean isCheckBean(BaseBean basebean){
		if(basebean instanceof AirCentralZHBean){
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
		AirCentralZHBean bean = (AirCentralZHBean)basebean;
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
		AirCentralZHBean bean = (AirCentralZHBean)basebean;
        // Forces power to true, so every setter except setPower also turns the unit on.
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
		AirCentralZHBean bean = (AirCentralZHBean)basebean;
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
		AirCentralZHBean bean = (AirCentralZHBean)basebean;
		combination(basebean,bean.getRoomTemp(),true,bean.getTemp(),bean.getMode(),speed);
    }

    private void combination(BaseBean basebean, int roomTemp, Boolean power, int temperature, int modle, int speed) {
		TranDevice device = setBasicInfoTran(basebean);
		StringBuilder sb = new StringBuilder();
		sb.append("0004");
		sb.append("0001"); // code payload 0001

		sb.append(Tool_TypeTranslated.decimal2hex(roomTemp, 2)); // 室内温度

		// 01 means on and 02 means off; a null power throws NullPointerException when it is
		// unboxed.
		if (power) {
			sb.append("01"); // 开
		} else {
			sb.append("02"); // 关
		}

		// Mode codes 01, 02, 04 and 08 are each a single-bit value. Mode 0 and unknown values send
		// 01, the same code as 1.
		switch (modle) {
			case 1:
				sb.append("01");
				break;
			case 2:
				sb.append("02"); // 除湿
				break;
			case 3:
				sb.append("04"); // 送风
				break;
			case 4:
				sb.append("08"); // 制热
				break;
			default: // 默认制冷模式
				sb.append("01");
				break;
		}

		// There is no case for 0, so speed 0 (auto in the other controls) falls to the default 02.
		// Low is 04 and high is 01, so a faster speed gives a smaller code.
		switch (speed) {
			case 1: // 低风
				sb.append("04");
				break;
			case 2: // 中风
				sb.append("02");
				break;
			case 3: // 高风
				sb.append("01");
				break;
			default: // 默认中风
				sb.append("02");
				break;
		}

		sb.append(Tool_TypeTranslated.decimal2hex(temperature, 2)); // 温度
		device.setDevdata(sb.toString());
		send(device);
	}
}
