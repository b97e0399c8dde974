/*
 * Carries a list of NormalDevices as command 0x2D, whose body is a bare JSON array rather than an
 * object. getBytes serializes devices with the shared Gson and frames it through
 * CodecUtils.packCommand together with CMDByte. fromBytes takes the first byte as the command
 * byte, decodes the rest as text and parses it into a new list.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.NormalDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 * 服务器返回当前用户所有多控(分组)设备列表 
 *
 * 命令：0x2D
 *
 * 消息内容：多控（分组）设备的JSON数组
 * 
 * </pre>
 */
public class CMD2D_ServerQueryNormalDevices extends ServerCommand
{
    public static final byte Command = 0x2D;

    public List<NormalDevice> getDevices()
    {
        return devices;
    }

    public void setDevices(List<NormalDevice> devices)
    {
        this.devices = devices;
    }

    /** 多控（分组）设备列表 */
    private List<NormalDevice> devices;

    public CMD2D_ServerQueryNormalDevices()
    {
        CMDByte = Command;
        // Starts empty, so an instance built without arguments encodes its list as an empty array
        // rather than JSON null.
        devices = new ArrayList<NormalDevice>();
    }

    public CMD2D_ServerQueryNormalDevices(List<NormalDevice> devices)
    {
        this.CMDByte = Command;
        // Keeps the given list by reference, so changes the caller makes before getBytes are part
        // of the sent JSON.
        this.devices = devices;
    }

    @Override
    public byte[] getBytes()
    {
        String jsonInfo = CodecUtils.getDefaultGson().toJson(devices);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
        {
            LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + jsonInfo, LogUtil.LOG_LEVEL_INFO);
        }
        return CodecUtils.packCommand(CMDByte, jsonInfo);
    }

    @Override
    public ServerCommand fromBytes(byte[] cmd)
    {
        if (cmd == null)
        {
            return null;
        }
        this.CMDByte = cmd[0];
        String jsonInfo = new String(cmd, 1, cmd.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
        {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonInfo, LogUtil.LOG_LEVEL_INFO);
        }
        // The TypeToken keeps the NormalDevice element type for Gson. The parsed list replaces
        // devices entirely, and a body of JSON null leaves devices null.
        devices = CodecUtils.getDefaultGson().fromJson(jsonInfo, new TypeToken<List<NormalDevice>>()
        {
        }.getType());

        return this;
    }

    @Override
    public String toString()
    {
        return "devices:" + devices;
    }
}
