package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.sdk.listener.OnCallBackListener;

/**
 * 查询用户信息返回
 */
public class CMD17QueryUserResult {
    public CMD17QueryUserResult() {

    }

    /**
     * The reply has no result flag and its user info is not passed on: the listener is only told
     * that the answer came, on the caller's thread.
     */
    public void Result(final ServerCommand command, final OnCallBackListener callBack) {
        callBack.CallBack();
    }
}
