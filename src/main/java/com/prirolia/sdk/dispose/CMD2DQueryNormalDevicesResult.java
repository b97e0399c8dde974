/*
 * Handles the query reply for one-key remote devices. When the entries' orders already run 0, 1, 2
 * in list order, each is matched to its cached device by id, converted, and sent to onNormalList.
 * When they do not, the orders are renumbered by position and sent back through ReceiveNormalSort,
 * and no callback is made for this reply.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD2D_ServerQueryNormalDevices;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.NormalDevice;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.cmd.normal.ReceiveNormalSort;
import com.prirolia.sdk.listener.OnNormaListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取一键遥控设备列表返回
 *
 */
public class CMD2DQueryNormalDevicesResult {

    public CMD2DQueryNormalDevicesResult() {

    }

    public void Result(final ServerCommand command, final OnNormaListener callBack) {
        CMD2D_ServerQueryNormalDevices CmdResult = (CMD2D_ServerQueryNormalDevices) command;
        // The device list is cast to ArrayList, so any other List implementation makes this line
        // throw ClassCastException.
        final ArrayList<NormalDevice> list_original = (ArrayList<NormalDevice>) CmdResult.getDevices();
        final ArrayList<NormalBean> list = new ArrayList<>();
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // An empty list passes the check, so the listener then gets an empty list.
                if (checkData(list_original)) {
                    List<Device> devices = PublicUtil.getInstance().getDeviceList();
                    for (NormalDevice normaldevice : list_original) {
                        NormalBean normalBean = new NormalBean();
                        normalBean.setDevid(normaldevice.getDevid());
                        normalBean.setOrder(normaldevice.getOrder());
                        Device device = normaldevice.getDevinfo();
                        // Entries with no cached device of the same id are dropped from the
                        // delivered list.
                        for (Device dev : devices) {
                            if (dev.getId().equals(device.getId())) {
                                device.setName(dev.getName());
                                device.setPlace(dev.getPlace());
                                device.setType(dev.getType());
                                device.setIscenter(dev.isIscenter());
                                device.setGroupid(dev.getGroupid());
                                device.setSubtype(dev.getSubtype());
                                normalBean.setBaseBean(PublicDeviceConvert.getInstance().convertBean(device));
                                list.add(normalBean);
                                break;
                            }
                        }
                    }
                    callBack.onNormalList(list);
                } else {
                    // In this branch the listener is not called; only a new sort request is sent.
                    sortData(list_original);
                }
            }
        });

    }

    /**
     * Returns true only when each entry's order equals its index. For example, orders 0,2,3 fail
     * at index 1, where 2 is not 1.
     */
    public boolean checkData(List<NormalDevice> deviceList) {
        int size = deviceList.size();
        for (int i = 0; i < size; i++)
            if (i != deviceList.get(i).getOrder())
                return false;
        return true;
    }

    /**
     * Replaces orders with positions 0..size-1, keeping the current list sequence. For example,
     * 0,2,3 becomes 0,1,2.
     */
    public void sortData(ArrayList<NormalDevice> devicess) {
        ReceiveNormalSort receiveNormalSort = new ReceiveNormalSort();
        ArrayList<NormalBean> list = new ArrayList<>();
        int size = devicess.size();
        for (int i = 0; i < size; ++i) {
            NormalDevice normalDevice = devicess.get(i);
            // The received entries are renumbered in place, as well as in the new beans.
            normalDevice.setOrder(i);
            NormalBean normalBean = new NormalBean();
            normalBean.setDevid(normalDevice.getDevid());
            normalBean.setOrder(i);
            list.add(normalBean);
        }
        // The beans sent carry only devid and the new order.
        receiveNormalSort.send(list);

    }
}
