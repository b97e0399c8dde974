/*
 * Do-nothing RoomListener base, so a subclass can override just onRoom or just onRoomList.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.RoomBean;

import java.util.ArrayList;

public class OnRoomListener implements RoomListener {
    @Override
    public void onRoom(RoomBean roomBean) {

    }

    @Override
    public void onRoomList(ArrayList<RoomBean> roomBeans) {

    }
}
