package com.prirolia.sdk.control;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightRGBCWBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * RGBCW灯控制类
 *
 */
public class LightRGBCWControl extends BaseControl{

	private Boolean isCheckBean(BaseBean bean){
		if(!(bean instanceof LightRGBCWBean)){
			Tool_Log4Trace.showError("BeanType Error");
			return false;
		}
		return true;
	}
	
	/**
	 * 灯电源开关
	 * @param bean RGBCW灯 {@code LightRGBCWBean}
	 * @param switchColor RGB灯电源开关 true是开
	 * @param switchFloat CW灯电源开关 true是开
	 */
	public void setPower(BaseBean bean,Boolean switchColor,Boolean switchFloat){
		if(!isCheckBean(bean)){return;}
		LightRGBCWBean rgbcw = (LightRGBCWBean)bean;
		// combination takes the CW switch first and the RGB switch second, which is why the
		// arguments are swapped here.
		this.combination(bean,switchFloat, switchColor, rgbcw.getBrightnessRGB(), rgbcw.getBrightnessCW(), rgbcw.getColortemp(), rgbcw.getR(), rgbcw.getG(), rgbcw.getB(), rgbcw.getMode(), rgbcw.getFreq());
	}

	/**
	 * RGB灯亮度控制
	 * @param bean RGBCW灯 {@code LightRGBCWBean}
	 * @param brightness 灯亮度
	 */
	public void setBrightnessRGB(BaseBean bean,int brightness){
		if(!isCheckBean(bean)){return;}
		LightRGBCWBean rgbcw = (LightRGBCWBean)bean;
		// Adjusting RGB brightness, colour, mode or speed switches CW off and RGB on. None of
		// these setters turns both channels on.
		this.combination(bean,false, true, brightness, rgbcw.getBrightnessCW(), rgbcw.getColortemp(), rgbcw.getR(), rgbcw.getG(), rgbcw.getB(), rgbcw.getMode(), rgbcw.getFreq());
	}
	
	/**
	 * 灯单独亮度控制
	 * @param bean RGBCW灯 {@code LightRGBCWBean}
	 * @param brightness CW灯亮度
	 */
	public void setBrightnessCW(BaseBean bean,int brightness){
		if(!isCheckBean(bean)){return;}
		LightRGBCWBean rgbcw = (LightRGBCWBean)bean;
		// Adjusting CW brightness does the reverse: CW on, RGB off.
		this.combination(bean,true, false, rgbcw.getBrightnessRGB(), brightness, rgbcw.getColortemp(), rgbcw.getR(), rgbcw.getG(), rgbcw.getB(), rgbcw.getMode(), rgbcw.getFreq());
	}
	
	/**
	 * 灯的颜色控制
	 * @param bean RGBCW灯 {@code LightRGBCWBean}
	 * @param r 红色量
	 * @param g 绿色量
	 * @param b 蓝色量
	 */
	public void setColor(BaseBean bean,int r,int g,int b){
		if(!isCheckBean(bean)){return;}
		LightRGBCWBean rgbcw = (LightRGBCWBean)bean;
		// Choosing a colour resets the mode to 0.
		this.combination(bean,false, true, rgbcw.getBrightnessRGB(), rgbcw.getBrightnessCW(), rgbcw.getColortemp(), r, g, b, 0, rgbcw.getFreq());
	}
	
	/**
	 * 灯的模式控制
	 * @param bean RGBCW灯 {@code LightRGBCWBean}
	 * @param mode 灯的模式
	 */
	public void setModel(BaseBean bean,int mode){
		if(!isCheckBean(bean)){return;}
		LightRGBCWBean rgbcw = (LightRGBCWBean)bean;
		this.combination(bean,false, true, rgbcw.getBrightnessRGB(), rgbcw.getBrightnessCW(), rgbcw.getColortemp(), rgbcw.getR(), rgbcw.getG(), rgbcw.getB(), mode, rgbcw.getFreq());
	}
	
	/**
	 * 灯的频率控制
	 * @param bean RGBCW灯 {@code LightRGBCWBean}
	 * @param freq 灯的频率
	 */
	public void setSpeed(BaseBean bean,int freq){
		if(!isCheckBean(bean)){return;}
		LightRGBCWBean rgbcw = (LightRGBCWBean)bean;
		this.combination(bean,false, true, rgbcw.getBrightnessRGB(), rgbcw.getBrightnessCW(), rgbcw.getColortemp(), rgbcw.getR(), rgbcw.getG(), rgbcw.getB(), rgbcw.getMode(), freq);
	}
	
	/**
	 * 灯的色温控制
	 * @param bean RGBCW灯 {@code LightRGBCWBean}
	 * @param colortemp 灯的色温
	 */
	public void setColorTemp(BaseBean bean,int colortemp){
		if(!isCheckBean(bean)){return;}
		LightRGBCWBean rgbcw = (LightRGBCWBean)bean;
		// Colour temperature belongs to the CW channel, so like setBrightnessCW it switches CW on
		// and RGB off.
		this.combination(bean,true, false, rgbcw.getBrightnessRGB(), rgbcw.getBrightnessCW(), colortemp, rgbcw.getR(), rgbcw.getG(), rgbcw.getB(), rgbcw.getMode(), rgbcw.getFreq());
	}
	
	/**
	 * 灯参数组合以及发送
	 * @param bean RGBCW灯 {@code LightRGBCWBean}
	 * @param cSwitch CW灯电源开关
	 * @param switchFloat RGB灯电源开关
	 * @param brightnessRGB RGB灯亮度
	 * @param brightnessCW CW灯亮度
	 * @param colortemp 灯的色温
	 * @param r 灯的R色量
	 * @param g 灯的G色量
	 * @param b 灯的B色量
	 * @param mode 灯的模式
	 * @param freq 灯的频率
	 */
	private void combination(BaseBean bean,Boolean cSwitch,Boolean switchFloat,int brightnessRGB,int brightnessCW,int colortemp,int r,int g,int b,int mode,int freq){
		LightRGBDevice device = setBasicInfoLightRGB(bean);
		List<Power> power = new ArrayList<Power>();
		// Power index 0 and brightness1 belong to CW; index 1 and brightness2 belong to RGB.
		// Colour temperature and the RGB values are sent on every command, whichever channel is
		// being changed.
		power.add(new Power(0, cSwitch));
		power.add(new Power(1, switchFloat));
		device.setPower(power);
		device.setFreq(freq);
		device.setBrightness1(brightnessCW);
		device.setBrightness2(brightnessRGB);
		device.setColortemp(colortemp);
		device.setMode(mode);
		device.setR(r);
		device.setG(g);
		device.setB(b);
		this.send(device);
	}
}
