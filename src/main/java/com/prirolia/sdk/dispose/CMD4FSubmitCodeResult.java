package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD4F_ServerSubmitCodeResult;
import com.prirolia.sdk.listener.UserListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 验证码校验返回
 */
public class CMD4FSubmitCodeResult {
    public CMD4FSubmitCodeResult() {

    }

    /**
     * The reply has the login reply's shape. Only a successful result is handled, and the user is
     * converted as for a login and delivered on a pool thread. A failure gives no callback.
     */
    public void Result(final ServerCommand command, final UserListener callBack) {
        final CMD4F_ServerSubmitCodeResult CmdResult = (CMD4F_ServerSubmitCodeResult) command;
        if (CmdResult.isResult()) {
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    callBack.CallBack(CMD03LoginResults.convertUser(CmdResult));
                }
            });
        }
    }
}
