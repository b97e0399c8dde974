package com.prirolia.sdk.param.type;

/**
 * Integer plug type
 *
 */

public interface TimerPlugType {
	/**
	 * 0 Default Adapters automatically closed after pulling out the plug
	 */
	int TimerPlugDEFAECLOSE = 0;

	/**
	 * 1 Default Adapters automatically turned after pulling out the plug
	 */
	int TimerPlugDEFAEOPEN = 1;

	/**
	 * 2 default Adapter memory after unplug
	 */
	int TimerPlugDEFAEMEMORY = 2;

	/**
	 * 3 After a period of time automatically closed
	 */
	int TimerPlugMODECLOSE = 3;

	/**
	 * 4 After a period of time automatically opened
	 */
	int TimerPlugMODEOPEN = 4;

	/**
	 * 5 opened inside a long, automatically closed
	 */
	int TimerPlugMODECLOSEAWHILE = 5;

	/**
	 * 6 open inside a long
	 */
	int TimerPlugMODEOPENAWHILE = 6;

	/**
	 * 7 remain closed
	 */
	int TimerPlugCLOSE = 7;

	/**
	 * 8 Remain open
	 */
	int TimerPlugOPEN = 8;

	/**
	 * Close setting
	 */
	int TimerPlugSetClose = 0x50;

	/**
	 * Open setting
	 */
	int TimerPlugSetOpen = 0x51;

	/**
	 * Brightness setting
	 */
	int TimerPlugSetBrightness = 0x53;

	/**
	 * Clock synchronization
	 */
	int TimerPlugSetSynTime = 0x54;

	/**
	 * Timer Open
	 */
	int TimerPlugSetOpenimer = 0x55;

	/**
	 * Pairing remote control
	 */
	int TimerPlugSetPairTelecontrol = 0x56;

	/**
	 * Scan the plus remote control
	 */
	int TimerPlugSetScanAddTelecontrol = 0x57;

	/**
	 * Reset Factory
	 */
	int TimerPlugSetRestoreFactory = 0x58;
	/**
	 * Default power mode
	 */
	int TimerPlugSetDefaultPower = 0x59;
	/**
	 * Alert
	 */
	int TimerPlugSetTip = 0x5a;
	/**
	 * Temperature upper limit
	 */
	int TimerPlugSetTempUpperLimit = 0x5b;
}
