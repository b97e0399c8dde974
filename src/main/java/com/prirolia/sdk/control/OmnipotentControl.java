/*
 * Builds hex command strings for a universal infrared hub and its child remotes, and sends them as
 * device data. Each public method turns the BaseBean into a TranDevice through PublicDeviceConvert
 * and returns silently if that yields null (or if the child bean is null). It then writes a
 * devdata string that starts with an opcode from A0 (add child) to A6 (clear stored key) and
 * passes the device to a PublicDeviceControl created on first use. Most child commands share one
 * header: opcode, child id, child type, group padded to four characters and group version padded
 * to two. Air commands then pick the version-1 or version-3 suffix by the group version. All
 * public and dispose methods are synchronized on the instance, so the lazily created helper fields
 * are built and shared under one lock.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean;
import com.prirolia.sdk.control.Utils.OmnipotentAirUtil;
import com.prirolia.sdk.control.Utils.OmnipotentFanUtil;
import com.prirolia.sdk.control.Utils.OmnipotentProjectorUtil;
import com.prirolia.sdk.control.Utils.OmnipotentTVorDVBorNetWordUtil;
import com.prirolia.sdk.means.PublicDeviceControl;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.param.key.OmnipotentAirV1Key;
import com.prirolia.sdk.param.key.OmnipotentAirV3Key;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 全能红外控制类
 */
public class OmnipotentControl {

	/**
	 * Created by send on its first call and reused for every later command from this instance.
	 */
	private PublicDeviceControl publicDeviceControl;

	private OmnipotentAirV1Key omnipotentAirV1Utils;

	private OmnipotentAirV3Key omnipotentAirV3Utils;
	/**
	 * Per-type encoders for uploadCodeLibrary, each built the first time a child of its type is
	 * uploaded and kept for later calls.
	 */
	private OmnipotentAirUtil omnipotentAirUtil;
	private OmnipotentProjectorUtil omnipotentProjectorUtil;
	private OmnipotentFanUtil omnipotentFanUtil;
	private OmnipotentTVorDVBorNetWordUtil omnipotentTVorDVBorNetWordUtil;

	/**
	 * 添加子设备
	 */
	public synchronized void addChildDevice(BaseBean deviceBean, int parentId, int parentType) {
		// A0 command: parent id and parent type, each written by decimal2hex with width 2, then
		// eight fixed zero characters.
		TranDevice device = convert(deviceBean);
		if (null == device) {
			return;
		}
		device.setDevdata("A0" + Tool_TypeTranslated.decimal2hex(parentId, 2) + Tool_TypeTranslated.decimal2hex(parentType, 2) + "00000000");
		send(device);
	}

	/**
	 * 删除子设备
	 */
	public synchronized void delChildDevice(BaseBean deviceBean, int parentId, int parentType) {
		// A1 command, laid out exactly like the A0 add command.
		TranDevice device = convert(deviceBean);
		if (null == device) {
			return;
		}
		device.setDevdata("A1" + Tool_TypeTranslated.decimal2hex(parentId, 2) + Tool_TypeTranslated.decimal2hex(parentType, 2) + "00000000");
		send(device);
	}

