/*
 * Handles a timer-list reply. On a pool thread, the device id is taken from the first timer and
 * that device is looked up in the shared cache. Its descriptive fields are stamped onto every
 * timer's control info. The timers are then converted to beans and delivered together through
 * onTimerList.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD25_ServerQueryTimerResult;
import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.listener.OnTimerListener;
import com.prirolia.sdk.means.PublicDeviceTimeConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取定时任务返回
 *
 */
public class CMD25QueryTimerResult {
    /**
     * This converter is created on the first call and reused by later calls on the same instance.
     */
    private PublicDeviceTimeConvert publicDeviceTimeConvert;

    public CMD25QueryTimerResult() {

    }

    public void Result(final ServerCommand command, final OnTimerListener callBack) {
        final ArrayList timeBeanList = new ArrayList<>();
        final CMD25_ServerQueryTimerResult CmdResult = (CMD25_ServerQueryTimerResult) command;
        if (publicDeviceTimeConvert == null)
            publicDeviceTimeConvert = new PublicDeviceTimeConvert();
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<Device> list = PublicUtil.getInstance().getDeviceList();
                // These defaults stay in place when no cached device matches: empty strings, 0 and
                // false.
                String devid = "";
                String name = "";
                int type = 0;
                Boolean iscenter = false;
                String place = "";
                String groupid = "";
                int subtype = 0;

                // Only the first timer's id is read; every other timer is assumed to belong to the
                // same device.
                if ((CmdResult.getTimerList() != null) && (CmdResult.getTimerList().size() >= 1))
                    devid = CmdResult.getTimerList().get(0).getCtrlinfo().getId();
                // A null or empty timer list leaves devid empty, so the listener gets an empty
                // list and the method stops here.
                if ("".equals(devid)) {
                    callBack.onTimerList(timeBeanList);
                    return;
                }
                // For example, three timers whose first id is A, with A in the cache, all receive
                // A's name, type and group; if A is missing, all three receive the defaults.
                for (Device device : list) {
                    if (device.getId().equals(devid)) {
                        name = device.getName();
                        type = device.getType();
                        iscenter = Boolean.valueOf(device.isIscenter());
                        place = device.getPlace();
                        groupid = device.getGroupid();
                        subtype = device.getSubtype();
                        break;
                    }
                }
                if (CmdResult.getTimerList() != null) {
                    for (TimerInfo timerInfo : CmdResult.getTimerList()) {
                        // The reply's own TimerInfo objects are modified in place before each is
                        // converted.
                        timerInfo.getCtrlinfo().setSubtype(subtype);
                        timerInfo.getCtrlinfo().setGroupid(groupid);
                        timerInfo.getCtrlinfo().setType(type);
                        timerInfo.getCtrlinfo().setName(name);
                        timerInfo.getCtrlinfo().setPlace(place);
                        timerInfo.getCtrlinfo().setIscenter(iscenter);
                        timeBeanList.add(publicDeviceTimeConvert.convertBean(timerInfo));
                    }
                }
                // This call is reached whether or not a matching cached device was found.
                callBack.onTimerList(timeBeanList);
            }
        });
    }
}
