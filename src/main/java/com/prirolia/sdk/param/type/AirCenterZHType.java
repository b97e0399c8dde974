package com.prirolia.sdk.param.type;

/**
 * Flag byte of a ZH central air conditioner frame (AirCentralZHBean.flag, two hex digits, written
 * after the command byte by AirCentralZHConvert). With command "A0" (set) it names the item being
 * set, with command "A1" (query) what is asked for. A received status frame carries "00".
 */
public interface AirCenterZHType {
	/**
	 * 00 All items at once: power, temperature, mode and speed
	 */
	String AIRCENTERZHTYPE_FLAG_CMD_ALL = "00";
	/**
	 * 01 Power switch
	 */
	String AIRCENTERZHTYPE_FLAG_ISON = "01";
	/**
	 * 02 Set temperature
	 */
	String AIRCENTERZHTYPE_FLAG_TEMP = "02";
	/**
	 * 03 Mode
	 */
	String AIRCENTERZHTYPE_FLAG_MODE = "03";
	/**
	 * 04 Wind speed
	 */
	String AIRCENTERZHTYPE_FLAG_SPEED = "04";
	/**
	 * 05 Air conditioner (wan) address
	 */
	String AIRCENTERZHTYPE_FLAG_WAN = "05";
	/**
	 * 06 Query which indoor units exist (answer in airFlag and the code bitmap)
	 */
	String AIRCENTERZHTYPE_FLAG_AIR_EXIST = "06";
	/**
	 * 07 Query the state of the unit at the given out/in address
	 */
	String AIRCENTERZHTYPE_FLAG_DESIGNATED_ADDRESS_AIR = "07";
}
