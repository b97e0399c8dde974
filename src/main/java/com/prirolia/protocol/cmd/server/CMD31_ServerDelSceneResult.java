/*
 * Carries a success flag and a SceneMode as command 0x31. It uses the same SceneModeResult wrapper
 * as the 0x2F class but extends ServerCommand directly. getBytes builds the wrapper, turns it into
 * JSON with the shared Gson and frames it with CMDByte through CodecUtils.packCommand. fromBytes
 * takes the first byte as the command byte and parses the remainder as a SceneModeResult, whose
 * flag and scene are copied back.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.annotations.Expose;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.protocol.object.other.SceneModeResult;

/**
 * <pre>
 *
 *
 * 服务器回复删除情景模式结果
 *
 * 命令枚举：0x31
 *
 * 消息参数：
 *
 * result(boolean):如果成功返回true，否则返回false
 * scene(json)：情景模式信息
 *
 * </pre>
 */
public class CMD31_ServerDelSceneResult extends ServerCommand
{
    public static final byte Command = 0x31;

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
    @Expose
    private boolean result;

    /** scene(json)：情景模式信息 */
    @Expose
    private SceneMode scene;

    public CMD31_ServerDelSceneResult()
    {
        CMDByte = Command;
    }

    public CMD31_ServerDelSceneResult(boolean result, SceneMode scene)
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
        // Reading cmd[0] needs at least one byte, so an empty array throws
        // ArrayIndexOutOfBoundsException, while a null array has returned null above.
        this.CMDByte = cmd[0];
        // The body is decoded with the platform default charset because this String constructor
        // takes none. A frame of only the command byte gives empty text.
        String jsonInfo = new String(cmd, 1, cmd.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
        {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonInfo, LogUtil.LOG_LEVEL_INFO);
        }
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
