package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD45_ServerSortModeResult;
import com.prirolia.sdk.listener.OnCallBackListener;

/**
 * 修改情景模式排序返回
 */
public class CMD45SortModeResult {
    public CMD45SortModeResult() {

    }

    /**
     * The event carries no data, so only success is reported, on the caller's thread. A failed
     * result gives no callback.
     */
    public void Result(final ServerCommand command, final OnCallBackListener callBack) {
        CMD45_ServerSortModeResult CmdResult = (CMD45_ServerSortModeResult) command;
        if (CmdResult.isResult()) {
            callBack.CallBack();
        }
    }
}
