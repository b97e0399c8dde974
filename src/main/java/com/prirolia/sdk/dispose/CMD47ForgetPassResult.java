package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD47_ServerForgetPassResult;
import com.prirolia.sdk.listener.OnCallBackListener;

/**
 * 发送找回密码邮件返回
 */
public class CMD47ForgetPassResult {
    public CMD47ForgetPassResult() {

    }

    /**
     * The event carries no data, so only success is reported, on the caller's thread. A failed
     * result gives no callback.
     */
    public void Result(final ServerCommand command, final OnCallBackListener callBack) {
        CMD47_ServerForgetPassResult CmdResult = (CMD47_ServerForgetPassResult) command;
        if (CmdResult.isResult()) {
            callBack.CallBack();
        }
    }
}
