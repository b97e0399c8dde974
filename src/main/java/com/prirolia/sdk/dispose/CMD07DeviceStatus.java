package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD07_ServerRespondDeviceStatus;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.listener.OnBaseListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.List;

/**
 * 查询设备状态返回
 */
public class CMD07DeviceStatus {
    public CMD07DeviceStatus() {

    }

    /**
     * Runs on a pool thread, like the control result. The status is matched by id against the
     * cached device list, takes the cached descriptive fields and is converted. A status whose id
     * is not cached gives no callback.
     */
    public void Result(final ServerCommand cmd, final OnBaseListener callBack) {
        final CMD07_ServerRespondDeviceStatus CmdResult = (CMD07_ServerRespondDeviceStatus) cmd;
        final Device device = CmdResult.getStatus();
        if (device == null) {
            return;
        }
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<Device> list = PublicUtil.getInstance().getDeviceList();
                for (Device dev : list) {
                    if (dev.getId().equals(device.getId())) {
                        device.setName(dev.getName());
                        device.setPlace(dev.getPlace());
                        device.setType(dev.getType());
                        device.setIscenter(dev.isIscenter());
                        device.setGroupid(dev.getGroupid());
                        device.setSubtype(dev.getSubtype());
                        callBack.onBase(PublicDeviceConvert.getInstance().convertBean(device));
                        break;
                    }
                }
            }
        });
    }
}
