package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD0B_ServerRegisterResult;
import com.prirolia.sdk.listener.UserListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 用户邮箱注册返回
 */
public class CMD0BEmailRegisterResult {
    public CMD0BEmailRegisterResult() {

    }

    /**
     * The reply has the login reply's shape. Only a successful result is handled, and the user is
     * converted as for a login and delivered on a pool thread. A failure gives no callback.
     */
    public void Result(final ServerCommand command, final UserListener callBack) {
        final CMD0B_ServerRegisterResult CmdResult = (CMD0B_ServerRegisterResult) command;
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
