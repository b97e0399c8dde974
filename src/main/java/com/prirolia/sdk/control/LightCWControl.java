package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.LightCWDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightCWBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 冷暖色灯控制类
 *
 */
public class LightCWControl extends BaseControl{

	private Boolean isCheckBean(BaseBean bean){
		if(!(bean instanceof LightCWBean)){
			Tool_Log4Trace.showError("BeanType Error");
			return false;
		}
		return true;
	}
	
	/**
	 * 灯设置电源开关
	 * @param bean 冷暖色灯 {@code LightCWBean}
	 * @param switchFloat 电源开关 true是开
	 */
	public void setPower(BaseBean bean,Boolean switchFloat){
		if(!isCheckBean(bean)){return;}
		LightCWBean lightCWBean = (LightCWBean)bean;
		// A power change resends the stored brightness and colour temperature, so neither is lost.
		this.combination(bean, switchFloat, lightCWBean.getBrightness(), lightCWBean.getColortemp());
	}
	
	/**
	 * 灯亮度控制
	 * @param bean 冷暖色灯 {@code LightCWBean}
	 * @param brightness 灯的亮度
	 */
	public void setBrightness(BaseBean bean,int brightness){
		if(!isCheckBean(bean)){return;}
		LightCWBean lightCWBean = (LightCWBean)bean;
		// Changing brightness, and likewise colour temperature below, always forces power on.
		this.combination(bean, true, brightness, lightCWBean.getColortemp());
	}
	
	/**
	 * 灯色温控制
	 * @param bean 冷暖色灯 {@code LightCWBean}
	 * @param colortemp 灯色温
	 */
	public void setColorTemp(BaseBean bean,int colortemp){
		if(!isCheckBean(bean)){return;}
		LightCWBean lightCWBean = (LightCWBean)bean;
		this.combination(bean, true, lightCWBean.getBrightness(), colortemp);
	}
	
	/**
	 * 冷暖灯参数组合以及发送
	 * @param bean 冷暖色灯 {@code LightCWBean}
	 * @param switchFloat 电源开关
	 * @param brightness 灯的亮度
	 * @param colortemp 灯的色温
	 */
	private void combination(BaseBean bean,Boolean switchFloat,int brightness,int colortemp){
		// Every command carries the full power, brightness and colour temperature state, so the
		// bean's values must be current before calling.
		LightCWDevice device = setBasicInfoLightCW(bean);
		device.setPower(switchFloat);
		device.setBrightness(brightness);
		device.setColortemp(colortemp);
		this.send(device);
	}
}
