package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD61_ServerBeginMatchStatus;
import com.prirolia.sdk.bean.MatchBean;
import com.prirolia.sdk.listener.MatchListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 设备匹配状态返回
 */
public class CMD61BeginMatchStatus {
    public CMD61BeginMatchStatus() {

    }

    /**
     * The screens take this event as "the match command reached the gateway", so it is delivered
     * whatever the success flag says, on a pool thread, with the device sn, the mask and the flag.
     */
    public void Result(final ServerCommand command, final MatchListener callBack) {
        final CMD61_ServerBeginMatchStatus CmdResult = (CMD61_ServerBeginMatchStatus) command;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                callBack.CallBack(new MatchBean(CmdResult.getSn(), CmdResult.getMask(), CmdResult.isSuccess()));
            }
        });
    }
}
