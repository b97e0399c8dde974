package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD67_ServerEditAdditionalInfo;
import com.prirolia.sdk.bean.AdditionalInfoBean;
import com.prirolia.sdk.listener.AdditionalInfoListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备附加信息返回
 */
public class CMD67EditAdditionalInfoResult {
    public CMD67EditAdditionalInfoResult() {

    }

    /**
     * Every act (load, save, delete) is answered with all of the device's keys. The screens read
     * the act and the key/value map; a missing map is delivered empty, so they can iterate it.
     * Delivered on a pool thread.
     */
    public void Result(final ServerCommand command, final AdditionalInfoListener callBack) {
        final CMD67_ServerEditAdditionalInfo CmdResult = (CMD67_ServerEditAdditionalInfo) command;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = CmdResult.getInfo();
                AdditionalInfoBean bean = new AdditionalInfoBean();
                bean.setAction(CmdResult.getAct());
                bean.setMap(map != null ? map : new HashMap<String, String>());
                callBack.CallBack(bean);
            }
        });
    }
}
