package com.prirolia.sdk.param.type;

/**
 * Values 0 to 9 are reported modes and values from 0x50 up are set commands. Voice power is 0x5a
 * and fan power 0x5b, so the order in this file does not follow the values. 0x5d is the highest
 * taken.
 */
public interface RobotIcvacuumModeType {
	/**
	 * Standby mode
	 */
	int RobotIcvacuumSTANDBY = 0;

	/**
	 * Sweeping machine mode
	 */
	int RobotIcvacuumSWEEPER = 1;

	/**
	 * Fixed point cleaning
	 */
	int RobotIcvacuumFIXED = 2;

	/**
	 * Remote mode
	 */
	int RobotIcvacuumREMOTE = 3;

	/**
	 * Automatic return to charge
	 */
	int RobotIcvacuumAUTORECHARGE = 4;

	/**
	 * Charging mode
	 */
	int RobotIcvacuumCHARGING = 5;

	/**
	 * Dormancy
	 */
	int RobotIcvacuumSLEEP = 6;

	/**
	 * error
	 */
	int RobotIcvacuumERROR = 7;
	/**
	 * FIXED_TIME
	 */
	int RobotIcvacuumTIME = 8;
	/**
	 * side cleaning
	 */
	int RobotIcvacuumEDGE = 9;

	/**
	 * Read state
	 */
	int RobotIcvacuumSetRead = 0x50;

	/**
	 * Open shut down
	 */
	int RobotIcvacuumSetPower = 0x51;

	/**
	 * Automatic cleaning
	 */
	int RobotIcvacuumSetAutoClean = 0x52;

	/**
	 * Designated cleaning
	 */
	int RobotIcvacuumSetPartClean = 0x53;

	/**
	 * Side cleaning
	 */
	int RobotIcvacuumSetEdgeClean = 0x54;

	/**
	 * Back to charging
	 */
	int RobotIcvacuumSetRecharge = 0X55;

	/**
	 * left
	 */
	int RobotIcvacuumSetLeft = 0x56;

	/**
	 * right
	 */
	int RobotIcvacuumSetRight = 0x57;

	/**
	 * Forward
	 */
	int RobotIcvacuumSetRont = 0x58;

	/**
	 * Retreat
	 */
	int RobotIcvacuumSetAfter = 0x59;

	/**
	 * Wind power
	 */
	int RobotIcvacuumSetFanPower = 0x5b;
	/**
	 * Speech
	 */
	int RobotIcvacuumSetVoicePower = 0x5a;

	/**
	 * Immediate appointment
	 */
	int RobotIcvacuumSetTime = 0x5c;

	/**
	 * Reservation
	 */
	int RobotIcvacuumSetReservation = 0x5d;
}
