/*
 * Carries a success flag, a SceneDevice and a Device as command 0x37. getBytes packs all three
 * into a SceneDeviceInfoResult, serializes that with the shared Gson and frames it with CMDByte
 * through CodecUtils.packCommand. fromBytes reverses this by taking the first byte as the command
 * byte and parsing the rest as a SceneDeviceInfoResult. The 0x39 and 0x3B classes extend this one
 * and inherit this encoding, so a change to the JSON shape here changes all three messages.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;
import com.prirolia.protocol.object.other.SceneDeviceInfoResult;

/**
 * <pre>
 *
 *
 * 服务器回复给情景列表添加设备
 *
 * 命令枚举：0x37
 *
 * 消息参数：
 *
 * result(boolean):如果添加成功返回true，否则返回false
 * scenedev(json)：如果添加成功，返回情景设备信息
 * ctrlinfo(json)：	如果操作成功，返回增加情景模式的原始设备信息
 *
 * </pre>
 */
public class CMD37_ServerAddSceneDeviceResult extends ServerCommand
{
    public static final byte Command = 0x37;

    public CMD37_ServerAddSceneDeviceResult()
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

    public SceneDevice getScenedev()
    {
        return scenedev;
    }

    public void setScenedev(SceneDevice scenedev)
    {
        this.scenedev = scenedev;
    }

    public Device getCtrlinfo()
    {
        return ctrlinfo;
    }

    public void setCtrlinfo(Device ctrlinfo)
    {
        this.ctrlinfo = ctrlinfo;
    }

    /** result(boolean):如果操作成功返回true，否则返回false*/
    private boolean result;

    /** scenedev(json)：如果添加成功，返回情景设备信息 */
    private SceneDevice scenedev;

    /** ctrlinfo(json)：如果操作成功，返回增加情景模式的原始设备信息 */
    private Device ctrlinfo;

    public CMD37_ServerAddSceneDeviceResult(boolean result, SceneDevice scenedev, Device ctrlinfo)
    {
        this.CMDByte = Command;
        this.result = result;
        this.scenedev = scenedev;
        this.ctrlinfo = ctrlinfo;
    }

    @Override
    public byte[] getBytes()
    {
        String jsonInfo = CodecUtils.getDefaultGson().toJson(new SceneDeviceInfoResult(result, scenedev, ctrlinfo));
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
        // The command byte is read from the frame, not from Command, so a 0x39 or 0x3B subclass
        // decoded from data keeps the byte it received.
        this.CMDByte = cmd[0];
        // The text after the first byte is decoded with the platform default charset.
        String jsonInfo = new String(cmd, 1, cmd.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
        {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonInfo, LogUtil.LOG_LEVEL_INFO);
        }
        SceneDeviceInfoResult r = CodecUtils.getDefaultGson().fromJson(jsonInfo, SceneDeviceInfoResult.class);
        // The flag is read straight from the wrapper's field, while scenedev and ctrlinfo come
        // through its getters.
        this.result = r.result;
        this.scenedev = r.getScenedev();
        this.ctrlinfo = r.getCtrlinfo();

        return this;
    }

    @Override
    public String toString()
    {
        return "result:" + result + ", scenedev:" + scenedev + ", ctrlinfo:" + ctrlinfo;
    }
}
