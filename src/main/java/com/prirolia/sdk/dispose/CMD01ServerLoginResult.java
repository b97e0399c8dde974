package com.prirolia.sdk.dispose;

import com.prirolia.sdk.listener.OnCallBackListener;

/**
 * 连接服务器成功返回
 */
public class CMD01ServerLoginResult {
    public CMD01ServerLoginResult() {

    }

    /**
     * The login permit carries only the session key, which the codec has already taken while
     * parsing the frame, so there is nothing to convert. The listener is called at once, on the
     * caller's thread.
     */
    public void Result(final OnCallBackListener callBack) {
        callBack.CallBack();
    }
}
