/*
 * Uses the inherited 0x37 encoding and decoding as command 0x39, with only the command byte
 * changed.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;

/**
 * <pre>
 *
 *
 * 服务器回复删除情景列表设备
 *
 * 命令枚举：0x39
 *
 * 消息参数：
 *
 * result(boolean):如果删除成功返回true，否则返回false
 * scenedev(json)：返回删除情景设备信息
 * ctrlinfo(json)：返回删除情景模式的原始设备信息
 *
 * </pre>
 */
public class CMD39_ServerDelSceneDeviceResult extends CMD37_ServerAddSceneDeviceResult
{
    public static final byte Command = 0x39;

    public CMD39_ServerDelSceneDeviceResult()
    {
        CMDByte = Command;
    }

    public CMD39_ServerDelSceneDeviceResult(boolean result, SceneDevice sDev, Device ctrlinfo)
    {
        // Replaces the 0x37 byte that the implicit superclass constructor call set first. The
        // setters then fill the inherited fields.
        this.CMDByte = Command;
        this.setResult(result);
        this.setScenedev(sDev);
        this.setCtrlinfo(ctrlinfo);
    }

    @Override
    public String toString()
    {
        return super.toString();
    }
}
