package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD7F_QueryDeviceTypeResult;
import com.prirolia.sdk.bean.DeviceTypeBean;
import com.prirolia.sdk.listener.TypeListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 查询设备类型返回
 */
public class CMD7FQueryDeviceTypeResult {
    public CMD7FQueryDeviceTypeResult() {

    }

    /**
     * The server's subtype goes into bsubtype, the int field the add screens read; the string
     * subtype stays for what a scanned code gives. Delivered on a pool thread.
     */
    public void Result(final ServerCommand command, final TypeListener callBack) {
        final CMD7F_QueryDeviceTypeResult CmdResult = (CMD7F_QueryDeviceTypeResult) command;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                DeviceTypeBean bean = new DeviceTypeBean();
                bean.setSn(CmdResult.getSn());
                bean.setType(CmdResult.getType());
                bean.setBsubtype(CmdResult.getSubtype());
                callBack.CallBack(bean);
            }
        });
    }
}
