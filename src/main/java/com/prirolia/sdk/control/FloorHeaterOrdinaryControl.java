package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.FloorHeatOrdinaryBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 地暖普通型控制类
 *
 */
public class FloorHeaterOrdinaryControl extends BaseControl{

	/**
	 * Accepts only FloorHeatOrdinaryBean. A null or any other type logs an error and returns
	 * false, so the public methods then send nothing.
	 */
	private Boolean isCheckBean(BaseBean bean){
		if(!(bean instanceof FloorHeatOrdinaryBean)){
			Tool_Log4Trace.showError("BeanType Error");
			return false;
		}
		return true;
	}
	
	/**
	 * 查询地暖普通型的状态
	 * @param bean 地暖普通型的 {@code FloorHeatOrdinaryBean}
	 */
	public void getState(BaseBean bean){
		if(!isCheckBean(bean)){return;}
		// If setBasicInfoTran yields null, the call ends without sending anything.
		TranDevice tran = setBasicInfoTran(bean);
		if(tran==null){return;}
		// Each payload is a hex string: one command byte, optionally followed by one value byte.
		tran.setDevdata("80");
		send(tran);
	}
	
	/**
	 * 设置地暖普通型电源开关
	 * @param bean 地暖普通型的 {@code FloorHeatOrdinaryBean}
	 * @param switchFlag 电源开关 true是开，false是关
	 */
	public void setPower(BaseBean bean,boolean switchFlag){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran==null){return;}
		// Switch-style commands send value byte 80 for true and 00 for false. Key lock, antifreeze
		// and factory restore use the same pattern.
		if(switchFlag){
			tran.setDevdata("8180");
		}else{
			tran.setDevdata("8100");
		}
		send(tran);
	}
	
	/**
	 * 设置地暖普通型键锁开关
	 * @param bean 地暖普通型的 {@code FloorHeatOrdinaryBean}
	 * @param lockFlag 键锁开关 true是开，false是关
	 */
	public void setkeyLock(BaseBean bean,boolean lockFlag){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran==null){return;}
		if(lockFlag){
			tran.setDevdata("8280");
		}else{
			tran.setDevdata("8200");
		}
		send(tran);
	}
	
	/**
	 * 设置地暖普通型工作模式
	 * @param bean 地暖普通型的 {@code FloorHeatOrdinaryBean}
	 * @param mode 工作模式 1为白天，2为混控，其他为夜间
	 */
	public void setMode(BaseBean bean,int mode){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran==null){return;}
		// Mode 0 and every value other than 1 or 2 send 8302. Out-of-range modes therefore fall
		// back to the night setting instead of being rejected.
		switch (mode) {
		case 0://夜
			tran.setDevdata("8302");
			break;
		case 1://白
			tran.setDevdata("8301");
			break;
		case 2://混控
			tran.setDevdata("8303");
			break;
		default:
			tran.setDevdata("8302");
			break;
		}
		send(tran);
	}
	
	/**
	 * 设置地暖普通型防护夜温
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param temp 防护夜温
	 */
	public void setTemperatureMin(BaseBean bean,int temp){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		// A negative temperature is sent as an unsigned byte. For example, -5 becomes 251 (hex
		// FB), so the payload is 88FB. Non-negative values pass through unchanged, e.g. 5 gives
		// 8805.
		if(temp<0){
			temp+=256;
		}
		tran.setDevdata(new StringBuilder("88").append(Tool_TypeTranslated.decimal2hex(temp, 2)).toString());
		send(tran);
	}
	
	/**
	 * 设置地暖普通型地温上限
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param temp 地温上限
	 */
	public void setFloorTemperatureMax(BaseBean bean,int temp){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		// Command 89 followed by the value as two hex digits, e.g. 45 (hex 2D) gives 892D.
		String data = "89"+Tool_TypeTranslated.decimal2hex(temp, 2);
		tran.setDevdata(data);
		send(tran);
	}
	
	/**
	 * 设置地暖普通型开启停止温差
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param diff 开启停止温差
	 */
	public void setOpenAndStopTempDifference(BaseBean bean,int diff){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		String data = "8A"+Tool_TypeTranslated.decimal2hex(diff, 2);
		tran.setDevdata(data);
		send(tran);
	}
	
	/**
	 * 设置地暖普通型继电器开关最短时间
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param minTime 继电器开关最短时间
	 */
	public void setRelayOpenAndCloseMinTime(BaseBean bean,int minTime){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		String data = "8B"+Tool_TypeTranslated.decimal2hex(minTime, 2);
		tran.setDevdata(data);
		send(tran);
	}
	
	/**
	 * 设置地暖普通型温度补偿，温度保护探头
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param pro 温度补偿
	 */
	public void setTempProtectionProbe(BaseBean bean,int pro){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		String data = "8C"+Tool_TypeTranslated.decimal2hex(pro, 2);
		tran.setDevdata(data);
		send(tran);
	}
	
	/**
	 * 设置地暖普通型家温探头的回差温度值
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param err 回差温度值
	 */
	public void setTempProbeError(BaseBean bean,int err){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		String data = "8D"+Tool_TypeTranslated.decimal2hex(err, 2);
		tran.setDevdata(data);
		send(tran);
	}
	
	/**
	 * 设置地暖普通型上下限回差值
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param limit 上下限回差值
	 */
	public void setLimitRange(BaseBean bean,int limit){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		String data = "8E"+Tool_TypeTranslated.decimal2hex(limit, 2);
		tran.setDevdata(data);
		send(tran);
	}
	
	/**
	 * 设置地暖普通型家温显示的调整值
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param adjust 家温显示的调整值
	 */
	public void setIndoorTemperature(BaseBean bean,int adjust){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		String data = "8F"+Tool_TypeTranslated.decimal2hex(adjust, 2);
		tran.setDevdata(data);
		send(tran);
	}
	
	/**
	 * 设置地暖普通型地温显示的调整值
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param adjust 地温显示的调整值
	 */
	public void setFloorTemperature(BaseBean bean,int adjust){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		String data = "90"+Tool_TypeTranslated.decimal2hex(adjust, 2);
		tran.setDevdata(data);
		send(tran);
	}
	
	/**
	 * 设置地暖普通型延时时间
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param time 延时时间
	 */
	public void setTimeStall(BaseBean bean,int time){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		String data = "91"+Tool_TypeTranslated.decimal2hex(time, 2);
		tran.setDevdata(data);
		send(tran);
	}
	
	/**
	 * 设置地暖普通型防冻开关
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param switchFloat 防冻开关 true防冻开，false防冻关
	 */
	public void setAntifreeze(BaseBean bean,boolean switchFloat){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		if(switchFloat){
			tran.setDevdata("9280");
		}else{
			tran.setDevdata("9200");
		}
		send(tran);
	}
	
	/**
	 * 设置地暖普通型恢复出厂设置
	 * @param bean 地暖普通型 {@code FloorHeatOrdinaryBean}
	 * @param restore 恢复出厂设置开关
	 */
	public void setRestoreFactory(BaseBean bean,boolean restore){
		if(!isCheckBean(bean)){return;}
		TranDevice tran = setBasicInfoTran(bean);
		if(tran == null){return;}
		// A false flag still sends a frame, with value byte 00.
		if(restore){
			tran.setDevdata("9380");
		}else{
			tran.setDevdata("9300");
		}
		send(tran);
	}
}
