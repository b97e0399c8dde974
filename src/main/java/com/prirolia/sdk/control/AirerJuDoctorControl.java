/*
 * Drives a clothes-drying rack by changing fields on the caller's bean, turning the whole bean
 * into a TranDevice with convert, and sending it. Each method checks the bean's type first.
 * Changes stay on the caller's bean, so a flag set by one call (light, disinfection, drying) goes
 * out again with every later command.
 */
package com.prirolia.sdk.control;

import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirerJuDoctorBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 晾衣机控制
 *
 */
public class AirerJuDoctorControl extends BaseControl{
	
	/**
	 * Null or a wrong bean type logs an error and returns false, so no field is changed and
	 * nothing is sent.
	 */
	private Boolean isCheckBean(BaseBean basebean){
		if(basebean instanceof AirerJuDoctorBean){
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
		AirerJuDoctorBean bean = (AirerJuDoctorBean)basebean;
		// operate 3 is used for up and 4 for down; stop and every switch method use 5.
		bean.setOperate(3);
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
		AirerJuDoctorBean bean = (AirerJuDoctorBean)basebean;
		bean.setOperate(5);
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
		AirerJuDoctorBean bean = (AirerJuDoctorBean)basebean;
		bean.setOperate(4);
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
		AirerJuDoctorBean bean = (AirerJuDoctorBean)basebean;
		// Wind-drying and hot-air drying clear each other: bakedryMode(true) after
		// winddryMode(true) leaves winddry false, and turning either one off also clears the
		// other.
		bean.setOperate(5);
		bean.setBakedry(false);
		bean.setWinddry(open);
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
		AirerJuDoctorBean bean = (AirerJuDoctorBean)basebean;
		bean.setOperate(5);
		bean.setBakedry(open);
		bean.setWinddry(false);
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
		AirerJuDoctorBean bean = (AirerJuDoctorBean)basebean;
		bean.setOperate(5);
		// Only the disinfection flag changes; the drying and light flags keep whatever the bean
		// already holds.
		bean.setDisinfection(open);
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
		AirerJuDoctorBean bean = (AirerJuDoctorBean)basebean;
		bean.setOperate(5);
		bean.setLight(open);
		send(convert(bean));
    }
}
