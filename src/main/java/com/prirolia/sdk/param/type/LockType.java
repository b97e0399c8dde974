package com.prirolia.sdk.param.type;

/**
 * Door lock Type
 *
 */

public interface LockType {
	/**
	 * Lock to open
	 */
	int LockDoorOPEN = 0;

	/**
	 * Lock to close
	 */
	int LockDoorCLOSE = 1;

	/**
	 * Warning dismantling , opening alarms alert
	 */
	int LockDoorALARM = 2;

	/**
	 * Registration, binding, add peripherals
	 */
	int LockDoorREGISTER = 3;

	/**
	 * Cancellation, unbinding, remove peripherals
	 */
	int LockDoorCANCELLATION = 4;

	/**
	 * Success locking / unlocking
	 */
	int LockDoorSUCCESS = 5;

	/**
	 * Locking / unlocking failure
	 */
	int LockDoorFAIL = 6;

	/**
	 * Fingerprint identification
	 */
	int LockDoorFINGERPRINT = 7;

	/**
	 * Password recognition
	 */
	int LockDoorPASSWORD = 8;

	/**
	 * IC Recognition
	 */
	int LockDoorIC = 9;

	/**
	 * The key identified
	 */
	int LockDoorKEY = 10;

	/**
	 * Remote Control identify
	 */
	int LockDoorREMOTE = 11;

	/**
	 * Long-distance control identify
	 */
	int LockDoorDISTANT = 12;

	/**
	 * Cycle password recognition
	 */
	int LockDoorDYNAMIC = 13;

	/**
	 * Set the cycle password
	 */
	int LockDoorDYNAMICSET = 14;

	/**
	 * Central card recognition / follow-only
	 */
	int LockDoorCENTERFOLLOW = 15;

	/**
	 * Restore factory settings
	 */
	int LockDoorRESTOREFACTORY = 16;

	/**
	 * Alarm hijacking
	 */
	int LockDoorALARMHIJACK = 17;

	/**
	 * Low-voltage alarm
	 */
	int LockDoorALARMUNDERPRESSURE = 18;

	/**
	 * Alarming
	 */
	int LockDoorALARMPRY = 19;

	/**
	 * Illegal key alarm
	 */
	int LockDoorALARMILLEGALKEY = 20;

	/**
	 * Illegal locked alarm
	 */
	int LockDoorALARMILLEGALLOCK = 21;

	/**
	 * Door not closed alarm
	 */
	int LockDoorALARMNOTCLOSE = 22;

	/**
	 * Doorbell alarm
	 */
	int LockDoorALARMDOORBELL = 23;

	/**
	 * Enter the register status
	 */
	int LockDoorVICEPAIR = 24;

	/**
	 * Removed, delete the lock status
	 */
	int LockDoorVICEDELETE = 25;

	/**
	 * Open unlock the state
	 */
	int LockDoorVICEOPEN = 26;

	/**
	 * Low battery
	 */
	int LockDoorLOWBATTERY = 27;

	/**
	 * Other
	 */
	int LockDoorOTHERO = 28;

	/**
	 * Another operator
	 */
	int LockDoorOTHEROPERATION = 29;
	/**
	 * Face
	 */
	int LockDoorFACE = 30;
	/**
	 * custody
	 */
	int LockDoorVICELOCK = 31;

	/**
	 * Unlock anti
	 */
	int LockDoorCLOSENOANTILOCK = 32;

	/**
	 * Lock anti
	 */
	int LockDoorCLOSEANTILOCK = 33;
}
