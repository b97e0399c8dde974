/*
 * Callback contract for room data, one RoomBean at a time or a whole list.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.RoomBean;

import java.util.ArrayList;

public interface RoomListener {
    public void onRoom(RoomBean roomBean);

    public void onRoomList(ArrayList<RoomBean> roomBeans);
}
