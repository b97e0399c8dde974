/*
 * Device-sort command whose payload is the devices list serialized as one JSON array, so the list
 * order is the order sent. getBytes serializes the list as it stands. fromBytes parses the text
 * after the command byte into a new list and replaces the current one.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.NormalDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序设备(Normal Device)
 */
public class CMD2A_SortNormalDevice extends ClientCommand {
    public static final byte Command = 0x2A;

    public CMD2A_SortNormalDevice() {
        CMDByte = Command;
        // The no-arg constructor starts with an empty list, so getBytes then sends "[]". The
        // list-taking constructor keeps the caller's list itself, so later changes to that list
        // show up in the frame.
        devices = new ArrayList();
    }


    public CMD2A_SortNormalDevice(List<NormalDevice> devices) {
        CMDByte = Command;
        this.devices = devices;
    }

    private List<NormalDevice> devices;

    public List<NormalDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<NormalDevice> devices) {
        this.devices = devices;
    }

    @Override
    public byte[] getBytes() {
        // 生成JSON字符串
        String cmdJSON = CodecUtils.getDefaultGson().toJson(devices);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
        }
        return CodecUtils.packCommand(CMDByte, cmdJSON);
    }

    @Override
    public ClientCommand fromBytes(byte[] src) {
        if (src == null) {
            return null;
        }

        CMDByte = src[0];
        // 读取JSON字符串
        String cmdJSON = new String(src, 1, src.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO)) {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + cmdJSON, LogUtil.LOG_LEVEL_INFO);
        }

        // A TypeToken is needed because there is no List<NormalDevice>.class. It keeps the element
        // type, so Gson builds NormalDevice objects rather than maps.
        devices = CodecUtils.getDefaultGson().fromJson(cmdJSON, new TypeToken<List<NormalDevice>>() {
        }.getType());
        return this;
    }

    @Override
    public String toString() {
        return "devices:" + devices;
    }
}
