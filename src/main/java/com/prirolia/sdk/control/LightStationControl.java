/*
 * Builds raw hex command strings for a lamp station and sends them through a TranDevice obtained
 * from convert. Every command follows one layout: the prefix "0003", a mode byte, three color
 * bytes, a flag byte that is 80 only for the color-changing mode, and a final charging byte. The
 * mode commands take the charging byte from the bean's isCharg, so they keep the current charging
 * state, while charg rebuilds the mode and color bytes from the bean's stored model and R, G, B
 * values.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightStationBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 灯控台控制类
 *
 */
public class LightStationControl extends BaseControl{

	/**
	 * 关闭台灯
	 * @param bean 灯控台 {@code LightStationBean}
	 */
	public void close(BaseBean bean){
		// When convert yields null the command is dropped and nothing is sent.
		TranDevice dev = convert(bean);
		if(dev==null){return;}
		LightStationBean lightStationBean = (LightStationBean)bean;
		// Mode byte 00 with zero color and flag bytes switches the lamp off.
		StringBuilder data = new StringBuilder("00030000000000");
		if(lightStationBean.isCharg()){
			data.append("80");
		}else{
			data.append("00");
		}
		dev.setDevdata(data.toString());
		this.send(dev);
	}
	
	/**
	 * 控制台灯的白色模式
	 * @param bean 灯控台 {@code LightStationBean}
	 */
	public void modelWhite(BaseBean bean){
		TranDevice dev = convert(bean);
		if(dev==null){return;}
		LightStationBean lightStationBean = (LightStationBean)bean;
		// Mode byte 80 selects white; the color bytes stay zero.
		StringBuilder data = new StringBuilder("00038000000000");
		if(lightStationBean.isCharg()){
			data.append("80");
		}else{
			data.append("00");
		}
		dev.setDevdata(data.toString());
		this.send(dev);
	}
	
	/**
	 * 控制台灯的变色模式
	 * @param bean 灯控台 {@code LightStationBean}
	 */
	public void modelDiscoloration(BaseBean bean){
		TranDevice dev = convert(bean);
		if(dev==null){return;}
		LightStationBean lightStationBean = (LightStationBean)bean;
		// The mode byte stays 00; here the flag byte 80, just before the charging byte, selects
		// color-changing.
		StringBuilder data = new StringBuilder("00030000000080");
		if(lightStationBean.isCharg()){
			data.append("80");
		}else{
			data.append("00");
		}
		dev.setDevdata(data.toString());
		this.send(dev);
	}
	
	/**
	 * 控制台灯的单色模式
	 * @param bean 灯控台 {@code LightStationBean}
	 * @param r 颜色的R色量
	 * @param g 颜色的G色量
	 * @param b 颜色的B色量
	 */
	public void modelMonochrome(BaseBean bean,int r,int g,int b){
		TranDevice dev = convert(bean);
		if(dev==null){return;}
		LightStationBean lightStationBean = (LightStationBean)bean;
		// Mode byte 40 selects single color; each channel is appended as a two-digit hex pair in
		// R, G, B order.
		StringBuilder data = new StringBuilder("000340");
		String r16=Tool_TypeTranslated.decimal2hex(r, 2);
		String g16=Tool_TypeTranslated.decimal2hex(g, 2);
		String b16=Tool_TypeTranslated.decimal2hex(b, 2);
		data.append(r16).append(g16).append(b16);
		data.append("00");
		if(lightStationBean.isCharg()){
			data.append("80");
		}else{
			data.append("00");
		}
		dev.setDevdata(data.toString());
		this.send(dev);
	}
	
	/**
	 * 设置台灯充电开关，保留当前模式和颜色
	 * @param bean 灯控台 {@code LightStationBean}
	 * @param switchFloat 充电开关 true是开
	 */
	public void charg(BaseBean bean,boolean switchFloat){
		TranDevice dev = convert(bean);
		if(dev==null){return;}
		LightStationBean lightStationBean = (LightStationBean)bean;
		StringBuilder data = new StringBuilder("0003");
		// Model 1 maps to 80 (white) and 2 to 40 (single color); 0, 3 and any other value give 00.
		switch (lightStationBean.getModel()) {
		case 0:
			data.append("00");
			break;
		case 1:
			data.append("80");
			break;
		case 2:
			data.append("40");
			break;
		case 3:
			data.append("00");
			break;
		default:
			data.append("00");
			break;
		}
		String r16=Tool_TypeTranslated.decimal2hex(lightStationBean.getR(), 2);
		String g16=Tool_TypeTranslated.decimal2hex(lightStationBean.getG(), 2);
		String b16=Tool_TypeTranslated.decimal2hex(lightStationBean.getB(), 2);
		data.append(r16).append(g16).append(b16);
		
		// Only model 3 sets the flag byte, so model 3 with charging on ends in 80 then 80, the
		// same tail modelDiscoloration sends.
		switch (lightStationBean.getModel()) {
		case 0:
			data.append("00");
			break;
		case 1:
			data.append("00");
			break;
		case 2:
			data.append("00");
			break;
		case 3:
			data.append("80");
			break;
		default:
			data.append("00");
			break;
		}
		if(switchFloat){
			data.append("80");
		}else{
			data.append("00");
		}
		dev.setDevdata(data.toString());
		this.send(dev);
	}
}
