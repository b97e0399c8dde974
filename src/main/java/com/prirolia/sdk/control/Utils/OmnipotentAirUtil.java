/*
 * Turns an air-conditioner command into an eight-character hex string. Type 1 maps one word to a
 * fixed two-digit code after six zeros. Type 3 maps on and off to fixed strings and otherwise
 * splits an underscore-separated settings string with stringAnalytical into mode, speed, two flag
 * digits and a hex temperature. Any other type yields "FFFFFFFF".
 */
package com.prirolia.sdk.control.Utils;

import com.prirolia.sdk.param.key.OmnipotentAirV1Key;
import com.prirolia.sdk.param.key.OmnipotentAirV3Key;

import java.util.StringTokenizer;

public class OmnipotentAirUtil {

    /**
     * data must be non-null for types 1 and 3, because every branch calls data.equals. The lock is
     * on the instance, although no fields are read.
     */
    public synchronized StringBuffer uploadCodeMethod(int orderTpey, String data) {
        StringBuffer sb = new StringBuffer();
        OmnipotentAirV1Key keyV1 = new OmnipotentAirV1Key();
        OmnipotentAirV3Key keyV3 = new OmnipotentAirV3Key();
        switch (orderTpey) {
            case 1:
                sb.append("000000"); // 补齐空五位+型号位
                // Codes follow this order: on 00, off 01, aa 02, ar16–ar30 03–11, ad 12, aw 13,
                // ah16–ah30 14–22. So "ar22" gives "00000009", and an unmatched word leaves only
                // "000000".
                if (data.equals("on")) {
                    sb.append("00");
                } else if (data.equals("off")) {
                    sb.append("01");
                } else if (data.equals("aa")) {
                    sb.append("02");
                } else if (data.equals("ar16")) {
                    sb.append("03");
                } else if (data.equals("ar17")) {
                    sb.append("04");
                } else if (data.equals("ar18")) {
                    sb.append("05");
                } else if (data.equals("ar19")) {
                    sb.append("06");
                } else if (data.equals("ar20")) {
                    sb.append("07");
                } else if (data.equals("ar21")) {
                    sb.append("08");
                } else if (data.equals("ar22")) {
                    sb.append("09");
                } else if (data.equals("ar23")) {
                    sb.append("0A");
                } else if (data.equals("ar24")) {
                    sb.append("0B");
                } else if (data.equals("ar25")) {
                    sb.append("0C");
                } else if (data.equals("ar26")) {
                    sb.append("0D");
                } else if (data.equals("ar27")) {
                    sb.append("0E");
                } else if (data.equals("ar28")) {
                    sb.append("0F");
                } else if (data.equals("ar29")) {
                    sb.append("10");
                } else if (data.equals("ar30")) {
                    sb.append("11");
                } else if (data.equals("ad")) {
                    sb.append("12");
                } else if (data.equals("aw")) {
                    sb.append("13");
                } else if (data.equals("ah16")) {
                    sb.append("14");
                } else if (data.equals("ah17")) {
                    sb.append("15");
                } else if (data.equals("ah18")) {
                    sb.append("16");
                } else if (data.equals("ah19")) {
                    sb.append("17");
                } else if (data.equals("ah20")) {
                    sb.append("18");
                } else if (data.equals("ah21")) {
                    sb.append("19");
                } else if (data.equals("ah22")) {
                    sb.append("1A");
                } else if (data.equals("ah23")) {
                    sb.append("1B");
                } else if (data.equals("ah24")) {
                    sb.append("1C");
                } else if (data.equals("ah25")) {
                    sb.append("1D");
                } else if (data.equals("ah26")) {
                    sb.append("1E");
                } else if (data.equals("ah27")) {
                    sb.append("1F");
                } else if (data.equals("ah28")) {
                    sb.append("20");
                } else if (data.equals("ah29")) {
                    sb.append("21");
                } else if (data.equals("ah30")) {
                    sb.append("22");
                }
                break;
            case 3:
                // on and off skip parsing and return fixed codes.
                if (data.equals("on")) {
                    sb.append("06000000");
                } else if (data.equals("off")) {
                    sb.append("07000000");
                } else {
                    // Mark empty fields between consecutive separators with "*"
                    StringBuilder builder = new StringBuilder();
                    // StringTokenizer drops empty fields, so "a__26_u0_l1" would lose its speed
                    // slot. This loop rewrites it as "a_*_26_u0_l1" so each field keeps its index.
                    // Only a '_' followed by '_' gets a marker, so a leading empty field is not
                    // marked, and a '_' as the last character makes the lookahead substring throw
                    // StringIndexOutOfBoundsException.
                    for (int i = 0; i < data.length(); i++) {
                        if (data.substring(i, i + 1).equals("_")) {
                            if (data.substring(i + 1, i + 1 + 1).equals("_")) {
                                builder.append(data.substring(i, i + 1));
                                builder.append("*");
                            } else {
                                builder.append(data.substring(i, i + 1));
                            }
                        } else {
                            builder.append(data.substring(i, i + 1));
                        }
                    }
                    String dataNew = builder.toString();
                    // At least five tokens are needed, in the order mode, speed, temperature, u
                    // flag, l flag. With fewer, the str[n] reads below throw
                    // ArrayIndexOutOfBoundsException.
                    String[] str = stringAnalytical(dataNew, "_");
                    String temp = "00";
                    String tp = "00";
                    String heating = "00";
                    String wd = "";

                    // Mode letters map to codes: a 01, r 02, d 03, w 04, h 05, "*" 00. Any other
                    // value keeps the default "00".
                    switch (str[0]) {
                        case "a":
                            temp = "01";
                            break;
                        case "r":
                            temp = "02";
                            break;
                        case "w":
                            temp = "04";
                            break;
                        case "d":
                            temp = "03";
                            break;
                        case "h":
                            temp = "05";
                            break;
                        case "*":
                            temp = "00";
                            break;
                    }

                    // s0–s3 map to 01–04, and an unmatched value also keeps "00".
                    switch (str[1]) {
                        case "s0":
                            tp = "01";
                            break;
                        case "s1":
                            tp = "02";
                            break;
                        case "s2":
                            tp = "03";
                            break;
                        case "s3":
                            tp = "04";
                            break;
                        case "*":
                            tp = "00";
                            break;
                    }

                    switch (str[2]) {
                        case "*":
                            wd = "00";
                            break;
                        default:
                            // The temperature is written as lowercase hex with no padding, so "26"
                            // gives "1a" but "9" gives a single "9". Non-numeric text throws
                            // NumberFormatException.
                            wd = Integer.toHexString(Integer.parseInt(str[2]));
                            break;
                    }

                    // The u and l fields each add one digit to heating, u first: u0 gives 2, u1
                    // gives 1 and "*" gives 0. If str[3] matches none of these, heating stays
                    // "00", and the l digit then makes it three characters long.
                    switch (str[3]) {
                        case "u0":
                            heating = "2";
                            break;
                        case "u1":
                            heating = "1";
                            break;
                        case "*":
                            heating = "0";
                            break;
                    }

                    switch (str[4]) {
                        case "l0":
                            heating = heating + "2";
                            break;
                        case "l1":
                            heating = heating + "1";
                            break;
                        case "*":
                            heating = heating + "0";
                            break;
                    }

                    // The temperature is appended last even though it was parsed third, so
                    // "a_s1_26_u1_l0" yields "01" + "02" + "12" + "1a" = "0102121a".
                    sb.append(temp);
                    sb.append(tp);
                    sb.append(heating);
                    sb.append(wd);
                }
                break;
            default:
                sb.append("FFFFFFFF");
                break;
        }
        return sb;
    }

    /**
     * Splits temp on any character of split. Empty tokens are skipped, so the array holds only
     * non-empty fields, and its length equals countTokens.
     */
    private String[] stringAnalytical(String temp, String split) {
        StringTokenizer st = new StringTokenizer(temp, split);
        String[] tokens = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            tokens[i] = new String();
            tokens[i] = st.nextToken();
            i++;
        }
        return tokens;
    }

}
