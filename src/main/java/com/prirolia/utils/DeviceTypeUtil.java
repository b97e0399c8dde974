/*
 * Turns a device type code into a localized display name. Both public type methods get a string
 * resource id from name and read it through the given Context, with the three-argument form
 * passing subtype 0. name switches on the type code. Several codes share one resource; types 0x01,
 * 0x12 and 0x2C match fixed sn prefixes, 0x29 and 0x2B check the subtype, and 0x1A hands off to
 * safeSensor. Any code not listed gets the unknown name.
 */
package com.prirolia.utils;

import android.content.Context;

import com.prirolia.other.R;

/**
 * The display name of a device kind, told apart as DeviceIconUtil tells its icon: by type, for
 * some types by the start of the sn or by the subtype.
 */
public class DeviceTypeUtil {

    /**
     * Because subtype is 0, types 0x29 and 0x2B take their first group, and a 0x1A device with a
     * 1A5253 sn falls to the plain 0x1A name.
     */
    public String type(Context context, int type, String sn) {
        return type(context, type, sn, 0);
    }

    public String type(Context context, int type, String sn, int subtype) {
        return context.getString(name(type, sn, subtype));
    }

    /**
     * Returns a resource id, not text. sn is read with startsWith only for types 0x01, 0x12, 0x1A
     * and 0x2C, so a null sn throws for those and is ignored for the rest.
     */
    private int name(int type, String sn, int subtype) {
        switch (type) {
            case 0x01:
                // For example, an sn of 0012 gives o_type_01_1 and an sn of 1200 gives o_type_01.
                return sn.startsWith("00") ? R.string.o_type_01_1 : R.string.o_type_01;
            case 0x02:
                return R.string.o_type_02;
            case 0x03:
                return R.string.o_type_03;
            case 0x04:
                return R.string.o_type_04;
            case 0x05:
            case 0x0A:
            case 0x2A:
                return R.string.o_type_05;
            case 0x06:
            case 0x0B:
                return R.string.o_type_06;
            case 0x08:
                return R.string.o_type_08;
            case 0x09:
                return R.string.o_type_09;
            case 0x0C:
                return R.string.o_type_0C;
            case 0x0D:
                return R.string.o_type_0D;
            case 0x0E:
                return R.string.o_type_0E;
            case 0x0F:
                return R.string.o_type_0F;
            case 0x10:
            case 0x1E:
                return R.string.o_type_10;
            case 0x12:
                // The three prefixes differ only in their last digit, so their order does not
                // matter. An sn that matches none gets the unknown name, not a generic one.
                if (sn.startsWith("12525303")) {
                    return R.string.o_type_12_3;
                } else if (sn.startsWith("12525304")) {
                    return R.string.o_type_12_4;
                } else if (sn.startsWith("12525305")) {
                    return R.string.o_type_12_5;
                }
                return R.string.o_unknown;
            case 0x14:
                return R.string.o_type_14;
            case 0x15:
                return R.string.o_type_15;
            case 0x16:
                // Type 0x16 reuses the name that the 0x2C table gives its second prefix.
                return R.string.o_type_2C_1;
            case 0x17:
                return R.string.o_type_17;
            case 0x18:
                return R.string.o_type_18;
            case 0x19:
                return R.string.o_type_19;
            case 0x1A:
                return safeSensor(sn, subtype);
            case 0x1C:
                return R.string.o_type_1C;
            case 0x1D:
                return R.string.o_type_1D;
            case 0x1F:
                return R.string.o_type_1F;
            case 0x20:
                return R.string.o_type_20;
            case 0x23:
                // Shares the plain 0x01 name without checking the sn prefix.
                return R.string.o_type_01;
            case 0x24:
                return R.string.o_type_24;
            case 0x27:
                return R.string.o_type_27;
            case 0x28:
                return R.string.o_type_28;
            case 0x29:
                // 0 armed at home, 1 disarm, 2 arm; 3 the light station
                if (subtype == 0x00 || subtype == 0x01 || subtype == 0x02) {
                    return R.string.o_type_29;
                } else if (subtype == 0x03) {
                    return R.string.o_type_29_3;
                }
                return R.string.o_unknown;
            case 0x2B:
                // Subtypes 0, 1, 3 and 4 share one name and subtype 2 has its own; any other
                // subtype is unknown.
                if (subtype == 0x00 || subtype == 0x01 || subtype == 0x03 || subtype == 0x04) {
                    return R.string.o_type_2B;
                } else if (subtype == 0x02) {
                    return R.string.o_type_2B_2;
                }
                return R.string.o_unknown;
            case 0x2C:
                // the seventh character of the sn tells the sensor
                String[] sensors = {"2C52530", "2C52531", "2C52532", "2C52533", "2C52534", "2C52535", "2C52536", "2C52537"};
                int[] names = {R.string.o_type_2C_0, R.string.o_type_2C_1, R.string.o_type_2C_2, R.string.o_type_2C_3,
                        R.string.o_type_2C_4, R.string.o_type_2C_5, R.string.o_type_2C_6, R.string.o_type_2C_7};
                // Prefixes are tried in order and the first match wins. names[i] pairs with
                // sensors[i], so both arrays must keep the same length and order; an sn starting
                // 2C52533 gives o_type_2C_3.
                for (int i = 0; i < sensors.length; i++) {
                    if (sn.startsWith(sensors[i])) {
                        return names[i];
                    }
                }
                // An unmatched 0x2C sn falls back to the 0x1A name rather than to unknown.
                return R.string.o_type_1A;
            case 0x2D:
                return R.string.o_type_2D;
            case 0x2E:
                return R.string.o_type_2E;
            case 0xFE:
                return R.string.o_type_FE;
            case 0xFF:
                return R.string.o_type_FF;
            default:
                return R.string.o_unknown;
        }
    }

    /** A security sensor (type 0x1A): by the first six characters of the sn, under 1A5253 by subtype. */
    private int safeSensor(String sn, int subtype) {
        // Only this prefix looks at subtype. Subtype 4, or any subtype not listed, gives the plain
        // 0x1A name.
        if (sn.startsWith("1A5253")) {
            switch (subtype) {
                case 0x01:
                    return R.string.o_type_2C_2;
                case 0x02:
                    return R.string.o_type_2C_3;
                case 0x03:
                    return R.string.o_type_2C_4;
                case 0x05:
                    return R.string.o_type_2C_5;
                default:
                    return R.string.o_type_1A;
            }
        } else if (sn.startsWith("1A5254")) {
            return R.string.o_type_2C_0;
        } else if (sn.startsWith("1A5255")) {
            return R.string.o_type_2C_1;
        } else if (sn.startsWith("1A5256")) {
            return R.string.o_type_2C_3;
        } else if (sn.startsWith("1A5257")) {
            return R.string.o_type_2C_4;
        } else if (sn.startsWith("1A5258")) {
            return R.string.o_type_2C_2;
        } else if (sn.startsWith("1A5259")) {
            return R.string.o_type_2C_5;
        }
        // An sn with none of these prefixes gets the plain 0x1A name.
        return R.string.o_type_1A;
    }
}
