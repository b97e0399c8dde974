package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD31_ServerDelSceneResult;
import com.prirolia.sdk.listener.OnCallBackListener;

/**
 * 删除场景返回
 */
public class CMD31DelSceneResult {
    public CMD31DelSceneResult() {

    }

    /**
     * Unlike the add and modify results, a failure is reported too: the server's result flag is
     * the payload, passed on the caller's thread.
     */
    public void Result(final ServerCommand command, final OnCallBackListener callBack) {
        CMD31_ServerDelSceneResult CmdResult = (CMD31_ServerDelSceneResult) command;
        callBack.CallBack(CmdResult.isResult());
    }
}
