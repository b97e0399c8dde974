/*
 * Converts between a generic Device whose devdata is a hex string and a floor-heating bean, in
 * both directions. getBean casts the device to TranDevice, copies the common fields, then decodes
 * devdata. A 34-character string is read as a full status frame of fixed two-character fields; any
 * other length is a short frame whose first byte picks one setting. getDevice goes the other way,
 * using the bean's codeType to choose which short frame to build. Both methods share one codeType
 * numbering: prefixes 80 to 86, 88 and 89 keep their numbers, while 8A to 93 become 90 to 99.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.FloorHeatOrdinaryBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * "地暖（普通）"模型转换器
 * 
 */

public class FloorHeatOdinaryConvert {
	/**
	 * Returns null for a null device, and a device that is not a TranDevice fails the cast with
	 * ClassCastException. Only the fields that the chosen branch decodes are set; the rest keep
	 * whatever the new bean starts with.
	 */
	public BaseBean getBean(Device mDevice) {

		if (mDevice == null) {

			return null;

		}

		TranDevice mLightTDArray = (TranDevice) mDevice;
		
		FloorHeatOrdinaryBean mFloorHeatOrdinaryBean = new FloorHeatOrdinaryBean();

		// Copies the common identity and status fields one to one; the device id becomes the
		// bean's sn.
		mFloorHeatOrdinaryBean.setSn(mDevice.getId());
		mFloorHeatOrdinaryBean.setPid(mDevice.getPid());
		mFloorHeatOrdinaryBean.setType(mDevice.getType());
		mFloorHeatOrdinaryBean.setIscenter(mDevice.isIscenter());
		mFloorHeatOrdinaryBean.setOnline(mDevice.isOnline());
		mFloorHeatOrdinaryBean.setName(mDevice.getName());
		mFloorHeatOrdinaryBean.setGroupid(mDevice.getGroupid());
		mFloorHeatOrdinaryBean.setPlace(mDevice.getPlace());
		mFloorHeatOrdinaryBean.setSubtype(mDevice.getSubtype());

		// devdata is hex text with two characters per byte, so the 34-character full frame holds
		// 17 bytes.
		String code = mLightTDArray.getDevdata();

		// 无数据时使用默认状态
		if (code == null || code.equals("")||code.equals("00000000")) {

			// This default is 34 characters long, so it is parsed as a full status frame with
			// childType "0001" and every other field zero.
			code = "0001000000000000000000000000000000";

		}

		// Any length other than 34 is a short frame: two characters of command code, then a
		// one-byte value (three bytes for the time codes). An unlisted code sets no codeType, and
		// the bean is still returned. A string too short for the slice it needs throws
		// StringIndexOutOfBoundsException, and non-hex text makes Integer.parseInt throw
		// NumberFormatException.
		if (code.length() != 34) {

			String childCode = code.substring(0, 2);

			// Code 80 carries no value, so only codeType is set.
			if (childCode.equals("80")) {

				mFloorHeatOrdinaryBean.setCodeType(80);

			} else if (childCode.equals("81")) {// 开关

				mFloorHeatOrdinaryBean.setCodeType(81);

				// The value byte 80 means on, and every other value, including 00, means off: 8180
				// gives on and 8100 gives off. Codes 82, 92 and 93 use the same test.
				String on = code.substring(2, 4);

				mFloorHeatOrdinaryBean.setOn(on.equals("80") ? true : false);

			} else if (childCode.equals("82")) {// 本地按键

				mFloorHeatOrdinaryBean.setCodeType(82);

				String keyLockOn = code.substring(2, 4);

				mFloorHeatOrdinaryBean
						.setKeyLockOn(keyLockOn.equals("80") ? true : false);

			} else if (childCode.equals("83")) {//模式

				mFloorHeatOrdinaryBean.setCodeType(83);

				String str = code.substring(2, 4);

				// workMode keeps the raw byte, so 8303 gives 3. currentMode maps 01 to 1, 03 to 2
				// and anything else to 0, which is the same mapping the full frame applies to its
				// last byte.
				int WorkMode = Integer.parseInt(str, 16);

				mFloorHeatOrdinaryBean.setWorkMode(WorkMode);
				
				if(code.substring(2, 4).equals("01")){
					
					mFloorHeatOrdinaryBean.setCurrentMode(1);
					
				} else if(code.substring(2, 4).equals("03")){
					
					mFloorHeatOrdinaryBean.setCurrentMode(2);
					
				} else{
				
					mFloorHeatOrdinaryBean.setCurrentMode(0);
					
				}

			} else if (childCode.equals("84")) {//本次运行时间

				mFloorHeatOrdinaryBean.setCodeType(84);

				String str = code.substring(2, 4);

				int RunMode = Integer.parseInt(str, 16);

				mFloorHeatOrdinaryBean.setRunMode(RunMode);

			} else if (childCode.equals("85")) {//时间设定

				mFloorHeatOrdinaryBean.setCodeType(85);

				// The three bytes after the code are each parsed as hex: 85020E1E gives week 2,
				// hour 14 and minute 30.
				int week = Integer.parseInt(code.substring(2, 4), 16);
				int hour = Integer.parseInt(code.substring(4, 6), 16);
				int minute = Integer.parseInt(code.substring(6, 8), 16);

				mFloorHeatOrdinaryBean.setWeek(week);
				mFloorHeatOrdinaryBean.setHour(hour);
				mFloorHeatOrdinaryBean.setMinute(minute);

			} else if (childCode.equals("86")) {//时间查询

				// Decoded exactly like 85; only codeType differs.
				mFloorHeatOrdinaryBean.setCodeType(86);

				int week = Integer.parseInt(code.substring(2, 4), 16);
				int hour = Integer.parseInt(code.substring(4, 6), 16);
				int minute = Integer.parseInt(code.substring(6, 8), 16);

				mFloorHeatOrdinaryBean.setWeek(week);
				mFloorHeatOrdinaryBean.setHour(hour);
				mFloorHeatOrdinaryBean.setMinute(minute);

			} else if (childCode.equals("88")) {//地表最低温度

				mFloorHeatOrdinaryBean.setCodeType(88);

				// The byte is read unsigned, so the range is 0 to 255; for example, 881E gives 30.
				int MinTemp = Integer.parseInt(code.substring(2, 4), 16);

				mFloorHeatOrdinaryBean.setMinTemp(MinTemp);

			} else if (childCode.equals("89")) {//地表最高温度

				mFloorHeatOrdinaryBean.setCodeType(89);

				int MaxTemp = Integer.parseInt(code.substring(2, 4), 16);

				mFloorHeatOrdinaryBean.setMaxTemp(MaxTemp);

			} else if (childCode.equals("8A")) {//启停温差

				// From 8A on, codeType no longer matches the hex code. 8A is stored as 90, and so
				// on up to 93 stored as 99, which is the numbering getDevice switches on.
				mFloorHeatOrdinaryBean.setCodeType(90);

				int TempDifference = Integer.parseInt(code.substring(2, 4),
						16);

				mFloorHeatOrdinaryBean.setTempDifference(TempDifference);

			} else if (childCode.equals("8B")) {//继电器的开关机最小时间

				mFloorHeatOrdinaryBean.setCodeType(91);

				int RelayOpenAndCloseMinTime = Integer.parseInt(
						code.substring(2, 4), 16);

				mFloorHeatOrdinaryBean
						.setRelayOpenAndCloseMinTime(RelayOpenAndCloseMinTime);

			} else if (childCode.equals("8C")) {//温控保护探头

				mFloorHeatOrdinaryBean.setCodeType(92);

				int TempProteProbe = Integer.parseInt(code.substring(2, 4), 16);

				mFloorHeatOrdinaryBean.setTempProteProbe(TempProteProbe);

			} else if (childCode.equals("8D")) {//探头故障报警温度

				mFloorHeatOrdinaryBean.setCodeType(93);

				int TempProbeError = Integer.parseInt(code.substring(2, 4), 16);

				mFloorHeatOrdinaryBean.setTempProbeError(TempProbeError);

			} else if (childCode.equals("8E")) {//温度限制范围

				mFloorHeatOrdinaryBean.setCodeType(94);

				int LimitRange = Integer.parseInt(code.substring(2, 4), 16);

				mFloorHeatOrdinaryBean.setLimitRange(LimitRange);

			} else if (childCode.equals("8F")) {//室温设定

				mFloorHeatOrdinaryBean.setCodeType(95);

				int IndoorTemperature = Integer.parseInt(
						code.substring(2, 4), 16);

				mFloorHeatOrdinaryBean
						.setIndoorTemperature(IndoorTemperature);

			} else if (childCode.equals("90")) {//地表设定

				mFloorHeatOrdinaryBean.setCodeType(96);

				int FloorTemperature = Integer.parseInt(code.substring(2, 4),
						16);

				mFloorHeatOrdinaryBean.setFloorTemperature(FloorTemperature);

			} else if (childCode.equals("91")) {//移动限制

				mFloorHeatOrdinaryBean.setCodeType(97);

				int TimeStall = Integer.parseInt(code.substring(2, 4), 16);

				mFloorHeatOrdinaryBean.setTimeStall(TimeStall);

			} else if (childCode.equals("92")) {//防冻

				mFloorHeatOrdinaryBean.setCodeType(98);

				String state = code.substring(2, 4);

				mFloorHeatOrdinaryBean
						.setAntifreezeOn(state.equals("80") ? true : false);

			} else if (childCode.equals("93")) {//恢复出厂设置

				mFloorHeatOrdinaryBean.setCodeType(99);

				String state = code.substring(2, 4);

				mFloorHeatOrdinaryBean
						.setRestoreFactorySet(state.equals("80") ? true : false);

			}

			// Short frames return here, so none of the full-frame fields below are touched.
			return mFloorHeatOrdinaryBean;

		} else {

			// 子类型
			mFloorHeatOrdinaryBean.setChildType(code.substring(0, 4));

			// Characters 4 to 8 are a two-byte flag word. It is expanded into a string of 0 and 1
			// characters so that each flag can be read by position, and the reads below index into
			// it up to position 16.
			String sixteen = code.substring(4, 8);

			sixteen = Tool_TypeTranslated.hexString2binaryString(sixteen);

			// 调节序号
			mFloorHeatOrdinaryBean.setTelecontrollerNumber(Integer
					.parseInt(sixteen.substring(0, 4)));

			// 超温报警是否开启

			mFloorHeatOrdinaryBean.setOvertemperatureAlarmEnable(sixteen
					.substring(4, 5).equals("1") ? true : false);

			// 温感是否启用

			mFloorHeatOrdinaryBean.setTemperatureSensoEnable(sixteen
					.substring(5, 6).equals("1") ? true : false);

			// 温控模式是否启用

			mFloorHeatOrdinaryBean.setTemperatureControlModeEnable(sixteen
					.substring(6, 7).equals("1") ? true : false);

			// 定时模式是否启用

			mFloorHeatOrdinaryBean.setTimeControlModeEnable(sixteen
					.substring(7, 8).equals("1") ? true : false);

			// Positions 8, 9 and 10 give the manual, programming and sleep mode flags. Each is
			// true only when its character is 1.
			mFloorHeatOrdinaryBean.setManualMode(sixteen.substring(8, 9)
					.equals("1") ? true : false);

			mFloorHeatOrdinaryBean.setProgrammingMode(sixteen.substring(9, 10)
					.equals("1") ? true : false);

			mFloorHeatOrdinaryBean.setSleepMode(sixteen.substring(10, 11)
					.equals("1") ? true : false);

			// 键锁是否开启

			mFloorHeatOrdinaryBean.setKeyLockOn(sixteen.substring(12, 13)
					.equals("1") ? true : false);

			// 防冻是否开启

			mFloorHeatOrdinaryBean.setAntifreezeOn(sixteen.substring(13, 14)
					.equals("1") ? true : false);

			// 是否热水调理

			mFloorHeatOrdinaryBean.setCalorifierOn(sixteen.substring(14, 15)
					.equals("1") ? true : false);

			// 开关状态

			mFloorHeatOrdinaryBean.setOn(sixteen.substring(15, 16).equals("1") ? true
					: false);

			// 温度最低设置

			int temperatureMinSet = Integer
					.parseInt(code.substring(8, 10), 16);

			// The byte is read as signed two's complement so that below-zero settings survive: FB
			// is 251, which is above 127, and becomes 251 - 256 = -5, while 7F stays 127.
			if (temperatureMinSet > 127) {

				temperatureMinSet = temperatureMinSet - 256;

			}

			mFloorHeatOrdinaryBean.setTemperatureMinSet(temperatureMinSet);

			// 温度最高设置

			int FloorTemperatureMaxSet = Integer.parseInt(code
					.substring(10, 12), 16);

			mFloorHeatOrdinaryBean
					.setFloorTemperatureMaxSet(FloorTemperatureMaxSet);

			// 启停温差

			int OpenAndStopTempDifferenceSet = Integer.parseInt(code.substring(
					12, 14), 16);

			mFloorHeatOrdinaryBean
					.setOpenAndStopTempDifferenceSet(OpenAndStopTempDifferenceSet);

			// 继电器的开关机最小时间

			int RelayOpenAndCloseMinTimeSet = Integer.parseInt(
					code.substring(14, 16), 16);

			mFloorHeatOrdinaryBean
					.setRelayOpenAndCloseMinTimeSet(RelayOpenAndCloseMinTimeSet);

			// The remaining settings are each one unsigned byte at a fixed two-character offset.
			// Only the minimum setting and the probe fault alarm get the signed correction.
			int TempProtectionProbeSet = Integer.parseInt(
					code.substring(16, 18), 16);

			mFloorHeatOrdinaryBean
					.setTempProtectionProbeSet(TempProtectionProbeSet);

			// Uses the same signed correction as the minimum setting: F6 is 246 and becomes -10.
			int temperatureProbeFaultAlarmSet = Integer.parseInt(code.substring(
					18, 20), 16);

			if (temperatureProbeFaultAlarmSet > 127) {

				temperatureProbeFaultAlarmSet = temperatureProbeFaultAlarmSet - 256;

			}

			mFloorHeatOrdinaryBean
					.setTempProbeErrorSet(temperatureProbeFaultAlarmSet);

			int LimitRangeSet = Integer.parseInt(code.substring(20, 22), 16);

			mFloorHeatOrdinaryBean.setLimitRangeSet(LimitRangeSet);

			int IndoorTemperatureSet = Integer.parseInt(code.substring(22, 24),

					16);

			mFloorHeatOrdinaryBean.setIndoorTemperatureSet(IndoorTemperatureSet);

			// Both the indoor setpoint and the current indoor reading are decoded. The reading
			// goes into the same field that the 8F short frame fills.
			int IndoorTemperature = Integer.parseInt(code.substring(24, 26), 16);

			mFloorHeatOrdinaryBean.setIndoorTemperature(IndoorTemperature);

			int FloorTemperatureSet = Integer
					.parseInt(code.substring(26, 28), 16);

			mFloorHeatOrdinaryBean.setFloorTemperatureSet(FloorTemperatureSet);

			int FloorTemperature = Integer.parseInt(code.substring(28, 30), 16);

			mFloorHeatOrdinaryBean.setFloorTemperature(FloorTemperature);

			// This byte goes into the same timeStall field that the 91 short frame fills.
			int TimeStallSet = Integer.parseInt(code.substring(30, 32), 16);

			mFloorHeatOrdinaryBean.setTimeStall(TimeStallSet);

			// The last byte, characters 32 to 34, sets currentMode with the same 01/03/other
			// mapping as the 83 short frame.
			if(code.substring(32, 34).equals("01")){
				
				mFloorHeatOrdinaryBean.setCurrentMode(1);
				
			} else if(code.substring(32, 34).equals("03")){
				
				mFloorHeatOrdinaryBean.setCurrentMode(2);
				
			} else{
			
				mFloorHeatOrdinaryBean.setCurrentMode(0);
				
			}


		}

		// Reached only by the 34-character path, because the short-frame branch returned earlier.
		return mFloorHeatOrdinaryBean;

	}

