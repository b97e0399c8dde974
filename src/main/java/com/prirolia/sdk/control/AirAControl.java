package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.AirTypeADevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.AirABean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 空调A控制 (infrared air conditioner with power meter, type 10).
 * <p>
 * Each call builds an AirTypeADevice the way AirAConvert.getDevice does for the same values, so
 * AirAConvert.getBean reads back power, temperature (degrees), mode, speed, group, the two sweep
 * directions and the meter readings. Key codes as in Air5Control: 0 power, 1 mode, 2 speed,
 * 3 temperature, 4 automatic sweep, 5 manual sweep. Values not named by a call are resent from
 * the bean, and the bean itself is not changed.
 */
public class AirAControl extends BaseControl {

	private static final int CODE_POWER = 0;
	private static final int CODE_MODE = 1;
	private static final int CODE_SPEED = 2;
	private static final int CODE_TEMP = 3;
	private static final int CODE_SWEEP_AUTO = 4;
	private static final int CODE_SWEEP_MANUAL = 5;
	/**
	 * Not a key code of the converter: keyval 0xFF with the current state, i.e. no key pressed;
	 * the device answers with its status (event 9), meter readings included.
	 */
	private static final int CODE_GET_PARAMETER = -1;
	/**
	 * Assumed: the app's code names no keyval for clearing the energy counter. 7 is the first
	 * value the converter does not use.
	 */
	private static final int CODE_CLEAR_ELECTRIC = -2;
	private static final int KEYVAL_CLEAR_ELECTRIC = 7;

	private Boolean isCheckBean(BaseBean basebean) {
		if (basebean instanceof AirABean) {
			return true;
		}
		Tool_Log4Trace.showError("BeanType Error");
		return false;
	}

	/**
	 * 设置开关
	 */
	public void setPower(BaseBean basebean, Boolean power) {
		if (!isCheckBean(basebean)) {
			return;
		}
		AirABean bean = (AirABean) basebean;
		combination(bean, power, bean.getTemp(), bean.getMode(), bean.getSpeed(), bean.getAdirect(),
				bean.getMdirect(), CODE_POWER);
	}

	/**
	 * 设置温度 (degrees; sent clamped to 16..32)
	 */
	public void setTemp(BaseBean basebean, int temp) {
		if (!isCheckBean(basebean)) {
			return;
		}
		AirABean bean = (AirABean) basebean;
		combination(bean, bean.isOn(), temp, bean.getMode(), bean.getSpeed(), bean.getAdirect(), bean.getMdirect(),
				CODE_TEMP);
	}

	/**
	 * 设置模式 (0..4)
	 */
	public void setModel(BaseBean basebean, int model) {
		if (!isCheckBean(basebean)) {
			return;
		}
		AirABean bean = (AirABean) basebean;
		combination(bean, bean.isOn(), bean.getTemp(), model, bean.getSpeed(), bean.getAdirect(), bean.getMdirect(),
				CODE_MODE);
	}

	/**
	 * 设置风速 (0..3)
	 */
	public void setSpeed(BaseBean basebean, int speed) {
		if (!isCheckBean(basebean)) {
			return;
		}
		AirABean bean = (AirABean) basebean;
		combination(bean, bean.isOn(), bean.getTemp(), bean.getMode(), speed, bean.getAdirect(), bean.getMdirect(),
				CODE_SPEED);
	}

	/**
	 * 设置扫风 自动 (adirect 1, mdirect 0)
	 */
	public void setSweepAuto(BaseBean basebean) {
		if (!isCheckBean(basebean)) {
			return;
		}
		AirABean bean = (AirABean) basebean;
		combination(bean, bean.isOn(), bean.getTemp(), bean.getMode(), bean.getSpeed(), 1, 0, CODE_SWEEP_AUTO);
	}

	/**
	 * 设置扫风 手动 (adirect 0, mdirect 1)
	 */
	public void setSweepManuala(BaseBean basebean) {
		if (!isCheckBean(basebean)) {
			return;
		}
		AirABean bean = (AirABean) basebean;
		combination(bean, bean.isOn(), bean.getTemp(), bean.getMode(), bean.getSpeed(), 0, 1, CODE_SWEEP_MANUAL);
	}

	/**
	 * 清除电量
	 */
	public void clearElectric(BaseBean basebean) {
		if (!isCheckBean(basebean)) {
			return;
		}
		AirABean bean = (AirABean) basebean;
		combination(bean, bean.isOn(), bean.getTemp(), bean.getMode(), bean.getSpeed(), bean.getAdirect(),
				bean.getMdirect(), CODE_CLEAR_ELECTRIC);
	}

	/**
	 * 获取参数
	 */
	public void getParameter(BaseBean basebean) {
		if (!isCheckBean(basebean)) {
			return;
		}
		AirABean bean = (AirABean) basebean;
		combination(bean, bean.isOn(), bean.getTemp(), bean.getMode(), bean.getSpeed(), bean.getAdirect(),
				bean.getMdirect(), CODE_GET_PARAMETER);
	}

	/**
	 * 混合模式: the whole state in one frame, sent with the power key like the pairing test of
	 * AirPairModel. sweep sets adirect (automatic), tureSweep sets mdirect (manual), in the order
	 * of Air5Control.setBlend.
	 */
	public void setBlend(BaseBean basebean, Boolean power, int temperature, int model, int speed, boolean sweep,
			boolean tureSweep) {
		if (!isCheckBean(basebean)) {
			return;
		}
		combination((AirABean) basebean, power, temperature, model, speed, sweep ? 1 : 0, tureSweep ? 1 : 0,
				CODE_POWER);
	}

	/**
	 * Same fields and key mapping as AirAConvert.getDevice. A null power keeps the bean's state.
	 */
	private void combination(AirABean bean, Boolean power, int temp, int mode, int speed, int adirect, int mdirect,
			int codeType) {
		boolean on = power != null ? power : bean.isOn();
		AirTypeADevice device = setBasicInfoAirA(bean);
		device.setRoomtemp(bean.getRoomTemp());
		device.setCoeff(bean.getCoeff());
		device.setCurrent(bean.getMa());
		device.setKw(bean.getKw());
		device.setTtpower(bean.getElectricity());
		device.setVoltage(bean.getVoltage());
		device.setSysflag(0x21);
		device.setKeyval(0xFF);
		device.setPower(on);
		int offset = (temp > 32 ? 32 : (temp < 16 ? 16 : temp)) - 16;
		device.setTemp(offset);
		device.setGroup(bean.getGroup());
		device.setAdirect(adirect);
		device.setMdirect(mdirect);
		switch (codeType) {
			case CODE_POWER:
				if (!on) {
					device.setSysflag(0x20);
				}
				device.setKeyval(0);
				break;
			case CODE_MODE:
				device.setKeyval(3);
				break;
			case CODE_SPEED:
				device.setKeyval(4);
				break;
			case CODE_TEMP:
				device.setKeyval(offset > bean.getTemp() - 16 ? 1 : 2);
				break;
			case CODE_SWEEP_AUTO:
				device.setKeyval(5);
				break;
			case CODE_SWEEP_MANUAL:
				device.setKeyval(6);
				break;
			case CODE_CLEAR_ELECTRIC:
				device.setKeyval(KEYVAL_CLEAR_ELECTRIC);
				break;
		}
		if (mode >= 0 && mode <= 4) {
			device.setMode(mode);
		}
		if (speed >= 0 && speed <= 3) {
			device.setSpeed(speed);
		}
		send(device);
	}
}
