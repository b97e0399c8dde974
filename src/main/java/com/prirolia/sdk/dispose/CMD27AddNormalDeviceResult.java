package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD27_ServerAddNormalDeviceResult;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.NormalDevice;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.listener.OnNormaListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 添加常用设备返回
 */
public class CMD27AddNormalDeviceResult {
    public CMD27AddNormalDeviceResult() {

    }

    /**
     * Only a successful result is handled, on a pool thread. The entry's device takes the cached
     * descriptive fields when its id is cached, as in the sort result. Unlike there, an entry
     * whose device is not cached is still delivered, with the device converted as sent (or no
     * device bean when none was sent).
     */
    public void Result(final ServerCommand command, final OnNormaListener callBack) {
        CMD27_ServerAddNormalDeviceResult CmdResult = (CMD27_ServerAddNormalDeviceResult) command;
        final NormalDevice normalDevice = CmdResult.getInfo();
        if (CmdResult.isResult() && normalDevice != null) {
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    NormalBean normalBean = new NormalBean();
                    normalBean.setDevid(normalDevice.getDevid());
                    normalBean.setOrder(normalDevice.getOrder());
                    Device device = normalDevice.getDevinfo();
                    if (device != null) {
                        for (Device dev : PublicUtil.getInstance().getDeviceList()) {
                            if (dev.getId().equals(device.getId())) {
                                device.setName(dev.getName());
                                device.setPlace(dev.getPlace());
                                device.setType(dev.getType());
                                device.setIscenter(dev.isIscenter());
                                device.setGroupid(dev.getGroupid());
                                device.setSubtype(dev.getSubtype());
                                break;
                            }
                        }
                        normalBean.setBaseBean(PublicDeviceConvert.getInstance().convertBean(device));
                    }
                    callBack.onNormal(normalBean);
                }
            });
        }
    }
}
