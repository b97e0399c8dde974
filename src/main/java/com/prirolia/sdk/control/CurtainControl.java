/*
 * Controls an ordinary curtain by sending a Device whose power list carries three flags, rather
 * than a hex payload. setOpen, setClose and setStop each check that the bean is a
 * CurtainOrdinaryBean, then call the private combination with exactly one of the three flags true.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.CurtainOrdinaryBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * 窗帘 - 普通窗帘
 */
public class CurtainControl extends BaseControl {

    /**
     * Logs and returns false for any bean that is not a CurtainOrdinaryBean, null included.
     */
    private Boolean isCheckBean(BaseBean basebean) {
        if (!(basebean instanceof CurtainOrdinaryBean)) {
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
    public void setOpen(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;
        combination(basebean, true, false, false);
    }

    /**
     * 关窗帘
     *
     * @param basebean
     */
    public void setClose(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;
        combination(basebean, false, true, false);
    }


    /**
     * 停止窗帘
     *
     * @param basebean
     */
    public void setStop(final BaseBean basebean) {
        if (!isCheckBean(basebean))
            return;
        combination(basebean, false, false, true);
    }

    /*************************私有方法*************************/
    private void combination(final BaseBean basebean, Boolean isOpen, Boolean isClose, Boolean isStop) {
        // The message is a plain Device from setBasicInfo, not setBasicInfoTran. The power list
        // always holds entries 0, 1 and 2, which the public methods use for open, close and stop
        // in that order; for example setClose sends false, true, false.
        Device device = setBasicInfo(basebean);
        List<Power> power = new ArrayList<Power>();
        power.add(new Power(0, isOpen.booleanValue()));
        power.add(new Power(1, isClose.booleanValue()));
        power.add(new Power(2, isStop.booleanValue()));
        device.setPower(power);
        send(device);
    }
}
