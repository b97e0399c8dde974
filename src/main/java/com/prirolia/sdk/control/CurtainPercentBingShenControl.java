/*
 * Sends hex commands to a percentage curtain of the CurtainPercentBingShenBean kind. Each public
 * command checks the bean type, gets a TranDevice from setBasicInfoTran, and builds a payload that
 * starts with the bean's childType and version, followed by a command code. If reading those two
 * values throws, the fixed prefix 0002 then 0001 is used instead, and the command is still sent.
 * proportion adds a percentage byte, and the other commands append fixed four-character codes.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 窗帘 - 百分比窗帘
 */
public class CurtainPercentBingShenControl extends BaseControl {

    /**
     * Returns false and logs for any bean that is not a CurtainPercentBingShenBean, null included,
     * so the casts in the methods below cannot fail.
     */
    private Boolean isCheckBean(BaseBean basebean) {
        if (!(basebean instanceof CurtainPercentBingShenBean)) {
            Tool_Log4Trace.showError("BeanType Error");
            return false;
        }
        return true;
    }

    /**
     * 开窗帘
     *
     * @param basebean
     */
    public void open(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuilder str = new StringBuilder();

        // isCheckBean has already ensured the cast, so the catch only handles failures from the
        // getters; if getVersion throws after getChildType was appended, the fallback is written
        // after the child type instead of replacing it.
        try {
            // 数据以childType和version开头
            CurtainPercentBingShenBean curtainPercentBean = (CurtainPercentBingShenBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());

        } catch (Exception e) {
            e.printStackTrace();
            str.append("0002");
            str.append("0001");

        }
        // The command code goes after the prefix; for example childType 0002 and version 0001 give
        // 000200018080.
        str.append("8080");
        tranDevice.setDevdata(str.toString());

        send(tranDevice);
    }

    /**
     * 关窗帘
     *
     * @param basebean
     */
    public void close(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;

        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuilder str = new StringBuilder();
        try {

            CurtainPercentBingShenBean curtainPercentBean = (CurtainPercentBingShenBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());

        } catch (Exception e) {
            e.printStackTrace();
            str.append("0002");
            str.append("0001");
        }

        // Close differs from open only in this code.
        str.append("4040");
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }


    /**
     * 停止窗帘
     *
     * @param basebean
     */
    public void stop(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);

        // This uses StringBuffer where open and close use StringBuilder; both produce the same
        // string.
        StringBuffer str = new StringBuffer();
        try {
            CurtainPercentBingShenBean curtainPercentBean = (CurtainPercentBingShenBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            str.append("0002");
            str.append("0001");
        }

        str.append("2020");
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }


    /**
     * 窗帘百分比
     *
     * @param basebean
     * @param percent  百分比
     */
    public void proportion(final BaseBean basebean, int percent) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);

        StringBuffer str = new StringBuffer();
        try {
            CurtainPercentBingShenBean curtainPercentBean = (CurtainPercentBingShenBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            str.append("0002");
            str.append("0001");
        }

        // The percentage command writes 01 twice before the value byte.
        str.append("01");
        str.append("01");
        // A leading zero keeps values 0 to 15 at two digits: 5 gives 05, 50 gives 32 and 100 gives
        // 64. percent is not clamped, so the two-digit width holds only for 0 to 255.
        if (percent < 16) {
            str.append("0");
        }
        str.append(Integer.toHexString(percent));
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }

    /**
     * 电机回转
     *
     * @param basebean
     */
    public void motorTurn(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuffer str = new StringBuffer();
        try {
            CurtainPercentBingShenBean curtainPercentBean = (CurtainPercentBingShenBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            str.append("0002");
            str.append("0001");
        }
        // Motor turn here and factory reset below send fixed codes after the same prefix.
        str.append("A101");
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }

    /**
     * 恢复出厂设置
     *
     * @param basebean
     */
    public void motorFactory(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;
        TranDevice tranDevice = setBasicInfoTran(basebean);
        StringBuffer str = new StringBuffer();
        try {
            CurtainPercentBingShenBean curtainPercentBean = (CurtainPercentBingShenBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            str.append("0002");
            str.append("0001");
        }
        str.append("A201");
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }
}
