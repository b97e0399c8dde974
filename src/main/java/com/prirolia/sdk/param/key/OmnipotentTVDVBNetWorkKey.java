package com.prirolia.sdk.param.key;

/**
 * Key positions of a universal-remote TV, set-top box or network box: the two-hex-digit key number
 * that OmnipotentControl.controlOtherDevice sends. Each equals the number OmnipotentTVorDVBorNetWordUtil
 * gives the same key name when a code library is uploaded, so a key sends the code stored for it.
 */
public class OmnipotentTVDVBNetWorkKey {

    /**
     * 00: key "power"
     */
    public final String POWER = "00";

    /**
     * 02: key "up"
     */
    public final String UP = "02";

    /**
     * 04: key "down"
     */
    public final String DOWN = "04";

    /**
     * 06: key "left"
     */
    public final String LEFT = "06";

    /**
     * 08: key "right"
     */
    public final String RIGHT = "08";

    /**
     * 0A: key "vol+"
     */
    public final String VOL_UP = "0A";

    /**
     * 0C: key "vol-"
     */
    public final String VOL_DOWN = "0C";

    /**
     * 0E: key "ch+"
     */
    public final String CH_UP = "0E";

    /**
     * 10: key "ch-"
     */
    public final String CH_DOWN = "10";

    /**
     * 12: key "0"
     */
    public final String NUM_0 = "12";

    /**
     * 14: key "1"
     */
    public final String NUM_1 = "14";

    /**
     * 16: key "2"
     */
    public final String NUM_2 = "16";

    /**
     * 18: key "3"
     */
    public final String NUM_3 = "18";

    /**
     * 1A: key "4"
     */
    public final String NUM_4 = "1A";

    /**
     * 1C: key "5"
     */
    public final String NUM_5 = "1C";

    /**
     * 1E: key "6"
     */
    public final String NUM_6 = "1E";

    /**
     * 20: key "7"
     */
    public final String NUM_7 = "20";

    /**
     * 22: key "8"
     */
    public final String NUM_8 = "22";

    /**
     * 24: key "9"
     */
    public final String NUM_9 = "24";

    /**
     * 26: key "boot"
     */
    public final String BOOT = "26";

    /**
     * 2A: key "menu"
     */
    public final String MENU = "2A";

    /**
     * 2C: key "epg"
     */
    public final String EPG = "2C";

    /**
     * 30: key "back"
     */
    public final String BACK = "30";

    /**
     * 32: key "exit"
     */
    public final String EXIT = "32";

    /**
     * 34: key "mute"
     */
    public final String MUTE = "34";

    /**
     * 36: key "track (sound track)"
     */
    public final String BRACK = "36";

    /**
     * 38: key "signal (input source)"
     */
    public final String SIGNAL = "38";

    /**
     * 3A: key "info"
     */
    public final String INFO = "3A";

    /**
     * 3E: key "pre (page up)"
     */
    public final String PRE = "3E";

    /**
     * 40: key "next (page down)"
     */
    public final String NEXT = "40";

    /**
     * 42: key "favourite"
     */
    public final String FAVOURITE = "42";

    /**
     * 62: key "sleep"
     */
    public final String SLEEP = "62";

    /**
     * 68: key "nicam"
     */
    public final String NICAM = "68";

    /**
     * 7A: key "tv_sys"
     */
    public final String TV_SYS = "7A";

    /**
     * 8E: key "ok"
     */
    public final String OK = "8E";
}
