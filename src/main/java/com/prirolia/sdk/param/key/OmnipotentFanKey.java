package com.prirolia.sdk.param.key;

/**
 * Key positions of a universal-remote fan: the two-hex-digit key number that
 * OmnipotentControl.controlOtherDevice sends. The named keys equal the numbers OmnipotentFanUtil gives
 * them when a code library is uploaded; the others take the free positions between them (learnt keys).
 */
public class OmnipotentFanKey {

    /**
     * 00: key "power"
     */
    public final String POWER = "00";

    /**
     * 01: key "poweroff"
     */
    public final String POWEROFF = "01";

    /**
     * 02: key "fanspeed"
     */
    public final String SPEED = "02";

    /**
     * 03: speed up
     */
    public final String SPEED_UP = "03";

    /**
     * 04: speed down
     */
    public final String SPEED_DOWN = "04";

    /**
     * 05: key "timer"
     */
    public final String TIMER = "05";

    /**
     * 06: timer up
     */
    public final String TIMER_UP = "06";

    /**
     * 07: timer down
     */
    public final String TIMER_DOWN = "07";

    /**
     * 08: key "oscillation"
     */
    public final String OSCILLATION = "08";

    /**
     * 09: key "mode" (wind type)
     */
    public final String MODE = "09";

    /**
     * 0A: anion
     */
    public final String ANION = "0A";

    /**
     * 0B: cold wind
     */
    public final String COLDWIND = "0B";

    /**
     * 0C: key "mute"
     */
    public final String MUTE = "0C";

    /**
     * 0D: lamp
     */
    public final String LAMP = "0D";
}
