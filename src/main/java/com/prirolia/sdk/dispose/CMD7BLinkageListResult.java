package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD7B_ServerQueryLinkageInformation;
import com.prirolia.protocol.object.ActionLinkage;
import com.prirolia.protocol.object.Condition;
import com.prirolia.protocol.object.SafeCondition;
import com.prirolia.protocol.object.TriggerLinkageInfo;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.LinkageBean;
import com.prirolia.sdk.bean.LinkageTriggerActionBean;
import com.prirolia.sdk.bean.LinkageTriggerBean;
import com.prirolia.sdk.bean.LinkageTriggerConditionBean;
import com.prirolia.sdk.listener.LinkageListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;

/**
 * 安防网关联动信息返回
 */
public class CMD7BLinkageListResult {
    public CMD7BLinkageListResult() {

    }

    /**
     * Every act is answered with the gateway's trigger devices and all of its triggers, so one
     * conversion serves them all; the act goes to the listener beside the bean, on a pool thread.
     * Devices are given only by sn, type, subtype and name: the screens fill in the rest from
     * their own device records.
     */
    public void Result(final ServerCommand command, final LinkageListener callBack) {
        final CMD7B_ServerQueryLinkageInformation CmdResult = (CMD7B_ServerQueryLinkageInformation) command;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<BaseBean> devicelist = new ArrayList<BaseBean>();
                if (CmdResult.getDevicelist() != null) {
                    for (SafeCondition safeCondition : CmdResult.getDevicelist()) {
                        BaseBean baseBean = getBaseBean(safeCondition.getSn());
                        baseBean.setType(safeCondition.getType());
                        baseBean.setSubtype(safeCondition.getSubtype());
                        baseBean.setName(safeCondition.getName());
                        devicelist.add(baseBean);
                    }
                }
                ArrayList<LinkageTriggerBean> triggerlist = new ArrayList<LinkageTriggerBean>();
                if (CmdResult.getTriggerlist() != null) {
                    for (TriggerLinkageInfo trigger : CmdResult.getTriggerlist()) {
                        triggerlist.add(convertTrigger(trigger));
                    }
                }
                LinkageBean bean = new LinkageBean();
                bean.setDevicelist(devicelist);
                bean.setTriggerlist(triggerlist);
                callBack.CallBack(CmdResult.getAct(), bean);
            }
        });
    }

    /**
     * The condition code is the one the add and edit requests send for each trigger type:
     * 009800 low battery (0), 00C800 triggered (1), 00A800 tamper (2); any other code counts as
     * triggered. An action's control code is the hex the pair request sends for the picked
     * control type, e.g. "64" for 100 (open); one that is not hex gives 0.
     */
    private LinkageTriggerBean convertTrigger(TriggerLinkageInfo trigger) {
        LinkageTriggerBean bean = new LinkageTriggerBean();
        bean.setKeycode(trigger.getKeycode());
        bean.setName(trigger.getName());

        LinkageTriggerConditionBean conditionBean = new LinkageTriggerConditionBean();
        Condition condition = trigger.getCondition();
        conditionBean.setBaseBean(getBaseBean(condition != null ? condition.getSn() : null));
        String hexcode = condition != null ? condition.getHexcode() : null;
        if ("009800".equals(hexcode)) {
            conditionBean.setTriggerType(0);
        } else if ("00A800".equals(hexcode)) {
            conditionBean.setTriggerType(2);
        } else {
            conditionBean.setTriggerType(1);
        }
        bean.setCondition(conditionBean);

        ArrayList<LinkageTriggerActionBean> actionlist = new ArrayList<LinkageTriggerActionBean>();
        if (trigger.getActionlist() != null) {
            for (ActionLinkage action : trigger.getActionlist()) {
                LinkageTriggerActionBean actionBean = new LinkageTriggerActionBean();
                actionBean.setBaseBean(getBaseBean(action.getSn()));
                try {
                    actionBean.setControlType(Integer.parseInt(action.getControlcode(), 16));
                } catch (NumberFormatException e) {
                    actionBean.setControlType(0);
                }
                actionlist.add(actionBean);
            }
        }
        bean.setActionlist(actionlist);
        return bean;
    }

    private BaseBean getBaseBean(String sn) {
        BaseBean baseBean = new BaseBean();
        baseBean.setSn(sn);
        return baseBean;
    }
}
