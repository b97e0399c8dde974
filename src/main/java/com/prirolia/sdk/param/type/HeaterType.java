package com.prirolia.sdk.param.type;

/**
 * Learning Type
 */
public interface HeaterType {

	/** Ignore */
	int HeaterIGNORE = 0;
	/** Reading */
	int HeaterREAD = 1;
	/** Power */
	int HeaterPOWER = 2;
	/** Control */
	int HeaterCONROLIR = 3;
	/** Study */
	int HeaterSTUDYIR = 4;
	/** Recovery */
	int HeaterRECOVERY = 5;
	/** Highest temperature */
	int HeaterTEMPMAX = 6;
	/** Recovery of success */
	int HeaterRECOVERYSUCCESS = 7;
	/** Clean */
	int HeaterCLEAR = 8;
}
