/*
 * Edits the speech recognition settings (language, punctuation, front and back timeouts), shows
 * each current value and writes each change to Tool_SharePreference. Language and punctuation are
 * picked in DialogWithSelectOperation lists, and the two timeouts are edited in EditActivity and
 * returned through onActivityResult. Every successful change sets RESULT_OK, which is what makes
 * VoiceMainActivity reload the voice parameters when this screen closes.
 */
package com.prirolia.ui.activity.voice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.utils.Tool_SharePreference
import kotlinx.android.synthetic.main.activity_voice_set.*

class VoiceSetActivity : BaseActivity() {
    // List order is the dialog position contract: index 0 is stored as "mandarin" and index 1 as
    // "cantonese" in onClick.
    val arrays_language = mutableListOf(getResString(R.string.o_mandarin), getResString(R.string.o_cantonese))
    // Index 0 is stored as "1" and index 1 as "0" by the punctuation dialog callback.
    val arrays_puncatuation = mutableListOf(getResString(R.string.o_puncatuation_has), getResString(R.string.o_puncatuation_not))
    // These defaults are replaced from preferences in initView and are what is passed to
    // EditActivity as the current value.
    private var front_timeout: String = "4000"
    private var back_timeout: String = "1000"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_set)
        initView()
    }

    private fun initView() {
        initTitle(this.resources.getString(R.string.o_set))
        front_timeout = Tool_SharePreference.getIflytekVadbos()
        back_timeout = Tool_SharePreference.getIflytekVadeos()
        // Preferences hold "mandarin"/"cantonese" and "1"/"0"; any other stored value is displayed
        // as mandarin or as no punctuation.
        setLanguage(Tool_SharePreference.getIflytekLanguage())
        setPunctuation(Tool_SharePreference.getIflytekPunc())
        setFrontTimeOut(front_timeout)
        setBaclTimeOut(back_timeout)
    }

    override fun onClick(view: View, id: Int) {
        if (id == R.id.layout_language) { // 语种
            val operation = DialogWithSelectOperation(this@VoiceSetActivity, this@VoiceSetActivity.resources.getString(R.string.o_selection_operation), arrays_language, object : SimpleOnCallBackListener() {
                override fun callBack(item: String, position: Int) {
                    // Positions outside 0 and 1 change nothing and leave the activity result
                    // untouched.
                    when (position) {
                        0 -> { // mandarin 普通话
                            setLanguage("mandarin")
                            Tool_SharePreference.setIflytekLanguage("mandarin")
                            setResult(Activity.RESULT_OK)
                        }
                        1 -> { // cantonese 广东话
                            setLanguage("cantonese")
                            Tool_SharePreference.setIflytekLanguage("cantonese")
                            setResult(Activity.RESULT_OK)
                        }
                    }
                }
            })
            operation.show()
            operation.setCancelable(true)
        } else if (id == R.id.layout_punctuation) {
            val operation = DialogWithSelectOperation(this@VoiceSetActivity, this@VoiceSetActivity.resources.getString(R.string.o_selection_operation), arrays_puncatuation, object : SimpleOnCallBackListener() {
                override fun callBack(item: String, position: Int) {
                    when (position) {
                        0 -> { // 1 是
                            setPunctuation("1")
                            Tool_SharePreference.setIflytekPunc("1")
                            setResult(Activity.RESULT_OK)
                        }
                        1 -> { // 0 否
                            setPunctuation("0")
                            Tool_SharePreference.setIflytekPunc("0")
                            setResult(Activity.RESULT_OK)
                        }
                    }
                }
            })
            operation.show()
            operation.setCancelable(true)
        } else if (id == R.id.layout_front) {
            // The request code equals the "type" extra (102 front, 103 back), and onActivityResult
            // uses it to tell the two edits apart.
            startActivityForResult(Intent(this@VoiceSetActivity, EditActivity::class.java).putExtra("type", 102).putExtra("frontTimeOut", front_timeout), 102)
        } else if (id == R.id.layout_back) {
            startActivityForResult(Intent(this@VoiceSetActivity, EditActivity::class.java).putExtra("type", 103).putExtra("backTimeOut", back_timeout), 103)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                // If the result carries no "frontTimeOut" extra, 4000 is stored, the same as the
                // field's default.
                val data = data?.getStringExtra("frontTimeOut") ?: "4000"
                front_timeout = data
                setFrontTimeOut(data)
                Tool_SharePreference.setIflytekVadbos(data)
                setResult(Activity.RESULT_OK)
            } else if (requestCode == 103) {
                // A missing "backTimeOut" extra falls back to 1000, matching back_timeout's
                // default.
                val data = data?.getStringExtra("backTimeOut") ?: "1000"
                back_timeout = data
                setBaclTimeOut(data)
                Tool_SharePreference.setIflytekVadeos(data)
                setResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * 语种
     */
    private fun setLanguage(language: String) {
        if (language == "cantonese") {
            txt_language.text = getResString(R.string.o_cantonese)
        } else {
            txt_language.text = getResString(R.string.o_mandarin)
        }
    }

    /**
     * 添加标点符号
     */
    private fun setPunctuation(punctuation: String) {
        if (punctuation == "1") {
            txt_punctuation.text = getResString(R.string.o_puncatuation_has)
        } else {
            txt_punctuation.text = getResString(R.string.o_puncatuation_not)
        }
    }

    /**
     * 前置点超时
     */
    private fun setFrontTimeOut(time: String) {
        // The value is shown as given with a unit suffix, so "4000" is displayed as 4000ms.
        txt_front.text = "${time}ms"
    }

    /**
     * 后置点超时
     */
    private fun setBaclTimeOut(time: String) {
        txt_back.text = "${time}ms"
    }
}
