/*
 * Carries a success flag and a SceneMode as command 0x2F, using SceneModeResult as the JSON shape.
 * getBytes wraps the two fields, serializes the wrapper with the shared Gson and frames it via
 * CodecUtils.packCommand. fromBytes reads the command byte from the first position, parses the
 * rest into a SceneModeResult and copies its fields back. The 0x33 subclass reuses both methods
 * unchanged.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.protocol.object.other.SceneModeResult;

/**
 * 服务器回复添加情景模式结果
 * 命令：0x2F
 *
 * 消息参数：
 *
 * result(boolean):如果成功返回true，否则返回false
 * scene(json)：如果操作成功，返回新增情景模式
 */
public class CMD2F_ServerAddSceneResult extends ServerCommand
{
    public static final byte Command = 0x2F;

    public boolean isResult()
    {
        return result;
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }

    public SceneMode getScene()
    {
        return scene;
    }

    public void setScene(SceneMode scene)
    {
        this.scene = scene;
    }

    /** result(boolean):如果操作成功返回true，否则返回false */
    private boolean result;

    /** scene(json)：如果操作成功，返回新增情景模式 */
    private SceneMode scene;

    public CMD2F_ServerAddSceneResult()
    {
        CMDByte = Command;
    }

    public CMD2F_ServerAddSceneResult(boolean result, SceneMode scene)
    {
        this.CMDByte = Command;
        this.result = result;
        this.scene = scene;
    }

    @Override
    public byte[] getBytes()
    {
        String jsonInfo = CodecUtils.getDefaultGson().toJson(new SceneModeResult(result, scene));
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
        // CMDByte is taken from the received frame, so an instance of the 0x33 subclass decoded
        // from data keeps the byte that actually arrived.
        this.CMDByte = cmd[0];
        String jsonInfo = new String(cmd, 1, cmd.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
        {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonInfo, LogUtil.LOG_LEVEL_INFO);
        }
        // Gson fills a new wrapper, and the two assignments below replace any earlier result and
        // scene on this instance.
        SceneModeResult sr = CodecUtils.getDefaultGson().fromJson(jsonInfo, SceneModeResult.class);
        this.result = sr.result;
        this.scene = sr.scene;

        return this;
    }

    @Override
    public String toString()
    {
        return "result:" + result + ", scene:" + scene;
    }
}
