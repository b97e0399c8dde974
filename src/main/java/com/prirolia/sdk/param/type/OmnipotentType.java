package com.prirolia.sdk.param.type;

/**
 * Integer oversized family
 *
 */
public interface OmnipotentType {
	/**
	 * 250 Other types
	 */
	int OmnipotentTypeCustom = 250;
	/**
	 * 1 Set-top boxes
	 */
	int OmnipotentTypeBox = 1;
	/**
	 * 2 TV
	 */
	int OmnipotentTypeTV = 2;
	/**
	 * 5 Projector
	 */
	int OmnipotentTypeProjector = 5;
	/**
	 * 6 Fan
	 */
	int OmnipotentTypeFan = 6;
	/**
	 * 7 Air conditioning
	 */
	int OmnipotentTypeAir = 7;
	/**
	 * Network-set-box
	 */
	int OmnipotentTypeNetworkBox = 10;

	/**
	 * 0 null
	 */
	int OmnipotentAirIGNORE = 0;
	/**
	 * 1 Automatic
	 */
	int OmnipotentAirMODEAUTO = 1;
	/**
	 * 2 refrigeration
	 */
	int OmnipotentAirMODECOLD = 2;
	/**
	 * 3 Dehumidification
	 */
	int OmnipotentAirMODEWET = 3;
	/**
	 * 4 Wind
	 */
	int OmnipotentAirMODEWIND = 4;
	/**
	 * 5 heating
	 */
	int OmnipotentAirMODEHOT = 5;
	/**
	 * 6 Open
	 */
	int OmnipotentAirOPEN = 6;
	/**
	 * 7 Closed
	 */
	int OmnipotentAirCLOSE = 7;
	/**
	 * 8 Wind Automatic
	 */
	int OmnipotentAirSPEEDAUTP = 8;
	/**
	 * 9 Wind one grade
	 */
	int OmnipotentAirSPEEDONE = 9;
	/**
	 * 10 Wind two gears
	 */
	int OmnipotentAirSPEEDTWO = 10;
	/**
	 * 11 Wind three gears
	 */
	int OmnipotentAirSPEEDTHREE = 11;
	/**
	 * 12 Open up and down
	 */
	int OmnipotentAirAIRECTIONTDOPEN = 12;
	/**
	 * 13 Close the up and down
	 */
	int OmnipotentAirAIRECTIONTDCLOSE = 13;
	/**
	 * 14 Open left and right
	 */
	int OmnipotentAirAIRECTIONLROPEN = 14;
	/**
	 * 15 Shut down the left and right
	 */
	int OmnipotentAirAIRECTIONLRCLOSE = 15;
}
