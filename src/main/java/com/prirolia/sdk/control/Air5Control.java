package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.AirType5Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.Air5Bean;
import com.prirolia.sdk.bean.device.AirABean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 空调5控制 (infrared air conditioner, type 5).
 * <p>
 * Each call builds an AirType5Device the way Air5Convert.getDevice does for the same values, so
 * Air5Convert.getBean reads back power, temperature (degrees), mode, speed, group and the two
 * sweep directions. The key code is the one the UI sets on the bean for the generic control path
 * (AirModel): 0 power, 1 mode, 2 speed, 3 temperature, 4 automatic sweep, 5 manual sweep. Values
 * not named by a call are resent from the bean, and the bean itself is not changed.
 */
public class Air5Control extends BaseControl {

	private static final int CODE_POWER = 0;
	private static final int CODE_MODE = 1;
	private static final int CODE_SPEED = 2;
	private static final int CODE_TEMP = 3;
	private static final int CODE_SWEEP_AUTO = 4;
	private static final int CODE_SWEEP_MANUAL = 5;

	/**
	 * AirABean extends Air5Bean but is a type 10 device, so it is refused here (AirAControl).
	 */
	private Boolean isCheckBean(BaseBean basebean) {
		if (basebean instanceof Air5Bean && !(basebean instanceof AirABean)) {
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
		Air5Bean bean = (Air5Bean) basebean;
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
		Air5Bean bean = (Air5Bean) basebean;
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
		Air5Bean bean = (Air5Bean) basebean;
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
		Air5Bean bean = (Air5Bean) basebean;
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
		Air5Bean bean = (Air5Bean) basebean;
		combination(bean, bean.isOn(), bean.getTemp(), bean.getMode(), bean.getSpeed(), 1, 0, CODE_SWEEP_AUTO);
	}

	/**
	 * 设置扫风 手动 (adirect 0, mdirect 1)
	 */
	public void setSweepManuala(BaseBean basebean) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air5Bean bean = (Air5Bean) basebean;
		combination(bean, bean.isOn(), bean.getTemp(), bean.getMode(), bean.getSpeed(), 0, 1, CODE_SWEEP_MANUAL);
	}

	/**
	 * 混合模式: the whole state in one frame, sent with the power key like the pairing test of
	 * AirPairModel. automaticSouthernWind sets adirect, sweep sets mdirect.
	 */
	public void setBlend(BaseBean basebean, Boolean power, int temperature, int model, int speed,
			boolean automaticSouthernWind, boolean sweep) {
		if (!isCheckBean(basebean)) {
			return;
		}
		combination((Air5Bean) basebean, power, temperature, model, speed, automaticSouthernWind ? 1 : 0,
				sweep ? 1 : 0, CODE_POWER);
	}

	/**
	 * Same fields and key mapping as Air5Convert.getDevice. A null power keeps the bean's state.
	 */
	private void combination(Air5Bean bean, Boolean power, int temp, int mode, int speed, int adirect, int mdirect,
			int codeType) {
		boolean on = power != null ? power : bean.isOn();
		AirType5Device device = setBasicInfoAir5(bean);
		device.setSysflag(0x21);
		device.setKeyval(0xFF);
		device.setPower(on);
		int offset = (temp > 32 ? 32 : (temp < 16 ? 16 : temp)) - 16;
		device.setTemp(offset);
		device.setGroup(bean.getGroup());
		device.setAdirect(adirect);
		device.setMdirect(mdirect);
		device.setRoomtemp(bean.getRoomTemp());
		switch (codeType) {
			case CODE_POWER:
				device.setSysflag(on ? 0x20 : 0x21);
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
