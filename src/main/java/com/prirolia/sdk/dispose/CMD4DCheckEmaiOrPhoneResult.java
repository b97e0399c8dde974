package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD4D_ServerCheckEmaiOrPhone;
import com.prirolia.sdk.listener.UserListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 忘记密码获取验证码返回
 */
public class CMD4DCheckEmaiOrPhoneResult {
    public CMD4DCheckEmaiOrPhoneResult() {

    }

    /**
     * Same body as the register-code result: the token goes to the screens in a user bean,
     * delivered on a pool thread.
     */
    public void Result(final ServerCommand command, final UserListener callBack) {
        final CMD4D_ServerCheckEmaiOrPhone CmdResult = (CMD4D_ServerCheckEmaiOrPhone) command;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                callBack.CallBack(CMD49RegisterWithMethodResult.convertToken(CmdResult));
            }
        });
    }
}
