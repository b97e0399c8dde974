package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD15_ServerModifyUserResult;
import com.prirolia.sdk.listener.UserListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 修改用户信息返回
 */
public class CMD15ModifyUserResult {
    public CMD15ModifyUserResult() {

    }

    /**
     * The reply has the login reply's shape. Only a successful result is handled, and the user is
     * converted as for a login and delivered on a pool thread. A failure gives no callback.
     */
    public void Result(final ServerCommand command, final UserListener callBack) {
        final CMD15_ServerModifyUserResult CmdResult = (CMD15_ServerModifyUserResult) command;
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
