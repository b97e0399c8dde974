/*
 * Uses the inherited 0x27 JSON encoding and decoding as command 0x29, and changes only the command
 * byte.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.NormalDevice;

/**
 * <pre>
 *
 * 服务端回复删除多控（分组）设备结果
 *
 * 命令枚举：0x29
 *
 * 消息参数：
 * result:(boolean)如果操作成功返回true，否则返回false
 * info：(json)如果操作成功，返回多控（分组）设备信息
 * </pre>
 */
public class CMD29_ServerDelNormalDeviceResult extends CMD27_ServerAddNormalDeviceResult
{
    public static final byte Command = 0x29;

    public CMD29_ServerDelNormalDeviceResult()
    {
        // The superclass constructor first sets CMDByte to 0x27, and this line overwrites it so
        // getBytes frames the message as 0x29.
        CMDByte = Command;
    }

    public CMD29_ServerDelNormalDeviceResult(boolean result, NormalDevice info)
    {
        this.CMDByte = Command;
        this.setResult(result);
        this.setInfo(info);
    }

    @Override
    public String toString()
    {
        return super.toString();
    }
}
