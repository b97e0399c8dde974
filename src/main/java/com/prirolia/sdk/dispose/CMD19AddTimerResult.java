/*
 * Handles an add-timer reply. On success, the control and schedule parts of the reply are packed
 * into a new TimerInfo, which a fresh converter turns into a timer bean on a pool thread and
 * delivers through onTimer.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD19_ServerAddTimerResult;
import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.sdk.listener.OnTimerListener;
import com.prirolia.sdk.means.PublicDeviceTimeConvert;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 添加设备定时任务返回
 */
public class CMD19AddTimerResult {

    public CMD19AddTimerResult() {

    }

    public void Result(final ServerCommand command, final OnTimerListener callBack) {
        CMD19_ServerAddTimerResult CmdResult = (CMD19_ServerAddTimerResult) command;
        // A failed result produces no TimerInfo and no callback.
        if (CmdResult.isResult()) {
            // The TimerInfo is assembled on the calling thread; only the conversion and the
            // callback run on the pool.
            final TimerInfo timerInfo = new TimerInfo();
            timerInfo.setCtrlinfo(CmdResult.getCtrlinfo());
            timerInfo.setSchedinfo(CmdResult.getSchedinfo());
            // A new converter is created for every reply instead of being shared between calls.
            final PublicDeviceTimeConvert publicDeviceTimeConvert = new PublicDeviceTimeConvert();
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    callBack.onTimer(publicDeviceTimeConvert.convertBean(timerInfo));
                }
            });
        }
    }
}
