/*
 * Builds hex command payloads for an ordinary bath heater and sends them as TranDevice objects.
 * Every public command first checks through isCheckBean that the bean is a BathHeaterOrdinaryBean
 * and returns quietly otherwise. It then gets a TranDevice from the inherited setBasicInfoTran,
 * stores a hex string with setDevdata and hands it to the inherited send. The on/off commands
 * share one shape: a fixed prefix followed by either a state byte or "00". The temperature limit
 * clamps its input before encoding, and combination packs ten switches into two bytes.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;
import com.prirolia.sdk.tool.Tool_TypeTranslated;

/**
 * 普通浴霸
 */
public class BathHeaterOrdinaryControl extends BaseControl {

    /**
     * Returns false and logs "BeanType Error" for any bean that is not a BathHeaterOrdinaryBean,
     * null included, since instanceof is false for null; every caller then returns without
     * sending.
     */
    private Boolean isCheckBean(BaseBean basebean) {
        if (!(basebean instanceof BathHeaterOrdinaryBean)) {
            Tool_Log4Trace.showError("BeanType Error");
            return false;
        }
        return true;
    }

    /**
     * 关闭浴霸
     *
     * @param basebean
     */
    public void close(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;
        // The transport object carries the bean's basic info, and the payload here is a single
        // fixed code with no parameters.
        TranDevice tranDevice = setBasicInfoTran(basebean);
        tranDevice.setDevdata("F800");
        send(tranDevice);
    }

    /**
     * 一档速热
     *
     * @param basebean
     */
    public void warmOne(final BaseBean basebean, boolean isOpen) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuilder str = new StringBuilder();
        str.append("8080");
        // When open, the state byte repeats the second prefix byte, and it is 00 when closed, so
        // open sends 808080 and closed sends 808000; the switch methods below follow the same rule
        // with their own prefixes.
        if (isOpen) {
            str.append("80");
        } else {
            str.append("00");
        }
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }

    /**
     * 二档速热
     *
     * @param basebean
     */
    public void warmTwo(final BaseBean basebean, boolean isOpen) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuilder str = new StringBuilder();
        str.append("8040");
        if (isOpen) {
            str.append("40");
        } else {
            str.append("00");
        }
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }

    /**
     * 换气
     *
     * @param basebean
     */
    public void ventilation(final BaseBean basebean, boolean isOpen) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuilder str = new StringBuilder();
        str.append("8020");
        if (isOpen) {
            str.append("20");
        } else {
            str.append("00");
        }
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }

    /**
     * 吹风
     *
     * @param basebean
     */
    public void blow(final BaseBean basebean, boolean isOpen) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuilder str = new StringBuilder();
        str.append("8010");
        if (isOpen) {
            str.append("10");
        } else {
            str.append("00");
        }
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }

    /**
     * 照明
     *
     * @param basebean
     */
    public void light(final BaseBean basebean, boolean isOpen) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuilder str = new StringBuilder();
        str.append("8008");
        if (isOpen) {
            str.append("08");
        } else {
            str.append("00");
        }
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }

    /**
     * 过热提醒
     *
     * @param basebean
     */
    public void overheatingReminding(final BaseBean basebean, boolean isOpen) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuilder str = new StringBuilder();
        // This prefix is a single byte, unlike the four-character prefixes above: open sends 8101,
        // closed sends 8100.
        str.append("81");
        if (isOpen) {
            str.append("01");
        } else {
            str.append("00");
        }
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }

    /**
     * 温度上限（限定在25到125之间）
     *
     * @param basebean
     */
    public void upperLimitOfTemperature(final BaseBean basebean, int temperature) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuilder str = new StringBuilder();
        str.append("82");
        // Clamping to 25..125 keeps the value at or above 16 and below 256, so Integer.toHexString
        // always yields exactly two lowercase digits: 20 becomes 25 and sends 8219, 30 sends 821e,
        // 200 becomes 125 and sends 827d.
        if (temperature < 25) {
            temperature = 25;
        }

        if (temperature > 125) {
            temperature = 125;
        }

        str.append(Integer.toHexString(temperature));
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }

    /**
     * 恢复出厂设置
     *
     * @param basebean
     */
    public void recoveryFactory(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        // Only the one-byte code is sent, with no data after it.
        tranDevice.setDevdata("83");
        send(tranDevice);
    }

    /**
     * 组合
     *
     * @param basebean
     */
    public void combination(final BaseBean basebean, boolean a1, boolean a2
            , boolean b1, boolean b2
            , boolean c1, boolean c2
            , boolean d1, boolean d2
            , boolean e1, boolean e2
    ) {
        // Like the other commands, this one first checks the bean type.
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);

        StringBuilder str = new StringBuilder();
        // The payload is 80 followed by two bytes built from the switch pairs.
        str.append("80");

        // 第一字节取每组的第一个开关，第二字节取每组的第二个开关
        StringBuilder one = new StringBuilder();
        // Both bytes start as eight '0' characters, and only positions 0 to 4 are set below, so
        // the last three bits stay zero.
        one.append("00000000");
        StringBuilder two = new StringBuilder();
        two.append("00000000");

        // Position 0 takes the a switch, 1 b, 2 c, 3 d and 4 e in both strings; for example a1 and
        // c1 true with the other first switches false make one read 10100000.
        if (a1) {
            one.replace(0, 1, "1");
        } else
            one.replace(0, 1, "0");
        if (b1) {
            one.replace(1, 2, "1");
        } else
            one.replace(1, 2, "0");

        if (c1) {
            one.replace(2, 3, "1");
        } else
            one.replace(2, 3, "0");
        if (d1) {
            one.replace(3, 4, "1");
        } else
            one.replace(3, 4, "0");


        if (e1) {
            one.replace(4, 5, "1");
        } else
            one.replace(4, 5, "0");
        if (a2) {
            two.replace(0, 1, "1");
        } else
            two.replace(0, 1, "0");

        if (b2) {
            two.replace(1, 2, "1");
        } else
            two.replace(1, 2, "0");
        if (c2) {
            two.replace(2, 3, "1");
        } else
            two.replace(2, 3, "0");

        if (d2) {
            two.replace(3, 4, "1");
        } else
            two.replace(3, 4, "0");
        if (e2) {
            two.replace(4, 5, "1");
        } else
            two.replace(4, 5, "0");

        // Each eight-character binary string goes through
        // Tool_TypeTranslated.binaryString2hexString and is appended, the string of first switches
        // before the string of second switches.
        str.append(Tool_TypeTranslated.binaryString2hexString(one.toString())).append(Tool_TypeTranslated.binaryString2hexString(two.toString()));

        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }
}
