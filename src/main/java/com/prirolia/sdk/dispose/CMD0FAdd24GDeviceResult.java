/*
 * Handles an add-slave-device reply in the same way as the master-device case. On success, the
 * device is marked offline, appended to the shared cache on a pool thread, converted, and passed
 * to onBase.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD0F_ServerAddSlaveDeviceResult;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.listener.OnBaseListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 添加模块设备返回
 */
public class CMD0FAdd24GDeviceResult {
    public CMD0FAdd24GDeviceResult() {

    }

    public void Result(final ServerCommand command, final OnBaseListener callBack) {
        CMD0F_ServerAddSlaveDeviceResult CmdResult = (CMD0F_ServerAddSlaveDeviceResult) command;
        // When isResult is false, no callback runs and nothing is cached.
        if (CmdResult.isResult()) {
            final Device device = CmdResult.getStatus();
            // The offline flag is set before the device is cached, so the cache and the bean both
            // start offline.
            device.setOnline(false);
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // There is no id check before the append; a second reply for the same device
                    // produces two cache entries.
                    PublicUtil.getInstance().getDeviceList().add(device);
                    callBack.onBase(PublicDeviceConvert.getInstance().convertBean(device));
                }
            });
        }
    }
}