	/**
	 * 控制空调控制子设备<br>
	 * .当遥控器type为7时
	 */
	public synchronized void controlAirDevice(BaseBean deviceBean, OmnipotentChildDeviceBean omnipotentChildDeviceBean) {
		// A2 air command: shared child header followed by the air state suffix.
		TranDevice device = convert(deviceBean);
		if (null == device || null == omnipotentChildDeviceBean) {
			return;
		}
		StringBuilder stringBuilder = new StringBuilder("A2");
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getId(), 2));
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getType(), 2));

		// Left-pads the group with zeros to four characters, e.g. "5" becomes "0005" and "123"
		// becomes "0123". A group of four or more characters is appended unchanged.
		String group = omnipotentChildDeviceBean.getGroup();
		if (group.length() == 0) {
			stringBuilder.append("0000");
		} else if (group.length() == 1) {
			stringBuilder.append("000");
		} else if (group.length() == 2) {
			stringBuilder.append("00");
		} else if (group.length() == 3) {
			stringBuilder.append("0");
		}
		stringBuilder.append(group);

		// Pads a one-character version to two, e.g. "3" becomes "03". Longer or empty values are
		// appended as they are.
		String groupVersion = omnipotentChildDeviceBean.getGroupVersion();
		if (groupVersion.length() == 1) {
			stringBuilder.append("0");
		}
		stringBuilder.append(groupVersion);

		String str;
		// This compares the padded value, so "1" and "01" both select the version-1 encoding,
		// matching the version written above.
		if ((groupVersion.length() == 1 ? "0" + groupVersion : groupVersion).equals("01")) {
			str = disposeAirV1(omnipotentChildDeviceBean);
		} else {
			str = disposeAirV3(omnipotentChildDeviceBean);
		}
		// The suffix from disposeAirV1 or disposeAirV3 ends the command.
		stringBuilder.append(str);
		device.setDevdata(stringBuilder.toString());
		send(device);
	}

	/**
	 * 控制其他类型子设备
	 */
	public synchronized void controlOtherDevice(BaseBean deviceBean, OmnipotentChildDeviceBean omnipotentChildDeviceBean, String keyNumber) {
		// A2 command for non-air children: shared child header, then the key number, then six
		// fixed zero characters.
		TranDevice device = convert(deviceBean);
		if (null == device || null == omnipotentChildDeviceBean) {
			return;
		}
		StringBuilder stringBuilder = new StringBuilder("A2");
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getId(), 2));
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getType(), 2));

		String group = omnipotentChildDeviceBean.getGroup();
		if (group.length() == 0) {
			stringBuilder.append("0000");
		} else if (group.length() == 1) {
			stringBuilder.append("000");
		} else if (group.length() == 2) {
			stringBuilder.append("00");
		} else if (group.length() == 3) {
			stringBuilder.append("0");
		}
		stringBuilder.append(group);

		String groupVersion = omnipotentChildDeviceBean.getGroupVersion();
		if (groupVersion.length() == 1) {
			stringBuilder.append("0");
		}
		stringBuilder.append(groupVersion);

		// The key number is used as given text and padded only when it is one character, e.g. "7"
		// gives "07000000" at the end of the command.
		if (keyNumber.length() == 1) {
			stringBuilder.append("0");
		}
		stringBuilder.append(keyNumber);
		stringBuilder.append("000000");
		device.setDevdata(stringBuilder.toString());
		send(device);
	}

	/**
	 * 配对子设备
	 */
	public synchronized void pairChildDevice(BaseBean deviceBean, OmnipotentChildDeviceBean omnipotentChildDeviceBean, int num, int mode, String password) {
		// A3 pairing command. Its group field is the fixed "0000", not the bean's group, and no
		// group version is written.
		TranDevice device = convert(deviceBean);
		if (null == device || null == omnipotentChildDeviceBean) {
			return;
		}
		StringBuilder stringBuilder = new StringBuilder("A3");
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getId(), 2));
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getType(), 2));
		stringBuilder.append("0000");
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(num, 2));
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(mode, 2));
		// The length field counts two-character pairs, e.g. "A1B2C3" gives 3. An odd length rounds
		// down.
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(password.length() / 2, 2));
		stringBuilder.append(password);
		device.setDevdata(stringBuilder.toString());

		send(device);
	}

	/**
	 * 上传码库<br>
	 * password按子设备类型转换后写入，codeType连同其字节长度附在末尾
	 */
	public synchronized void uploadCodeLibrary(BaseBean deviceBean, OmnipotentChildDeviceBean omnipotentChildDeviceBean, int number, int type, int code, String password, String codeType) {
		// A4 upload command: child id and type, fixed "0000", then number at width 2, type at
		// width 4 and code at width 4.
		TranDevice device = convert(deviceBean);
		if (null == device || null == omnipotentChildDeviceBean) {
			return;
		}
		StringBuilder stringBuilder = new StringBuilder("A4");
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getId(), 2));
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getType(), 2));
		stringBuilder.append("0000");
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(number, 2));
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(type, 4));
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(code, 4));

		// Chooses the password section by child type. Types 1, 2 and 10 share the TV/DVB/network
		// encoder, 5 uses the projector encoder, 6 the fan encoder and 7 the air encoder (which
		// also takes number). Types 3, 4, 8, 9 and any other type write the fixed "FFFFFFFF".
		switch (omnipotentChildDeviceBean.getType()) {
		case 1:
			if (null == omnipotentTVorDVBorNetWordUtil) {
				omnipotentTVorDVBorNetWordUtil = new OmnipotentTVorDVBorNetWordUtil();
			}
			stringBuilder.append(omnipotentTVorDVBorNetWordUtil.uploadCodeMethod(password));
			break;
		case 2:
			if (null == omnipotentTVorDVBorNetWordUtil) {
				omnipotentTVorDVBorNetWordUtil = new OmnipotentTVorDVBorNetWordUtil();
			}
			stringBuilder.append(omnipotentTVorDVBorNetWordUtil.uploadCodeMethod(password));
			break;
		case 3:
			stringBuilder.append("FFFFFFFF");
			break;
		case 4:
			stringBuilder.append("FFFFFFFF");
			break;
		case 5:
			if (null == omnipotentProjectorUtil) {
				omnipotentProjectorUtil = new OmnipotentProjectorUtil();
			}
			stringBuilder.append(omnipotentProjectorUtil.uploadCodeMethod(password));
			break;
		case 6:
			if (null == omnipotentFanUtil) {
				omnipotentFanUtil = new OmnipotentFanUtil();
			}
			stringBuilder.append(omnipotentFanUtil.uploadCodeMethod(password));
			break;
		case 7:
			if (null == omnipotentAirUtil) {
				omnipotentAirUtil = new OmnipotentAirUtil();
			}
			stringBuilder.append(omnipotentAirUtil.uploadCodeMethod(number, password));
			break;
		case 8:
			stringBuilder.append("FFFFFFFF");
			break;
		case 9:
			stringBuilder.append("FFFFFFFF");
			break;
		case 10:
			if (null == omnipotentTVorDVBorNetWordUtil) {
				omnipotentTVorDVBorNetWordUtil = new OmnipotentTVorDVBorNetWordUtil();
			}
			stringBuilder.append(omnipotentTVorDVBorNetWordUtil.uploadCodeMethod(password));
			break;
		default:
			stringBuilder.append("FFFFFFFF");
			break;
		}
		// Ends the command with codeType's pair count (length / 2) and then codeType itself.
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(codeType.length() / 2, 2));
		stringBuilder.append(codeType);
		device.setDevdata(stringBuilder.toString());
		send(device);
	}

	/**
	 * 学习第num个按键
	 * 
	 * @param num
	 *            学习按键的位置索引
	 */
	public synchronized void studyKey(BaseBean deviceBean, OmnipotentChildDeviceBean omnipotentChildDeviceBean, int num) {
		// A5 learn command: shared child header, then the key position.
		TranDevice device = convert(deviceBean);
		if (null == device || null == omnipotentChildDeviceBean) {
			return;
		}
		StringBuilder stringBuilder = new StringBuilder("A5");
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getId(), 2));
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getType(), 2));

		String group = omnipotentChildDeviceBean.getGroup();
		if (group.length() == 0) {
			stringBuilder.append("0000");
		} else if (group.length() == 1) {
			stringBuilder.append("000");
		} else if (group.length() == 2) {
			stringBuilder.append("00");
		} else if (group.length() == 3) {
			stringBuilder.append("0");
		}
		stringBuilder.append(group);

		String groupVersion = omnipotentChildDeviceBean.getGroupVersion();
		if (groupVersion.length() == 1) {
			stringBuilder.append("0");
		}
		stringBuilder.append(groupVersion);

		// Positions are sent one higher than given, so index 0 is sent as 1 and index 9 as 10.
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(num + 1, 2));
		device.setDevdata(stringBuilder.toString());
		send(device);
	}

	/**
	 * 清空所有码库
	 */
	public synchronized void clearAllKey(BaseBean deviceBean, OmnipotentChildDeviceBean omnipotentChildDeviceBean) {
		// clearKey adds one before encoding, as for any other index, so one less than 0xff is
		// passed to send the location 0xff.
		clearKey(deviceBean, omnipotentChildDeviceBean, 0xff - 1);
	}

	/**
	 * 清空某个位置的码库数据
	 */
	public synchronized void clearKey(BaseBean deviceBean, OmnipotentChildDeviceBean omnipotentChildDeviceBean, int locationIndex) {
		// A6 clear command: shared child header, then the location.
		TranDevice device = convert(deviceBean);
		if (null == device || null == omnipotentChildDeviceBean) {
			return;
		}
		StringBuilder stringBuilder = new StringBuilder("A6");
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getId(), 2));
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getType(), 2));

		String group = omnipotentChildDeviceBean.getGroup();
		if (group.length() == 0) {
			stringBuilder.append("0000");
		} else if (group.length() == 1) {
			stringBuilder.append("000");
		} else if (group.length() == 2) {
			stringBuilder.append("00");
		} else if (group.length() == 3) {
			stringBuilder.append("0");
		}
		stringBuilder.append(group);

		String groupVersion = omnipotentChildDeviceBean.getGroupVersion();
		if (groupVersion.length() == 1) {
			stringBuilder.append("0");
		}
		stringBuilder.append(groupVersion);

		// The same +1 shift as studyKey, so clearAllKey's 0xff - 1 becomes 0xff here.
		stringBuilder.append(Tool_TypeTranslated.decimal2hex(locationIndex + 1, 2));
		device.setDevdata(stringBuilder.toString());
		send(device);
	}

	/**
	 * The cast lets a null result through, and each caller checks for it. A non-null result that
	 * is not a TranDevice would throw ClassCastException.
	 */
	private TranDevice convert(BaseBean bean) {
		return (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
	}

	/**
	 * Not synchronized itself, but every caller is a synchronized method, so the lazy creation
	 * happens under the instance lock.
	 */
	private void send(TranDevice device) {
		if (null == publicDeviceControl) {
			publicDeviceControl = new PublicDeviceControl();
		}
		publicDeviceControl.controlDevice(device);
	}

	/**
	 * 版本为1的空调控制
	 */
	private synchronized String disposeAirV1(OmnipotentChildDeviceBean omnipotentChildDeviceBean) {
		// The version-1 suffix is "000000" plus one code byte. Off is 00, on 01, auto 02, dry 12
		// and fan 13. Cooling at 16 to 30 degrees maps to temp − 13 in hex, e.g. 24 gives 11 =
		// "0B". Heating maps to temp + 4, e.g. 24 gives 28 = "1C".
		StringBuilder stringBuilder = new StringBuilder("000000");
		if (null == omnipotentAirV1Utils) {
			omnipotentAirV1Utils = new OmnipotentAirV1Key();
		}
		// Mode numbers: 1 auto, 2 cool, 3 dry, 4 fan, 5 heat, 6 off, 7 on. Any other mode writes
		// "00", the same code as off.
		switch (omnipotentChildDeviceBean.getMode()) {
		case 1:// 自动
			stringBuilder.append("02");
			break;
		case 2:// 制冷
			if (omnipotentChildDeviceBean.getTemp() == 16) {
				stringBuilder.append("03");
			} else if (omnipotentChildDeviceBean.getTemp() == 17) {
				stringBuilder.append("04");
			} else if (omnipotentChildDeviceBean.getTemp() == 18) {
				stringBuilder.append("05");
			} else if (omnipotentChildDeviceBean.getTemp() == 19) {
				stringBuilder.append("06");
			} else if (omnipotentChildDeviceBean.getTemp() == 20) {
				stringBuilder.append("07");
			} else if (omnipotentChildDeviceBean.getTemp() == 21) {
				stringBuilder.append("08");
			} else if (omnipotentChildDeviceBean.getTemp() == 22) {
				stringBuilder.append("09");
			} else if (omnipotentChildDeviceBean.getTemp() == 23) {
				stringBuilder.append("0A");
			} else if (omnipotentChildDeviceBean.getTemp() == 24) {
				stringBuilder.append("0B");
			} else if (omnipotentChildDeviceBean.getTemp() == 25) {
				stringBuilder.append("0C");
			} else if (omnipotentChildDeviceBean.getTemp() == 26) {
				stringBuilder.append("0D");
			} else if (omnipotentChildDeviceBean.getTemp() == 27) {
				stringBuilder.append("0E");
			} else if (omnipotentChildDeviceBean.getTemp() == 28) {
				stringBuilder.append("0F");
			} else if (omnipotentChildDeviceBean.getTemp() == 29) {
				stringBuilder.append("10");
			} else if (omnipotentChildDeviceBean.getTemp() == 30) {
				stringBuilder.append("11");
			}
			break;
		case 3:// 除湿
			stringBuilder.append("12");
			break;
		case 4:// 送风
			stringBuilder.append("13");
			break;
		case 5:// 制热
			if (omnipotentChildDeviceBean.getTemp() == 16) {
				stringBuilder.append("14");
			} else if (omnipotentChildDeviceBean.getTemp() == 17) {
				stringBuilder.append("15");
			} else if (omnipotentChildDeviceBean.getTemp() == 18) {
				stringBuilder.append("16");
			} else if (omnipotentChildDeviceBean.getTemp() == 19) {
				stringBuilder.append("17");
			} else if (omnipotentChildDeviceBean.getTemp() == 20) {
				stringBuilder.append("18");
			} else if (omnipotentChildDeviceBean.getTemp() == 21) {
				stringBuilder.append("19");
			} else if (omnipotentChildDeviceBean.getTemp() == 22) {
				stringBuilder.append("1A");
			} else if (omnipotentChildDeviceBean.getTemp() == 23) {
				stringBuilder.append("1B");
			} else if (omnipotentChildDeviceBean.getTemp() == 24) {
				stringBuilder.append("1C");
			} else if (omnipotentChildDeviceBean.getTemp() == 25) {
				stringBuilder.append("1D");
			} else if (omnipotentChildDeviceBean.getTemp() == 26) {
				stringBuilder.append("1E");
			} else if (omnipotentChildDeviceBean.getTemp() == 27) {
				stringBuilder.append("1F");
			} else if (omnipotentChildDeviceBean.getTemp() == 28) {
				stringBuilder.append("20");
			} else if (omnipotentChildDeviceBean.getTemp() == 29) {
				stringBuilder.append("21");
			} else if (omnipotentChildDeviceBean.getTemp() == 30) {
				stringBuilder.append("22");
			}
			break;
		case 6:// 关
			stringBuilder.append("00");
			break;
		case 7:// 开
			stringBuilder.append("01");
			break;
		default:
			stringBuilder.append("00");
			break;
		}
		return stringBuilder.toString();
	}

	/**
	 * 版本为3的空调控制
	 */
	private synchronized String disposeAirV3(OmnipotentChildDeviceBean omnipotentChildDeviceBean) {
		// The version-3 suffix is eight characters. Off (6) and on (7) send only the mode byte
		// plus zeros. Other modes send mode, speed, vertical and horizontal swing, and
		// temperature.
		StringBuilder stringBuilder = new StringBuilder("");
		if (null == omnipotentAirV3Utils) {
			omnipotentAirV3Utils = new OmnipotentAirV3Key();
		}
		if (omnipotentChildDeviceBean.getMode() == 6) {
			stringBuilder.append("06");
			stringBuilder.append("000000");
		} else if (omnipotentChildDeviceBean.getMode() == 7) {
			stringBuilder.append("07");
			stringBuilder.append("000000");
		} else {
			// Here the mode is never 6 or 7, so only cases 1 to 5 and default apply. An unknown
			// mode writes "00".
			switch (omnipotentChildDeviceBean.getMode()) {
			case 1:
				stringBuilder.append("01");
				break;
			case 2:
				stringBuilder.append("02");
				break;
			case 3:
				stringBuilder.append("03");
				break;
			case 4:
				stringBuilder.append("04");
				break;
			case 5:
				stringBuilder.append("05");
				break;
			case 6:
				stringBuilder.append("06");
				break;
			case 7:
				stringBuilder.append("07");
				break;
			default:
				stringBuilder.append("00");
				break;
			}

			// Speed values 8 to 11 map to 01 to 04, and anything else writes 00.
			switch (omnipotentChildDeviceBean.getSpeed()) {
			case 8:
				stringBuilder.append("01");
				break;
			case 9:
				stringBuilder.append("02");
				break;
			case 10:
				stringBuilder.append("03");
				break;
			case 11:
				stringBuilder.append("04");
				break;
			default:
				stringBuilder.append("00");
				break;
			}

			// Each swing direction is one character, so the vertical and horizontal values
			// together fill one byte. 12/13 and 14/15 map to 1/2, and anything else gives 0.
			switch (omnipotentChildDeviceBean.getDirectionTD()) {
			case 12:
				stringBuilder.append("1");
				break;
			case 13:
				stringBuilder.append("2");
				break;
			default:
				stringBuilder.append("0");
				break;
			}

			switch (omnipotentChildDeviceBean.getDirectionLR()) {
			case 14:
				stringBuilder.append("1");
				break;
			case 15:
				stringBuilder.append("2");
				break;
			default:
				stringBuilder.append("0");
				break;
			}
			// Example: mode 2, speed 9, vertical 12, horizontal 0 and temp 26 give "02" "02" "1"
			// "0" followed by decimal2hex(26, 2).
			stringBuilder.append(Tool_TypeTranslated.decimal2hex(omnipotentChildDeviceBean.getTemp(), 2));
		}
		return stringBuilder.toString();
	}
}
