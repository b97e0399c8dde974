package com.prirolia.sdk.control;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightRGBCBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * RGBC灯控制类
 *
 */
public class LightRGBCControl extends BaseControl{
	
	private Boolean isCheckBean(BaseBean bean){
		if(!(bean instanceof LightRGBCBean)){
			Tool_Log4Trace.showError("BeanType Error");
			return false;
		}
		return true;
	}
	
	/**
	 * 灯电源开关
	 * @param bean RGBC灯 {@code LightRGBCBean}
	 * @param switchColor RGB灯电源开关 true是开
	 * @param switchFloat C灯电源开关 true是开
	 */
	public void setPower(BaseBean bean,Boolean switchColor,Boolean switchFloat){
		if(!isCheckBean(bean)){return;}
		LightRGBCBean rgbc = (LightRGBCBean)bean;
		// combination takes the C switch first and the RGB switch second, which is why the
		// arguments are swapped here.
		this.combination(bean,switchFloat, switchColor, rgbc.getBrightnessRGB(), rgbc.getBrightnessC(), rgbc.getR(), rgbc.getG(), rgbc.getB(), rgbc.getMode(), rgbc.getFreq());
	}

	/**
	 * RGB灯亮度控制
	 * @param bean RGBC灯 {@code LightRGBCBean}
	 * @param brightness 灯亮度
	 */
	public void setBrightnessRGB(BaseBean bean,int brightness){
		if(!isCheckBean(bean)){return;}
		LightRGBCBean rgbc = (LightRGBCBean)bean;
		// Adjusting RGB brightness, colour, mode or speed switches the C channel off and RGB on.
		// None of these setters turns both channels on.
		this.combination(bean,false, true, brightness, rgbc.getBrightnessC(), rgbc.getR(), rgbc.getG(), rgbc.getB(), rgbc.getMode(), rgbc.getFreq());
	}
	
	/**
	 * 灯单独亮度控制
	 * @param bean RGBC灯 {@code LightRGBCBean}
	 * @param brightness C灯亮度
	 */
	public void setBrightnessC(BaseBean bean,int brightness){
		if(!isCheckBean(bean)){return;}
		LightRGBCBean rgbc = (LightRGBCBean)bean;
		// Adjusting C brightness does the reverse: C on, RGB off.
		this.combination(bean,true, false, rgbc.getBrightnessRGB(), brightness, rgbc.getR(), rgbc.getG(), rgbc.getB(), rgbc.getMode(), rgbc.getFreq());
	}
	
	/**
	 * 灯的颜色控制
	 * @param bean RGBC灯 {@code LightRGBCBean}
	 * @param r 红色量
	 * @param g 绿色量
	 * @param b 蓝色量
	 */
	public void setColor(BaseBean bean,int r,int g,int b){
		if(!isCheckBean(bean)){return;}
		LightRGBCBean rgbc = (LightRGBCBean)bean;
		// Choosing a colour resets the mode to 0.
		this.combination(bean,false, true, rgbc.getBrightnessRGB(), rgbc.getBrightnessC(), r, g, b, 0, rgbc.getFreq());
	}
	
	/**
	 * 灯的模式控制
	 * @param bean RGBC灯 {@code LightRGBCBean}
	 * @param mode 灯的模式
	 */
	public void setModel(BaseBean bean,int mode){
		if(!isCheckBean(bean)){return;}
		LightRGBCBean rgbc = (LightRGBCBean)bean;
		this.combination(bean,false, true, rgbc.getBrightnessRGB(), rgbc.getBrightnessC(), rgbc.getR(), rgbc.getG(), rgbc.getB(), mode, rgbc.getFreq());
	}
	
	/**
	 * 灯的频率控制
	 * @param bean RGBC灯 {@code LightRGBCBean}
	 * @param freq 灯的频率
	 */
	public void setSpeed(BaseBean bean,int freq){
		if(!isCheckBean(bean)){return;}
		LightRGBCBean rgbc = (LightRGBCBean)bean;
		this.combination(bean,false, true, rgbc.getBrightnessRGB(), rgbc.getBrightnessC(), rgbc.getR(), rgbc.getG(), rgbc.getB(), rgbc.getMode(), freq);
	}
	
	/**
	 * 灯参数组合以及发送
	 * @param bean RGBC灯 {@code LightRGBCBean}
	 * @param cSwitch C灯电源开关
	 * @param switchFloat RGB灯电源开关
	 * @param brightnessRGB RGB灯亮度
	 * @param brightnessC C灯亮度
	 * @param r 灯的R色量
	 * @param g 灯的G色量
	 * @param b 灯的B色量
	 * @param mode 灯的模式
	 * @param freq 灯的频率
	 */
	private void combination(BaseBean bean,Boolean cSwitch,Boolean switchFloat,int brightnessRGB,int brightnessC,int r,int g,int b,int mode,int freq){
		LightRGBDevice device = setBasicInfoLightRGB(bean);
		List<Power> power = new ArrayList<Power>();
		// Power index 0 and brightness1 belong to the C channel; index 1 and brightness2 belong to
		// RGB. The stored values of the untouched channel are resent unchanged.
		power.add(new Power(0, cSwitch));
		power.add(new Power(1, switchFloat));
		device.setPower(power);
		device.setFreq(freq);
		device.setBrightness1(brightnessC);
		device.setBrightness2(brightnessRGB);
		device.setMode(mode);
		device.setR(r);
		device.setG(g);
		device.setB(b);
		this.send(device);
	}
}
