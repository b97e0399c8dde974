/*
 * Carries a list of SceneDeviceInfo records as command 0x3D, whose body is a bare JSON array.
 * getBytes turns sceneDeviceList into JSON with the shared Gson from CodecUtils and frames it with
 * CMDByte via CodecUtils.packCommand. fromBytes reads the first byte into CMDByte, decodes the
 * remaining bytes with the platform default charset and parses them into a new list that replaces
 * the old one.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 服务器返回当前用户所有情景模式设备列表
 *
 * 命令：0x3D
 *
 * 消息内容：情景模式设备的JSON数组
 *
 * </pre>
 */
public class CMD3D_ServerQuerySceneModeDevicesResult extends ServerCommand
{
    public static final byte Command = 0x3D;

    public List<SceneDeviceInfo> getSceneDeviceList()
    {
        return sceneDeviceList;
    }

    public void setSceneDeviceList(List<SceneDeviceInfo> sceneDeviceList)
    {
        this.sceneDeviceList = sceneDeviceList;
    }

    /** 情景设备列表 */
    private List<SceneDeviceInfo> sceneDeviceList;

    public CMD3D_ServerQuerySceneModeDevicesResult()
    {
        CMDByte = Command;
        // Empty rather than null, so an instance built without arguments serializes its list as an
        // empty array.
        sceneDeviceList = new ArrayList<SceneDeviceInfo>();
    }

    public CMD3D_ServerQuerySceneModeDevicesResult(List<SceneDeviceInfo> sceneDeviceList)
    {
        this.CMDByte = Command;
        // Keeps the caller's list by reference, not as a copy.
        this.sceneDeviceList = sceneDeviceList;
    }

    @Override
    public byte[] getBytes()
    {
        String jsonInfo = CodecUtils.getDefaultGson().toJson(sceneDeviceList);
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
        // The TypeToken keeps the element type, so Gson creates SceneDeviceInfo objects, and a
        // body of JSON null yields a null list.
        sceneDeviceList = CodecUtils.getDefaultGson().fromJson(jsonInfo, new TypeToken<List<SceneDeviceInfo>>()
        {
        }.getType());

        return this;
    }

    @Override
    public String toString()
    {
        return "sceneDeviceList:" + sceneDeviceList;
    }
}
