/*
 * Handles a modify-device reply. When the result is true, the returned device is converted to a
 * bean on a pool thread and passed to onBase, without reading or changing the shared cache.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD13_ServerModifyDeviceResult;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.listener.OnBaseListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 修改设备返回
 */
public class CMD13ModifyDeviceResult {

    public CMD13ModifyDeviceResult() {

    }

    public void Result(final ServerCommand command, final OnBaseListener callBack) {
        CMD13_ServerModifyDeviceResult CmdResult = (CMD13_ServerModifyDeviceResult) command;
        // The status is taken before the result check, yet it is used only on success.
        final Device device = CmdResult.getStatus();
        if (CmdResult.isResult()) {
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Conversion uses only the reply's own device fields; nothing is filled in
                    // from the cache.
                    BaseBean baseBean = PublicDeviceConvert.getInstance().convertBean(device);
                    callBack.onBase(baseBean);
                }
            });

        }
    }
}
