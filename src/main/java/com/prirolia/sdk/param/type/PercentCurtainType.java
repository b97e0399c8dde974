package com.prirolia.sdk.param.type;

/**
 * Curtain opening ratio Type
 *
 */

public interface PercentCurtainType {

	/**
	 * 0 Curtain Open
	 */
	int CurtainPercentOPEN = 0;
	/**
	 * 1 Curtain Close
	 */
	int CurtainPercentCLOSE = 1;
	/**
	 * 2 Curtain pause
	 */
	int CurtainPercentPUASE = 2;
	/**
	 * 3 proportion
	 */
	int CurtainPercentPROPORTION = 3;
	/**
	 * 4 turn
	 */
	int CurtainPercentPNTURN = 4;
	/**
	 * 5 Curtain factory settings
	 */
	int CurtainPercentFACTORY = 5;
	/**
	 * 6 Curtain循turn
	 */
	int CurtainPercentTURN = 6;
	/**
	 * 7 Curtain反turn
	 */
	int CurtainPercentREVERSE = 7;
	/**
	 * 80 设置窗帘控制
	 */
	int CurtainPercentSetControl = 0x50;
}
