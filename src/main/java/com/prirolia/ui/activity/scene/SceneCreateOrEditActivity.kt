/*
 * Lets the user create a new scene or edit an existing one by entering a name and picking one of
 * twelve icons, then sends the request and waits for the reply. onCreate reads the mode and, when
 * editing, the scene passed in, registers with the EventBus and fills the screen. Clicks go either
 * to selectorModel, which marks one icon and records its number, or to save. save checks the
 * input, sends an add or modify command and shows a loading dialog. The outcome arrives as a
 * ResultEvent on the main thread: success closes the screen after a delay, and an error hides the
 * loading and may show a toast.
 */
package com.prirolia.ui.activity.scene

import android.os.Bundle
import android.text.Selection
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.utils.Tool_Utlis

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SceneCreateOrEditActivity : BaseActivity() {

    /**
     * True means add mode, false means edit mode; it is read from the "isCreate" extra, which
     * defaults to true when absent.
     */
    private var isCreate: Boolean = false
    private var sceneBean: SceneBean? = null
    /**
     * -1 means no icon has been picked yet, and save refuses to proceed while it is negative;
     * otherwise it holds 0 to 11, matching the icon ids in onClick.
     */
    private var imageno = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene_create_or_edit)

        isCreate = intent.getBooleanExtra("isCreate", true)
        if (!isCreate) {
            // Edit mode requires a "SceneBean" extra, because the cast to a non-null SceneBean
            // throws if it is absent.
            sceneBean = intent.getSerializableExtra("SceneBean") as SceneBean
        }

        // Registration must happen before save can be triggered so that the reply events are
        // received; onDestroy undoes it.
        EventBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        if (isCreate) {
            initTitle(resources.getString(R.string.o_add_scene))
        } else {
            initTitle(resources.getString(R.string.o_modify_scene))
            findViewById<EditText>(R.id.edit_name).setText(sceneBean?.name)
            // Passing false keeps the scene's stored name instead of replacing it with the default
            // name for the icon; with no sceneBean, icon 0 is marked.
            selectorModel(sceneBean?.imageno ?: 0, false)
        }
        Tool_Utlis.hideInputWindow(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Type 255 carries an Int error code in obj, 47 is the add reply and 51 is the modify reply;
     * any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(event: ResultEvent) {
        when (event.type) {
            255 -> {
                errerResult(event.obj as Int)
            }
            47 -> {
                resultAdd()
            }
            51 -> {
                resultModify()
            }
        }
    }

    override fun onClick(view: View, i: Int) {
        when (i) {
            R.id.txt_save -> save()
            R.id.img_sport -> selectorModel(0)
            R.id.img_gohome -> selectorModel(1)
            R.id.img_leavehome -> selectorModel(2)
            R.id.img_girl -> selectorModel(3)
            R.id.img_movie -> selectorModel(4)
            R.id.img_sleep -> selectorModel(5)
            R.id.img_dinner -> selectorModel(6)
            R.id.img_communicate -> selectorModel(7)
            R.id.img_clean -> selectorModel(8)
            R.id.img_party -> selectorModel(9)
            R.id.img_read -> selectorModel(10)
            R.id.img_music -> selectorModel(11)
        }
    }

    /**
     * 选中模式, isDefault：true - 显示默认名称
     */
    private fun selectorModel(type: Int, isDefault: Boolean = true) {
        // For example, selectorModel(3) shows the selected drawable only on img_girl, resets the
        // other eleven to normal and, with isDefault true, sets the name to entry 3 of the
        // o_sence_model array.
        imageno = type
        findViewById<ImageView>(R.id.img_sport).setImageResource(if (type == 0) R.drawable.ic_model_sport_selected else R.drawable.ic_model_sport)
        findViewById<ImageView>(R.id.img_gohome).setImageResource(if (type == 1) R.drawable.ic_model_gohome_selected else R.drawable.ic_model_gohome)
        findViewById<ImageView>(R.id.img_leavehome).setImageResource(if (type == 2) R.drawable.ic_model_leavehome_selected else R.drawable.ic_model_leavehome)
        findViewById<ImageView>(R.id.img_girl).setImageResource(if (type == 3) R.drawable.ic_model_girl_selected else R.drawable.ic_model_girl_model)
        findViewById<ImageView>(R.id.img_movie).setImageResource(if (type == 4) R.drawable.ic_model_movie_selected else R.drawable.ic_model_movie)
        findViewById<ImageView>(R.id.img_sleep).setImageResource(if (type == 5) R.drawable.ic_model_sleep_selected else R.drawable.ic_model_sleep)
        findViewById<ImageView>(R.id.img_dinner).setImageResource(if (type == 6) R.drawable.ic_model_dinner_selected else R.drawable.ic_model_dinner)
        findViewById<ImageView>(R.id.img_communicate).setImageResource(if (type == 7) R.drawable.ic_model_communicate_selected else R.drawable.ic_model_communicate)
        findViewById<ImageView>(R.id.img_clean).setImageResource(if (type == 8) R.drawable.ic_model_clean_selected else R.drawable.ic_model_clean)
        findViewById<ImageView>(R.id.img_party).setImageResource(if (type == 9) R.drawable.ic_model_party_selected else R.drawable.ic_model_party)
        findViewById<ImageView>(R.id.img_read).setImageResource(if (type == 10) R.drawable.ic_model_read_selected else R.drawable.ic_model_read)
        findViewById<ImageView>(R.id.img_music).setImageResource(if (type == 11) R.drawable.ic_model_music_selected else R.drawable.ic_model_music)

        if (isDefault) {
            val array = resources.getStringArray(R.array.o_sence_model)
            if (null != array) {
                // The array is indexed by type, so it needs an entry for every icon from 0 to 11.
                findViewById<EditText>(R.id.edit_name).setText(array[type])
                val spanText = findViewById<EditText>(R.id.edit_name).text
                // Places the cursor after the new text so typing continues at the end.
                Selection.setSelection(spanText, spanText.length)
            }
        }
    }

    /**
     * 保存
     */
    private fun save() {
        Tool_Utlis.hideInputWindow(this)
        val name = findViewById<EditText>(R.id.edit_name).text.toString()
        if (TextUtils.isEmpty(name)) {
            nameIsEmpty()
            return
        }
        if (imageno < 0) {
            iconIsEmpty()
            return
        }
        if (isCreate) {
            PublicCmd.getInstance().receiveSceneAdd(name, imageno)
            Tool_Utlis.showLoading(this, getResString(R.string.o_adding))
        } else {
            // The bean received from the intent is changed in place and then sent as the modify
            // request.
            sceneBean?.name=name
            sceneBean?.imageno=imageno
            PublicCmd.getInstance().receiveSceneModify(sceneBean)
            Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
        }
    }

    /**
     * 回复：添加场景
     */
    private fun resultAdd() {
        // Waits 1500 ms before hiding the loading, showing the toast and closing the screen.
        Tool_Utlis.runOnUIThread({
            Tool_Utlis.hideLoading(this)
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_add_success))
            onBackPressed()
        }, 1500L)
    }

    /**
     * 回复：修改场景
     */
    private fun resultModify() {
        Tool_Utlis.runOnUIThread({
            Tool_Utlis.hideLoading(this)
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_modify_success))
            onBackPressed()
        }, 1500L)
    }

    /**
     * 场景名称不能为空
     */
    private fun nameIsEmpty() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_scene_name))
    }

    /**
     * 场景名称重复
     */
    private fun nameIsRepeat() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_scene_name_repeat))
    }

    /**
     * 未选择场景图标
     */
    private fun iconIsEmpty() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_selector_scene_icon))
    }

    /**
     * 错误回复
     */
    fun errerResult(errorCode: Int) {
        // The loading dialog is hidden for every error code, including codes that show no toast.
        Tool_Utlis.hideLoading(this)
        when (errorCode) {
            // Only these two codes get a message; any other error code shows no message.
            414 -> nameIsRepeat()
            // 626 reuses the empty-name toast; 414 means the name is already used.
            626 -> nameIsEmpty()
        }
    }
}
