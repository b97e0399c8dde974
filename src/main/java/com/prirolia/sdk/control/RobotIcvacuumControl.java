/*
 * Sends single commands to a robot vacuum as hex devdata on a TranDevice built by
 * BaseControl.setBasicInfoTran. Each method returns without sending when that device is null.
 * Simple actions use one command byte from 80 to 89, the voice and fan toggles append 01 or 00,
 * and the clock and schedule commands append encoded values. Every method sets devdata and then
 * calls send on the same device.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 扫地机器人控制类
 */
public class RobotIcvacuumControl extends BaseControl {

	/**
	 * 读取状态
	 */
	public void readStatus(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		// Command byte 80 has no payload. The other plain actions below use 81 to 89.
		device.setDevdata("80");
		send(device);
	}

	/**
	 * 开关
	 */
	public void power(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		device.setDevdata("81");
		send(device);
	}

	/**
	 * 自动清扫
	 */
	public void autoClean(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		device.setDevdata("82");
		send(device);
	}

	/**
	 * 定点清扫
	 */
	public void partClean(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		device.setDevdata("83");
		send(device);
	}

	/**
	 * 沿边清扫
	 */
	public void edgeClean(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		device.setDevdata("84");
		send(device);
	}

	/**
	 * 回充
	 */
	public void recharge(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		device.setDevdata("85");
		send(device);
	}

	/**
	 * 左移
	 */
	public void left(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		device.setDevdata("86");
		send(device);
	}

	/**
	 * 右移
	 */
	public void right(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		device.setDevdata("87");
		send(device);
	}

	/**
	 * 前移
	 */
	public void ront(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		device.setDevdata("88");
		send(device);
	}

	/**
	 * 后移
	 */
	public void after(BaseBean baseBean) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		device.setDevdata("89");
		send(device);
	}

	/**
	 * 语音提示开关
	 * 
	 * @param open 参数 true为打开，false为关闭
	 */
	public void voice(BaseBean baseBean, boolean open) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		// "8A01" turns the voice prompt on and "8A00" turns it off.
		if (open) {
			device.setDevdata("8A01");
		} else {
			device.setDevdata("8A00");
		}
		send(device);
	}

	/**
	 * 风机开关
	 * 
	 * @param open 参数 true为打开，false为关闭
	 */
	public void fan(BaseBean baseBean, boolean open) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		// "8B01" turns the fan on and "8B00" turns it off.
		if (open) {
			device.setDevdata("8B01");
		} else {
			device.setDevdata("8B00");
		}
		send(device);
	}

	/**
	 * 设置当前时间
	 * 
	 * @param week 星期几 0-6
	 * @param hour 小时 0-23
	 * @param min 分钟 0-59
	 */
	public void setTime(BaseBean baseBean, int week, int hour, int min) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		// Layout: "8C", then the weekday as "0" plus one digit, then the hour and minute as two
		// characters each.
		StringBuffer buffer = new StringBuffer("8C");

		buffer.append("0");

		// 星期几
		if (week > 6) {
			buffer.append("6");
		} else if (week < 0) {
			buffer.append("0");
		} else {
			buffer.append(String.valueOf(week));
		}

		// 小时
		if (hour > 23) {
			buffer.append("17");
		} else if (hour < 0) {
			buffer.append("00");
		} else {
			if (hour > 15) {
				buffer.append(String.valueOf(Integer.toHexString(hour)));
			} else {
				buffer.append("0");
				buffer.append(String.valueOf(Integer.toHexString(hour)));
			}
		}

		// 分钟
		if (min > 59) {
			buffer.append("3B");
		} else if (min < 0) {
			buffer.append("00");
		} else {
			if (min > 15) {
				buffer.append(String.valueOf(Integer.toHexString(min)));
			} else {
				buffer.append("0");
				buffer.append(String.valueOf(Integer.toHexString(min)));
			}
		}

		device.setDevdata(buffer.toString());
		send(device);
	}

	/**
	 * 设置预约时间
	 * 
	 * @param week 每周七天是否预约，长度须为7
	 * @param hour 小时 0-23
	 * @param min 分钟 0-59
	 */
	public void appointment(BaseBean baseBean, boolean[] week, int hour, int min) {
		TranDevice device = setBasicInfoTran(baseBean);
		if (device == null) {
			return;
		}
		// A null array or one not exactly seven long is replaced by all false, so the schedule is
		// sent with no days chosen instead of failing.
		if (week == null || week.length != 7) {
			week = new boolean[] { false, false, false, false, false, false, false };
		}

		// Eight bit characters: week[0] to week[6] in order, then a fixed 0. For example, only
		// week[0] set gives "10000000".
		StringBuffer buffer = new StringBuffer("");
		buffer.append(week[0] ? "1" : "0");
		buffer.append(week[1] ? "1" : "0");
		buffer.append(week[2] ? "1" : "0");
		buffer.append(week[3] ? "1" : "0");
		buffer.append(week[4] ? "1" : "0");
		buffer.append(week[5] ? "1" : "0");
		buffer.append(week[6] ? "1" : "0");
		buffer.append("0");

		StringBuffer bufferData = new StringBuffer("8D");
		// The bit string is converted by binaryString2hexString after the "8D" command byte.
		bufferData.append(Tool_TypeTranslated.binaryString2hexString(buffer.toString()));

		// 小时
		if (hour > 23) {
			bufferData.append("17");
		} else if (hour < 0) {
			bufferData.append("00");
		} else {
			if (hour > 15) {
				bufferData.append(String.valueOf(Integer.toHexString(hour)));
			} else {
				bufferData.append("0");
				bufferData.append(String.valueOf(Integer.toHexString(hour)));
			}
		}

		// 分钟
		if (min > 59) {
			bufferData.append("3B");
		} else if (min < 0) {
			bufferData.append("00");
		} else {
			if (min > 15) {
				bufferData.append(String.valueOf(Integer.toHexString(min)));
			} else {
				bufferData.append("0");
				bufferData.append(String.valueOf(Integer.toHexString(min)));
			}
		}
		device.setDevdata(bufferData.toString());
		send(device);
	}
}
