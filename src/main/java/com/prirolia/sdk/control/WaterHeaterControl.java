/*
 * Sends power on or off to a water heater by writing a fixed prefix, an on/off byte and trailing
 * zeros. The two water-heater bean types differ only in how many trailing zeros follow; any other
 * bean type sends nothing.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean;
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean;

/**
 * 热水器控制类
 * 
 */
public class WaterHeaterControl extends BaseControl
{

	/**
	 * 电源控制
	 * 
	 * @param bean
	 * @param onOff
	 *            true开
	 */
	public void setPower(BaseBean bean, Boolean onOff)
	{
		// The enhanced heater takes a longer run of trailing zeros than the ordinary one. onOff is
		// unboxed, so a null argument throws NullPointerException.
		if (bean instanceof WaterHeaterEnhanceBean)
		{
			TranDevice tranDevice = setBasicInfoTran(bean);
			StringBuilder sb = new StringBuilder();
			sb.append("000200016780");
			if (onOff)
			{
				sb.append("80");
			}
			else
			{
				sb.append("00");
			}
			sb.append("000000000000000000000000000000");
			tranDevice.setDevdata(sb.toString());
			send(tranDevice);
		}
		else if (bean instanceof WaterHeaterOrdinaryBean)
		{
			// Same prefix and on/off byte as above, but with a shorter run of zeros, giving a
			// shorter payload.
			TranDevice tranDevice = setBasicInfoTran(bean);
			StringBuilder sb = new StringBuilder();
			sb.append("000200016780");
			if (onOff)
			{
				sb.append("80");
			}
			else
			{
				sb.append("00");
			}
			sb.append("00000000000000000000000000");
			tranDevice.setDevdata(sb.toString());
			send(tranDevice);
		}

	}

}
