/*
 * Maps a fan button name to a two-digit hex code followed by "000000". An unknown or differently
 * cased name gives "FFFFFFFF".
 */
package com.prirolia.sdk.control.Utils;

import com.prirolia.sdk.param.key.OmnipotentFanKey;

public class OmnipotentFanUtil {
    public StringBuffer uploadCodeMethod(String data) {
        StringBuffer sb = new StringBuffer();
        OmnipotentFanKey key = new OmnipotentFanKey();
        // The codes are not sequential: power 00, poweroff 01, fanspeed 02, timer 05, oscillation
        // 08, mode 09, mute 0C. A null data throws NullPointerException.
        if (data.equals("power")) {
            sb.append("00");
            sb.append("000000");
        } else if (data.equals("poweroff")) {
            sb.append("01");
            sb.append("000000");
        } else if (data.equals("fanspeed")) {
            sb.append("02");
            sb.append("000000");
        } else if (data.equals("mode")) {
            sb.append("09");
            sb.append("000000");
        } else if (data.equals("timer")) {
            sb.append("05");
            sb.append("000000");
        } else if (data.equals("oscillation")) {
            sb.append("08");
            sb.append("000000");
        } else if (data.equals("mute")) {
            sb.append("0C");
            sb.append("000000");
        } else {
            sb.append("FFFFFFFF");
        }
        return sb;
    }
}
