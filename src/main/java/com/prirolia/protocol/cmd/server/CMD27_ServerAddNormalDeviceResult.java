/*
 * Carries a success flag and a NormalDevice as command 0x27, with NormalDeviceResult as the JSON
 * shape in both directions. getBytes wraps result and info in a NormalDeviceResult, serializes it
 * with the shared Gson and frames it through CodecUtils.packCommand. fromBytes parses the body
 * into a NormalDeviceResult and copies its two fields back. The 0x29 subclass inherits this
 * encoding unchanged.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.NormalDevice;
import com.prirolia.protocol.object.other.NormalDeviceResult;

/**
 * <pre>
 *
 * 服务端回复添加多控（分组）设备结果
 *
 * 命令枚举：0x27
 *
 * 消息参数：
 * result:(boolean)如果操作成功返回true，否则返回false
 * info：(json)如果操作成功，返回多控（分组）设备信息
 * </pre>
 */
public class CMD27_ServerAddNormalDeviceResult extends ServerCommand
{
    public static final byte Command = 0x27;

    private boolean result;
    private NormalDevice info;

    public CMD27_ServerAddNormalDeviceResult()
    {
        CMDByte = Command;
    }

    public boolean isResult()
    {
        return result;
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }

    public NormalDevice getInfo()
    {
        return info;
    }

    public void setInfo(NormalDevice info)
    {
        this.info = info;
    }

    public CMD27_ServerAddNormalDeviceResult(boolean result, NormalDevice info)
    {
        this.CMDByte = Command;
        this.result = result;
        this.info = info;
    }

    @Override
    public byte[] getBytes()
    {
        String jsonInfo = CodecUtils.getDefaultGson().toJson(new NormalDeviceResult(result, info));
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
        // The stored command byte comes from the received data, not from Command, so decoding a
        // 0x29 frame keeps 0x29. An empty array throws ArrayIndexOutOfBoundsException here, before
        // any JSON is read.
        this.CMDByte = cmd[0];
        // Everything after the first byte is JSON text, decoded with the platform default charset
        // because no charset is given.
        String jsonInfo = new String(cmd, 1, cmd.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
        {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonInfo, LogUtil.LOG_LEVEL_INFO);
        }
        NormalDeviceResult r = CodecUtils.getDefaultGson().fromJson(jsonInfo, NormalDeviceResult.class);
        this.result = r.result;
        this.info = r.info;

        return this;
    }

    @Override
    public String toString()
    {
        return "result:" + result + ", info:" + info;
    }
}
