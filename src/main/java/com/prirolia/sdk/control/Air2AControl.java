package com.prirolia.sdk.control;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.Air2ABean;
import com.prirolia.sdk.convert.Air2AConvert;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 空调2A控制 (air conditioner with power meter, type 42, TranDevice with a 25-byte devdata).
 * <p>
 * The devdata is built by Air2AConvert.getDevice from a copy of the bean holding the new values,
 * so Air2AConvert.getBean reads back exactly what was sent. The bean itself is not changed.
 * <p>
 * As in the app's own callers, the room-temperature byte selects the function: 105 control
 * (AirModel), 102 protection temperature (AirSetModel.temp), 103 indicator
 * (AirSetModel.indicator), 104 pairing test (AirPairModel). The remote-key code (codeType) is the
 * one AirModel uses: 0 power, 1 mode, 2 speed and sweep, 6 temperature up, 7 temperature down.
 */
public class Air2AControl extends BaseControl {

	private static final int FUNCTION_CONTROL = 105;
	private static final int FUNCTION_PROTECTION_TEMP = 102;
	private static final int FUNCTION_PILOT_LAMP = 103;
	private static final int FUNCTION_PAIR = 104;
	/**
	 * Assumed: no caller in the app names the selector of these three functions.
	 */
	private static final int FUNCTION_CLEAR_ELECTRIC = 100;
	private static final int FUNCTION_PRICE = 101;
	private static final int FUNCTION_GET_PARAMETER = 106;

	private static final int CODE_POWER = 0;
	private static final int CODE_MODE = 1;
	private static final int CODE_SPEED_SWEEP = 2;
	private static final int CODE_TEMP_UP = 6;
	private static final int CODE_TEMP_DOWN = 7;

	private Air2AConvert air2AConvert = new Air2AConvert();

	private Boolean isCheckBean(BaseBean basebean) {
		if (basebean instanceof Air2ABean) {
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
		Air2ABean copy = copy((Air2ABean) basebean, FUNCTION_CONTROL, CODE_POWER);
		if (power != null) {
			copy.setOn(power);
		}
		send(basebean, copy);
	}

	/**
	 * 设置温度 (16..30); the key is temperature up or down against the bean's temperature.
	 */
	public void setTemp(BaseBean basebean, int temp) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean bean = (Air2ABean) basebean;
		Air2ABean copy = copy(bean, FUNCTION_CONTROL, temp >= bean.getTemp() ? CODE_TEMP_UP : CODE_TEMP_DOWN);
		copy.setTemp(temp > 30 ? 30 : (temp < 16 ? 16 : temp));
		send(basebean, copy);
	}

	/**
	 * 设置模式 (0..4)
	 */
	public void setModel(BaseBean basebean, int model) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean copy = copy((Air2ABean) basebean, FUNCTION_CONTROL, CODE_MODE);
		copy.setMode(model);
		send(basebean, copy);
	}

	/**
	 * 设置风速 (0 auto, 1..3)
	 */
	public void setSpeed(BaseBean basebean, int speed) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean copy = copy((Air2ABean) basebean, FUNCTION_CONTROL, CODE_SPEED_SWEEP);
		copy.setSpeed(speed);
		send(basebean, copy);
	}

	/**
	 * 设置扫风 (0 top, 2 bottom, 3 automatic)
	 */
	public void setSweep(BaseBean basebean, int sweep) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean copy = copy((Air2ABean) basebean, FUNCTION_CONTROL, CODE_SPEED_SWEEP);
		copy.setSweep(sweep);
		send(basebean, copy);
	}

	/**
	 * 保护温度 (0..255)
	 */
	public void setProtectionTemp(BaseBean basebean, int temp) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean bean = (Air2ABean) basebean;
		Air2ABean copy = copy(bean, FUNCTION_PROTECTION_TEMP, bean.getCodeType());
		copy.setProtectionTemp(temp);
		send(basebean, copy);
	}

	/**
	 * 指示灯开关
	 */
	public void setPilotLampSwitch(BaseBean basebean, Boolean pilotLampSwitch) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean bean = (Air2ABean) basebean;
		Air2ABean copy = copy(bean, FUNCTION_PILOT_LAMP, bean.getCodeType());
		copy.setPilotLamp(Boolean.TRUE.equals(pilotLampSwitch));
		send(basebean, copy);
	}

	/**
	 * 电价 (0..255.99)
	 */
	public void setPrice(BaseBean basebean, double price) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean bean = (Air2ABean) basebean;
		Air2ABean copy = copy(bean, FUNCTION_PRICE, bean.getCodeType());
		copy.setPrice(price);
		send(basebean, copy);
	}

	/**
	 * 对码: the pairing test of AirPairModel (power as given, mode 1, speed 2). matchState is taken
	 * as the remote key (0 power, 6 temperature up, 7 down), quantity as the code group under test.
	 */
	public void setPair(BaseBean basebean, Boolean switchValue, int matchState, int quantity) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean copy = copy((Air2ABean) basebean, FUNCTION_PAIR, matchState);
		if (switchValue != null) {
			copy.setOn(switchValue);
		}
		copy.setCodeGroup(quantity);
		copy.setMode(1);
		copy.setSpeed(2);
		send(basebean, copy);
	}

	/**
	 * 清除电量
	 */
	public void clearElectric(BaseBean basebean) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean bean = (Air2ABean) basebean;
		send(basebean, copy(bean, FUNCTION_CLEAR_ELECTRIC, bean.getCodeType()));
	}

	/**
	 * 获取参数
	 */
	public void getParameter(BaseBean basebean) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean bean = (Air2ABean) basebean;
		send(basebean, copy(bean, FUNCTION_GET_PARAMETER, bean.getCodeType()));
	}

	/**
	 * 混合模式: the whole state in one frame with the power key.
	 */
	public void setBlend(BaseBean basebean, Boolean power, int temperature, int model, int speed, int sweep) {
		if (!isCheckBean(basebean)) {
			return;
		}
		Air2ABean copy = copy((Air2ABean) basebean, FUNCTION_CONTROL, CODE_POWER);
		if (power != null) {
			copy.setOn(power);
		}
		copy.setTemp(temperature > 30 ? 30 : (temperature < 16 ? 16 : temperature));
		copy.setMode(model);
		copy.setSpeed(speed);
		copy.setSweep(sweep);
		send(basebean, copy);
	}

	/**
	 * The fields Air2AConvert.getDevice writes, taken from the bean, with the function selector in
	 * the room-temperature byte and the given key.
	 */
	private Air2ABean copy(Air2ABean bean, int function, int codeType) {
		Air2ABean copy = new Air2ABean();
		copy.setChildType(TextUtils.isEmpty(bean.getChildType()) ? "0001" : bean.getChildType());
		copy.setRoomTemp(function);
		copy.setCodeGroup(bean.getCodeGroup());
		copy.setCodeType(codeType);
		copy.setTemp(bean.getTemp());
		copy.setOn(bean.isOn());
		copy.setMode(bean.getMode());
		copy.setSpeed(bean.getSpeed());
		copy.setSweep(bean.getSweep());
		copy.setDeviceTemp(bean.getDeviceTemp());
		copy.setProtectionTemp(bean.getProtectionTemp());
		copy.setPilotLamp(Boolean.TRUE.equals(bean.getPilotLamp()));
		copy.setPrice(bean.getPrice());
		return copy;
	}

	private void send(BaseBean bean, Air2ABean copy) {
		TranDevice device = setBasicInfoTran(bean);
		device.setDevdata(((TranDevice) air2AConvert.getDevice(copy)).getDevdata());
		send(device);
	}
}
