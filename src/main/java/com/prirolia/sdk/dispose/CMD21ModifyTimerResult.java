/*
 * Handles a modify-timer reply in the same way as the add case. When the result is true, the
 * control and schedule info go into a TimerInfo, and a per-call converter turns it into a bean on
 * a pool thread before onTimer is called.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD21_ServerModifyTimerResult;
import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.sdk.listener.OnTimerListener;
import com.prirolia.sdk.means.PublicDeviceTimeConvert;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 修改定时任务返回
 */
public class CMD21ModifyTimerResult {
    public CMD21ModifyTimerResult() {

    }

    public void Result(final ServerCommand command, final OnTimerListener callBack)  {
        final CMD21_ServerModifyTimerResult CmdResult = (CMD21_ServerModifyTimerResult) command;
        // When isResult is false, the method returns without any callback.
        if (CmdResult.isResult()) {
            // Both parts are copied from the reply into this new object before it is handed to the
            // pool thread.
            final TimerInfo timerInfo = new TimerInfo();
            timerInfo.setCtrlinfo(CmdResult.getCtrlinfo());
            timerInfo.setSchedinfo(CmdResult.getSchedinfo());
            final PublicDeviceTimeConvert publicDeviceTimeConvert = new PublicDeviceTimeConvert();
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The converted bean reaches the listener on the pool thread.
                    callBack.onTimer(publicDeviceTimeConvert.convertBean(timerInfo));
                }
            });
        }
    }
}
