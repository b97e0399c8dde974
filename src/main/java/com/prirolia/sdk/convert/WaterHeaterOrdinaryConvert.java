/*
 * Converts between a generic protocol Device, whose devdata is a 40-character hex string, and a
 * WaterHeaterOrdinaryBean with typed fields. getBean reads fixed offsets: child type, version, a
 * control byte, two on flags, three bitmask bytes covering six keys, and four little-endian
 * measurements that it scales to decimals. getDevice goes the other way: control types 1 to 5 and
 * 8 produce a short command with at most one field set, and any other control type produces the
 * full status layout. Both directions use decode to reverse byte order, so encoding a measurement
 * undoes its parsing. Neither method keeps state between calls.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * Has no fields, so a single instance can serve any number of conversions.
 */
public class WaterHeaterOrdinaryConvert {

	/**
	 * Returns null only for a null device. Any other Device must be a TranDevice, or the cast
	 * throws ClassCastException.
	 */
	public BaseBean getBean(Device device) {
		BaseBean bean = null;

		if (device == null)
			return null;

		WaterHeaterOrdinaryBean tempBean = new WaterHeaterOrdinaryBean();

		TranDevice tempDevice = (TranDevice) device;

		tempBean.setSn(device.getId());
		tempBean.setPid(device.getPid());
		tempBean.setType(device.getType());
		tempBean.setIscenter(device.isIscenter());
		tempBean.setOnline(device.isOnline());
		tempBean.setName(device.getName());
		tempBean.setGroupid(device.getGroupid());
		tempBean.setPlace(device.getPlace());
		tempBean.setSubtype(device.getSubtype());
		tempBean.setIscenter(device.isIscenter());

		String devdata = tempDevice.getDevdata();

		// A devdata that is null, empty or not exactly 40 characters is replaced by a fixed
		// fallback, so every substring below stays in range. In the fallback everything after the
		// first eight characters is zero, so the control type becomes 0, the on flags are false
		// and all four measurements are zero.
		if (TextUtils.isEmpty(devdata) || (devdata.length() != 40)) {
			devdata = "000100010000000000000000000000000000000000";
		}

		tempBean.setChildType(devdata.substring(0, 4));
		tempBean.setVersion(devdata.substring(4, 8));

		// The control byte is parsed as hex and also stored whole as the ambient temperature. This
		// lets getDevice write the same byte back when no command code matches. For example, "1A"
		// gives 26 and control type 0.
		int ControlType = Integer.parseInt(devdata.substring(8, 10), 16);

		tempBean.setAmbientTemp(ControlType);

		// Only 0x64 and 0x66 to 0x6A are command codes. 0x66 to 0x6A map to 1 to 5 and 0x64 maps
		// to 8, the same pairs getDevice writes back; every other byte gives 0.
		switch (ControlType) {
		case 0x66:
			tempBean.setControlType(0x01);
			break;

		case 0x67:
			tempBean.setControlType(0x02);
			break;

		case 0x68:
			tempBean.setControlType(0x03);
			break;

		case 0x69:
			tempBean.setControlType(0x04);
			break;

		case 0x6A:
			tempBean.setControlType(0x05);
			break;

		case 0x64:
			tempBean.setControlType(0x08);
			break;

		default:
			tempBean.setControlType(0x00);
			break;
		}

		// "80" is the only value that counts as enabled; any other byte, "00" included, gives
		// false.
		String Online = devdata.substring(10, 12);
		if (Online.equals("80"))
			tempBean.setOnEnable(true);
		else
			tempBean.setOnEnable(false);

		String OnState = devdata.substring(12, 14);
		if (OnState.equals("80"))
			tempBean.setOnState(true);
		else
			tempBean.setOnState(false);

		// Reading the binary form from the left, character n sets key n+1, so key one is the most
		// significant of the six bits used. The study and state bytes below are read the same way.
		String KeyNum = devdata.substring(14, 16);
		String binaryKeyNum = Tool_TypeTranslated.hexString2binaryString(KeyNum);

		if (binaryKeyNum.substring(0, 1).equals("1"))
			tempBean.setKeyOneControlEnable(true);
		else
			tempBean.setKeyOneControlEnable(false);

		if (binaryKeyNum.substring(1, 2).equals("1"))
			tempBean.setKeyTwoControlEnable(true);
		else
			tempBean.setKeyTwoControlEnable(false);

		if (binaryKeyNum.substring(2, 3).equals("1"))
			tempBean.setKeyThreeControlEnable(true);
		else
			tempBean.setKeyThreeControlEnable(false);

		if (binaryKeyNum.substring(3, 4).equals("1"))
			tempBean.setKeyFourControlEnable(true);
		else
			tempBean.setKeyFourControlEnable(false);

		if (binaryKeyNum.substring(4, 5).equals("1"))
			tempBean.setKeyFiveControlEnable(true);
		else
			tempBean.setKeyFiveControlEnable(false);

		if (binaryKeyNum.substring(5, 6).equals("1"))
			tempBean.setKeySixControlEnable(true);
		else
			tempBean.setKeySixControlEnable(false);

		String KeyStudyNum = devdata.substring(16, 18);
		String binaryKeyStudyNum = Tool_TypeTranslated
				.hexString2binaryString(KeyStudyNum);

		if (binaryKeyStudyNum.substring(0, 1).equals("1"))
			tempBean.setKeyOneStudyEnable(true);
		else
			tempBean.setKeyOneStudyEnable(false);

		if (binaryKeyStudyNum.substring(1, 2).equals("1"))
			tempBean.setKeyTwoStudyEnable(true);
		else
			tempBean.setKeyTwoStudyEnable(false);

		if (binaryKeyStudyNum.substring(2, 3).equals("1"))
			tempBean.setKeyThreeStudyEnable(true);
		else
			tempBean.setKeyThreeStudyEnable(false);

		if (binaryKeyStudyNum.substring(3, 4).equals("1"))
			tempBean.setKeyFourStudyEnable(true);
		else
			tempBean.setKeyFourStudyEnable(false);

		if (binaryKeyStudyNum.substring(4, 5).equals("1"))
			tempBean.setKeyFiveStudyEnable(true);
		else
			tempBean.setKeyFiveStudyEnable(false);

		if (binaryKeyStudyNum.substring(5, 6).equals("1"))
			tempBean.setKeySixStudyEnable(true);
		else
			tempBean.setKeySixStudyEnable(false);

		String KeyStateNum = devdata.substring(18, 20);
		String binaryKeyStateNum = Tool_TypeTranslated
				.hexString2binaryString(KeyStateNum);

		if (binaryKeyStateNum.substring(0, 1).equals("1"))
			tempBean.setKeyOneState(true);
		else
			tempBean.setKeyOneState(false);

		if (binaryKeyStateNum.substring(1, 2).equals("1"))
			tempBean.setKeyTwoState(true);
		else
			tempBean.setKeyTwoState(false);

		if (binaryKeyStateNum.substring(2, 3).equals("1"))
			tempBean.setKeyThreeState(true);
		else
			tempBean.setKeyThreeState(false);

		if (binaryKeyStateNum.substring(3, 4).equals("1"))
			tempBean.setKeyFourState(true);
		else
			tempBean.setKeyFourState(false);

		if (binaryKeyStateNum.substring(4, 5).equals("1"))
			tempBean.setKeyFiveState(true);
		else
			tempBean.setKeyFiveState(false);

		if (binaryKeyStateNum.substring(5, 6).equals("1"))
			tempBean.setKeySixState(true);
		else
			tempBean.setKeySixState(false);

		// Measurements are stored little-endian, so decode reverses the byte pairs before parsing.
		// For example, "10270000" becomes "00002710", which is 10000, so electricity is 100.0.
		// Eight digits of 0x80000000 or more exceed int range, and parseInt then throws
		// NumberFormatException.
		double tempElectricity = Integer.parseInt(
				decode(devdata.substring(20, 28)), 16);
		tempBean.setElectricity(tempElectricity * 0.01);

		// Two bytes scaled by 0.0001. For example, "1027" reads as 0x2710 = 10000, giving 1.0.
		double tempKw = Integer
				.parseInt(decode(devdata.substring(28, 32)), 16);
		tempBean.setKw(tempKw * 0.0001);

		// For example, "9808" decodes to "0898", which is 2200, so the voltage is 220.0.
		double tempVoltage = Integer.parseInt(
				decode(devdata.substring(32, 36)), 16);
		tempBean.setVoltage(tempVoltage * 0.1);

		double tempMa = Integer.parseInt(decode(devdata.substring(36, 40)), 16);
		tempBean.setMa(tempMa * 0.001);

		bean = tempBean;

		return bean;
	}

