package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightRGBBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * RGB灯控制类
 *
 */
public class LightRGBControl extends BaseControl{

	private Boolean isCheckBean(BaseBean bean){
		if(!(bean instanceof LightRGBBean)){
			Tool_Log4Trace.showError("BeanType Error");
			return false;
		}
		return true;
	}
	
	/**
	 * 灯设置电源开关
	 * @param bean RGB灯 {@code LightRGBBean}
	 * @param switchFloat 电源开关 true是开
	 */
	public void setPower(BaseBean bean,Boolean switchFloat){
		if(!isCheckBean(bean)){return;}
		LightRGBBean rgb = (LightRGBBean)bean;
		// A power change resends the stored brightness, colour, mode and frequency, so none of
		// them is lost.
		this.combination(bean,switchFloat, rgb.getBrightness(), rgb.getR(), rgb.getG(), rgb.getB(), rgb.getMode(), rgb.getFreq());
	}
	
	/**
	 * 灯亮度控制
	 * @param bean RGB灯 {@code LightRGBBean}
	 * @param brightness 灯亮度
	 */
	public void setBrightness(BaseBean bean,int brightness){
		if(!isCheckBean(bean)){return;}
		LightRGBBean rgb = (LightRGBBean)bean;
		// Every setter except setPower forces the light on.
		this.combination(bean,true, brightness, rgb.getR(), rgb.getG(), rgb.getB(), rgb.getMode(), rgb.getFreq());
	}
	
	/**
	 * 灯的颜色控制
	 * @param bean RGB灯 {@code LightRGBBean}
	 * @param r 红色量
	 * @param g 绿色量
	 * @param b 蓝色量
	 */
	public void setColor(BaseBean bean,int r,int g,int b){
		if(!isCheckBean(bean)){return;}
		LightRGBBean rgb = (LightRGBBean)bean;
		// Choosing a colour resets the mode to 0.
		this.combination(bean,true, rgb.getBrightness(), r, g, b, 0, rgb.getFreq());
	}
	
	/**
	 * 灯的模式控制
	 * @param bean RGB灯 {@code LightRGBBean}
	 * @param mode 灯的模式
	 */
	public void setModel(BaseBean bean,int mode){
		if(!isCheckBean(bean)){return;}
		LightRGBBean rgb = (LightRGBBean)bean;
		this.combination(bean,true, rgb.getBrightness(), rgb.getR(), rgb.getG(), rgb.getB(), mode, rgb.getFreq());
	}
	
	/**
	 * 灯的频率控制
	 * @param bean RGB灯 {@code LightRGBBean}
	 * @param freq 灯的频率
	 */
	public void setSpeed(BaseBean bean,int freq){
		if(!isCheckBean(bean)){return;}
		LightRGBBean rgb = (LightRGBBean)bean;
		this.combination(bean,true, rgb.getBrightness(), rgb.getR(), rgb.getG(), rgb.getB(), rgb.getMode(), freq);
	}
	
	/**
	 * 灯参数设置以及发送
	 * @param bean RGB灯 {@code LightRGBBean}
	 * @param switchFloat 电源开关 true是开
	 * @param brightness 灯的亮度
	 * @param r 灯的R色量
	 * @param g 灯的G色量
	 * @param b 灯的B色量
	 * @param mode 灯的模式
	 * @param freq 灯的频率
	 */
	private void combination(BaseBean bean,Boolean switchFloat,int brightness,int r,int g,int b,int mode,int freq){
		LightRGBDevice device = setBasicInfoLightRGB(bean);
		device.setPower(switchFloat);
		device.setFreq(freq);
		// Brightness goes in brightness2, the same slot the RGB channel uses in the RGBC and RGBCW
		// controls.
		device.setBrightness2(brightness);
		device.setMode(mode);
		device.setR(r);
		device.setG(g);
		device.setB(b);
		this.send(device);
	}
}
