package com.prirolia.sdk.param.key;

/**
 * Key set of a universal-remote air conditioner whose code library has order type 3: the state is sent field by field: mode, speed, directions, temperature (OmnipotentControl.disposeAirV3).
 * The mode, speed and direction values are those of com.prirolia.sdk.param.type.OmnipotentType.
 */
public class OmnipotentAirV3Key {
}
