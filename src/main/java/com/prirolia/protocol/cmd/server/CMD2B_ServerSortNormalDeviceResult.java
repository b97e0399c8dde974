/*
 * Carries a success flag and a list of NormalDevices as command 0x2B. getBytes wraps both in a
 * NormalDeviceSortResult, serializes it with the shared Gson and frames it with the command byte
 * through CodecUtils.packCommand. fromBytes puts the first byte into CMDByte and parses the
 * remaining bytes as a NormalDeviceSortResult. It then copies that wrapper's flag and list into
 * this instance.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.NormalDevice;
import com.prirolia.protocol.object.other.NormalDeviceSortResult;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 * 服务器回复排序多控及分组设备列表
 *
 * 命令枚举：0x2B
 *
 * 消息参数
 * result(boolean):如果操作成功返回true，否则返回false
 * info(json)：如果操作成功，返回多控（分组）设备信息
 * 
 * 
 * </pre>
 */
public class CMD2B_ServerSortNormalDeviceResult extends ServerCommand
{
    public static final byte Command = 0x2B;

    /**
     * result(boolean):如果操作成功返回true，否则返回false
     */
    private boolean result;

    public boolean isResult()
    {
        return result;
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }

    public List<NormalDevice> getInfo()
    {
        return info;
    }

    public void setInfo(List<NormalDevice> info)
    {
        this.info = info;
    }

    /** info(json)：如果操作成功，返回多控（分组）设备信息 */
    private List<NormalDevice> info;

    public CMD2B_ServerSortNormalDeviceResult()
    {
        CMDByte = Command;
        // Starts with an empty list, so info is not null until setInfo or fromBytes replaces it.
        info = new ArrayList<NormalDevice>();
    }

    public CMD2B_ServerSortNormalDeviceResult(boolean result, List<NormalDevice> info)
    {
        this.CMDByte = Command;
        this.result = result;
        // Stores the caller's list itself, not a copy, so later changes to that list appear in the
        // next getBytes output.
        this.info = info;
    }

    @Override
    public byte[] getBytes()
    {
        String jsonInfo = CodecUtils.getDefaultGson().toJson(new NormalDeviceSortResult(result, info));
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
        // An empty array fails on this index, while a null array has already returned null above.
        this.CMDByte = cmd[0];
        String jsonInfo = new String(cmd, 1, cmd.length - 1);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_INFO))
        {
            LogUtil.log(getClass().getName() + "Read JSON string is :\n" + jsonInfo, LogUtil.LOG_LEVEL_INFO);
        }
        NormalDeviceSortResult r = CodecUtils.getDefaultGson().fromJson(jsonInfo, NormalDeviceSortResult.class);

        this.result = r.result;
        // The parsed list replaces the previous one outright, and nothing is merged.
        this.info = r.info;

        return this;
    }

    @Override
    public String toString()
    {
        return "result:" + result + ", info:" + info;
    }

}
