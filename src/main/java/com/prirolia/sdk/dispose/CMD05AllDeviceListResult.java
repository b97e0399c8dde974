/*
 * Handles the server's full device-list reply. On a pool thread, the raw devices first become the
 * shared cache that later replies look devices up in. Each device is then converted to a bean, and
 * the resulting list goes to the listener in one call.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD05_ServerRespondAllDeviceList;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.listener.OnBaseListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取设备列表返回
 *
 *
 */
public class CMD05AllDeviceListResult {
    public CMD05AllDeviceListResult() {

    }

    public void Result(final ServerCommand cmd, final OnBaseListener callBack) {
        CMD05_ServerRespondAllDeviceList CmdResult = (CMD05_ServerRespondAllDeviceList) cmd;
        final List<Device> deviceList = CmdResult.getDeviceList();
        final ArrayList<BaseBean> list = new ArrayList<BaseBean>();
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cache is replaced before any conversion, so a later reply that searches
                    // it by id sees this list.
                    PublicUtil.getInstance().setDeviceList(deviceList);
                    // This fixed 50 ms pause sits between storing and converting; an interrupt
                    // here skips the callback entirely.
                    Thread.sleep(50);
                    for (Device device : deviceList) {
                        BaseBean baseBean = PublicDeviceConvert.getInstance().convertBean(device);
                        // Devices the converter returns null for are dropped, so the delivered
                        // list can be shorter than deviceList.
                        if (baseBean != null) {
                            list.add(baseBean);
                        }
                    }
                    callBack.onBaseList(list);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
