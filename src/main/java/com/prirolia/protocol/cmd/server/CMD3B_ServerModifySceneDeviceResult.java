/*
 * Uses the inherited 0x37 encoding and decoding as command 0x3B, with only the command byte
 * changed.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;

/**
 * <pre>
 *
 * 服务器回复修改情景列表设备
 *
 * 命令枚举：0x3B
 *
 * 消息参数：
 *
 * result(boolean):如果修改成功返回true，否则返回false
 * scenedev(json)：返回修改情景设备信息
 * ctrlinfo(json)：返回修改情景模式的原始设备信息
 *
 * </pre>
 */
public class CMD3B_ServerModifySceneDeviceResult extends CMD37_ServerAddSceneDeviceResult
{
    public static final byte Command = 0x3B;

    public CMD3B_ServerModifySceneDeviceResult()
    {
        CMDByte = Command;
    }

    public CMD3B_ServerModifySceneDeviceResult(boolean result, SceneDevice sDev, Device ctrlinfo)
    {
        // Overwrites the 0x37 byte set by the superclass constructor. The three setters are
        // independent, so their order has no effect on the result.
        this.CMDByte = Command;
        this.setResult(result);
        this.setCtrlinfo(ctrlinfo);
        this.setScenedev(sDev);
    }

    @Override
    public String toString()
    {
        return super.toString();
    }
}
