package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.server.CMD69_ServerEditGroup;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.sdk.bean.RoomBean;
import com.prirolia.sdk.listener.OnRoomListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取房间列表返回
 */
public class CMD69RoomSaveAllResult {
    public CMD69RoomSaveAllResult() {

    }

    /**
     * Every group becomes a room bean with its id, name and order, in server order, and the list
     * is delivered once on a pool thread, empty when the account has no rooms (the login screen
     * then adds a default room). The screens store the list under their own user name.
     */
    public void Result(final CMD69_ServerEditGroup command, final OnRoomListener callBack) {
        final List<GroupInfo> groups = command.getGroups();
        final ArrayList<RoomBean> list = new ArrayList<RoomBean>();
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (groups != null) {
                    for (GroupInfo group : groups) {
                        list.add(convertRoom(group));
                    }
                }
                callBack.onRoomList(list);
            }
        });
    }

    /**
     * Shared by the add, modify and delete results.
     */
    static RoomBean convertRoom(GroupInfo group) {
        RoomBean bean = new RoomBean(group.getId());
        bean.setRoomName(group.getName());
        bean.setSortidx(group.getSortidx());
        return bean;
    }
}
