/*
 * Lets the user pick one of seven preset room pictures from a horizontal, page-snapping list, type
 * a name and save it as a new room through RoomModel. onCreate must run initView before initData,
 * because initView creates the adapter that initData fills; the model is registered only after the
 * listener is set. The save click sends the trimmed name to addRoom, and the model answers through
 * the RoomAddListener callbacks. On resultAdd the picture at curentIndex is cached in memory under
 * the new room id, written to disk on a pool thread, and the screen closes with RESULT_OK.
 */
package com.prirolia.activities.room

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText

import com.lyzn.smart.R
import com.prirolia.BaseActivity
import com.prirolia.ConfigPlatfrom
import com.prirolia.adapter.RoomAddAdapter
import com.prirolia.model.RoomModel
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.snapHelper.CustomPagerSnapHelper

/**
 * 创建房间界面
 */
class RoomAddActivity : BaseActivity(), RoomModel.RoomAddListener {
    /**
     * Created in initView, so anything touching it must run after initView.
     */
    private lateinit var roomAdapter: RoomAddAdapter
    var roomModel: RoomModel? = null
        /**
         * Each read creates a RoomModel when the field is null, so the safe calls below always
         * reach a model, and assigning null only makes the next read build a new one.
         */
        get (){field = field ?: RoomModel();return field}
    /**
     * Page last reported by the snap helper; it stays 0 when the user never scrolls, so the first
     * preset is used.
     */
    private var curentIndex = 0
    /**
     * Indices 0 to 6 are read below, so the resource array needs at least seven entries.
     */
    lateinit var room_name_array: Array<String>
    /**
     * Order matches adapter positions, which lets resultAdd turn curentIndex straight into a
     * picture.
     */
    private val roomList = ArrayList<RoomBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_add)
        initView()
        initData()
        // Paired with unregister in onDestroy.
        roomModel?.register()
    }

    private fun initData() {
        roomModel?.roomAddListener = this
        room_name_array = resources.getStringArray(R.array.o_room_name_array)
        // Each preset pairs a drawable id with the name at the same array index; the second
        // argument is left null.
        roomList.add(RoomBean(R.drawable.ic_default_room_bedroom, null, room_name_array[0]))
        roomList.add(RoomBean(R.drawable.ic_default_room_balcony, null, room_name_array[1]))
        roomList.add(RoomBean(R.drawable.ic_default_room_kitchen, null, room_name_array[2]))
        roomList.add(RoomBean(R.drawable.ic_default_room_living, null, room_name_array[3]))
        roomList.add(RoomBean(R.drawable.ic_default_room_restaunt, null, room_name_array[4]))
        roomList.add(RoomBean(R.drawable.ic_default_room_study, null, room_name_array[5]))
        roomList.add(RoomBean(R.drawable.ic_default_room_bathroom, null, room_name_array[6]))
        roomAdapter.setDatas(roomList)
        roomModel?.roomAddListener = this
    }

    private fun initView() {
        initTitle(getResString(R.string.o_add_room))
        initTxt(getResString(R.string.o_save))
        Tool_Utlis.hideInputWindow(this)
        roomAdapter = RoomAddAdapter()
        findViewById<RecyclerView>(com.prirolia.main.R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(com.prirolia.main.R.id.recyclerView).adapter = roomAdapter
        val helper = CustomPagerSnapHelper()
        // Keeps curentIndex in step with the page the list snaps to, e.g. snapping to the third
        // page sets it to 2.
        helper.setPagerSnapListener(object : CustomPagerSnapHelper.OnPagerSnapListener {
            override fun onPosition(position: Int) {
                curentIndex = position
            }
        })
        helper.attachToRecyclerView(findViewById<RecyclerView>(com.prirolia.main.R.id.recyclerView))
    }

    override fun onDestroy() {
        roomModel?.unregister()
        super.onDestroy()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // No enter animation (0) and a fade-out for the leaving screen.
        overridePendingTransition(0, R.anim.anim_alpha_out)
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.txt->{
                val edit_name: EditText=findViewById(com.prirolia.main.R.id.edit_name)
                // Trimming means a name made only of spaces reaches addRoom as an empty string.
                roomModel?.addRoom(edit_name.text.toString().trim())

            }
        }
    }


    override fun resultAdd(room: RoomBean) {
        val context = Tool_Utlis.context
        // Snapped to the third page, curentIndex is 2 and the kitchen drawable is used.
        val drawable = context.resources.getDrawable(roomList[curentIndex].resId)
        // The cast needs the preset drawables to be bitmap images; any other drawable type would
        // throw here.
        val bd = drawable as BitmapDrawable
        val fileName = ConfigPlatfrom.getFileName()
        // The in-memory map is filled at once, so the picture can be shown before the disk write
        // ends.
        Tool_Utlis.picMap.put(room.id, bd.bitmap)
        // The file is written off the main thread, and the screen closes without waiting for it.
        Tool_ThreadPool.getCachedThreadPool().execute(object : Runnable {
            public override fun run() {
                Tool_Utlis.saveBitmap(bd.bitmap,
                        fileName, room.id, "jpeg")
            }
        })
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_success))
        // Set before closing so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    override fun nameIsEmpty() {
        // The screen stays open so the user can correct the name.
        Tool_Utlis.showToast(getResString(R.string.o_tip_input_room_name))

    }

    override fun nameIsRepeat() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_room_name_repeat))
    }
}
