package com.prirolia.sdk.tool;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @ClassName: Tool_TimeZone
 * @Description: 时区转换: the server keeps timers and alarm windows as HH:mm in UTC, the screens show
 * them in the phone's time zone.
 */
public class Tool_TimeZone
{
	/**
	 * Converts a time of day between UTC and the default (local) time zone, on today's date, so
	 * that the offset in force today (daylight saving included) is used.
	 *
	 * @param hour
	 *            hour of day, 0-23
	 * @param minute
	 *            minute, 0-59
	 * @param isUTC
	 *            true: hour and minute are UTC and the result is local time (server to screen);
	 *            false: hour and minute are local time and the result is UTC (screen to server)
	 * @return a Date whose getHours()/getMinutes() give the converted time of day
	 */
	public static Date getTimeZone(int hour, int minute, boolean isUTC)
	{
		TimeZone local = TimeZone.getDefault();
		Calendar calendar = Calendar.getInstance(local);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		int offset = local.getOffset(calendar.getTimeInMillis());
		long millis = calendar.getTimeInMillis() + (isUTC ? offset : -offset);
		// Date.getHours()/getMinutes() read the default time zone, so the wall-clock fields of
		// the returned Date are the converted time.
		return new Date(millis);
	}
}
