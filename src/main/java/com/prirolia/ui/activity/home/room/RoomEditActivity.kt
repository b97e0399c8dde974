/*
 * Edits one room passed in as the serializable extra "Roombean". The screen hands the room to a
 * RoomModel, which reports the name, the picture and the operation results back through the
 * RoomInfoListener methods. Deleting asks for confirmation first, and renaming goes through
 * EditActivity and comes back in onActivityResult. The picture is taken or picked with ImagePicker
 * and cropped to a 2:1 rectangle, then shown, cached in Tool_Utlis.picMap under the room id and
 * saved as a jpeg on a pooled thread. Delete and rename requests show a loading view that the
 * result callbacks hide.
 */
package com.prirolia.ui.activity.home.room

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.model.RoomModel
import com.prirolia.other.R
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.GlideImageLoader
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

class RoomEditActivity : BaseActivity(), RoomModel.RoomInfoListener, View.OnClickListener {
    /**
     * Crop box and output size in pixels, set in initView to 90% and 45% of the screen width. The
     * picker falls back to 0 while they are null.
     */
    private var width: Int? = null
    private var height: Int? = null
    /**
     * Request code for both the camera and the album launch, checked together with
     * ImagePicker.RESULT_CODE_ITEMS in onActivityResult.
     */
    private val SELECT_PHOTO = 2
    /**
     * Dialog labels, whose order matches position 0 (camera) and position 1 (album) in the img_pic
     * branch.
     */
    val arrays: MutableList<String> = mutableListOf(getResString(R.string.o_camera), getResString(R.string.o_album))
    var roomModel: RoomModel? = null
        get() {
            if (field == null) {
                field = RoomModel()
            }
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_edit)
        initView()
        initData()
        initListener()
        roomModel?.register()
    }

    private fun initView() {
        initTitle(resources.getString(R.string.o_room_info))

        val imgPicParams = findViewById<ImageView>(R.id.img_pic).layoutParams
        // The preview keeps the same 2:1 ratio as the crop. On a 1080-pixel-wide screen the
        // preview is 486 by 243, while the crop output is 972 by 486.
        imgPicParams.width = (Tool_Utlis.getScreenWidth() * 0.45).toInt()
        imgPicParams.height = (Tool_Utlis.getScreenWidth() * 0.225).toInt()
        findViewById<ImageView>(R.id.img_pic).layoutParams = imgPicParams

        width = (Tool_Utlis.getScreenWidth() * 0.9).toInt()
        height = (Tool_Utlis.getScreenWidth() * 0.45).toInt()

    }

    private fun initData() {
        // Callers must put a RoomBean under "Roombean", because the cast to a non-null RoomBean
        // throws otherwise.
        val roombean = intent.getSerializableExtra("Roombean")

        roomModel?.setRoomEditLisetener(this, roombean as RoomBean)
    }

    private fun initListener() {

        findViewById<ImageView>(R.id.img_pic).setOnClickListener(this)
    }

    override fun onDestroy() {
        // Undoes the register call made in onCreate before the activity is torn down.
        roomModel?.unregister()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.anim_out_to_right)
    }

    override fun onClick(view: View, i: Int) {
        when (i) {

            R.id.layout_delete -> {
                val dialog = DialogWithTip(this)
                dialog.show()
                dialog.setMessage(getResString(R.string.o_tip_is_delete_this_room))
                // Only callback value 1 starts the delete. The loading view stays until
                // resultDetele or dontDeteleToast hides it.
                dialog.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {

                    override fun callBack(v1: Int) {
                        when (v1) {
                            1 -> {
                                Tool_Utlis.showLoading(this@RoomEditActivity, getResString(R.string.o_deleteing))
                                roomModel?.deleteRoom()
                            }
                        }
                    }
                })
            }
            R.id.layout_room_name -> {
                jump()
            }

            R.id.img_pic -> {

                val select = resources.getString(R.string.o_selection_operation)
                val dialog = DialogWithSelectOperation(this, select, arrays, object : SimpleOnCallBackListener() {
                    override fun callBack(v1: String, position: Int) {
                        when (position) {
                            0//拍照
                            -> {
                                // ImagePicker is a shared instance, so each branch sets every
                                // option again before launching. The crop box and the output both
                                // use the same 2:1 size.
                                val imagePicker = ImagePicker.getInstance()
                                imagePicker.imageLoader = GlideImageLoader()//设置图片加载器
                                imagePicker.isShowCamera = false//显示拍照按钮
                                imagePicker.isCrop = true//允许裁剪（单选才有效）
                                imagePicker.isSaveRectangle = true//是否按矩形区域保存
                                imagePicker.isMultiMode = false//是否多选
                                imagePicker.style = CropImageView.Style.RECTANGLE//裁剪框的形状
                                imagePicker.focusWidth = width ?: 0//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                imagePicker.focusHeight = height ?: 0//裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                imagePicker.outPutX = width ?: 0//保存文件的宽度。单位像素
                                imagePicker.outPutY = height ?: 0//保存文件的高度。单位像素

                                val intent1 = Intent(this@RoomEditActivity, ImageGridActivity::class.java)
                                intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
                                startActivityForResult(intent1, SELECT_PHOTO)
                            }

                            1//相册
                            -> {
                                // Album branch with identical settings, but without
                                // EXTRAS_TAKE_PICKERS the picker opens on its image grid.
                                val imagePicker = ImagePicker.getInstance()
                                imagePicker.imageLoader = GlideImageLoader()//设置图片加载器
                                imagePicker.isShowCamera = false//显示拍照按钮
                                imagePicker.isCrop = true//允许裁剪（单选才有效）
                                imagePicker.isSaveRectangle = true//是否按矩形区域保存
                                imagePicker.isMultiMode = false//是否多选
                                imagePicker.style = CropImageView.Style.RECTANGLE//裁剪框的形状
                                imagePicker.focusWidth = width ?: 0//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                imagePicker.focusHeight = height ?: 0//裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                imagePicker.outPutX = width ?: 0//保存文件的宽度。单位像素
                                imagePicker.outPutY = height ?: 0//保存文件的高度。单位像素

                                val intent1 = Intent(this@RoomEditActivity, ImageGridActivity::class.java)
                                startActivityForResult(intent1, SELECT_PHOTO)
                            }
                        }
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
        }
    }

    private fun jump() {
        // 106 is used both as the type extra for EditActivity and as the request code matched in
        // onActivityResult. The current trimmed name is passed under "roomName".
        val intent = Intent(this, EditActivity::class.java).putExtra("type", 106)
        startActivityForResult(intent.putExtra("roomName", findViewById<TextView>(R.id.txt_name).text.toString().trim()), 106)
        overridePendingTransition(R.anim.anim_in_from_right, R.anim.anim_original)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker result is used only when exactly one ImageItem came back, and other counts are
        // ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == SELECT_PHOTO) {
            val images = data?.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<*>
            if (images.size == 1) {
                val imageItem = images[0]
                if (imageItem is ImageItem) {
                    val path = imageItem.path
                    try {
                        val bitmap = BitmapFactory.decodeFile(path)
                        findViewById<ImageView>(R.id.img_pic).setImageBitmap(bitmap)
                        // The bitmap is cached under the room id before the save, so
                        // setRoomPicPath can show it again without reading the file.
                        Tool_Utlis.picMap.put(roomModel?.roomBean?.id, bitmap)
                        // Writing the file runs on a pooled thread while the view already shows
                        // the new picture.
                        Tool_ThreadPool.getCachedThreadPool().execute {
                            Tool_Utlis.saveBitmap(bitmap,
                                    Tool_SharePreference.getCataLogName(), roomModel?.roomBean?.id,
                                    "jpeg"
                            )

                        }
                        // Marks this screen's result as OK once a new picture is set. Decode or
                        // display errors skip this and are only printed.
                        setResult(Activity.RESULT_OK)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
        // This check runs separately from the picker check, since the picker uses its own result
        // code rather than RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                106 -> {
                    val name = data?.getStringExtra("roomName")

                    if (name != null) {
                        // The name is shown at once and then sent to the model. Later, resultEdit,
                        // nameRepetition or nameIsNull hides the loading view and shows the
                        // outcome.
                        setRoomName(name)
                        roomModel?.modityName(name)
                        Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
                    }
                }
            }
        }
    }

    /**
     * resId is not used. The picture comes only from the bitmap cache, and the current image stays
     * when there is no entry for this room.
     */
    override fun setRoomPicPath(resId: String) {
        if (Tool_Utlis.picMap[roomModel?.roomBean?.id] != null)
            findViewById<ImageView>(R.id.img_pic).setImageBitmap(Tool_Utlis.picMap[roomModel?.roomBean?.id])
    }

    override fun resultDetele() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_delete_success))
        // After a delete the screen closes with the same slide-out as the back key.
        onBackPressed()
    }

    override fun setRoomName(name: String) {

        findViewById<TextView>(R.id.txt_name).setText(name)
    }

    override fun dontDeteleToast() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_room_delete_fail))
    }

    override fun resultEdit() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_modify_success))
    }

    override fun nameRepetition() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_room_name_repeat))
    }

    override fun nameIsNull() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_room_name))
    }

}
