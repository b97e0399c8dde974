package com.prirolia.sdk.param.type;

/**
 * Air conditioner control items, numbered 0 to 9 with no gaps; a new item needs a value not
 * already used.
 */
public interface AirControlType {
	/**
	 * Whether the switch
	 */
	int AirISON = 0;
	/**
	 * The operating mode
	 */
	int AirMODE = 1;
	/**
	 * The wind speed
	 */
	int AirSPEED = 2;
	/**
	 * Temperature position
	 */
	int AirTEMP = 3;
	/**
	 * Manual air guide upward
	 */
	int AirAUTOADIRECT = 4;
	/**
	 * Down the manual air guide
	 */
	int AirMANUALADIRECT = 5;
	/**
	 * temperature increase
	 */
	int AirTEMPPLUS = 6;
	/**
	 * temperature reduction
	 */
	int AirTEMPREDUCE = 7;
	/**
	 * Sweep automatically
	 */
	int AirSWEEPAUTO = 8;
	/**
	 * Sweep around
	 */
	int AirSWEEPAROUND = 9;
}
