package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD65_ServerAddHistroy;
import com.prirolia.protocol.object.HistoryJson;
import com.prirolia.sdk.bean.HistoryLowBean;
import com.prirolia.sdk.listener.OnHisrotyListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 添加或删除历史记录返回
 */
public class CMD65AddHistroyResult {
    public CMD65AddHistroyResult() {

    }

    /**
     * The server echoes the request, so the row is named by its log id (and, for an add, by the
     * device id of its key). The screens drop the row they asked to delete themselves; this only
     * tells them the server did it. Delivered on a pool thread.
     */
    public void Result(final ServerCommand command, final OnHisrotyListener callBack) {
        final CMD65_ServerAddHistroy CmdResult = (CMD65_ServerAddHistroy) command;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                HistoryLowBean bean = new HistoryLowBean();
                bean.setLogid(CmdResult.getLogid());
                HistoryJson json = CmdResult.getJson();
                if (json != null) {
                    bean.setId(json.getId());
                }
                callBack.onHistoryLow(bean);
            }
        });
    }
}
