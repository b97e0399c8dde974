package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.server.CMD69_ServerEditGroup;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.sdk.listener.OnRoomListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.List;

/**
 * 添加房间返回
 */
public class CMD69RoomAddResult {
    public CMD69RoomAddResult() {

    }

    /**
     * The reply to act "add" carries the rooms it touched. Each becomes a room bean and gets its
     * own callback, on a pool thread. A reply without groups gives none.
     */
    public void Result(final CMD69_ServerEditGroup command, final OnRoomListener callBack) {
        final List<GroupInfo> groups = command.getGroups();
        if (groups == null) {
            return;
        }
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                for (GroupInfo group : groups) {
                    callBack.onRoom(CMD69RoomSaveAllResult.convertRoom(group));
                }
            }
        });
    }
}
