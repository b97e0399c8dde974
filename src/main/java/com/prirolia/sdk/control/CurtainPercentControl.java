/*
 * Sends hex commands to a percentage curtain of the CurtainPercentBean kind, using the same
 * payload layout as CurtainPercentBingShenControl: the bean's childType and version, then a
 * command. Here the fallback prefix, used when reading those values throws, is 0001 then 0001.
 * Open, close and stop end in six characters instead of four. Each public method checks the bean
 * type first and sends nothing if the check fails.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.CurtainPercentBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * 窗帘 - 百分比窗帘
 */
public class CurtainPercentControl extends BaseControl {

    /**
     * Logs and returns false for any bean that is not a CurtainPercentBean, null included.
     */
    private Boolean isCheckBean(BaseBean basebean) {
        if (!(basebean instanceof CurtainPercentBean)) {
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

        // A failure in either getter appends the fallback 00010001 after whatever was already
        // written.
        try {
            // 数据以childType和version开头
            CurtainPercentBean curtainPercentBean = (CurtainPercentBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            str.append("0001");
            str.append("0001");

        }
        // The open, close and stop codes each end in 00; for example open with childType 0001 and
        // version 0001 sends 00010001808000.
        str.append("808000");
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

            CurtainPercentBean curtainPercentBean = (CurtainPercentBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());

        } catch (Exception e) {
            e.printStackTrace();
            str.append("0001");
            str.append("0001");
        }

        str.append("404000");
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

        StringBuffer str = new StringBuffer();
        try {
            CurtainPercentBean curtainPercentBean = (CurtainPercentBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            str.append("0001");
            str.append("0001");
        }

        str.append("202000");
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
            CurtainPercentBean curtainPercentBean = (CurtainPercentBean) basebean;
            str.append(curtainPercentBean.getChildType());
            str.append(curtainPercentBean.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            str.append("0001");
            str.append("0001");
        }

        // Two 01 bytes come before the value byte, as in the other percentage curtain.
        str.append("01");
        str.append("01");
        // Single-digit hex values are padded, so 10 percent gives 0a and 75 gives 4b; with no
        // clamp, only 0 to 255 stay at two digits.
        if (percent < 16) {
            str.append("0");
        }
        str.append(Integer.toHexString(percent));
        tranDevice.setDevdata(str.toString());
        send(tranDevice);
    }
}
