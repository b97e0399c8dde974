package com.prirolia.sdk.param.type;

/**
 * Safety Type
 *
 */
public interface SafeType {

	/**
	 * Warning
	 */
	int Safe_ALERT = 1;
	/**
	 * Alert recovery
	 */
	int Safe_ALERTRELIEVE = 2;
	/**
	 * Low battery
	 */
	int Safe_LOWBATTERY = 3;
	/**
	 * High battery
	 */
	int Safe_HIGBATTERY = 4;
	/**
	 * Arming 
	 */
	int Safe_DEPLOYMENT = 5;
	/**
	 * Disarming
	 */
	int Safe_DISARMING = 6;
	/**
	 * Open alarm
	 */
	int Safe_DEPLOYMENT_OUT = 7;
	/**
	 * Close the alarm
	 */
	int Safe_DEPLOYMENT_IN = 8;
	/**
	 * Warning disassembling
	 */
	int Safe_ALERTDISASSEMBLE = 9;
	/**
	 * Warning disassembling recovery
	 */
	int Safe_ALERDISASSEMBLETRELIEVE = 10;
	/**
	 * Alarm
	 */
	int Safe_ALARMPAIRING = 17;
}
