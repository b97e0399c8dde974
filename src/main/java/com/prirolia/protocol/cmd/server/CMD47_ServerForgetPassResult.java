/*
 * Carries a single success flag as command 0x47. getBytes wraps result in a CMD45_Object,
 * serializes that with the shared Gson and frames the JSON with CMDByte via
 * CodecUtils.packCommand. fromBytes takes the first byte as the command byte, parses the rest as a
 * CMD45_Object and copies its flag back.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD45_Object;

/**
 * <pre>
 *
 * 忘记密码结果返回
 *
 * 命令枚举：0x47
 *
 * 消息参数：
 * result(boolean):如果成功返回true，否则返回false
 *
 * </pre>
 */
public class CMD47_ServerForgetPassResult extends ServerCommand
{
    public static final byte Command = 0x47;

    public boolean isResult()
    {
        return result;
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }

    /** result(boolean):如果操作成功返回true，否则返回false */
    private boolean result;

    /**
     * Leaves result at false until setResult or fromBytes changes it.
     */
    public CMD47_ServerForgetPassResult()
    {
        CMDByte = Command;
    }

    public CMD47_ServerForgetPassResult(boolean result)
    {
        this.CMDByte = Command;
        this.result = result;
    }

    @Override
    public byte[] getBytes()
    {
        String jsonInfo = CodecUtils.getDefaultGson().toJson(new CMD45_Object(result));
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
        // The bytes after the command byte are decoded with the platform default charset, and a
        // frame with only the command byte gives an empty JSON string.
        String jsonInfo = new String(cmd, 1, cmd.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
        {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonInfo, LogUtil.LOG_LEVEL_INFO);
        }
        CMD45_Object r = CodecUtils.getDefaultGson().fromJson(jsonInfo, CMD45_Object.class);
        // Only the flag is kept, and the parsed wrapper is not stored.
        this.result = r.result;

        return this;
    }

    @Override
    public String toString()
    {
        return "result:" + result;
    }
}
