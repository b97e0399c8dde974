package com.prirolia.sdk.param.key;

/**
 * Key set of a universal-remote air conditioner whose code library has order type 1: the state code comes from the mode and temperature (OmnipotentControl.disposeAirV1).
 * The mode, speed and direction values are those of com.prirolia.sdk.param.type.OmnipotentType.
 */
public class OmnipotentAirV1Key {
}
