/*
 * Maps a projector button name to an eight-character hex string: a two-digit code followed by
 * "000000". Matching is exact and case-sensitive, so an unknown or differently cased name such as
 * "Power" falls through to "FFFFFFFF".
 */
package com.prirolia.sdk.control.Utils;

import com.prirolia.sdk.param.key.OmnipotentProjectorKey;

public class OmnipotentProjectorUtil {

    /**
     * data must be non-null, because the first comparison calls data.equals.
     */
    public StringBuffer uploadCodeMethod(String data) {
        StringBuffer sb = new StringBuffer();
        OmnipotentProjectorKey key = new OmnipotentProjectorKey();
        // Codes rise by one per branch from 00 to 1A in the order written, so "vol+" gives
        // "0E000000". Each code is a literal, so reordering or inserting a branch does not shift
        // the others.
        if (data.equals("poweron") || data.equals("power")) {
            sb.append("00");
            sb.append("000000");
        } else if (data.equals("poweroff")) {
            sb.append("01");
            sb.append("000000");
        } else if (data.equals("ok")) {
            sb.append("02");
            sb.append("000000");
        } else if (data.equals("up")) {
            sb.append("03");
            sb.append("000000");
        } else if (data.equals("down")) {
            sb.append("04");
            sb.append("000000");
        } else if (data.equals("left")) {
            sb.append("05");
            sb.append("000000");
        } else if (data.equals("right")) {
            sb.append("06");
            sb.append("000000");
        } else if (data.equals("focus+")) {
            sb.append("07");
            sb.append("000000");
        } else if (data.equals("focus-")) {
            sb.append("08");
            sb.append("000000");
        } else if (data.equals("pic+")) {
            sb.append("09");
            sb.append("000000");
        } else if (data.equals("pic-")) {
            sb.append("0A");
            sb.append("000000");
        } else if (data.equals("keystone")) {
            sb.append("0B");
            sb.append("000000");
        } else if (data.equals("keystone+")) {
            sb.append("0C");
            sb.append("000000");
        } else if (data.equals("keystone-")) {
            sb.append("0D");
            sb.append("000000");
        } else if (data.equals("vol+")) {
            sb.append("0E");
            sb.append("000000");
        } else if (data.equals("vol-")) {
            sb.append("0F");
            sb.append("000000");
        } else if (data.equals("mute")) {
            sb.append("10");
            sb.append("000000");
        } else if (data.equals("menu")) {
            sb.append("11");
            sb.append("000000");
        } else if (data.equals("signal")) {
            sb.append("12");
            sb.append("000000");
        } else if (data.equals("auto")) {
            sb.append("13");
            sb.append("000000");
        } else if (data.equals("pause") || data.equals("stop")) {
            sb.append("14");
            sb.append("000000");
        } else if (data.equals("return") || data.equals("esc") || data.equals("back")) {
            sb.append("15");
            sb.append("000000");
        } else if (data.equals("video")) {
            sb.append("16");
            sb.append("000000");
        } else if (data.equals("previous")) {
            sb.append("17");
            sb.append("000000");
        } else if (data.equals("next")) {
            sb.append("18");
            sb.append("000000");
        } else if (data.equals("lightness")) {
            sb.append("19");
            sb.append("000000");
        } else if (data.equals("computer")) {
            sb.append("1A");
            sb.append("000000");
        } else {
            // "FFFFFFFF" marks no match, and it cannot collide with a real code, since those stop
            // at 1A.
            sb.append("FFFFFFFF");
        }

        return sb;
    }
}
