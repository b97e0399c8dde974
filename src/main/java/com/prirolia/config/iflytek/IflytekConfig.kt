/*
 * Turns spoken commands into scene or device actions through the iFlytek cloud speech recognizer.
 * init stores the device, scene, road-name and smart-controller lists and creates the recognizer.
 * setParam, setVoiceStart, setVoiceStop and clear drive the recognizer, and each returns early
 * after onInitFail when no recognizer exists. Partial results are gathered in hashMap, keyed by
 * their "sn" field, and on the last one the joined text goes to resolutionResult. That method
 * tries scenes, then devices, per-way names and smart-controller controls, keeps the longest-named
 * match, asks ControlUtil whether the remaining words form a command and reports through
 * OnVoiceListener.
 */
package com.prirolia.config.iflytek

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.prirolia.bean.RoadNameBean
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.bean.SmartControllerKeyBean
import com.prirolia.bean.SmartControllerSubControlBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.sdk.tool.Tool_Log4Trace
import org.json.JSONException
import org.json.JSONObject

class IflytekConfig {

    private var speechRecognizer: SpeechRecognizer? = null
    private var listener: IflytekConfig.OnVoiceListener? = null
    private var controlUtil: ControlUtil? = null
    private var sceneList: List<SceneBean> = mutableListOf()
    private var deviceList: List<BaseBean> = mutableListOf()
    private var roadNameList: List<RoadNameBean> = mutableListOf()
    private var smartControllerList: List<SmartControllerKeyBean> = mutableListOf()
    /**
     * Being a LinkedHashMap, it joins fragments in insertion order, and a repeated sn replaces its
     * text in place instead of adding to it.
     */
    internal var hashMap: HashMap<String, String> = LinkedHashMap()

    /**
     * The empty-list checks inside onInit read the lists passed to this call, and they run only
     * when the engine reports SUCCESS.
     */
    fun init(context: Context, deviceList: List<BaseBean>, sceneList: List<SceneBean>, roadNameList: List<RoadNameBean>, smartControllerList: List<SmartControllerKeyBean>, li: IflytekConfig.OnVoiceListener) {
        this.deviceList = deviceList
        this.sceneList = sceneList
        this.roadNameList = roadNameList
        this.smartControllerList = smartControllerList
        this.listener = li
        this.speechRecognizer = SpeechRecognizer.createRecognizer(context, object : InitListener {
            override fun onInit(code: Int) {
                if (code != ErrorCode.SUCCESS) {
                    listener?.onInitFail()
                } else {
                    listener?.onInitSuccess()
                    if (deviceList.size == 0) {
                        listener?.onNotDevice()
                    }
                    if (sceneList.size == 0) {
                        listener?.onNotScene()
                    }
                }
            }
        })
    }

    fun setVoiceStart() {
        // checkInit returns true when there is no recognizer, so true means stop here.
        if (checkInit()) return
        // Clearing drops fragments left from an earlier session so they are not joined into this
        // one.
        hashMap.clear()
        speechRecognizer?.startListening(recognizerListener)
    }

    fun setVoiceStop() {
        if (checkInit()) return
        speechRecognizer?.stopListening()
    }

    fun setParam(language: String, vadbos: String, vadeos: String, punc: String) {
        if (checkInit()) return
        // Setting PARAMS to null clears earlier parameters before the new values are applied.
        speechRecognizer?.setParameter(SpeechConstant.PARAMS, null)
        speechRecognizer?.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
        speechRecognizer?.setParameter(SpeechConstant.RESULT_TYPE, "json")
        // Only the exact string "en_us" selects English; any other value sets language zh_cn and
        // is passed on as the accent, e.g. "mandarin".
        if (language == "en_us") {
            speechRecognizer?.setParameter(SpeechConstant.LANGUAGE, "en_us")
        } else {
            speechRecognizer?.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
            speechRecognizer?.setParameter(SpeechConstant.ACCENT, language)
        }
        speechRecognizer?.setParameter(SpeechConstant.VAD_BOS, vadbos)
        speechRecognizer?.setParameter(SpeechConstant.VAD_EOS, vadeos)
        speechRecognizer?.setParameter(SpeechConstant.ASR_PTT, punc)
    }

    fun clear() {
        if (checkInit()) return
        speechRecognizer?.cancel()
        speechRecognizer?.destroy()
    }

    private fun checkInit(): Boolean {
        if (speechRecognizer == null) {
            listener?.onInitFail()
            return true
        }
        return false
    }

    /**
     * The first scene whose name appears wins at once and fires both onResultScene and
     * onResultDevice, so device matching never runs for that text.
     */
    @Synchronized
    private fun resolutionResult(stringBuffer: StringBuffer) {
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            listener?.onResultError()
            return
        }
        // Full-width comma, full stop, exclamation and question marks are removed so a name still
        // matches when punctuation falls inside or next to it.
        val replace = stringBuffer.toString().replace("，", "").replace("。", "").replace("！", "").replace("？", "")
        Tool_Log4Trace.showError("判断是否是情景模式")
        for (scene in sceneList) {
            if (replace.contains(scene.name)) {
                listener?.onResultScene(scene)
                listener?.onResultDevice()
                return
            }
        }

        val list = ArrayList<BaseBean>()
        Tool_Log4Trace.showError("判断是否是设备")
        for (baseBean in deviceList) {
            if (replace.contains(baseBean.name)) {
                list.add(baseBean)
            }
        }

