/*
 * Translates device state objects to and from device status payloads, choosing the layout by the
 * numeric device type. encode returns an array whose first byte counts the bytes after it,
 * followed by power bits and type-specific fields. decode reads the same fields without that
 * leading count, and for a device reported off-line (dev_onoff 0) returns a bare device of the
 * matching class with only id and type set. Air-conditioner layouts carry the power flag in bit 0
 * of the byte after keyval in both directions.
 */
package com.prirolia.protocol.lan.codec;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.AirType5Device;
import com.prirolia.protocol.object.device.AirTypeADevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.protocol.object.device.LightCDevice;
import com.prirolia.protocol.object.device.LightCWDevice;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.protocol.object.device.TranDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceStatusConverter {

	public static byte[] encode(Device device) {
		byte[] data;

		// Switch devices: bit 7 is channel 0, bit 6 channel 1 and so on; channels [on, off, on]
		// give mask 0xE0 and power 0xA0, and the leading 2 counts those two bytes.
		if (device.getType() < 4) {
			int power = 0;
			int mask = 0;
			for (int i = 0; i < device.getPower().size(); i++) {
				mask = mask | (1 << (7 - i));
				if (device.getPower().get(i).isOn()) {
					power = power | (1 << (7 - i));
				}
			}
			data = new byte[] { 2, (byte) mask, (byte) power };
		} else if (device.getType() == 7) {
			int power = 0;
			int mask = 0;
			for (int i = 0; i < device.getPower().size(); i++) {
				mask = mask | (1 << (7 - i));
				if (device.getPower().get(i).isOn()) {
					power = power | (1 << (7 - i));
				}
			}
			data = new byte[] { 2, (byte) mask, (byte) power };
		} else if (device.getType() == 4) {// 调光灯
			LightCDevice lightC = ((LightCDevice) device);
			// Only the first power entry is read, so the list needs at least one; its on state
			// becomes bit 7 and the brightness follows.
			int power = (device.getPower().get(0).isOn() ? 1 : 0) << 7;

			data = new byte[] { 2, (byte) power, (byte) lightC.getLight() };
		} else if (device.getType() == 13) {
			int power = (device.getPower().get(0).isOn() ? 1 : 0) << 7;

			LightCWDevice lightCW = ((LightCWDevice) device);

			// Four bytes follow the count: power flag, brightness, colour temperature and mode.
			data = new byte[] { 4, (byte) power, (byte) lightCW.getBrightness(), (byte) lightCW.getColortemp(), (byte) lightCW.getMode() };

		} else if (device.getType() == 6 || device.getType() == 11 || device.getType() == 12 || device.getType() == 15) {// RGB
			// The first channel found on decides the flag: way 0 gives 0x80, way 1 gives 0x40, and
			// with no channel on it stays 0.
			int power = 0;
			for (int i = 0; i < device.getPower().size(); i++) {
				Power powertemp = device.getPower().get(i);
				if (powertemp.getWay() == 0) {
					if (powertemp.isOn()) {
						power = 0x80;
						break;
					}
				} else if (powertemp.getWay() == 1) {
					if (powertemp.isOn()) {
						power = 0x40;
						break;
					}
				}
			}

			LightRGBDevice lightRGB = ((LightRGBDevice) device);
			// The count 11 covers the 3 that follows and the ten value bytes after it.
			data = new byte[] { 11, 3, (byte) power, (byte) lightRGB.getBrightness1(), (byte) lightRGB.getColortemp(), (byte) lightRGB.getBrightness2(),
					(byte) lightRGB.getR(), (byte) lightRGB.getG(), (byte) lightRGB.getB(), (byte) lightRGB.getMode(), (byte) lightRGB.getFreq(),
					(byte) lightRGB.getReserve() };

		} else if (device.getType() == 16) {
			// Unlike the switch branch, off channels are left out of the mask too, so mask and
			// power are always equal; [on, off, on] gives 0xA0 for both.
			int power = 0;
			int mask = 0;
			for (int i = 0; i < device.getPower().size(); i++) {
				if (device.getPower().get(i).isOn()) {
					mask = mask | (1 << (7 - i));
					power = power | (1 << (7 - i));
				}
			}
			data = new byte[] { 2, (byte) mask, (byte) power };

		} else if (device.getType() == 10) {

			AirTypeADevice air = (AirTypeADevice) device;
			// Bit 0 carries power and bit 5 is set in both values; decode reads bit 0 back from
			// the same position.
			int power2 = air.isPower() ? 0x21 : 0x20;
			// 0x1C counts the 17 status bytes and 11 zero bytes; the group goes low byte first, so
			// 0x0102 is sent as 0x02, 0x01.
			data = new byte[] { 0x1C, (byte) air.getRoomtemp(), (byte) (air.getGroup() & 0xFF), (byte) ((air.getGroup() >> 8) & 0xFF),
					(byte) air.getMode(), (byte) air.getTemp(), (byte) air.getSpeed(), (byte) air.getDirect(), (byte) air.getAdirect(),
					(byte) air.getMdirect(), (byte) air.getCkhour(), (byte) air.getTimeon(), (byte) air.getTimeoff(), (byte) air.getKeyval(),
					(byte) power2, (byte) air.getTmstate7(), (byte) air.getTmstate3(), (byte) air.getCkminute(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		} else if (device.getType() == 5) {

			AirType5Device air = (AirType5Device) device;
			int power2 = air.isPower() ? 0x21 : 0x20;
			// Same 17 status bytes as type 10, without the zero padding, hence the count 17.
			data = new byte[] { 0x11, (byte) air.getRoomtemp(), (byte) (air.getGroup() & 0xFF), (byte) ((air.getGroup() >> 8) & 0xFF),
					(byte) air.getMode(), (byte) air.getTemp(), (byte) air.getSpeed(), (byte) air.getDirect(), (byte) air.getAdirect(),
					(byte) air.getMdirect(), (byte) air.getCkhour(), (byte) air.getTimeon(), (byte) air.getTimeoff(), (byte) air.getKeyval(),
					(byte) power2, (byte) air.getTmstate7(), (byte) air.getTmstate3(), (byte) air.getCkminute() };
		} else {

			String tempStr = ((TranDevice) device).getDevdata();
			// Prefixes the hex payload with its byte count as two hex digits: 10 bytes give "0A",
			// 20 give "14"; fromHexString lowercases, so the case of the prefix does not matter.
			int count = tempStr.length() / 2;
			String hexPayload = "";
			if (count < 16) {
				hexPayload = "0" + Integer.toHexString(count).toUpperCase() + ((TranDevice) device).getDevdata();
			} else {
				hexPayload = Integer.toHexString(count) + ((TranDevice) device).getDevdata();
			}
			data = CmdPacketFactory.fromHexString(hexPayload);
		}

		return data;
	}

	public static Device decode(int type, byte[] tempdata, String dev_id, int dev_onoff) {
		int power = 0;
		Device device = null;
		List<Power> powerlist = new ArrayList<Power>();
		if (type == 1 || type == 2 || type == 3) {

			if (dev_onoff == 0) {
				// An off-line device carries no power list; the method returns here without
				// reading tempdata.
				device = new Device(dev_id, "", "", "", false, null);
				device.setType(type);
				return device;
			}

			int size = 0;
			boolean puton = false;

			// The lowest set bit of the mask gives the channel count: mask 0xE0 has bit 5 lowest,
			// so size is 8 - 5 = 3; a zero mask gives no channels.
			for (int i = 0; i < 8; i++) {
				if (((1 << i) & tempdata[0]) >= 1) {
					size = 8 - i;
					break;
				}
			}
			// Channel i is on when bit 7 - i of the power byte is set, mirroring encode.
			for (int i = 0; i < size; i++) {
				power = 1 << (7 - i);
				if ((power & tempdata[1]) >= 1) {
					puton = true;
				} else {
					puton = false;
				}
				Power poweron = new Power();
				poweron.setWay(i);
				poweron.setOn(puton);
				powerlist.add(poweron);
			}
			device = new Device(dev_id, "", "", "", true, powerlist);
		} else if (type == 4) {// 调光灯

			if (dev_onoff == 0) {
				device = new LightCDevice(dev_id, "", "", "", false, null, 0);
				device.setType(type);
				return device;
			}

			boolean puton = false;

			Power poweron = new Power();
			poweron.setWay(0);
			// Any non-zero first byte counts as on; brightness is read unsigned, so 0xC8 gives
			// 200.
			puton = tempdata[0] != 0;

			poweron.setOn(puton);
			powerlist.add(poweron);
			device = new LightCDevice(dev_id, "", "", "", true, powerlist, tempdata[1] & 0xFF);

		} else if (type == 13) {//调光灯2

			if (dev_onoff == 0) {
				device=new LightCWDevice(dev_id, "", "", "");
				device.setType(type);
				return device;
			}
			device = new LightCWDevice(dev_id, "", "", "");
			device.setOnline(true);
			LightCWDevice light = (LightCWDevice) device;

			// tempdata must hold at least four bytes here; brightness and colour temperature are
			// read unsigned.
			light.setPower(tempdata[0] != 0);
			light.setBrightness((tempdata[1]& 0xFF));
			light.setColortemp((tempdata[2] & 0xFF));
			light.setMode(tempdata[3]);
		} else if (type == 6 || type == 11 || type == 12) {// RGB，两路

			if (dev_onoff == 0) {
				device = new LightRGBDevice(dev_id, "", "", "", type);
				device.setType(type);
				return device;
			}

			device = new LightRGBDevice(dev_id, "", "", "",type);
			LightRGBDevice light = (LightRGBDevice) device;
			light.setOnline(true);
			// Fields are filled only for an 11-byte payload; any other length leaves an online
			// device with default fields and no power list.
			if(tempdata!=null&&tempdata.length==11){
				Power poweron = new Power();
				poweron.setWay(0);
				poweron.setOn(false);
				Power poweron2 = new Power();
				poweron2.setWay(1);
				poweron2.setOn(false);
				// Byte 1 equal to 128 turns on way 0, 64 turns on way 1, and any other value
				// leaves both off, matching the flags encode writes.
				if ((tempdata[1]&0xFF) == 128) {
					poweron.setOn(true);
					poweron2.setOn(false);
				} else if ((tempdata[1]&0xFF) == 64) {
					poweron.setOn(false);
					poweron2.setOn(true);
				}
				light.setBrightness1(tempdata[2]&0xFF);
				light.setColortemp((tempdata[3]&0xFF));
				light.setBrightness2((tempdata[4]&0xFF));
				light.setR((tempdata[5]&0xFF));
				light.setG((tempdata[6]&0xFF));
				light.setB((tempdata[7]&0xFF));
				light.setMode((tempdata[8]&0xFF));
				light.setFreq((tempdata[9]&0xFF));
				powerlist.add(poweron);
				powerlist.add(poweron2);
				device.setPower(powerlist);
			}
		} else if (type == 15) {// RGB

			if (dev_onoff == 0) {
				device = new LightRGBDevice(dev_id, "", "", "", type);
				device.setType(type);
				return device;
			}

			device = new LightRGBDevice(dev_id, "", "", "",type);
			LightRGBDevice light = (LightRGBDevice) device;
			light.setOnline(true);
			if(tempdata!=null&&tempdata.length==11){
				Power poweron = new Power();
				poweron.setWay(0);
				// A single channel, on only when byte 1 is exactly 128.
				boolean puton = (tempdata[1]&0xFF) == 128 ? true : false;

				poweron.setOn(puton);
				powerlist.add(poweron);
				light.setBrightness1(tempdata[2]&0xFF);
				light.setColortemp((tempdata[3]&0xFF));
				light.setBrightness2((tempdata[4]&0xFF));
				light.setR((tempdata[5]&0xFF));
				light.setG((tempdata[6]&0xFF));
				light.setB((tempdata[7]&0xFF));
				light.setMode((tempdata[8]&0xFF));
				light.setFreq((tempdata[9]&0xFF));
				device.setPower(powerlist);
			}
		} else if (type == 9 || type == 24) {

			if (dev_onoff == 0) {
				device = new Device(dev_id, "", "", "", false, null);
				device.setType(type);
				return device;
			}

			// No status bytes are read; the device gets an empty power list.
			device = new Device(dev_id, "", "", "", true, powerlist);
		} else if (type == 16) {
			if (dev_onoff == 0) {
				device = new TranDevice(dev_id, "", "", "", false, null);
				device.setPower(null);
				device.setType(type);
				return device;
			}

			int size = 0;
			boolean puton = false;

			// Mask and power bytes decode as for types 1 to 3, but the channels go into a
			// TranDevice with no device data.
			for (int i = 0; i < 8; i++) {
				if (((1 << i) & tempdata[0]) >= 1) {
					size = 8 - i;
					break;
				}
			}
			for (int i = 0; i < size; i++) {
				power = 1 << (7 - i);
				if ((power & tempdata[1]) >= 1) {
					puton = true;
				} else {
					puton = false;
				}
				Power poweron = new Power();
				poweron.setWay(i);
				poweron.setOn(puton);
				powerlist.add(poweron);
			}
			device = new TranDevice(dev_id, "", "", "", true, null);
			device.setPower(powerlist);
		} else if (type == 10) {

			if (dev_onoff == 0) {
				device = new AirTypeADevice();
				device.setId(dev_id);
				device.setType(type);
				device.setOnline(false);
				return device;
			}

			device = new AirTypeADevice();
			device.setId(dev_id);
			AirTypeADevice air = (AirTypeADevice) device;

			// Fields, including the online flag, are set only when the payload is exactly 28
			// bytes; otherwise the device keeps its defaults.
			if(tempdata!=null&&tempdata.length==28){
				device.setOnline(true);

				air.setRoomtemp((tempdata[0] & 0xFF));
				air.setGroup((tempdata[1] & 0xFF) + ((tempdata[2] & 0xFF) << 8));

				Power poweron = new Power();
				poweron.setWay(0);
				// Byte 13 is both the on flag and sysflag, and bit 0 carries on or off.
				boolean puton = (tempdata[13] & 0x01) != 0;
				poweron.setOn(puton);
				powerlist.add(poweron);
				air.setPower(powerlist);

				air.setMode((tempdata[3] & 0xFF));
				air.setTemp((tempdata[4] & 0xFF));
				air.setSpeed((tempdata[5] & 0xFF));
				air.setDirect((tempdata[6] & 0xFF));
				air.setAdirect((tempdata[7] & 0xFF));
				air.setMdirect((tempdata[8] & 0xFF));
				air.setCkhour((tempdata[9] & 0xFF));
				air.setTimeon((tempdata[10] & 0xFF));
				air.setTimeoff((tempdata[11] & 0xFF));
				air.setKeyval((tempdata[12] & 0xFF));
				air.setSysflag((tempdata[13] & 0xFF));
				air.setTmstate7((tempdata[14] & 0xFF));
				air.setTmstate3((tempdata[15] & 0xFF));
				air.setCkminute((tempdata[16] & 0xFF));

				// Bytes 17 to 20 form a little-endian count in hundredths: 0x10, 0x27, 0, 0 is
				// 10000, stored as 100.0.
				int ttpower = ((tempdata[20] & 0xFF) << 24) + ((tempdata[19] & 0xFF) << 16) + ((tempdata[18] & 0xFF) << 8) + (tempdata[17] & 0xFF);
				air.setTtpower(ttpower / 100.0f);
				// The two-byte meter values are little-endian too and scaled by 10000, 10 and
				// 1000, so voltage bytes 0x98, 0x08 (2200) give 220.0.
				int kw = ((tempdata[22] & 0xFF) << 8) + (tempdata[21] & 0xFF);
				air.setKw(kw / 10000f);
				int voltage = ((tempdata[24] & 0xFF) << 8) + (tempdata[23] & 0xFF);
				air.setVoltage(voltage / 10f);
				int coeff = ((tempdata[26] & 0xFF) << 8) + (tempdata[25] & 0xFF);
				air.setCoeff(coeff / 1000.0f);
				int current = (tempdata[27] & 0xFF);
				air.setCurrent(current / 100.0f);
			}

		} else if (type == 5) {

			if (dev_onoff == 0) {
				device = new AirType5Device();
				device.setId(dev_id);
				device.setType(type);
				device.setOnline(false);
				return device;
			}

			device = new AirType5Device();
			device.setId(dev_id);
			AirType5Device air = (AirType5Device) device;

			// The 17-byte layout is the first 17 bytes of type 10's, without the meter readings.
			if(tempdata!=null&&tempdata.length==17){
				device.setOnline(true);

				air.setRoomtemp((tempdata[0] & 0xFF));
				air.setGroup((tempdata[1] & 0xFF) + ((tempdata[2] & 0xFF) << 8));

				Power poweron = new Power();
				poweron.setWay(0);
				boolean puton = (tempdata[13] & 0x01) != 0;
				poweron.setOn(puton);
				powerlist.add(poweron);
				air.setPower(powerlist);

				air.setMode((tempdata[3] & 0xFF));
				air.setTemp((tempdata[4] & 0xFF));
				air.setSpeed((tempdata[5] & 0xFF));
				air.setDirect((tempdata[6] & 0xFF));
				air.setAdirect((tempdata[7] & 0xFF));
				air.setMdirect((tempdata[8] & 0xFF));
				air.setCkhour((tempdata[9] & 0xFF));
				air.setTimeon((tempdata[10] & 0xFF));
				air.setTimeoff((tempdata[11] & 0xFF));
				air.setKeyval((tempdata[12] & 0xFF));
				air.setSysflag((tempdata[13] & 0xFF));
				air.setTmstate7((tempdata[14] & 0xFF));
				air.setTmstate3((tempdata[15] & 0xFF));
				air.setCkminute((tempdata[16] & 0xFF));
			}

		} else if (type == 20) {

			if (dev_onoff == 0) {
				device = new TranDevice(dev_id, "", "", "", false, "");
				device.setType(type);
				return device;
			}

			// Unparsed types keep their raw bytes as an uppercase hex string; a null or empty
			// payload gives null.
			device = new TranDevice(dev_id, "", "", "", true, CmdPacketFactory.toHexString(tempdata));
		} else if (type == 22 || type == 21 || type == 26 || type == 44) {// 安防设备

			if (dev_onoff == 0) {
				device = new SafeDevice(dev_id, "", "", "", false, "");
				device.setType(type);
				return device;
			}

			device = new SafeDevice(dev_id, "", "", "", true, CmdPacketFactory.toHexString(tempdata));
		} else if (type == 25) {// 门锁

			if (dev_onoff == 0) {
				device = new GateLockDevice(dev_id, "", "", "", false, "");
				device.setType(type);
				return device;
			}

			device = new GateLockDevice(dev_id, "", "", "", true, CmdPacketFactory.toHexString(tempdata));
		} else {

			if (dev_onoff == 0) {
				device = new TranDevice(dev_id, "", "", "", false, "");
				device.setType(type);
				return device;
			}

			device = new TranDevice(dev_id, "", "", "", true, CmdPacketFactory.toHexString(tempdata));
		}
		// Applies the type to every device built without an early return.
		device.setType(type);
		return device;
	}
}
