/*
 * Pairs an infrared child device in four steps: it registers with the Ykan IR service, loads the
 * brands for the device type, and fetches candidate remotes for a chosen brand so the user can
 * fire test keys at each one. It then downloads the chosen remote's full key set and uploads it to
 * the device one key at a time. The Ykan callbacks in initYkanSDK fill brandArrayList,
 * testMathCodeList and detailsMathCodeList, and report to the UI through onCurrentPairListener.
 * setOnCurrentPairListener must be called first, because it sets the context, device beans and
 * type that every later request reads. Requests and parsing run on the cached thread pool, and
 * each device acknowledgement arriving through initListener sends the next key.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import android.content.Context
import com.prirolia.BaseDeviceModel
import com.prirolia.bean.OmnipotentKeyDean
import com.prirolia.bean.OmnipotentMathCodeDean
import com.prirolia.config.ykan.Brand
import com.prirolia.config.ykan.BrandResult
import com.prirolia.config.ykan.MatchRemoteControlResult
import com.prirolia.config.ykan.RemoteControl
import com.prirolia.config.ykan.YkanIRInterfaceImpl
import com.prirolia.config.ykan.YkanSDKManager
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_Utlis
import org.json.JSONObject

/**
 * 万能配对
 */
class OmnipotentPairModel : BaseDeviceModel() {

    /**
     * Copied from the child device in init. It chooses which keys analysisRemoteMatched extracts
     * and which key each test method sends; only 1, 2, 5, 6, 7 and 10 have branches.
     */
    internal var type: Int = 0 //类型
    private var context: Context? = null
    internal var currentPairListener: onCurrentPairListener? = null
    var brandArrayList: BrandResult? = null
        private set
    private var omnipotentChildDeviceBean: OmnipotentChildDeviceBean? = null
    /**
     * Written on a pool thread by onRemoteMatched, with one entry per candidate remote. The index
     * the UI passes to the test methods points into this list.
     */
    internal var testMathCodeList: List<OmnipotentMathCodeDean>? = null //匹配的测试编码
    internal var detailsMathCodeList: List<OmnipotentKeyDean>? = null //详细编码列表
    /**
     * Zero-based index of the key being sent. startUpLoad resets it, and only upLoadResult
     * advances it, after the device answers.
     */
    private var currentUpLoadProgress: Int = 0 //当前上传进度
    internal var currentUpLoadSzie: Int = 0 //需上传的总数
    /**
     * While false, initListener ignores type 9 events, so acknowledgements count as upload
     * progress only between startUpLoad and stopUpLoad.
     */
    private var isUpLoad: Boolean = false //是否上传
    private var ykanInterfaceImpl: YkanIRInterfaceImpl? = null
    /**
     * Set by testMathSwitch to the rid of the last candidate tested, so getRemoteDetails downloads
     * the remote the user last tried. It holds "0" until a test has run.
     */
    private var currentRcID: String = "0" //当前rid

    interface onCurrentPairListener {

        fun onShowLoading()

        fun onHideLoading()

        //下载品牌列表失败
        fun onBrandListIsNull()

        //下载编码库成功
        fun onDownLoadLibSuccess(tatol: Int)

        //下载编码库失败
        fun onDownLoadLibFail()

        //下载编码库次数上线
        fun onDownLoadUpperLimit()

        //当前上传的进度
        fun onCurrentUpLoadProgress(poisiton: Int, tatol: Int, code: String)

        //当前测试的进度
        fun onCurrentTestProgress(poisiton: Int, tatol: Int, code: String)

        //上传成功
        fun onUpLoadSuccess()

        //上传失败
        fun onUpLoadFail()
    }

    /**
     * baseBean is assigned before initYkanSDK because its sn becomes part of the SDK device
     * identifier. init sets type before registration can trigger the brand request that reads it.
     */
    fun setOnCurrentPairListener(context: Context, baseBean: BaseBean, omnipotentChildDeviceBean: OmnipotentChildDeviceBean, listener: onCurrentPairListener) {
        this.context = context
        this.baseBean = baseBean
        this.currentPairListener = listener
        this.omnipotentChildDeviceBean = omnipotentChildDeviceBean
        init()
        initYkanSDK()
    }


