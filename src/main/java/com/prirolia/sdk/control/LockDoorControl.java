/*
 * Builds lock commands and sends them to a device described by a bean. Each public method turns
 * the bean into a TranDevice through convert, writes a hex-string command payload into its
 * devdata, then hands it to send. A null conversion or a rejected argument makes the call return
 * quietly with nothing sent. Open, remote-password and change-password payloads come from
 * GateDataUtils, while wake, sleep, pairing, time, time-slot and password-permission payloads are
 * built here: a fixed opcode byte followed by the caller's state or wake bytes and the encoded
 * values.
 */
package com.prirolia.sdk.control;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.control.Utils.GateDataUtils;
import com.prirolia.sdk.means.PublicDeviceControl;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

public class LockDoorControl {
	/**
	 * Created on the first send and reused for every later command from this instance.
	 */
	private PublicDeviceControl publicDeviceControl;

	public void oneShotOpenLock(BaseBean bean, String gate, String awakeStaus) {
		TranDevice convert = convert(bean);
		if (convert != null) {
			// The gate argument is a hex string; if its decoded bytes are null, nothing is sent.
			byte[] bytesL = Tool_TypeTranslated.hexStringToBytes(gate);
			if (bytesL != null && awakeStaus != null) {
				byte[] oneShotOpenGate = GateDataUtils.oneShotOpenGate(bytesL,
						awakeStaus);
				convert.setDevdata(Tool_TypeTranslated
						.bytesToHexString(oneShotOpenGate));
				send(convert);
			}
		}
	}

	public void remotePasOpenLock(BaseBean bean, String gate,
			String awakeStaus, String password) {
		TranDevice convert = convert(bean);
		if (convert != null) {
			byte[] bytesL = Tool_TypeTranslated.hexStringToBytes(gate);
			if (bytesL != null && awakeStaus != null
					&& !TextUtils.isEmpty(password)){
				// Only passwords of 4 to 10 characters go out; for example "123" returns with no
				// command sent.
				if(password.length()<4||password.length()>10)return ;
				byte[] remotePasOpenGate = GateDataUtils.remotePasOpenGate(
						bytesL, password,awakeStaus);
				convert.setDevdata(Tool_TypeTranslated
						.bytesToHexString(remotePasOpenGate));
				send(convert);
			}
		}
	}

	public void setChangePas(BaseBean bean, String gate, String awakeStaus,
			String password) {
		TranDevice convert = convert(bean);
		if (convert != null) {
			byte[] bytesL = Tool_TypeTranslated.hexStringToBytes(gate);
			if (bytesL != null && awakeStaus != null
					&& !TextUtils.isEmpty(password)){
				// Unlike remote opening, a new password must be exactly six characters long.
				if(password.length()!=6)return ;
				byte[] remotePasOpenGate = GateDataUtils.setChangePas(bytesL,
						password,awakeStaus);
				convert.setDevdata(Tool_TypeTranslated
						.bytesToHexString(remotePasOpenGate));
				send(convert);
			}
		}

	}

	public void awakenLock(BaseBean bean, String awakeStaus) {
		TranDevice convert = convert(bean);
		if (convert != null) {
			byte[] bytesL = Tool_TypeTranslated.hexStringToBytes(awakeStaus);
			if (bytesL != null) {
				// The payload is 0xa4 plus the first four decoded wake bytes, so awakeStaus must
				// decode to at least four bytes; for example "01020304" gives a4 01 02 03 04.
				byte[] cmd = { (byte) 0xa4, bytesL[0], bytesL[1], bytesL[2],
						bytesL[3] };
				convert.setDevdata(Tool_TypeTranslated.bytesToHexString(cmd));
				send(convert);
			}
		}
	}

	public void sleepLock(BaseBean bean, String awakeStaus) {
		TranDevice convert = convert(bean);
		if (convert != null) {
			byte[] bytesL = Tool_TypeTranslated.hexStringToBytes(awakeStaus);
			if (bytesL != null) {
				// Same layout as awakenLock, but with opcode 0xa5; any bytes after the fourth are
				// ignored.
				byte[] cmd = { (byte) 0xa5, bytesL[0], bytesL[1], bytesL[2],
						bytesL[3] };
				convert.setDevdata(Tool_TypeTranslated.bytesToHexString(cmd));
				send(convert);
			}
		}

	}
   /**主锁配对副锁
 * @param bean
 * @param mestate 动作状态
 * @param friendid 要配对的副锁id
 */
public void pairVicelock(BaseBean bean, 
	String mestate,int friendid) {
		TranDevice convert = convert(bean);
		if (convert != null) {
			StringBuffer sb=new StringBuffer();
			sb.append("A6");
			// mestate is appended as given, with no length or hex check.
			sb.append(mestate);
			// toHexString gives lowercase digits with no fixed width, so only a single digit is
			// padded: 10 becomes "0a", while 300 gives three characters "12c".
			String viceLockid=Integer.toHexString(friendid);
			if(viceLockid.length()==1){
				sb.append("0");
			}
			sb.append(viceLockid);
			convert.setDevdata(sb.toString());
			send(convert);
		}
	}
    /**同步时间
 * @param bean
 * @param year
 * @param month
 * @param day
 * @param hour
 * @param minute
 * @param seconds
 */
public void synTime(BaseBean bean, String mestate,
			        int year, int month, int day, int hour,int minute, int seconds) {
		TranDevice convert = convert(bean);
		if (convert != null) {     
			// The year is sent as an offset from 2000, so 2024 becomes 24, or "18". For 2024-03-05
			// 14:07:09 the payload is "A8" + mestate + "180305" + "0e0709".
			int m=year-2000;
			String my=Integer.toHexString(m);
			String mm=Integer.toHexString(month);
			String md=Integer.toHexString(day);
			String mh=Integer.toHexString(hour);
			String mmin=Integer.toHexString(minute);
			String ms=Integer.toHexString(seconds);
			StringBuffer sb=new StringBuffer();
			sb.append("A8");
			sb.append(mestate);
			// Every field is padded to two hex digits, which keeps the layout fixed only for
			// values from 0 to 255.
			if(my.length()==1){
				sb.append("0");
			}
			sb.append(my);
			if(mm.length()==1){
				sb.append("0");
			}
			sb.append(mm);
			if(md.length()==1){
				sb.append("0");
			}
			sb.append(md);
			if(mh.length()==1){
				sb.append("0");
			}
			sb.append(mh);
			if(mmin.length()==1){
				sb.append("0");
			}
			sb.append(mmin);
			if(ms.length()==1){
				sb.append("0");
			}
			sb.append(ms);
	        convert.setDevdata(sb.toString());
			send(convert);
		}
	}
    
