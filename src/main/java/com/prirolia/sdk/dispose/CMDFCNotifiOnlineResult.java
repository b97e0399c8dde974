/*
 * Handles a server command that carries a device list. On a cached pool thread it walks each
 * device in the command and copies name, place, type, center flag, group id and subtype from the
 * device with the same id in the list PublicUtil holds. It then converts each device to a BaseBean
 * and passes it to the listener through onBase. The listener therefore runs off the caller's
 * thread, once per device, and onBaseList is not used.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMDFC_ServerNotifiOnline;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.listener.OnBaseListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.List;

public class CMDFCNotifiOnlineResult {

    public void Result(ServerCommand sCommand, final OnBaseListener baseListener) {
        final CMDFC_ServerNotifiOnline command = (CMDFC_ServerNotifiOnline) sCommand;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                BaseBean bean;
                Device itemb;
                List<Device> sqldevicelist = PublicUtil.getInstance().getDeviceList();
                for (Device item : command.getDeviceList()) {
                    for (int i = 0; i < sqldevicelist.size(); i++) {
                        itemb = sqldevicelist.get(i);
                        // Only the first id match is copied. A device with no match is still
                        // converted and reported, keeping only the fields the command itself
                        // carried.
                        if (itemb.getId().equals(item.getId())) {
                            item.setName(itemb.getName());
                            item.setPlace(itemb.getPlace());
                            item.setType(itemb.getType());
                            item.setIscenter(itemb.isIscenter());
                            item.setGroupid(itemb.getGroupid());
                            item.setSubtype(itemb.getSubtype());
                            break;
                        }
                    }
                    bean = PublicDeviceConvert.getInstance().convertBean(item);
                    baseListener.onBase(bean);
                }
            }
        });
    }
}
