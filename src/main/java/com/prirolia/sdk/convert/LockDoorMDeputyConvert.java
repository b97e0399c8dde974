/*
 * Converts between a Device (cast to GateLockDevice) and a LockDoorMDeputyBean, in both
 * directions. getBean copies the shared device fields, then reads the 44-character devdata string
 * at fixed offsets: child type 0-4, lock serial 4-12, lock ID 12-16, then hint/state pairs for
 * unlock, register and logout at 16-28, alert 28-30, function 30-32, and vice serial, enable and
 * state at 32-44. It turns each two-character code into a numeric constant. getDevice rebuilds
 * devdata by appending the same fields in the same order. Alarm config passes both ways through
 * the PublicUtil singleton.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean;
import com.prirolia.sdk.means.PublicUtil;

public class LockDoorMDeputyConvert {
	/**
	 * 将Device对象转为Bean类
	 * @param device
	 */
	public BaseBean getBean(Device device)
	{
		if(device == null)
		{
			return null;
		}

		LockDoorMDeputyBean bean = new LockDoorMDeputyBean();
		// The cast throws ClassCastException when the device is not a GateLockDevice. It runs
		// before any field is read, so no half-filled bean is returned.
		GateLockDevice gatelockdevice = (GateLockDevice) device;
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		bean.setSubtype(device.getSubtype());
		//解析devdata数据
		String datas = gatelockdevice.getDevdata();
		// Only a string of exactly 44 characters is decoded. Null, empty or any other length goes
		// to the placeholder branch, where the status fields are never set.
		if(!TextUtils.isEmpty(datas) && datas.length()==44)
		{
			//子类型
			bean.setChildType(datas.substring(0,4));
			//锁系列号
			bean.setLockSN(datas.substring(4,12));
			//锁ID
			bean.setLockID(datas.substring(12,16));
			//开门提示
			String open = datas.substring(16,18);
			//01
			if(open.equals("01"))
			{
				// Hint bytes 80, 40, 20, 10, 08, 04 and 02 map to 7 through 13, and 01 maps to 14.
				// Any other value, including "00", gives 28.
				bean.setUnlockEnable(14);
			}
			//80
			else if(open.equals("80"))
			{
				bean.setUnlockEnable(7);
			}
			//40
			else if(open.equals("40"))
			{
				bean.setUnlockEnable(8);	
			}
			//20
			else if(open.equals("20"))
			{
				bean.setUnlockEnable(9);	
			}
			//10
			else if(open.equals("10"))
			{
				bean.setUnlockEnable(10);
			}
			//08
			else if(open.equals("08"))
			{
				bean.setUnlockEnable(11);
			}
			//04
			else if(open.equals("04"))
			{
				bean.setUnlockEnable(12);
			}
			//02
			else if(open.equals("02")) 
			{
				bean.setUnlockEnable(13);
			}
			//空
			else
			{
				bean.setUnlockEnable(28);
			}
			//开门状态
			if(datas.substring(18, 20).equals("00"))
			{
				// A state byte of "00" maps to 6; any other two characters, such as "80" or "FF",
				// map to 5.
				bean.setUnlockState(6);
			}
			else
			{
				bean.setUnlockState(5);
			}
			
			//注册提示
			String register = datas.substring(20,22);
			// Only 80, 40, 20, 10 and 08 are recognised here. 10 maps to 12 and 08 to 15, so the
			// codes are not consecutive. 04, 02 and 01 fall through to 28.
			if(register.equals("80"))
			{
				bean.setRegisteredEnable(7);
			}
			else if(register.equals("40"))
			{
				bean.setRegisteredEnable(8);
			}
			else if(register.equals("20"))
			{
				bean.setRegisteredEnable(9);
			}
			else if(register.equals("10"))   //管理员注册
			{
				bean.setRegisteredEnable(12);
			}
			else if(register.equals("08"))   //管理员注册
			{
				bean.setRegisteredEnable(15);
			}
			else
			{
				bean.setRegisteredEnable(28);
			}
			//注册状态
			if(datas.substring(22, 24).equals("00"))
			{
				bean.setRegisteredState(6);
			}
			else
			{
				bean.setRegisteredState(5);
			}
			
			//注销提示
			String logout = datas.substring(24,26);
			// Same table as registration, plus 04, which maps to 16.
			if(logout.equals("80"))
			{
				bean.setLogoutEnable(7);
			}
			else if(logout.equals("40"))
			{
				bean.setLogoutEnable(8);
			}
			else if(logout.equals("20"))
			{
				bean.setLogoutEnable(9);
			}
			else if(logout.equals("10"))   //管理员注销
			{
				bean.setLogoutEnable(12);
			}
			else if(logout.equals("08"))   //管理员注销
			{
				bean.setLogoutEnable(15);
			}
			else if(logout.equals("04"))   //管理员注销
			{
				bean.setLogoutEnable(16);
			}
			else
			{
				bean.setLogoutEnable(28);
			}
			//注销状态
			if(datas.substring(26, 28).equals("00"))
			{
				bean.setLogoutState(6);
			}
			else
			{
				bean.setLogoutState(5);
			}
			
			//报警
			String alert = datas.substring(28,30);
			//自定义内容  A0 
			if (alert.equals("A0")) {
				// The match is case-sensitive, so "a0" is not recognised and yields 28, like "00".
				// The same holds for the B3-B7 function codes below.
				bean.setAlertState(32);
			}
			//门磁光藕
			else if (alert.equals("80")) {
				bean.setAlertState(17);
			}
			//反锁
			else if (alert.equals("40")) {
				bean.setAlertState(18);
			}
			//暴力开门
			else if (alert.equals("20")) {
				bean.setAlertState(19);
			}
			//门未关
			else if (alert.equals("10")) {
				bean.setAlertState(20);
			}
			//门未长开为08
			else if (alert.equals("08")) {
				bean.setAlertState(21);
			}
			//反锁告警为04
			else if (alert.equals("04")) {
				bean.setAlertState(22);
			}
			//劫持告警为02
			else if (alert.equals("02")) {
				bean.setAlertState(23);
			}
			//门禁的海螺剪断为01
			else if (alert.equals("01")) {
				bean.setAlertState(33);
			}
			else
			{
				bean.setAlertState(28);
			}
			
			
			//特殊功能
			String function = datas.substring(30,32);
			if(function.equals(("B7"))) 
			{
				bean.setFunctionEnable(8);
			}
			else if(function.equals(("B6")))
			{
				bean.setFunctionEnable(7);
			}
			else if(function.equals(("B5")))
			{
				bean.setFunctionEnable(9);
			}
			else if(function.equals(("B4")))
			{
				bean.setFunctionEnable(12);
			}
			else if(function.equals(("B3")))
			{
				bean.setFunctionEnable(11);
			}
			else  //空
			{
				bean.setFunctionEnable(28);
			}
			

			//副锁序列号
			String viceSN = datas.substring(32,40);
			//判断是否存在副锁   0 表示没有
			if(viceSN.equals("00000000"))
			{
				// An all-zero vice serial marks the vice lock as absent, and characters 40-44 are
				// then never read.
				bean.setHasViceLock(false);
			}
			else
			{
				// In the vice fields "20" is the active value: enable "20" gives 31 (else 28), and
				// state "20" gives 5 (else 6). This differs from the lock's own state bytes, where
				// "00" is the special value.
				bean.setHasViceLock(true);
				//设置副锁序列号
				bean.setViceLockSN(viceSN);
				//副锁是否长开
				bean.setViceEnable(datas.substring(40,42).equals("20")? 31 : 28);
				//副锁状态
				bean.setViceState(datas.substring(42,44).equals("20")? 5 : 6);
			}
		}
		else
		{
			// Placeholder identity used when devdata cannot be decoded. The alarm config below is
			// still converted, so the bean carries its alarm list either way.
			bean.setChildType("0002");
			bean.setLockSN("00000000");
			bean.setLockID("0000");
		}
		//告警内容
		bean.setAlarmConfigList(PublicUtil.getInstance().getAlarmInfoBean(gatelockdevice.getAlarmconfig()));
		return bean;
	}
	
	/**
	 * 将Bean类转为Device对象
	 * @param bean
	 */
	public Device getDevice(BaseBean bean) {
		if(bean==null)
		{
			return null;
		}
		// The cast throws ClassCastException for any other BaseBean subtype.
		LockDoorMDeputyBean lockBean = (LockDoorMDeputyBean) bean;
		GateLockDevice gatelockdevice = new GateLockDevice();
		//设置通用属性
		gatelockdevice.setId(bean.getSn());
		gatelockdevice.setPid(bean.getPid());
		gatelockdevice.setType(bean.getType());
		gatelockdevice.setIscenter(bean.isIscenter());
		gatelockdevice.setOnline(bean.isOnline());
		gatelockdevice.setName(bean.getName());
		gatelockdevice.setGroupid(bean.getGroupid());
		gatelockdevice.setPlace(bean.getPlace());
		// Netinfo is copied here, but getBean does not copy it back.
		gatelockdevice.setNetinfo(bean.getNetinfo());
		gatelockdevice.setSubtype(bean.getSubtype());
		gatelockdevice.setIscenter(bean.isIscenter());
		//解析Bean类
		StringBuffer buffer = new StringBuffer();
		//子类型
		buffer.append(lockBean.getChildType());
		//锁系列号
		buffer.append(lockBean.getLockSN());
		//锁ID
		buffer.append(lockBean.getLockID());
		//开门操作提示
		switch (lockBean.getUnlockEnable()) {
		// Each case appends the hint byte and then a state byte: "00" when the state is 6,
		// otherwise the hint byte again. For example, code 9 with state 5 appends "2020", which
		// getBean decodes back to 9 and 5. Code 28, or any unknown code, appends "0000" and the
		// state is not consulted.
		case 7:
			buffer.append("80");
			if(lockBean.getUnlockState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("80");
			}
			break;
			
		case 8:
			buffer.append("40");
			if(lockBean.getUnlockState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("40");
			}
			break;
		case 9:
			buffer.append("20");
			if(lockBean.getUnlockState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("20");
			}
			break;
		case 10:
			buffer.append("10");
			if(lockBean.getUnlockState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("10");
			}
			break;
		case 11:
			buffer.append("08");
			if(lockBean.getUnlockState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("08");
			}
			break;
			
		case 12:
			buffer.append("04");
			if(lockBean.getUnlockState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("04");
			}
			break;
			
		case 13:
			buffer.append("02");
			if(lockBean.getUnlockState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("02");
			}
			break;
			
		case 14:
			buffer.append("01");
			if(lockBean.getUnlockState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("01");
			}
			break;

		//空
		case 28:
			buffer.append("0000");
			break;

		default:
			buffer.append("0000");
			break;
		}
		//注册操作
		switch (lockBean.getRegisteredEnable()) {
		// Code 12 writes "10" and code 15 writes "08", the inverse of getBean's table. Code 28 or
		// an unlisted code writes "0000".
		case 7:
			buffer.append("80");
			if(lockBean.getRegisteredState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("80");
			}
			break;
			
		case 8:
			buffer.append("40");
			if(lockBean.getRegisteredState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("40");
			}
			break;
			
		case 9:
			buffer.append("20");
			if(lockBean.getRegisteredState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("20");
			}
			break;

		//管理员注册
		case 12:
			buffer.append("10");
			if(lockBean.getRegisteredState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("10");
			}
			break;
			
		//管理员注册
		case 15:
			buffer.append("08");
			if(lockBean.getRegisteredState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("08");
			}
			break;

		default:
			buffer.append("0000");
			break;
		}
		
		//注销操作
		switch (lockBean.getLogoutEnable()) {
		// Same pattern as registration, with code 16 writing "04".
		case 7:
			buffer.append("80");
			if(lockBean.getLogoutState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("80");
			}
			break;
			
		case 8:
			buffer.append("40");
			if(lockBean.getLogoutState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("40");
			}
			break;
			
		case 9:
			buffer.append("20");
			if(lockBean.getLogoutState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("20");
			}
			break;

		//管理员注销
		case 12:
			buffer.append("10");
			if(lockBean.getLogoutState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("10");
			}
			break;
			
		//管理员注销
		case 15:
			buffer.append("08");
			if(lockBean.getLogoutState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("08");
			}
			break;
		//管理员注销
		case 16:
			buffer.append("04");
			if(lockBean.getLogoutState() == 6)
			{
				buffer.append("00");
			}
			else
			{
				buffer.append("04");
			}
			break;

		default:
			buffer.append("0000");
			break;
		}
		
		//锁内主动报警
		switch (lockBean.getAlertState()) {
		//门没有关
		case 20:
			// The alert is a single byte with no paired state. Code 32 writes "A0" and 33 writes
			// "01", the same bytes getBean accepts. Code 28 and unknown codes write "00", which
			// getBean reads back as 28.
			buffer.append("10");
			break;
			
		//门未长开
		case 21:
			buffer.append("08");
			break;
			
			//反锁告警
		case 22:
			buffer.append("04");
			break;
			
			//劫持告警
		case 23:
			buffer.append("02");
			break;
			
		// 反锁告警
		case 18:
			buffer.append("40");
			break;
			//暴力打开
		case 19:
			buffer.append("20");
			break;
	   //门磁告警
		case 17:
			buffer.append("80");
			break;

		case 32:
			buffer.append("A0");
			break;
		case 33:
			buffer.append("01");
			break;

			
		default:
			buffer.append("00");
			break;
		}
		
		//特殊功能
		switch (lockBean.getFunctionEnable()) {
		// Function codes map back to B7, B6, B5, B4 and B3. Anything else, including 28, writes
		// "00", which decodes to 28.
		case 8:
			buffer.append("B7");
			break;
		case 7:
			buffer.append("B6");
			break;
		case 9:
			buffer.append("B5");
			break;
		case 12:
			buffer.append("B4");
			break;
		case 11:
			buffer.append("B3");
			break;
		//空
		case 28:
			buffer.append("00");
			break;

		default:
			buffer.append("00");
			break;
		}
		
		//副锁
		if(lockBean.isHasViceLock())
		{
			//副锁存在
			buffer.append(lockBean.getViceLockSN());
			//副锁是否处于长开状态
			if(lockBean.getViceEnable() == 31)
			{
				// When a vice lock exists, its serial is appended as-is, followed by "20" for
				// enable 31 (else "00") and "20" for state 5 (else "00").
				buffer.append("20");
			}
			else
			{
				buffer.append("00");
			}
			//副锁锁状态
			if(lockBean.getViceState() == 5)
			{
				buffer.append("20");
			}
			else
			{
				buffer.append("00");
			}
		}
		else
		{
			//副锁不存在
			buffer.append("000000000000");			
		}

		// The result is 44 characters only if childType, lockSN, lockID and, when present,
		// viceLockSN hold 4, 8, 4 and 8 characters. Otherwise getBean will reject it and fall back
		// to placeholders. With no vice lock, twelve zeros fill positions 32-44: the eight-zero
		// serial that getBean reads as absent, plus two zero bytes.
		gatelockdevice.setDevdata(buffer.toString());
		//告警信息
		gatelockdevice.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(lockBean.getAlarmConfigList()));
		
		return gatelockdevice;
	}

}
