/*
 * Carries a success flag and a SceneMode as command 0x33, encoded and decoded exactly like 0x2F
 * through the inherited methods.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.SceneMode;

/**
 * <pre>
 *
 * 服务器回复修改情景模式结果
 *
 * 命令枚举：0x33
 *
 * 消息参数：
 *
 * result(boolean):如果成功返回true，否则返回false
 * scene(json)：如果操作成功，返回修改后的情景模式
 *
 * </pre>
 */
public class CMD33_ServerModifySceneResult extends CMD2F_ServerAddSceneResult
{
    public static final byte Command = 0x33;

    public CMD33_ServerModifySceneResult()
    {
        // Overwrites the 0x2F byte that the superclass constructor set.
        CMDByte = Command;
    }

    public CMD33_ServerModifySceneResult(boolean result, SceneMode scene)
    {
        this.CMDByte = Command;
        this.setResult(result);
        this.setScene(scene);
    }

    @Override
    public String toString()
    {
        return super.toString();
    }
}
