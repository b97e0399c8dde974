/*
 * Supplies a room list screen built on BaseRoomListActivity with its layout, recycler view and
 * default picture. Choosing add opens RoomAddActivity and closes this screen, and choosing a room
 * returns its position.
 */
package com.prirolia.activities.room

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView

import com.prirolia.main.R
import com.prirolia.ui.activity.home.room.BaseRoomListActivity

class RoomListActivity : BaseRoomListActivity() {
    override fun getLayoutID()= com.lyzn.smart.R.layout.activity_room_list

    override fun onCreate() {
        initView(findViewById<RecyclerView>(R.id.recyclerView))
    }

    override fun onClick(v: Int) {

    }

    override fun onJumpAdd() {
        startActivity(Intent().setClass(this, RoomAddActivity::class.java))
        onBackPressed()
    }

    override fun onJumpSelect(position: Int) {
        // The caller reads the chosen index from the "position" extra alongside RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra("position", position))
        onBackPressed()
    }

    override fun getDefalutPic() = com.lyzn.smart.R.drawable.ic_default_room_living


}