    /**
     * Type 9 events carry a BaseBean and count as an upload acknowledgement only while isUpLoad is
     * set. Type 255 events carry an Int error code for errerResult. Type 252 and every other type
     * get no handling here beyond the base class.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj: Any? = event.obj
        val type = event.type
        if (type != 9) {
            if (type != 252) {
                if (type == 255) {
                    errerResult(event.obj as Int)
                }
            }
        } else {
            if (isUpLoad) {
                upLoadResult(obj as BaseBean)
            }
        }
    }

    /**
     * Acknowledgements from other devices are ignored by the sn comparison. With 3 keys: at
     * progress 0 it reports 1/3, 0 >= 2 is false, so progress becomes 1 and key 1 is sent. At
     * progress 2 it reports 3/3, 2 >= 2 is true, so it stops and reports success.
     */
    private fun upLoadResult(base: BaseBean) {
        if (baseBean?.sn == base.sn) {
            currentPairListener?.onCurrentUpLoadProgress(currentUpLoadProgress + 1, currentUpLoadSzie, "")
            // If the list is null the bound falls back to 0, so the first acknowledgement ends the
            // upload.
            if (currentUpLoadProgress >= (detailsMathCodeList?.size?.minus(1) ?: 0)) {
                stopUpLoad()
                currentPairListener?.onUpLoadSuccess()
            } else {
                currentUpLoadProgress++
                uploadCodeLibrary()
            }
        }
    }

    private fun init() {
        type = omnipotentChildDeviceBean?.type ?: 0
    }

    private fun initYkanSDK() {
        // The device identifier is "prirolia_" followed by the device sn, so each device registers
        // under its own id.
        YkanSDKManager.init(context, "YOUR_YKAN_APP_ID", "prirolia_${baseBean?.sn}")
        // These callbacks chain the requests: a successful registration starts the brand request,
        // and the match and details results are parsed off the UI thread before the UI is told.
        ykanInterfaceImpl = YkanIRInterfaceImpl(object : YkanIRInterfaceImpl.OnPairDataListener {

            // Only a successful registration continues to the brand request; a failed one makes no
            // listener call.
            override fun onRegisterResult(isSuccess: Boolean) {
                if (isSuccess) {
                    getBrandsByType()
                }
            }

            override fun onTypeList() {

            }

            override fun onBrandsByType(list: BrandResult) {
                brandArrayList = list
                currentPairListener?.onHideLoading()
            }

            // Parsing runs on a pool thread, so testMathCodeList is written there and read later
            // by the test methods.
            override fun onRemoteMatched(matchRemoteControlResult: MatchRemoteControlResult) {
                Tool_ThreadPool.getCachedThreadPool().execute {
                    testMathCodeList = analysisRemoteMatched(type, matchRemoteControlResult)
                    Tool_Utlis.runOnUIThread {
                        currentPairListener?.onHideLoading()
                    }
                }
            }

            override fun onRemoteDetails(detailsList: List<RemoteControl>) {
                Tool_ThreadPool.getCachedThreadPool().execute {
                    detailsMathCodeList = analysisRemoteDetails(detailsList)
                    // The total is set before startUpLoad so the first progress report carries the
                    // right count.
                    currentUpLoadSzie = detailsMathCodeList?.size ?: 0
                    startUpLoad()
                    Tool_Utlis.runOnUIThread {
                        currentPairListener?.onHideLoading()
                        // A zero total suppresses the success call, so onDownLoadLibFail from
                        // startUpLoad is the only report for an empty key set.
                        if (currentUpLoadSzie > 0) currentPairListener?.onDownLoadLibSuccess(currentUpLoadSzie)
                    }
                }
            }

            override fun onInvalidID() {
                currentPairListener?.onDownLoadUpperLimit()
            }

            override fun onError(type: Int) {
                currentPairListener?.onHideLoading()
            }

            override fun onTimeOut(type: Int) {
                currentPairListener?.onHideLoading()
            }

        })
        // The loading indicator is shown before registration. It is hidden when brands arrive or
        // on an error or timeout callback.
        currentPairListener?.onShowLoading()
        registerDevice()
    }

