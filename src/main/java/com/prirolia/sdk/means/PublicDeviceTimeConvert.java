package com.prirolia.sdk.means;

import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.TimerBean;
import com.prirolia.sdk.tool.Tool_TimeZone;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Converts timers between the protocol TimerInfo form and the SDK TimerBean form. The day list is
 * Sunday-first in both directions.
 */
public class PublicDeviceTimeConvert {

	public PublicDeviceTimeConvert() {

	}

	/**
	 * 将Info定时对象转换为TimerBean
	 * 
	 * @param info
	 * @return
	 */
	public TimerBean convertBean(TimerInfo info) {
		TimerBean bean = new TimerBean();
		Device ctrlinfo = info.getCtrlinfo();
		BaseBean baseBean = PublicDeviceConvert.getInstance().convertBean(ctrlinfo);
		bean.setBaseBean(baseBean);
		TimerTask schedinfo = info.getSchedinfo();
		bean.setId(schedinfo.getId());
		bean.setRepeated(schedinfo.isRepeated());
		bean.setEnabled(schedinfo.isEnabled());
		// The outgoing path in converInfo passes false for the same fields, so keep the two flags
		// paired when changing either side.
		Date time = Tool_TimeZone.getTimeZone(schedinfo.getHour(), schedinfo.getMinute(), true);
		bean.setHour(time.getHours());
		bean.setMinute(time.getMinutes());
		// Index 0 is Sunday and 1 to 6 are Monday to Saturday. The list must hold at least 7
		// entries or get() throws.
		List<Boolean> day = schedinfo.getDay();
		bean.setMon(day.get(1));
		bean.setTue(day.get(2));
		bean.setWed(day.get(3));
		bean.setThu(day.get(4));
		bean.setFri(day.get(5));
		bean.setSat(day.get(6));
		bean.setSum(day.get(0));
		return bean;

	}

	/**
	 * 定时列表修改，添加
	 * 
	 * @param hour
	 *            时
	 * @param minute
	 *            分
	 * @param mon
	 *            周一
	 * @param tue
	 *            周二
	 * @param wed
	 *            周三
	 * @param thu
	 *            周四
	 * @param fri
	 *            周五
	 * @param sat
	 *            周六
	 * @param sun
	 *            周日
	 * @param repeated
	 *            定时类型(圈定时=true or 是单次定时false）
	 * @param enabled
	 *            定时开关（开=true false=关）
	 * @param baseBean
	 */
	public TimerInfo converInfo(int hour, int minute, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri,
			boolean sat, boolean sun, boolean repeated, boolean enabled, BaseBean baseBean) {
		// Each call gets a fresh random id, so calling this twice for the same schedule yields two
		// distinct timers.
		return converInfo(UUID.randomUUID().toString(), hour, minute, mon, tue, wed, thu, fri, sat, sun, repeated,
				enabled, baseBean);
	}

	/**
	 * 定时列表修改，修改
	 * 
	 * @param timerid
	 *            定时的id
	 * @param hour
	 *            时
	 * @param minute
	 *            分
	 * @param mon
	 *            周一
	 * @param tue
	 *            周二
	 * @param wed
	 *            周三
	 * @param thu
	 *            周四
	 * @param fri
	 *            周五
	 * @param sat
	 *            周六
	 * @param sun
	 *            周日
	 * @param repeated
	 *            定时类型(圈定时=true or 是单次定时false）
	 * @param enabled
	 *            定时开关（开=true false=关）
	 * @param baseBean
	 */
	public TimerInfo converInfo(String timerid, int hour, int minute, boolean mon, boolean tue, boolean wed, boolean thu,
			boolean fri, boolean sat, boolean sun, boolean repeated, boolean enabled, BaseBean baseBean) {
		TimerInfo info = new TimerInfo();
		info.setCtrlinfo(PublicDeviceConvert.getInstance().convertDevice(baseBean));
		TimerTask task = new TimerTask();
		// The order must match the indexes read in convertBean: sun first, then mon through sat.
		List<Boolean> day = new ArrayList<>();
		day.add(sun);
		day.add(mon);
		day.add(tue);
		day.add(wed);
		day.add(thu);
		day.add(fri);
		day.add(sat);
		task.setDay(day);
		task.setId(timerid);
		// The incoming path in convertBean passes true for the same fields.
		Date time = Tool_TimeZone.getTimeZone(hour, minute, false);
		task.setHour(time.getHours());
		task.setMinute(time.getMinutes());
		task.setRepeated(repeated);
		task.setEnabled(enabled);
		info.setSchedinfo(task);
		return info;
	}

}