	/**
	 * Returns null for null data; any other data must be a WaterHeaterOrdinaryBean, or the cast
	 * throws. Child type and version are copied into devdata as stored in the bean, with no
	 * padding or length check.
	 */
	public Device getDevice(BaseBean data) {
		Device device = null;

		if (data == null)
			return null;

		WaterHeaterOrdinaryBean tempBean = (WaterHeaterOrdinaryBean) data;

		TranDevice tempDevice = new TranDevice();
		tempDevice.setId(tempBean.getSn());
		tempDevice.setPid(tempBean.getPid());
		tempDevice.setType(tempBean.getType());
		tempDevice.setIscenter(tempBean.isIscenter());
		tempDevice.setOnline(tempBean.isOnline());
		tempDevice.setName(tempBean.getName());
		tempDevice.setGroupid(tempBean.getGroupid());
		tempDevice.setPlace(tempBean.getPlace());
		tempDevice.setSubtype(tempBean.getSubtype());
		tempDevice.setIscenter(tempBean.isIscenter());

		StringBuilder stringBuilder = new StringBuilder("");

		stringBuilder.append(tempBean.getChildType());
		stringBuilder.append(tempBean.getVersion());

		// Control types 1 to 5 and 8 send only the command code plus at most one field, with zeros
		// filling the rest. Any other value, 0 included, falls to the default branch and writes
		// the full status layout.
		switch (tempBean.getControlType()) {
		case 0x01:

			stringBuilder.append("66");
			stringBuilder.append("000000000000000000000000000000");

			break;

		case 0x02:

			// Type 2 always sends the on-enable byte as "80" and carries only the requested on
			// state.
			stringBuilder.append("67");
			stringBuilder.append("80");
			if (tempBean.isOnState())
				stringBuilder.append("80");
			else
				stringBuilder.append("00");
			stringBuilder.append("00000000000000000000000000");
			break;

		// With a four-character child type and version, the "0000" after the code places the key
		// byte at offset 14, which is where getBean reads the key-control enables.
		case 0x03:
			stringBuilder.append("68");
			stringBuilder.append("0000");

			// From the left, bits 0 to 5 hold keys one to six and the last two bits stay 0. For
			// example, keys one and three alone give "10100000", which is 0xA0. Key six alone
			// gives "00000100", a value that needs the leading zero added below.
			StringBuilder keyEnableST = new StringBuilder("00000000");

			if (tempBean.isKeyOneControlEnable())
				keyEnableST.replace(0, 1, "1");
			else
				keyEnableST.replace(0, 1, "0");
			if (tempBean.isKeyTwoControlEnable())
				keyEnableST.replace(1, 2, "1");
			else
				keyEnableST.replace(1, 2, "0");
			if (tempBean.isKeyThreeControlEnable())
				keyEnableST.replace(2, 3, "1");
			else
				keyEnableST.replace(2, 3, "0");
			if (tempBean.isKeyFourControlEnable())
				keyEnableST.replace(3, 4, "1");
			else
				keyEnableST.replace(3, 4, "0");
			if (tempBean.isKeyFiveControlEnable())
				keyEnableST.replace(4, 5, "1");
			else
				keyEnableST.replace(4, 5, "0");
			if (tempBean.isKeySixControlEnable())
				keyEnableST.replace(5, 6, "1");
			else
				keyEnableST.replace(5, 6, "0");

			String keyEnableSTSring = Tool_TypeTranslated
					.binaryString2hexString(keyEnableST.toString());

			// A single-digit conversion gets a leading zero so the byte stays two characters wide
			// and every later field keeps its offset.
			if (keyEnableSTSring.length() == 1)
				stringBuilder.append("0");

			stringBuilder.append(keyEnableSTSring);

			stringBuilder.append("000000000000000000000000");
			break;

		case 0x04:

			// "000000" places the study byte at offset 16, where getBean reads the study enables,
			// again assuming a four-character child type and version.
			stringBuilder.append("69");
			stringBuilder.append("000000");

			StringBuilder keyStudyEnableST = new StringBuilder("00000000");

			if (tempBean.isKeyOneStudyEnable())
				keyStudyEnableST.replace(0, 1, "1");
			else
				keyStudyEnableST.replace(0, 1, "0");
			if (tempBean.isKeyTwoStudyEnable())
				keyStudyEnableST.replace(1, 2, "1");
			else
				keyStudyEnableST.replace(1, 2, "0");
			if (tempBean.isKeyThreeStudyEnable())
				keyStudyEnableST.replace(2, 3, "1");
			else
				keyStudyEnableST.replace(2, 3, "0");
			if (tempBean.isKeyFourStudyEnable())
				keyStudyEnableST.replace(3, 4, "1");
			else
				keyStudyEnableST.replace(3, 4, "0");
			if (tempBean.isKeyFiveStudyEnable())
				keyStudyEnableST.replace(4, 5, "1");
			else
				keyStudyEnableST.replace(4, 5, "0");
			if (tempBean.isKeySixStudyEnable())
				keyStudyEnableST.replace(5, 6, "1");
			else
				keyStudyEnableST.replace(5, 6, "0");

			String keyStudyEnableSTString = Tool_TypeTranslated
					.binaryString2hexString(keyStudyEnableST.toString());

			if (keyStudyEnableSTString.length() == 1)
				stringBuilder.append("0");

			stringBuilder.append(keyStudyEnableSTString);

			stringBuilder.append("0000000000000000000000");
			break;

		case 0x05:

			stringBuilder.append("6A");
			stringBuilder.append("000000000000000000000000000000");

			break;

		case 0x08:

			stringBuilder.append("64");
			stringBuilder.append("000000000000000000000000000000");

			break;

		default:
			// The control byte comes from the ambient temperature, which getBean filled with the
			// raw byte, so a record whose byte matched no command is written back unchanged.
			// Values under 16 get a leading zero, for example 10 becomes "0a". toHexString gives
			// lowercase digits, which parseInt accepts on the way back.
			int AmbientTemp = tempBean.getAmbientTemp();
			if (AmbientTemp < 16)
				stringBuilder.append("0");
			stringBuilder.append(Integer.toHexString(AmbientTemp));

			if (tempBean.isOnEnable())
				stringBuilder.append("80");
			else
				stringBuilder.append("00");

			if (tempBean.isOnState())
				stringBuilder.append("80");
			else
				stringBuilder.append("00");

			StringBuilder KeyControlEnable = new StringBuilder("00000000");

			if (tempBean.isKeyOneControlEnable())
				KeyControlEnable.replace(0, 1, "1");
			else
				KeyControlEnable.replace(0, 1, "0");
			if (tempBean.isKeyTwoControlEnable())
				KeyControlEnable.replace(1, 2, "1");
			else
				KeyControlEnable.replace(1, 2, "0");
			if (tempBean.isKeyThreeControlEnable())
				KeyControlEnable.replace(2, 3, "1");
			else
				KeyControlEnable.replace(2, 3, "0");
			if (tempBean.isKeyFourControlEnable())
				KeyControlEnable.replace(3, 4, "1");
			else
				KeyControlEnable.replace(3, 4, "0");
			if (tempBean.isKeyFiveControlEnable())
				KeyControlEnable.replace(4, 5, "1");
			else
				KeyControlEnable.replace(4, 5, "0");
			if (tempBean.isKeySixControlEnable())
				KeyControlEnable.replace(5, 6, "1");
			else
				KeyControlEnable.replace(5, 6, "0");

			String KeyControlEnableString = Tool_TypeTranslated
					.binaryString2hexString(KeyControlEnable.toString());

			if (KeyControlEnableString.length() == 1)
				stringBuilder.append("0");

			stringBuilder.append(KeyControlEnableString);

			StringBuilder KeyStudyEnable = new StringBuilder("00000000");

			if (tempBean.isKeyOneStudyEnable())
				KeyStudyEnable.replace(0, 1, "1");
			else
				KeyStudyEnable.replace(0, 1, "0");
			if (tempBean.isKeyTwoStudyEnable())
				KeyStudyEnable.replace(1, 2, "1");
			else
				KeyStudyEnable.replace(1, 2, "0");
			if (tempBean.isKeyThreeStudyEnable())
				KeyStudyEnable.replace(2, 3, "1");
			else
				KeyStudyEnable.replace(2, 3, "0");
			if (tempBean.isKeyFourStudyEnable())
				KeyStudyEnable.replace(3, 4, "1");
			else
				KeyStudyEnable.replace(3, 4, "0");
			if (tempBean.isKeyFiveStudyEnable())
				KeyStudyEnable.replace(4, 5, "1");
			else
				KeyStudyEnable.replace(4, 5, "0");
			if (tempBean.isKeySixStudyEnable())
				KeyStudyEnable.replace(5, 6, "1");
			else
				KeyStudyEnable.replace(5, 6, "0");

			String KeyStudyEnableString = Tool_TypeTranslated
					.binaryString2hexString(KeyStudyEnable.toString());

			if (KeyStudyEnableString.length() == 1)
				stringBuilder.append("0");

			stringBuilder.append(KeyStudyEnableString);

			// The key-state byte uses the same bit order as the two enable bytes, so getBean reads
			// all three back identically.
			StringBuilder KeyState = new StringBuilder("00000000");

			if (tempBean.isKeyOneState())
				KeyState.replace(0, 1, "1");
			else
				KeyState.replace(0, 1, "0");
			if (tempBean.isKeyTwoState())
				KeyState.replace(1, 2, "1");
			else
				KeyState.replace(1, 2, "0");
			if (tempBean.isKeyThreeState())
				KeyState.replace(2, 3, "1");
			else
				KeyState.replace(2, 3, "0");
			if (tempBean.isKeyFourState())
				KeyState.replace(3, 4, "1");
			else
				KeyState.replace(3, 4, "0");
			if (tempBean.isKeyFiveState())
				KeyState.replace(4, 5, "1");
			else
				KeyState.replace(4, 5, "0");
			if (tempBean.isKeySixState())
				KeyState.replace(5, 6, "1");
			else
				KeyState.replace(5, 6, "0");

			String KeyStateString = Tool_TypeTranslated
					.binaryString2hexString(KeyState.toString());

			if (KeyStateString.length() == 1)
				stringBuilder.append("0");

			stringBuilder.append(KeyStateString);

			// Each measurement is encoded by undoing getBean: divide by its scale, round to the
			// nearest integer, convert to hex, then reverse the byte order with decode. For
			// example, 100.0 gives 10000, then "2710", then "1027".
			String ElectricityString = decode(Integer
					.toHexString((int) Math.round(tempBean.getElectricity() / 0.01)));

			stringBuilder.append(ElectricityString);

			// Zeros go after the reversed digits, not before, because in little-endian order the
			// missing high bytes come last. Continuing the example, "1027" is padded to
			// "10270000".
			if (ElectricityString.length() == 0) {
				stringBuilder.append("00000000");
			} else if (ElectricityString.length() == 1) {
				stringBuilder.append("0000000");
			} else if (ElectricityString.length() == 2) {
				stringBuilder.append("000000");
			} else if (ElectricityString.length() == 3) {
				stringBuilder.append("00000");
			} else if (ElectricityString.length() == 4) {
				stringBuilder.append("0000");
			} else if (ElectricityString.length() == 5) {
				stringBuilder.append("000");
			} else if (ElectricityString.length() == 6) {
				stringBuilder.append("00");
			} else if (ElectricityString.length() == 7) {
				stringBuilder.append("0");
			}

			// With the 0.0001 scale, 1.0 kW gives 10000, then "2710", and is written as "1027".
			String KwString = decode(Integer.toHexString((int) Math.round(tempBean.getKw() / 0.0001)));

			stringBuilder.append(KwString);

			if (KwString.length() == 0) {
				stringBuilder.append("0000");
			} else if (KwString.length() == 1) {
				stringBuilder.append("000");
			} else if (KwString.length() == 2) {
				stringBuilder.append("00");
			} else if (KwString.length() == 3) {
				stringBuilder.append("0");
			}

			// For example, 220.0 gives 2200 and hex "898". decode pads that to "0898" and writes
			// "9808".
			String VoltageString = decode(Integer
					.toHexString((int) Math.round(tempBean.getVoltage() / 0.1)));

			stringBuilder.append(VoltageString);

			if (VoltageString.length() == 0) {
				stringBuilder.append("0000");
			} else if (VoltageString.length() == 1) {
				stringBuilder.append("000");
			} else if (VoltageString.length() == 2) {
				stringBuilder.append("00");
			} else if (VoltageString.length() == 3) {
				stringBuilder.append("0");
			}

			// For example, 1.5 at a 0.001 scale gives 1500 and hex "5dc". decode turns it into
			// "dc05", which needs no padding.
			String MaString = decode(Integer.toHexString((int) Math.round(tempBean.getMa() / 0.001)));

			stringBuilder.append(MaString);

			if (MaString.length() == 0) {
				stringBuilder.append("0000");
			} else if (MaString.length() == 1) {
				stringBuilder.append("000");
			} else if (MaString.length() == 2) {
				stringBuilder.append("00");
			} else if (MaString.length() == 3) {
				stringBuilder.append("0");
			}

			break;
		}

		// devdata is set only after the switch, because every branch appends its fields to the
		// same builder.
		tempDevice.setDevdata(stringBuilder.toString());
		device = tempDevice;

		return device;
	}

	// Reverses the order of the two-character (byte) groups of a hex string
	public String decode(String str) {
		// An odd-length input gets a leading zero so every pair is complete; for example, "898"
		// becomes "0898" and comes out as "9808". An empty string comes back empty.
		if (str.length() % 2 != 0)
			str = "0" + str;
		StringBuffer s = new StringBuffer();
		StringBuffer s1 = new StringBuffer(str);

		// Pass i copies the pair ending 2*i characters from the end, so the last byte of the input
		// is written first.
		for (int i = 0; i < str.length() / 2; i++) {
			s.append(s1.substring(str.length() - 2 * (i + 1), str.length()
					- 2 * i));
		}
		return s.toString();
	}

}
