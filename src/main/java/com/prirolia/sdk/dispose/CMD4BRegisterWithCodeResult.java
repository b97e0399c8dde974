package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD4B_ServerRegisterWithCodeResult;
import com.prirolia.sdk.listener.OnCallBackListener;

/**
 * 验证码注册返回
 */
public class CMD4BRegisterWithCodeResult {
    public CMD4BRegisterWithCodeResult() {

    }

    /**
     * The event carries no data, so only success is reported, on the caller's thread. A failed
     * result gives no callback.
     */
    public void Result(final ServerCommand command, final OnCallBackListener callBack) {
        CMD4B_ServerRegisterWithCodeResult CmdResult = (CMD4B_ServerRegisterWithCodeResult) command;
        if (CmdResult.isResult()) {
            callBack.CallBack();
        }
    }
}