	/**
	 * Builds a TranDevice whose devdata is a single command string chosen by the bean's codeType.
	 * A null bean gives null, and a bean of another class fails the cast.
	 */
	public Device getDevice(BaseBean mBaseBean) {

		if (mBaseBean == null) {

			return null;

		}

		TranDevice mTranDevice = new TranDevice();

		FloorHeatOrdinaryBean mFloorHeatOrdinaryBean = (FloorHeatOrdinaryBean) mBaseBean;

		mTranDevice.setId(mBaseBean.getSn());											// 设备的编号
		mTranDevice.setPid(mBaseBean.getPid());										// 设备帮助的编码
		mTranDevice.setType(mBaseBean.getType());									// 设备类型，具体视规范
		mTranDevice.setIscenter(mBaseBean.isIscenter());							// 是否是中心
		mTranDevice.setOnline(mBaseBean.isOnline());								// 是否在线
		mTranDevice.setName(mBaseBean.getName());									// 设备名称
		mTranDevice.setGroupid(mBaseBean.getGroupid());								// 设备分组
		mTranDevice.setPlace(mBaseBean.getPlace());// 设备位置
		mTranDevice.setSubtype(mBaseBean.getSubtype());// 设备子类型
		mTranDevice.setIscenter(mBaseBean.isIscenter());

		StringBuffer sb = new StringBuffer("");

		// codeType 0 sends only childType, the four characters that getBean stores from a full
		// frame. No other full-frame state is re-encoded.
		if (mFloorHeatOrdinaryBean.getCodeType() == 0) {

			sb.append(mFloorHeatOrdinaryBean.getChildType());

		} else {

			// Each case appends a hex code followed by its value. A codeType outside the listed
			// cases appends nothing, so devdata is set to an empty string.
			switch (mFloorHeatOrdinaryBean.getCodeType()) {

			case 80:
				sb.append("80");
				break;

			case 81:
				// true goes out as 80 and false as 00, matching the 80 test in getBean.
				if (mFloorHeatOrdinaryBean.isOn()) {

					sb.append("8180");

				} else {

					sb.append("8100");

				}
				break;

			case 82:
				if (mFloorHeatOrdinaryBean.isKeyLockOn()) {

					sb.append("8280");

				} else {

					sb.append("8200");

				}
				break;

			case 83:
				// workMode 0 is sent as 02, while 1 and 3 go out unchanged. Any other value
				// appends nothing in this case.
				if (mFloorHeatOrdinaryBean.getWorkMode() == 0) {

					sb.append("8302");

				} else if (mFloorHeatOrdinaryBean.getWorkMode() == 1) {

					sb.append("8301");

				} else if (mFloorHeatOrdinaryBean.getWorkMode() == 3) {

					sb.append("8303");

				}
				break;

			case 84:
				// Only runMode 1, 2 or 3 produces output.
				if (mFloorHeatOrdinaryBean.getRunMode() == 1) {

					sb.append("8401");

				} else if (mFloorHeatOrdinaryBean.getRunMode() == 2) {

					sb.append("8402");

				} else if (mFloorHeatOrdinaryBean.getRunMode() == 3) {

					sb.append("8403");

				}
				break;

			// Both time codes are encoded the same way: a fixed 8503 prefix, then week, hour,
			// minute and second as two hex digits each. Week 2, hour 14, minute 30, second 0 gives
			// 8503020e1e00.
			case 85:

			case 86:

				sb.append("8503");

				String week = Integer.toHexString(mFloorHeatOrdinaryBean.getWeek());
				String hour = Integer.toHexString(mFloorHeatOrdinaryBean.getHour());
				String minute = Integer.toHexString(mFloorHeatOrdinaryBean
						.getMinute());
				String second = Integer.toHexString(mFloorHeatOrdinaryBean
						.getSecond());

				// toHexString drops leading zeros, so a one-digit value gets a 0 pad (5 becomes
				// 05). A value of 256 or more appends three digits.
				if (week.length() == 1) {

					sb.append("0");

				}

				sb.append(week);

				if (hour.length() == 1) {

					sb.append("0");

				}

				sb.append(hour);

				if (minute.length() == 1) {

					sb.append("0");

				}

				sb.append(minute);

				if (second.length() == 1) {

					sb.append("0");

				}

				sb.append(second);

				break;

			case 88:
				int MinTemp = mFloorHeatOrdinaryBean.getMinTemp();

				// A negative temperature becomes its two's-complement byte: -5 becomes 256 - 5 =
				// 251, so the frame is 88fb.
				if (MinTemp < 0) {

					MinTemp = 256 + MinTemp;

				}

				StringBuffer MinTempStr = new StringBuffer(
						Integer.toHexString(MinTemp));

				sb.append("88");

				// The pad test looks at the number rather than the string length. For 0 to 255
				// both tests agree, so 9 becomes 8809.
				if (MinTemp < 16) {

					sb.append("0");

				}

				sb.append(MinTempStr);
				break;

			case 89:
				StringBuffer MaxTempStr = new StringBuffer(
						Integer.toHexString(mFloorHeatOrdinaryBean.getMaxTemp()));

				sb.append("89");

				// The remaining one-byte settings follow the same pattern of code, optional 0 pad,
				// then lowercase hex; maxTemp 45 gives 892d.
				if (MaxTempStr.length() == 1) {

					sb.append("0");

				}

				sb.append(MaxTempStr);
				break;

			case 90:
				StringBuffer TempDifferenceStr = new StringBuffer(
						Integer.toHexString(mFloorHeatOrdinaryBean
								.getTempDifference()));

				// codeType 90 goes out with code 8A, reversing the renumbering in getBean.
				sb.append("8A");

				if (TempDifferenceStr.length() == 1) {

					sb.append("0");

				}

				sb.append(TempDifferenceStr);
				break;

			case 91:
				StringBuffer RelayOpenAndCloseMinTimeStr = new StringBuffer(
						Integer.toHexString(mFloorHeatOrdinaryBean
								.getRelayOpenAndCloseMinTime()));

				sb.append("8B");

				if (RelayOpenAndCloseMinTimeStr.length() == 1) {

					sb.append("0");

				}

				sb.append(RelayOpenAndCloseMinTimeStr);
				break;

			case 92:
				StringBuffer TempProteProbeStr = new StringBuffer(
						Integer.toHexString(mFloorHeatOrdinaryBean
								.getTempProteProbe()));

				sb.append("8C");

				if (TempProteProbeStr.length() == 1) {

					sb.append("0");

				}

				sb.append(TempProteProbeStr);
				break;

			case 93:
				int TempProbeError = mFloorHeatOrdinaryBean.getTempProbeError();

				// Negative values are handled as in case 88, so -10 gives 8Df6.
				if (TempProbeError < 0) {

					TempProbeError = 256 + TempProbeError;

				}

				StringBuffer TempProbeErrorStr = new StringBuffer(
						Integer.toHexString(TempProbeError));

				sb.append("8D");

				if (TempProbeError < 16) {

					sb.append("0");

				}

				sb.append(TempProbeErrorStr);
				break;

			case 94:
				int LimitRange = mFloorHeatOrdinaryBean.getLimitRange();

				// Only limitRange 1, 2 or 3 produces output.
				if (LimitRange == 1) {

					sb.append("8E01");

				} else if (LimitRange == 2) {

					sb.append("8E02");

				} else if (LimitRange == 3) {

					sb.append("8E03");

				}
				break;

			case 95:
				StringBuffer IndoorTemperatureStr = new StringBuffer(
						Integer.toHexString(mFloorHeatOrdinaryBean
								.getIndoorTemperature()));

				sb.append("8F");

				if (IndoorTemperatureStr.length() == 1) {

					sb.append("0");

				}

				sb.append(IndoorTemperatureStr);
				break;

			case 96:
				StringBuffer FloorTemperatureStr = new StringBuffer(
						Integer.toHexString(mFloorHeatOrdinaryBean
								.getFloorTemperature()));

				sb.append("90");

				if (FloorTemperatureStr.length() == 1) {

					sb.append("0");

				}

				sb.append(FloorTemperatureStr);
				break;

			case 97:

				StringBuffer TimeStallStr = new StringBuffer(
						Integer.toHexString(mFloorHeatOrdinaryBean.getTimeStall()));

				sb.append("91");

				if (TimeStallStr.length() == 1) {

					sb.append("0");

				}

				sb.append(TimeStallStr);
				break;

			case 98:
				if (mFloorHeatOrdinaryBean.isAntifreezeOn()) {

					sb.append("9280");

				} else {

					sb.append("9200");

				}

				break;

			case 99:
				if (mFloorHeatOrdinaryBean.isRestoreFactorySet()) {

					sb.append("9380");

				} else {

					sb.append("9300");

				}

				break;

			}

		}

		// The device carries only the command string; none of the bean's other floor-heating
		// fields are copied into it.
		mTranDevice.setDevdata(sb.toString());

		return mTranDevice;
	}
}
