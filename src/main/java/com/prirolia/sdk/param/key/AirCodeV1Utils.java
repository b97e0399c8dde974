package com.prirolia.sdk.param.key;

import com.prirolia.sdk.bean.CodeBean;

import java.util.ArrayList;

/**
 * Brand table of the version-1 infrared air-conditioner code library (types 5 and 10; the group
 * is sent in Air5Bean.group): each brand with
 * the code groups to try when pairing, in the order the pairing screen steps through them. The
 * last entry lists every group, for a brand not in the table.
 */
public class AirCodeV1Utils {

    /**
     * Number of code groups in the library; groups are numbered from 1.
     */
    public static final int CODE_COUNT = 300;

    /**
     * Builds the table; a new list on every call.
     */
    public ArrayList<CodeBean> init() {
        ArrayList<CodeBean> list = new ArrayList<CodeBean>();
        list.add(new CodeBean("Gree", range(1, 10)));
        list.add(new CodeBean("Midea", range(11, 20)));
        list.add(new CodeBean("Haier", range(21, 30)));
        list.add(new CodeBean("Hisense", range(31, 40)));
        list.add(new CodeBean("Chigo", range(41, 50)));
        list.add(new CodeBean("AUX", range(51, 60)));
        list.add(new CodeBean("TCL", range(61, 70)));
        list.add(new CodeBean("Changhong", range(71, 80)));
        list.add(new CodeBean("Kelon", range(81, 90)));
        list.add(new CodeBean("Galanz", range(91, 100)));
        list.add(new CodeBean("Panasonic", range(101, 110)));
        list.add(new CodeBean("Daikin", range(111, 120)));
        list.add(new CodeBean("Mitsubishi Electric", range(121, 130)));
        list.add(new CodeBean("Mitsubishi Heavy", range(131, 140)));
        list.add(new CodeBean("Hitachi", range(141, 150)));
        list.add(new CodeBean("Toshiba", range(151, 160)));
        list.add(new CodeBean("Sharp", range(161, 170)));
        list.add(new CodeBean("Samsung", range(171, 180)));
        list.add(new CodeBean("LG", range(181, 190)));
        list.add(new CodeBean("Fujitsu", range(191, 200)));
        list.add(new CodeBean("Sanyo", range(201, 210)));
        list.add(new CodeBean("York", range(211, 220)));
        list.add(new CodeBean("Carrier", range(221, 230)));
        list.add(new CodeBean("Trane", range(231, 240)));
        list.add(new CodeBean("Whirlpool", range(241, 250)));
        list.add(new CodeBean("Electrolux", range(251, 260)));
        list.add(new CodeBean("Shinco", range(261, 270)));
        list.add(new CodeBean("Yangzi", range(271, 280)));
        list.add(new CodeBean("Chunlan", range(281, 290)));
        list.add(new CodeBean("Xinfei", range(291, 300)));
        list.add(new CodeBean("Other", range(1, CODE_COUNT)));
        return list;
    }

    /**
     * The groups from first to last, both included.
     */
    private static int[] range(int first, int last) {
        int[] codes = new int[last - first + 1];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = first + i;
        }
        return codes;
    }
}
