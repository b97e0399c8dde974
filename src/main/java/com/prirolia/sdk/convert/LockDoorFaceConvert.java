/*
 * Converts between a GateLockDevice protocol object and a LockDoorFaceBean in both directions.
 * getBean copies the shared device fields, then splits a 32-character devdata string into fixed
 * slices: child type, lock serial and lock id, followed by two-character codes that map to bean
 * integers for the unlock, registration, logout, alert and function fields. getDevice rebuilds the
 * devdata string from those integers in the same order, using the inverse of getBean's tables.
 * Both directions pass the alarm configuration through PublicUtil. The class keeps no fields, so
 * the two methods share no state.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LockDoorFaceBean;
import com.prirolia.sdk.means.PublicUtil;

public class LockDoorFaceConvert {

	/**
	 * Null input returns null. Otherwise the input is cast to GateLockDevice, so any other Device
	 * subclass throws ClassCastException, and a new bean is built on every call.
	 */
	public BaseBean getBean(Device device) {
		if (device == null)
			return null;
		LockDoorFaceBean bean = new LockDoorFaceBean();
		GateLockDevice _device = (GateLockDevice) device;
		bean.setSn(device.getId());
		bean.setPid(device.getPid());
		bean.setType(device.getType());
		bean.setIscenter(device.isIscenter());
		bean.setOnline(device.isOnline());
		bean.setName(device.getName());
		bean.setGroupid(device.getGroupid());
		bean.setPlace(device.getPlace());
		bean.setSubtype(device.getSubtype());
		String devdata = _device.getDevdata();
		// Only a non-empty string of exactly 32 characters is decoded. Any other value takes the
		// fixed child type, serial and id in the else branch, and none of the enable, state, alert
		// or function setters run.
		if (!TextUtils.isEmpty(devdata) && devdata.length()==32) {
			// Offsets are 0-3 child type, 4-11 lock serial and 12-15 lock id. Then come
			// two-character fields: 16-17 unlock enable, 18-19 unlock state, 20-21 registered
			// enable, 22-23 registered state, 24-25 logout enable, 26-27 logout state, 28-29 alert
			// and 30-31 function.
			bean.setChildType(devdata.substring(0, 4));
			bean.setLockSN(devdata.substring(4, 12));
			bean.setLockID(devdata.substring(12, 16));
			// String switches match exactly and are case-sensitive, so "A0" gives 30 while "a0"
			// falls to the default 28.
			switch (devdata.substring(16, 18)) {
			case "40":
				bean.setUnlockEnable(8);
				break;
			case "20":
				bean.setUnlockEnable(9);
				break;
			case "10":
				bean.setUnlockEnable(10);
				break;
			case "08":
				bean.setUnlockEnable(11);
				break;
			case "80":
				bean.setUnlockEnable(7);
				break;
			case "A0":
				bean.setUnlockEnable(30);
				break;
			case "04":
				bean.setUnlockEnable(12);
				break;
			case "02":
				bean.setUnlockEnable(13);
				break;
			case "01":
				bean.setUnlockEnable(14);
				break;
			default:
				bean.setUnlockEnable(28);
				break;
			}
			// Any state code other than "00" yields 5. For example, "40" and "FF" both give 5, and
			// only "00" gives 6.
			bean.setUnlockState(devdata.substring(18, 20).equals("00")?6:5);
			
			// The registered table differs from the unlock table: "10" maps to 12 here, and "08"
			// maps to 15.
			switch (devdata.substring(20,22)) {
			case "40":
				bean.setRegisteredEnable(8);
				break;
			case "20":
				bean.setRegisteredEnable(9);
				break;
			case "80":
				bean.setRegisteredEnable(7);
				break;
			case "A0":
				bean.setRegisteredEnable(30);
				break;
			case "10":
				bean.setRegisteredEnable(12);
				break;
			case "08":
				bean.setRegisteredEnable(15);
				break;
			default:
				bean.setRegisteredEnable(28);
				break;
			}
			bean.setRegisteredState(devdata.substring(22, 24).equals("00")?6:5);
			
			// The logout table is the registered table plus "04" mapped to 16.
			switch (devdata.substring(24, 26)) {
			case "40":
				bean.setLogoutEnable(8);
				break;
			case "20":
				bean.setLogoutEnable(9);
				break;
			case "80":
				bean.setLogoutEnable(7);
				break;
			case "A0":
				bean.setLogoutEnable(30);
				break;
			case "10":
				bean.setLogoutEnable(12);
				break;
			case "08":
				bean.setLogoutEnable(15);
				break;
			case "04":
				bean.setLogoutEnable(16);
				break;
			default:
				bean.setLogoutEnable(28);
				break;
			}
			bean.setLogoutState(devdata.substring(26, 28).equals("00")?6:5);
			
			// "00" and any unlisted code both produce 28, so the two cannot be told apart
			// afterwards.
			switch (devdata.substring(28, 30)) {
			case "80":
				bean.setAlertState(17);
				break;
			case "40":
				bean.setAlertState(18);
				break;
			case "20":
				bean.setAlertState(19);
				break;
			case "10":
				bean.setAlertState(20);
				break;
			case "08":
				bean.setAlertState(21);
				break;
			case "04":
				bean.setAlertState(22);
				break;
			case "02":
				bean.setAlertState(23);
				break;
			case "01":
				bean.setAlertState(33);
				break;
			case "00":
				bean.setAlertState(28);
				break;
			default:
				bean.setAlertState(28);
				break;
			}
			
			// The function field uses its own codes. For example, "B4" gives 12 and "B6" gives 7,
			// and anything else gives 28.
			switch (devdata.substring(30, 32)) {
			case "B6":
				bean.setFunctionEnable(7);
				break;
			case "B7":
				bean.setFunctionEnable(8);
				break;
			case "B2":
				bean.setFunctionEnable(30);
				break;
			case "B5":
				bean.setFunctionEnable(9);
				break;
			case "B4":
				bean.setFunctionEnable(12);
				break;
			case "B3":
				bean.setFunctionEnable(11);
				break;
			default:
				bean.setFunctionEnable(28);
				break;
			}
			
		}else {
			// These fixed values cover a missing or wrong-length devdata string, so the three
			// fields are never left unset.
			bean.setChildType("0003");
			bean.setLockSN("00000000");
			bean.setLockID("0000");
		}
		// This runs on both branches, so the alarm list is set even when devdata was not decoded.
		bean.setAlarmConfigList(PublicUtil.getInstance().getAlarmInfoBean(_device.getAlarmconfig()));
		return bean;
	}
	
	/**
	 * Null input returns null, and the cast requires a LockDoorFaceBean. The method writes devdata
	 * in the slice order that getBean reads.
	 */
	public Device getDevice(BaseBean bean) {
		if (bean == null)
			return null;
		LockDoorFaceBean _bean = (LockDoorFaceBean) bean;
		GateLockDevice device = new GateLockDevice();
		device.setId(bean.getSn());
		device.setPid(bean.getPid());
		device.setType(bean.getType());
		device.setIscenter(bean.isIscenter());
		device.setOnline(bean.isOnline());
		device.setName(bean.getName());
		device.setGroupid(bean.getGroupid());
		device.setPlace(bean.getPlace());
		// netinfo is copied here, but getBean never sets it on the bean.
		device.setNetinfo(bean.getNetinfo());
		device.setSubtype(bean.getSubtype());
		device.setIscenter(bean.isIscenter());
		// The appends must stay in getBean's slice order. The switches below add 4+4+4+2+2
		// characters, so the result is 32 long only when child type, serial and id are 4, 8 and 4
		// characters.
		StringBuilder sb=new StringBuilder();
		sb.append(_bean.getChildType());
		sb.append(_bean.getLockSN());
		sb.append(_bean.getLockID());
		// Each enable/state pair writes four characters: the enable code, then "00" when the state
		// is 6, otherwise the enable code again. For example, enable 8 with state 5 writes "4040",
		// which getBean reads back as 8 and 5. Enable 28 or an unknown value writes "0000"
		// whatever the state.
		switch (_bean.getUnlockEnable()) {
		case 28:
			sb.append("0000");
			break;
		case 8:
			sb.append("40");
			if(_bean.getUnlockState()==6){
				sb.append("00");
			}else{
				sb.append("40");
			}
			break;
		case 9:
			sb.append("20");
			if(_bean.getUnlockState()==6){
				sb.append("00");
			}else{
				sb.append("20");
			}
			break;
		case 10:
			sb.append("10");
			if(_bean.getUnlockState()==6){
				sb.append("00");
			}else{
				sb.append("10");
			}
			break;
		case 11:
			sb.append("08");
			if(_bean.getUnlockState()==6){
				sb.append("00");
			}else{
				sb.append("08");
			}
			break;
		case 7:
			sb.append("80");
			if(_bean.getUnlockState()==6){
				sb.append("00");
			}else{
				sb.append("80");
			}
			break;
		case 30:
			sb.append("A0");
			if(_bean.getUnlockState()==6){
				sb.append("00");
			}else{
				sb.append("A0");
			}
			break;
		case 12:
			sb.append("04");
			if(_bean.getUnlockState()==6){
				sb.append("00");
			}else{
				sb.append("04");
			}
			break;
		
		case 13:
			sb.append("02");
			if(_bean.getUnlockState()==6){
				sb.append("00");
			}else{
				sb.append("02");
			}
			break;
		case 14:
			sb.append("01");
			if(_bean.getUnlockState()==6){
				sb.append("00");
			}else{
				sb.append("01");
			}
			break;

		default:
			sb.append("0000");
			break;
		}
		
		// This mirrors getBean's registered table, so 12 writes "10" and 15 writes "08", unlike
		// the unlock branch where 12 writes "04".
		switch (_bean.getRegisteredEnable()) {
		case 28:
			sb.append("0000");
			break;
		case 8:
			sb.append("40");
			if(_bean.getRegisteredState()==6){
				sb.append("00");
			}else{
				sb.append("40");
			}
			break;
		case 9:
			sb.append("20");
			if(_bean.getRegisteredState()==6){
				sb.append("00");
			}else{
				sb.append("20");
			}
			break;
		case 7:
			sb.append("80");
			if(_bean.getRegisteredState()==6){
				sb.append("00");
			}else{
				sb.append("80");
			}
			break;
		case 30:
			sb.append("A0");
			if(_bean.getRegisteredState()==6){
				sb.append("00");
			}else{
				sb.append("A0");
			}
			break;
		case 12:
			sb.append("10");
			if(_bean.getRegisteredState()==6){
				sb.append("00");
			}else{
				sb.append("10");
			}
			break;
		case 15:
			sb.append("08");
			if(_bean.getRegisteredState()==6){
				sb.append("00");
			}else{
				sb.append("08");
			}
			break;
		default:
			sb.append("0000");
			break;
		}
		
		// Only the logout branch accepts 16, which writes "04".
		switch (_bean.getLogoutEnable()) {
		case 28:
			sb.append("0000");
			break;
		case 8:
			sb.append("40");
			if(_bean.getLogoutState()==6){
				sb.append("00");
			}else{
				sb.append("40");
			}
			break;
		case 9:
			sb.append("20");
			if(_bean.getLogoutState()==6){
				sb.append("00");
			}else{
				sb.append("20");
			}
			break;
		case 7:
			sb.append("80");
			if(_bean.getLogoutState()==6){
				sb.append("00");
			}else{
				sb.append("80");
			}
			break;
		case 30:
			sb.append("A0");
			if(_bean.getLogoutState()==6){
				sb.append("00");
			}else{
				sb.append("A0");
			}
			break;
		case 12:
			sb.append("10");
			if(_bean.getLogoutState()==6){
				sb.append("00");
			}else{
				sb.append("10");
			}
			break;
		case 15:
			sb.append("08");
			if(_bean.getLogoutState()==6){
				sb.append("00");
			}else{
				sb.append("08");
			}
			break;
		case 16:
			sb.append("04");
			if(_bean.getLogoutState()==6){
				sb.append("00");
			}else{
				sb.append("04");
			}
			break;
		default:
			sb.append("0000");
			break;
		}
		
		// The alert field is one two-character code with no paired state. 28 and any unknown value
		// both write "00".
		switch (_bean.getAlertState()) {
		case 28:
			sb.append("00");
			break;
		case 17:
			sb.append("80");
			break;
		case 18:
			sb.append("40");
			break;
		case 19:
			sb.append("20");
			break;
		case 20:
			sb.append("10");
			break;
		case 21:
			sb.append("08");
			break;
		case 22:
			sb.append("04");
			break;
		case 23:
			sb.append("02");
			break;
		case 33:
			sb.append("01");
			break;
		default:
			sb.append("00");
			break;
		}
		
		// An unknown function value writes "00", which getBean reads back as 28.
		switch (_bean.getFunctionEnable()) {
		case 28:
			sb.append("00");
			break;
		case 7:
			sb.append("B6");
			break;
		case 30:
			sb.append("B2");
			break;
		case 8:
			sb.append("B7");
			break;
		case 9:
			sb.append("B5");
			break;
		case 12:
			sb.append("B4");
			break;
		case 11:
			sb.append("B3");
			break;

		default:
			sb.append("00");
			break;
		}
		device.setDevdata(sb.toString());
		// getAlarmInfo is the inverse direction of the getAlarmInfoBean call in getBean.
		device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(_bean.getAlarmConfigList()));
		return device;
	}
}
