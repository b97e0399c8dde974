package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD51_ServerModifyPassWithCodeResult;
import com.prirolia.sdk.listener.UserListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 验证码修改密码返回
 */
public class CMD51ModifyPassWithCodeResult {
    public CMD51ModifyPassWithCodeResult() {

    }

    /**
     * The reply has the login reply's shape. Only a successful result is handled, and the user is
     * converted as for a login and delivered on a pool thread. A failure gives no callback.
     */
    public void Result(final ServerCommand command, final UserListener callBack) {
        final CMD51_ServerModifyPassWithCodeResult CmdResult = (CMD51_ServerModifyPassWithCodeResult) command;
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