	/**门锁有效时间段设置  
	 * @param bean
	 * @param mestate 动作状态
	 * @param startyear 有效期起始年
	 * @param startmonth
	 * @param startday
	 * @param starthour
	 * @param startminite
	 * @param endyear
	 * @param endmonth
	 * @param endday
	 * @param endhour
	 * @param endminite
	 * @param lockno 锁编号
	 */
	public void setTimeSlot(BaseBean bean, String mestate,int startyear,int startmonth,int startday,int starthour,
			int startminite,int endyear,int endmonth,int endday,int endhour,int endminite,String lockno){
		TranDevice convert = convert(bean);
		if (convert != null) {   
			// The start and end years share the same offset from 2000; m is reused for the end
			// year.
			int m=startyear-2000;
			String mstartyear=Integer.toHexString(m);
			String mstartmonth=Integer.toHexString(startmonth);
			String mstartday=Integer.toHexString(startday);
			String mstarthour=Integer.toHexString(starthour);
			String mstartminite=Integer.toHexString(startminite);
			m=endyear-2000;
			String mendyear=Integer.toHexString(m);
			String mendmonth=Integer.toHexString(endmonth);
			String mendday=Integer.toHexString(endday);
			String mendhour=Integer.toHexString(endhour);
			String mendminite=Integer.toHexString(endminite);
			StringBuffer sb=new StringBuffer();
			sb.append("A9");
			sb.append(mestate);
			if(mstartyear.length()==1){
				sb.append("0");
			}
			sb.append(mstartyear);
			if(mstartmonth.length()==1){
				sb.append("0");
			}
			sb.append(mstartmonth);
			if(mstartday.length()==1){
				sb.append("0");
			}
			sb.append(mstartday);
			if(mstarthour.length()==1){
				sb.append("0");
			}
			sb.append(mstarthour);
			if(mstartminite.length()==1){
				sb.append("0");
			}
			sb.append(mstartminite);
			if(mendyear.length()==1){
				sb.append("0");
			}
			sb.append(mendyear);
			if(mendmonth.length()==1){
				sb.append("0");
			}
			sb.append(mendmonth);
			if(mendday.length()==1){
				sb.append("0");
			}
			sb.append(mendday);
			if(mendhour.length()==1){
				sb.append("0");
			}
			sb.append(mendhour);
			if(mendminite.length()==1){
				sb.append("0");
			}
			sb.append(mendminite);
			// The length byte "06" is always written before the six lock-number units, whichever
			// branch follows.
			sb.append("06");//长度
			int arg[]=new int[6];
			// Each character is parsed as a decimal digit, and the decimal number 30 plus that
			// digit is appended, so "123456" becomes "313233343536". A non-digit character throws
			// NumberFormatException, and any length other than six sends twelve zeros.
			if(lockno.length()==6){
				arg[0]=30+Integer.parseInt(lockno.substring(0,1));
				arg[1]=30+Integer.parseInt(lockno.substring(1,2));
				arg[2]=30+Integer.parseInt(lockno.substring(2,3));
				arg[3]=30+Integer.parseInt(lockno.substring(3,4));
				arg[4]=30+Integer.parseInt(lockno.substring(4,5));
				arg[5]=30+Integer.parseInt(lockno.substring(5,6));
				sb.append(arg[0]);
				sb.append(arg[1]);
				sb.append(arg[2]);
				sb.append(arg[3]);
				sb.append(arg[4]);
				sb.append(arg[5]);
			}else{
				String s="000000000000";
				sb.append(s);
			}
			
	        convert.setDevdata(sb.toString());
			send(convert);
		}
	}
	/**门锁是否允许使用密码
	 * @param bean
	 * @param mestate 动作状态
	 * @param usepwdst
	 */
	public void setPermissionsPWDEnable(BaseBean bean, String mestate,boolean usepwdst){
		TranDevice convert = convert(bean);
		if (convert != null) {
			StringBuffer sb=new StringBuffer();
			sb.append("AB");
			sb.append(mestate);
			// The flag is sent as one byte, "01" for true and "00" for false, after "AB" and
			// mestate.
			if(usepwdst){
				sb.append("01");
			}else{
				sb.append("00");	
			}
	        convert.setDevdata(sb.toString());
			send(convert);
		}
	}
	/**
	 * Casts whatever the shared converter returns to TranDevice; callers treat null as a signal to
	 * skip sending.
	 */
	private TranDevice convert(BaseBean bean) {
		return (TranDevice) PublicDeviceConvert.getInstance()
				.convertDevice(bean);
	}

	private void send(TranDevice device) {
		// Lazy creation means the first command from this instance creates the controller.
		if (publicDeviceControl == null) {
			publicDeviceControl = new PublicDeviceControl();
		}
		publicDeviceControl.controlDevice(device);
	}
}
