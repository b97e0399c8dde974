/*
 * Handles a delete-device reply. On success, a pool thread finds the cached device whose id
 * matches the reply. A bean is built by hand from that cached entry and delivered through onBase.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD11_ServerDelDeviceResult;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.listener.OnBaseListener;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.List;

/**
 * 删除设备返回
 */
public class CMD11DeleteDeviceResult {
    public CMD11DeleteDeviceResult() {

    }

    public void Result(final ServerCommand command, final OnBaseListener callBack) {

        CMD11_ServerDelDeviceResult CmdResult = (CMD11_ServerDelDeviceResult) command;
        // Only the id of this status device is used; every bean field is taken from the cached
        // entry.
        final Device device = CmdResult.getStatus();

        // The status is read before the success check, but a failed result skips all work and no
        // callback is made.
        if (CmdResult.isResult()) {
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    List<Device> list = PublicUtil.getInstance().getDeviceList();
                    // The first id match wins; if no cached device matches, the listener is not
                    // called.
                    for (Device dev : list) {
                        if (dev.getId().equals(device.getId())) {
                            // This bean is filled field by field rather than through the
                            // converter; sn receives the device id.
                            BaseBean baseBean = new BaseBean();
                            baseBean.setSn(dev.getId());
                            baseBean.setPid(dev.getPid());
                            baseBean.setType(dev.getType());
                            baseBean.setIscenter(dev.isIscenter());
                            baseBean.setName(dev.getName());
                            baseBean.setGroupid(dev.getGroupid());
                            baseBean.setPlace(dev.getPlace());
                            baseBean.setSubtype(dev.getSubtype());
                            // The callback runs on the pool thread, not on the caller's thread.
                            callBack.onBase(baseBean);
                            break;
                        }
                    }
                }
            });

        }
    }
}
