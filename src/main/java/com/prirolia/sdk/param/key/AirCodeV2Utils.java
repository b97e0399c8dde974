package com.prirolia.sdk.param.key;

import com.prirolia.sdk.bean.CodeBean;

import java.util.ArrayList;

/**
 * Brand table of the version-2 infrared air-conditioner code library (type 42; the group is
 * sent in Air2ABean.codeGroup): each brand with
 * the code groups to try when pairing, in the order the pairing screen steps through them. The
 * last entry lists every group, for a brand not in the table.
 */
public class AirCodeV2Utils {

    /**
     * Number of code groups in the library; groups are numbered from 1.
     */
    public static final int CODE_COUNT = 180;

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
        list.add(new CodeBean("Panasonic", range(91, 100)));
        list.add(new CodeBean("Daikin", range(101, 110)));
        list.add(new CodeBean("Mitsubishi Electric", range(111, 120)));
        list.add(new CodeBean("Hitachi", range(121, 130)));
        list.add(new CodeBean("Toshiba", range(131, 140)));
        list.add(new CodeBean("Samsung", range(141, 150)));
        list.add(new CodeBean("LG", range(151, 160)));
        list.add(new CodeBean("Fujitsu", range(161, 170)));
        list.add(new CodeBean("Sharp", range(171, 180)));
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
