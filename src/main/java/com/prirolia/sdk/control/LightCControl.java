package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.LightCDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightCBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 普通灯控制类
 *
 */
public class LightCControl extends BaseControl{

	private Boolean isCheckBean(BaseBean bean){
		if(!(bean instanceof LightCBean)){
			Tool_Log4Trace.showError("BeanType Error");
			return false;
		}
		return true;
	}
	
	/**
	 * 灯设置电源开关
	 * @param bean 普通灯 {@code LightCBean}
	 * @param switchFloat 电源开关 true是开
	 */
	public void setPower(BaseBean bean,Boolean switchFloat)
	{
		if(!isCheckBean(bean)){return;}
		LightCBean lightCBean = (LightCBean)bean;
		// Reuses the bean's stored brightness, so toggling power keeps the last brightness level.
		this.combination(bean, switchFloat, lightCBean.getBrightness());
	}
	
	/**
	 * 灯亮度控制
	 * @param bean 普通灯 {@code LightCBean}
	 * @param brightness 灯亮度
	 */
	public void setBrightness(BaseBean bean,int brightness){
		if(!isCheckBean(bean)){return;}
		// Any brightness change also switches the light on.
		this.combination(bean, true, brightness);
	}
	
	/**
	 * 灯参数组合以及发送
	 * @param bean 普通灯 {@code LightCBean}
	 * @param switchFloat 电源开关
	 * @param brightness 灯的亮度
	 */
	private void combination(BaseBean bean,Boolean switchFloat,int brightness){
		// Power and brightness always travel together, so both must be set on every command.
		LightCDevice device = setBasicInfoLightC(bean);
		device.setLight(brightness);
		device.setPower(switchFloat);
		this.send(device);
	}
}
