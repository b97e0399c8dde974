/*
 * Handles a control result. On a pool thread, the reply's status device is matched by id against
 * the cached list, and the descriptive fields are copied onto it from the cached entry. The
 * completed device is then converted to a bean and passed to onBase.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD09_ServerControlResult;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.listener.OnBaseListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.List;

/**
 * 控制设备返回
 *
 *
 */
public class CMD09ControlResult {
    public CMD09ControlResult() {

    }

    public void Result(final ServerCommand cmd, final OnBaseListener callBack) {
        final CMD09_ServerControlResult CmdResult = (CMD09_ServerControlResult) cmd;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<Device> list = PublicUtil.getInstance().getDeviceList();
                Device device = CmdResult.getStatus();
                // The scan stops at the first id match; if no cached device matches, or the cache
                // is empty, the listener is never called.
                for (Device dev : list) {
                    if (dev.getId().equals(device.getId())) {
                        // Fields are written onto the reply's device object; the cached entry is
                        // only read.
                        device.setName(dev.getName());
                        device.setPlace(dev.getPlace());
                        device.setType(dev.getType());
                        device.setIscenter(dev.isIscenter());
                        device.setGroupid(dev.getGroupid());
                        device.setSubtype(dev.getSubtype());
                        BaseBean baseBean = PublicDeviceConvert.getInstance().convertBean(device);
                        callBack.onBase(baseBean);
                        break;
                    }
                }
            }
        });

    }
}
