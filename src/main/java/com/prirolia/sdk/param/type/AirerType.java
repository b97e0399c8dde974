package com.prirolia.sdk.param.type;

/**
 * Clothes Type
 *
 */

public interface AirerType {
	/**
	 * The other
	 */
	int AirerOTHER = 0;
	/**
	 * At the top
	 */
	int AirerTOP = 1;
	/**
	 * At the bottom
	 */
	int AirerBUTTOM = 2;
	/**
	 * Upstream
	 */
	int AirerUPSTREAM = 3;
	/**
	 * Downstream 
	 */
	int AirerDOWNSTREAM = 4;
	/**
	 * stop
	 */
	int AirerSTOPSTREAM = 5;

}
