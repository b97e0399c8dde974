package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD49_ServerRegisterWithMethodResult;
import com.prirolia.protocol.object.device.Query;
import com.prirolia.sdk.bean.UserBean;
import com.prirolia.sdk.listener.UserListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 获取注册验证码返回
 */
public class CMD49RegisterWithMethodResult {
    public CMD49RegisterWithMethodResult() {

    }

    /**
     * The reply has no result flag: a refusal comes as an error frame. The token the code is
     * bound to is what the screens need for the next step; it is delivered on a pool thread.
     */
    public void Result(final ServerCommand command, final UserListener callBack) {
        final CMD49_ServerRegisterWithMethodResult CmdResult = (CMD49_ServerRegisterWithMethodResult) command;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                callBack.CallBack(convertToken(CmdResult));
            }
        });
    }

    /**
     * Shared with the reset-code result (0x4D), which has the same body. The account, phone and
     * e-mail come from the query the server echoes back, when it does.
     */
    static UserBean convertToken(CMD49_ServerRegisterWithMethodResult result) {
        UserBean bean = new UserBean();
        bean.setToken(result.getToken());
        Query query = result.getQuery();
        if (query != null) {
            bean.setUsername(query.getUser());
            bean.setPhone(query.getPhone());
            bean.setEmail(query.getEmail());
        }
        return bean;
    }
}
