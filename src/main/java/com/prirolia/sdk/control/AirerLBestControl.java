/*
 * Drives a clothes-drying rack by writing command fields into the caller's bean, converting the
 * whole bean with convert and sending the result. Every method checks the bean's type, sets
 * operate and any switch flag, then zeroes the wind-drying, baking and disinfection time fields
 * before conversion. Because the bean is changed in place, flags set earlier are sent again with
 * later commands.
 */
package com.prirolia.sdk.control;

import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirerLBestBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 *	晾衣机控制
 *
 */
public class AirerLBestControl extends BaseControl{
	
	/**
	 * Returns false and logs an error for null or any other bean type, so the command ends before
	 * the bean is changed.
	 */
	private Boolean isCheckBean(BaseBean basebean){
		if(basebean instanceof AirerLBestBean){
			return true;
		}else{
			Tool_Log4Trace.showError("BeanType Error");
			return false;
		}
	}
	
    /**
     * 上升
     *
     * @param basebean  被控设备
     */
    public void up(BaseBean basebean) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirerLBestBean bean = (AirerLBestBean)basebean;
		bean.setOperate(3);
		// Each method zeroes all three time fields before convert, so every frame carries zero
		// times and the bean keeps them at zero afterwards.
		bean.setWinddryTime(0);
		bean.setBakedryTime(0);
		bean.setDisinfectionTime(0);
		send(convert(bean));
    }

    /**
     * 停止
     *
     * @param basebean 被控设备
     */
    public void stop(BaseBean basebean) {
		if(!isCheckBean(basebean)){
			return;
		}
		// Stop uses operate 5, and so does every switch method; up uses 3 and down uses 4.
		AirerLBestBean bean = (AirerLBestBean)basebean;
		bean.setOperate(5);
		bean.setWinddryTime(0);
		bean.setBakedryTime(0);
		bean.setDisinfectionTime(0);
		send(convert(bean));
    }

    /**
     * 下降
     *
     * @param basebean 被控设备
     */
    public void down(BaseBean basebean) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirerLBestBean bean = (AirerLBestBean)basebean;
		bean.setOperate(4);
		bean.setWinddryTime(0);
		bean.setBakedryTime(0);
		bean.setDisinfectionTime(0);
		send(convert(bean));
    }

    /**
     * 风干
     *
     * @param basebean 被控设备
     */
    public void winddryMode(BaseBean basebean, Boolean open) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirerLBestBean bean = (AirerLBestBean)basebean;
		bean.setOperate(5);
		// Wind-drying and baking clear each other: winddryMode(true) after bakedryMode(true) sends
		// bakedry false and winddry true.
		bean.setBakedry(false);
		bean.setWinddry(open);
		bean.setWinddryTime(0);
		bean.setBakedryTime(0);
		bean.setDisinfectionTime(0);
		send(convert(bean));
    }

    /**
     * 热风烘干
     *
     * @param basebean 被控设备
     */
    public void bakedryMode(BaseBean basebean, Boolean open) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirerLBestBean bean = (AirerLBestBean)basebean;
		bean.setOperate(5);
		bean.setBakedry(open);
		bean.setWinddry(false);
		bean.setWinddryTime(0);
		bean.setBakedryTime(0);
		bean.setDisinfectionTime(0);
		send(convert(bean));
    }

    /**
     * 杀菌灯控制
     *
     * @param basebean 被控设备
     */
    public void disinfectionSwitch(BaseBean basebean, Boolean open) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirerLBestBean bean = (AirerLBestBean)basebean;
		bean.setOperate(5);
		// Only the disinfection flag changes; light and the drying flags keep their current bean
		// values.
		bean.setDisinfection(open);
		bean.setWinddryTime(0);
		bean.setBakedryTime(0);
		bean.setDisinfectionTime(0);
		send(convert(bean));
    }

    /**
     * 补光灯控制
     *
     * @param basebean 被控设备
     */
    public void lightSwitch(BaseBean basebean, Boolean open) {
		if(!isCheckBean(basebean)){
			return;
		}
		AirerLBestBean bean = (AirerLBestBean)basebean;
		bean.setOperate(5);
		bean.setLight(open);
		bean.setWinddryTime(0);
		bean.setBakedryTime(0);
		bean.setDisinfectionTime(0);
		send(convert(bean));
    }
}
