/*
 * Handles the reply to a sort of one-key remote devices. On success, a pool thread pairs each
 * returned entry with its cached device by id and copies the descriptive fields onto it. Each
 * match becomes an ordered bean, and the list goes to onNormalList.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD2B_ServerSortNormalDeviceResult;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.NormalDevice;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.listener.OnNormaListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply's entries keep their own order and devid; only the device details come from the cache.
 */
public class CMD2BSortNormalDeviceResult {
    public CMD2BSortNormalDeviceResult() {

    }

    public void Result(final ServerCommand command, final OnNormaListener callBack) {
        CMD2B_ServerSortNormalDeviceResult CmdResult = (CMD2B_ServerSortNormalDeviceResult) command;
        final ArrayList<NormalBean> list_original = new ArrayList<NormalBean>();
        final List<NormalDevice> normal_list = CmdResult.getInfo();
        // A failed result skips the whole method, and no callback is made.
        if (CmdResult.isResult()) {
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // When the info list is null, the listener still receives an empty list.
                    if (normal_list != null) {
                        List<Device> devices = PublicUtil.getInstance().getDeviceList();
                        for (NormalDevice normalDevice : normal_list) {
                            NormalBean normalBean = new NormalBean();
                            normalBean.setOrder(normalDevice.getOrder());
                            normalBean.setDevid(normalDevice.getDevid());
                            Device device = normalDevice.getDevinfo();
                            // Entries whose device id has no cached match are left out, so the
                            // result can be shorter than the reply.
                            for (Device dev : devices) {
                                if (dev.getId().equals(device.getId())) {
                                    device.setName(dev.getName());
                                    device.setPlace(dev.getPlace());
                                    device.setType(dev.getType());
                                    device.setIscenter(dev.isIscenter());
                                    device.setGroupid(dev.getGroupid());
                                    device.setSubtype(dev.getSubtype());
                                    normalBean.setBaseBean(PublicDeviceConvert.getInstance().convertBean(device));
                                    list_original.add(normalBean);
                                    break;
                                }
                            }
                        }
                    }
                    // This runs once per successful reply, after all entries are processed.
                    callBack.onNormalList(list_original);
                }
            });
        }
    }
}
