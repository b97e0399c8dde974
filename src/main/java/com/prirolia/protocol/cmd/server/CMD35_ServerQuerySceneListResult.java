/*
 * Carries a list of SceneModes as command 0x35, whose body is a plain JSON array. getBytes
 * serializes sceneList with the shared Gson and frames the text with CMDByte through
 * CodecUtils.packCommand. fromBytes reads the first byte into CMDByte, decodes the rest as text
 * and parses it back into a list.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回当前用户所有情景模式列表
 *
 * 命令：0x35
 *
 * 消息内容：情景模式的JSON数组
 *
 */
public class CMD35_ServerQuerySceneListResult extends ServerCommand
{
    public static final byte Command = 0x35;

    public List<SceneMode> getSceneList()
    {
        return sceneList;
    }

    public void setSceneList(List<SceneMode> sceneList)
    {
        this.sceneList = sceneList;
    }

    /** 情景列表 */
    private List<SceneMode> sceneList;

    public CMD35_ServerQuerySceneListResult()
    {
        CMDByte = Command;
        // Empty by default, so an instance built with no arguments carries an empty array rather
        // than null.
        sceneList = new ArrayList<SceneMode>();
    }

    public CMD35_ServerQuerySceneListResult(List<SceneMode> sceneList)
    {
        this.CMDByte = Command;
        // Stores the given list as is, so changes the caller makes before getBytes are part of the
        // sent JSON.
        this.sceneList = sceneList;
    }

    @Override
    public byte[] getBytes()
    {
        String jsonInfo = CodecUtils.getDefaultGson().toJson(sceneList);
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
        // The TypeToken gives Gson the SceneMode element type, so each array entry becomes a
        // SceneMode. The result replaces the old list.
        sceneList = CodecUtils.getDefaultGson().fromJson(jsonInfo, new TypeToken<List<SceneMode>>()
        {
        }.getType());

        return this;
    }

    @Override
    public String toString()
    {
        return "sceneList:" + sceneList;
    }
}