        Tool_Log4Trace.showError("判断是不是多路设备的某一路")
        // A road-name match parses way as an index into the device's power list and renames that
        // PowerBean; a non-numeric way or an index past the list's end throws.
        for (data in roadNameList) {
            if (replace.contains(data.name)) {
                val sn = data.sn
                val name = data.name
                val way = data.way
                val indexOfLine = Integer.parseInt(way)
                for (baseBean in deviceList) {
                    if (sn == baseBean.sn) {
                        val powerBean = baseBean.power[indexOfLine] as PowerBean
                        powerBean.name = name
                        list.add(baseBean)
                    }
                }
            }
        }

        Tool_Log4Trace.showError("判断是不是智能控制器的某一路")
        for (data in smartControllerList) {
            val sn = data.sn
            // Without "all" words, match single sub-controls; otherwise match whole controls
            if (!replace.contains("全部") && !replace.contains("全都") && !replace.contains("所有")) {
                // Each sub whose name appears in the text sets control and subControl on the
                // shared device bean, so with several matches the last one wins and the same bean
                // may be added more than once.
                for (value in data.datas) {
                    val index = value.index
                    val dataList = ArrayList<SmartControllerSubControlBean>()
                    for (name in value.subs) {
                        if (!TextUtils.isEmpty(name.sub_control_name) && replace.contains(name.sub_control_name)) {
                            dataList.add(name)
                        }
                    }
                    for (bean in dataList) {
                        val subIndex = bean.index
                        for (baseBean in deviceList) {
                            if (sn == baseBean.sn) {
                                (baseBean as SmartControllerBean).control = index
                                baseBean.subControl = subIndex
                                list.add(baseBean)
                            }
                        }
                    }
                }
            } else {
                // In "all" mode whole controls are matched by control_name, and subControl 0
                // stands for every sub-control of that control.
                val datas = data.datas
                val list1 = ArrayList<SmartControllerControlBean>()
                for (datum in datas) {
                    if (!TextUtils.isEmpty(datum.control_name) && replace.contains(datum.control_name)) {
                        list1.add(datum)
                    }
                }
                for (bean in list1) {
                    val index = bean.index
                    for (baseBean in deviceList) {
                        if (sn == baseBean.sn) {
                            (baseBean as SmartControllerBean).control = index
                            baseBean.subControl = 0
                            list.add(baseBean)
                        }
                    }
                }
            }
        }

        // Without a match at any stage, the only result is onResultError.
        if (list.size == 0) {
            listener?.onResultError()
            return
        } else {
            // The longest name wins, e.g. "Light" (5) and "Desk Light" (10) give "Desk Light"; on
            // equal lengths the earlier entry stays because the comparison is strict.
            var baseBean = list[0]
            if (list.size > 1) {
                for (data in list) {
                    if (data.name.length > baseBean.name.length) {
                        baseBean = data
                    }
                }
            }
            Tool_Log4Trace.showError("检测是否是正确的语音控制")
            // The device name is removed so ControlUtil sees only the action words, e.g. "turn on
            // desk light" becomes "turn on ".
            val replace1 = replace.replace(baseBean.name, "")
            // ControlUtil is created on first use and reused for later results.
            if (controlUtil == null) {
                controlUtil = ControlUtil()
            }
            // A null result counts as false and leads to onNotSupport.
            val base = controlUtil?.getBase(replace1, baseBean) ?: false
            Tool_Log4Trace.showError("结果:" + base)
            if (base) {
                listener?.onResultDevice()
            } else {
                listener?.onNotSupport()
            }
            return
        }
    }

    private val recognizerListener = object : RecognizerListener {
        override fun onVolumeChanged(i: Int, bytes: ByteArray?) {
            listener?.onVoiceValue(i)
        }

        // b marks the last result of the session. The joined string is rebuilt on every call but
        // used only then, and hashMap is cleared before resolution. A JSONException is logged and
        // produces no listener callback.
        override fun onResult(recognizerResult: RecognizerResult?, b: Boolean) {
            val text = JsonParser.parseIatResult(recognizerResult?.resultString)
            try {
                val results = JSONObject(recognizerResult?.resultString)
                val sn = results.optString("sn")
                hashMap[sn] = text
                val sb = StringBuffer()
                for (key in hashMap.keys) {
                    sb.append(hashMap[key])
                }
                if (b) {
                    hashMap.clear()
                    listener?.onVoiceContent(sb.toString())
                    resolutionResult(sb)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onBeginOfSpeech() {

        }

        override fun onEndOfSpeech() {

        }

        // Recognizer errors are not forwarded, so a failed session ends without any listener
        // callback.
        override fun onError(speechError: SpeechError?) {

        }

        override fun onEvent(i: Int, i1: Int, i2: Int, bundle: Bundle?) {

        }

    }

    /**
     * onResultDevice fires both after a scene match and after a supported device command;
     * onResultError covers empty text and the case where nothing matched.
     */
    interface OnVoiceListener {
        fun onInitFail()

        fun onInitSuccess()

        fun onNotDevice()

        fun onNotScene()

        fun onNotSupport()

        fun onResultScene(sceneBean: SceneBean)

        fun onResultDevice()

        fun onResultError()

        fun onVoiceValue(value: Int)

        fun onVoiceContent(content: String)
    }
}
