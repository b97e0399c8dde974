package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD03_ServerLoginRespond;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.sdk.bean.UserBean;
import com.prirolia.sdk.listener.UserListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 登录返回用户信息
 */
public class CMD03LoginResults {
    public CMD03LoginResults() {

    }

    /**
     * Only a successful login is handled. A refused one arrives as an error frame (0xFF) instead,
     * so a failed result here gives no callback.
     */
    public void Result(final ServerCommand command, final UserListener callBack) {
        final CMD03_ServerLoginRespond CmdResult = (CMD03_ServerLoginRespond) command;
        if (CmdResult.isResult()) {
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    callBack.CallBack(convertUser(CmdResult));
                }
            });
        }
    }

    /**
     * Shared by the results that reuse the login reply (0x0B, 0x15, 0x4F, 0x51). The server sends
     * no user id, so the account name stands for it. A guest (tenant) session gives login model
     * 1, any other 0. The password is not in the reply; the screens keep the one that was typed.
     */
    static UserBean convertUser(CMD03_ServerLoginRespond respond) {
        UserBean bean = new UserBean();
        UserInfo info = respond.getInfo();
        if (info != null) {
            bean.setUsername(info.getName());
            bean.setUserid(info.getName());
            bean.setPhone(info.getPhone());
            bean.setEmail(info.getEmail());
        }
        bean.setLoginModel(respond.isIsguest() ? 1 : 0);
        return bean;
    }
}
