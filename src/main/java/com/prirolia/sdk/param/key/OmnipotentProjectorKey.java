package com.prirolia.sdk.param.key;

/**
 * Key positions of a universal-remote projector: the two-hex-digit key number that
 * OmnipotentControl.controlOtherDevice sends, equal to the number OmnipotentProjectorUtil gives the same
 * key name when a code library is uploaded.
 */
public class OmnipotentProjectorKey {

    /**
     * 00: key "poweron"
     */
    public final String ON = "00";

    /**
     * 01: key "poweroff"
     */
    public final String OFF = "01";

    /**
     * 02: key "ok"
     */
    public final String OK = "02";

    /**
     * 03: key "up"
     */
    public final String UP = "03";

    /**
     * 04: key "down"
     */
    public final String DOWN = "04";

    /**
     * 05: key "left"
     */
    public final String LEFT = "05";

    /**
     * 06: key "right"
     */
    public final String RIGHT = "06";

    /**
     * 07: key "focus+"
     */
    public final String FOCUS_UP = "07";

    /**
     * 08: key "focus-"
     */
    public final String FOCUS_DOWN = "08";

    /**
     * 09: key "pic+"
     */
    public final String PIC_UP = "09";

    /**
     * 0A: key "pic-"
     */
    public final String PIC_DOWN = "0A";

    /**
     * 0B: key "keystone"
     */
    public final String KEYSTONE_Keystone = "0B";

    /**
     * 0C: key "keystone+"
     */
    public final String KEYSTONE_UP = "0C";

    /**
     * 0D: key "keystone-"
     */
    public final String KEYSTONE_DOWN = "0D";

    /**
     * 0E: key "vol+"
     */
    public final String VOLUME_UP = "0E";

    /**
     * 0F: key "vol-"
     */
    public final String VOLUME_DOWN = "0F";

    /**
     * 10: key "mute"
     */
    public final String MUTE = "10";

    /**
     * 11: key "menu"
     */
    public final String MENU = "11";

    /**
     * 12: key "signal"
     */
    public final String SIGNAL = "12";

    /**
     * 13: key "auto"
     */
    public final String AUTO = "13";

    /**
     * 14: key "pause / stop"
     */
    public final String PAUSE = "14";

    /**
     * 15: key "return / esc / back"
     */
    public final String EXIT = "15";

    /**
     * 16: key "video"
     */
    public final String VIDEO = "16";

    /**
     * 17: key "previous"
     */
    public final String PREVIOUS = "17";

    /**
     * 18: key "next"
     */
    public final String NEXT = "18";

    /**
     * 19: key "lightness"
     */
    public final String BRIGHTNESS_Lightness = "19";

    /**
     * 1A: key "computer"
     */
    public final String PC = "1A";
}