    private fun registerDevice() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            ykanInterfaceImpl?.registerDevice()
        }
    }

    internal fun getBrandsByType() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            ykanInterfaceImpl?.getBrandsByType(type)
        }
    }

    fun getRemoteMatched(brand: Brand) {
        currentPairListener?.onShowLoading()
        Tool_ThreadPool.getCachedThreadPool().execute {
            ykanInterfaceImpl?.getRemoteMatched(brand.bid, type, 4, 1)
        }
    }

    /**
     * This downloads currentRcID, so testMathSwitch must have run on the chosen candidate first;
     * otherwise "0" is requested.
     */
    fun getRemoteDetails() {
        currentPairListener?.onShowLoading()
        Tool_ThreadPool.getCachedThreadPool().execute {
            ykanInterfaceImpl?.getRemoteDetails(currentRcID, 1)
        }
    }

    //按设备类型取出测试用的按键编码
    internal fun analysisRemoteMatched(type: Int, matchRemoteControlResult: MatchRemoteControlResult): List<OmnipotentMathCodeDean> {
        // Builds one bean for each of the first sm entries of rs. Keys not listed for the type are
        // skipped, and a type with no branch yields beans holding only rid, version, model, zip
        // and order number.
        var matchCodeList = ArrayList<OmnipotentMathCodeDean>()
        for (i in 0 until matchRemoteControlResult.sm) {
            var remoteComparison = matchRemoteControlResult.rs[i]
            val entryset = remoteComparison.rcCommand.entries.iterator()
            var omnipotentMathCodeDean = OmnipotentMathCodeDean()
            omnipotentMathCodeDean.rid = remoteComparison.rid
            omnipotentMathCodeDean.version = remoteComparison.version
            omnipotentMathCodeDean.rmodel = remoteComparison.rmodel
            // A "0" is prefixed here, and testMathSwitch and the other test methods later parse
            // zip with toInt. Zip 1 becomes "01", which parses back to 1.
            omnipotentMathCodeDean.zip = "0" + remoteComparison.zip
            omnipotentMathCodeDean.order_no = remoteComparison.orderNo

            while (entryset.hasNext()) {
                var entry = entryset.next()
                var JsonI = entry.value
                // Types 1, 2 and 10 keep three keys each for the switch, left and right tests.
                // Types 5 and 6 store "power" in the on fields, and 7 stores "on" there, so
                // testMathSwitch can send on_srcCode for all three.
                when (type) {
                    1 ->
                        if (entry.key == "ok") {
                            omnipotentMathCodeDean.ok_kn = entry.key
                            omnipotentMathCodeDean.ok_srcCode = JsonI.srcCode
                        } else if (entry.key == "vol+") {
                            omnipotentMathCodeDean.vol_kn = entry.key
                            omnipotentMathCodeDean.vol_srcCode = JsonI.srcCode
                        } else if (entry.key == "ch+") {
                            omnipotentMathCodeDean.ch_kn = entry.key
                            omnipotentMathCodeDean.ch_srcCode = JsonI.srcCode
                        }

                    2 ->
                        if (entry.key == "power") {
                            omnipotentMathCodeDean.power_kn = entry.key
                            omnipotentMathCodeDean.power_srcCode = JsonI.srcCode
                        } else if (entry.key == "vol+") {
                            omnipotentMathCodeDean.vol_kn = entry.key
                            omnipotentMathCodeDean.vol_srcCode = JsonI.srcCode
                        } else if (entry.key == "ch+") {
                            omnipotentMathCodeDean.ch_kn = entry.key
                            omnipotentMathCodeDean.ch_srcCode = JsonI.srcCode
                        }

                    5, 6 ->
                        if (entry.key == "power") {
                            omnipotentMathCodeDean.on_kn = entry.key
                            omnipotentMathCodeDean.on_srcCode = JsonI.srcCode
                        }
                    7 ->
                        if (entry.key == "on") {
                            omnipotentMathCodeDean.on_kn = entry.key
                            omnipotentMathCodeDean.on_srcCode = JsonI.srcCode
                        }
                    10 ->
                        if (entry.key == "power") {
                            omnipotentMathCodeDean.power_kn = entry.key
                            omnipotentMathCodeDean.power_srcCode = JsonI.srcCode
                        } else if (entry.key == "vol+") {
                            omnipotentMathCodeDean.vol_kn = entry.key
                            omnipotentMathCodeDean.vol_srcCode = JsonI.srcCode
                        } else if (entry.key == "back") {
                            omnipotentMathCodeDean.back_kn = entry.key
                            omnipotentMathCodeDean.back_srcCode = JsonI.srcCode
                        }
                }
            }

            matchCodeList.add(omnipotentMathCodeDean)
        }
        return matchCodeList
    }

    /**
     * Only the first remote is read. Its rcCommand is a JSON object mapping each key name to a
     * JSON string whose "src" field holds the code. A parse error, or an empty list (listResult[0]
     * throws), is caught and returns the keys parsed so far, possibly none, which startUpLoad
     * reports as a failure.
     */
    internal fun analysisRemoteDetails(listResult: List<RemoteControl>): List<OmnipotentKeyDean> {
        var detailsCodeList = ArrayList<OmnipotentKeyDean>()
        try {
            var keyJasonObjec = JSONObject(listResult[0].rcCommand)
            var iteratorkey = keyJasonObjec.keys()
            var version = listResult[0].version
            while (iteratorkey.hasNext()) {
                var key: String = iteratorkey.next() as String
                var srcJasonObjec = keyJasonObjec.getString(key)
                var omnipotentKeyDean = OmnipotentKeyDean()
                omnipotentKeyDean.version = version
                omnipotentKeyDean.key = key
                omnipotentKeyDean.keyCode = JSONObject(srcJasonObjec).getString("src")
                detailsCodeList.add(omnipotentKeyDean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detailsCodeList
    }

    private fun uploadCodeLibrary() {
        // The entry is read on the caller's thread. The send goes out from the pool after a 50 ms
        // pause, with the total and index so the device receives the key's position in the set.
        var  version = detailsMathCodeList?.get(currentUpLoadProgress)?.version   ?: 1
        var  key = detailsMathCodeList?.get(currentUpLoadProgress)?.key ?: ""
        var keyCode = detailsMathCodeList?.get(currentUpLoadProgress)?.keyCode ?: ""
        Tool_ThreadPool.getCachedThreadPool().execute {
            try {
                Thread.sleep(50)
                publicControl?.omnipotentUploadCodeLibrary(baseBean, omnipotentChildDeviceBean, version, currentUpLoadSzie, currentUpLoadProgress, key,keyCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * An empty or missing list reports onDownLoadLibFail and leaves isUpLoad false, so
     * acknowledgements stay ignored.
     */
    fun startUpLoad() {
        if (detailsMathCodeList == null || detailsMathCodeList?.size == 0) {
            currentPairListener?.onDownLoadLibFail()
            return
        } else {
            isUpLoad = true
            currentUpLoadProgress = 0
            uploadCodeLibrary()
        }
    }

    fun stopUpLoad() {
        // This only clears the gate; a send already queued on the pool still goes out.
        isUpLoad = false
    }

    /**
     * Sends the candidate's primary key, which is ok for type 1, power for 2 and 10, and on for 5
     * to 7. It records the candidate's rid for getRemoteDetails. An empty list reports
     * onBrandListIsNull, and an out-of-range index returns with no callback.
     */
    fun testMathSwitch(currentTestProgress: Int) {
        if (testMathCodeList == null || testMathCodeList?.size == 0) {
            currentPairListener?.onBrandListIsNull()
            return
        }
        if (currentTestProgress < 0 || currentTestProgress > (testMathCodeList?.size!! - 1)) {
            return
        }
        // Missing zip or version values default to 1 before being sent.
        var zip: Int = testMathCodeList?.get(currentTestProgress)?.zip?.toInt() ?: 1
        var version: Int = testMathCodeList?.get(currentTestProgress)?.version ?: 1
        var ridID: String = testMathCodeList?.get(currentTestProgress)?.rid ?: ""
        currentRcID = ridID
        Tool_ThreadPool.getCachedThreadPool().execute({
            when (type) {
                1 ->
                    publicControl?.omnipotentPairChildDevice(baseBean, omnipotentChildDeviceBean, version, zip, testMathCodeList?.get(currentTestProgress)?.ok_srcCode)
                2 ->
                    publicControl?.omnipotentPairChildDevice(baseBean, omnipotentChildDeviceBean, version, zip, testMathCodeList?.get(currentTestProgress)?.power_srcCode)
                5, 6, 7 ->
                    publicControl?.omnipotentPairChildDevice(baseBean, omnipotentChildDeviceBean, version, zip, testMathCodeList?.get(currentTestProgress)?.on_srcCode)
                10 ->
                    publicControl?.omnipotentPairChildDevice(baseBean, omnipotentChildDeviceBean, version, zip, testMathCodeList?.get(currentTestProgress)?.power_srcCode)
            }
        })
    }

    /**
     * Sends ch+ for types 1 and 2, and back for type 10; other types send nothing. Unlike
     * testMathSwitch, it does not change currentRcID.
     */
    fun testMathLeft(currentTestProgress: Int) {
        if (testMathCodeList == null || testMathCodeList?.size == 0) {
            currentPairListener?.onBrandListIsNull()
            return
        }
        if (currentTestProgress < 0 || currentTestProgress > (testMathCodeList?.size!! - 1)) {
            return
        }
        var zip: Int = testMathCodeList?.get(currentTestProgress)?.zip?.toInt() ?: 1
        var version: Int = testMathCodeList?.get(currentTestProgress)?.version ?: 1
        Tool_ThreadPool.getCachedThreadPool().execute({
            when (type) {
                1, 2 ->
                    publicControl?.omnipotentPairChildDevice(baseBean, omnipotentChildDeviceBean, version, zip, testMathCodeList?.get(currentTestProgress)?.ch_srcCode)
                10 ->
                    //返回按钮
                    publicControl?.omnipotentPairChildDevice(baseBean, omnipotentChildDeviceBean, version, zip, testMathCodeList?.get(currentTestProgress)?.back_srcCode)
            }
        })
    }

    /**
     * Sends vol+ for types 1, 2 and 10; types 5, 6 and 7 send nothing because no volume code is
     * stored for them.
     */
    fun testMathRight(currentTestProgress: Int) {
        if (testMathCodeList == null || testMathCodeList?.size == 0) {
            currentPairListener?.onBrandListIsNull()
            return
        }
        if (currentTestProgress < 0 || currentTestProgress > (testMathCodeList?.size!! - 1)) {
            return
        }
        var zip: Int = testMathCodeList?.get(currentTestProgress)?.zip?.toInt() ?: 1
        var version: Int = testMathCodeList?.get(currentTestProgress)?.version ?: 1
        Tool_ThreadPool.getCachedThreadPool().execute({
            when (type) {
                1, 2 ->
                    publicControl?.omnipotentPairChildDevice(baseBean, omnipotentChildDeviceBean, version, zip, testMathCodeList?.get(currentTestProgress)?.vol_srcCode)
                10 ->
                    //音量
                    publicControl?.omnipotentPairChildDevice(baseBean, omnipotentChildDeviceBean, version, zip, testMathCodeList?.get(currentTestProgress)?.vol_srcCode)
            }
        })
    }

    /**
     * Returns 0 before any match result has been parsed.
     */
    fun getTestMathCodeListSize(): Int {
        return testMathCodeList?.size ?: 0
    }

    /**
     * Reports the candidate's model name with its index and the list size through
     * onCurrentTestProgress. Empty and out-of-range cases behave as in the test methods.
     */
    fun getCurrentInfo(currentTestProgress: Int) {
        if (testMathCodeList == null || testMathCodeList?.size == 0) {
            currentPairListener?.onBrandListIsNull()
            return
        }
        if (currentTestProgress < 0 || currentTestProgress > (testMathCodeList?.size!! - 1)) {
            return
        }
        var code: String = testMathCodeList?.get(currentTestProgress)?.rmodel ?: ""
        currentPairListener?.onCurrentTestProgress(currentTestProgress, testMathCodeList?.size!!, code)

    }

    /**
     * Only code 105 acts here. It reports onUpLoadFail if an upload was running, then clears the
     * gate either way.
     */
    private fun errerResult(code: Int) {
        if (code == 105) {
            if (isUpLoad) {
                currentPairListener?.onUpLoadFail()
            }
            stopUpLoad()
        }
    }
}
