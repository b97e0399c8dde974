package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD23_ServerDelTimerResult;
import com.prirolia.sdk.listener.OnCallBackListener;

/**
 * 删除定时任务返回
 */
public class CMD23DelTimerResult {
    public CMD23DelTimerResult() {

    }

    /**
     * The event carries no data, so only success is reported, on the caller's thread. A failed
     * result gives no callback.
     */
    public void Result(final ServerCommand command, final OnCallBackListener callBack) {
        CMD23_ServerDelTimerResult CmdResult = (CMD23_ServerDelTimerResult) command;
        if (CmdResult.isResult()) {
            callBack.CallBack();
        }
    }
}
