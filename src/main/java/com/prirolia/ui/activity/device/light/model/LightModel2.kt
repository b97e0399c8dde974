/*
 * Keeps a cached copy of one light device's state for five light kinds and pushes it to a screen
 * listener. Each listener setter stores a bean and a listener, then resolution copies the bean's
 * fields into the cached fields and refresh hands them to the listener that matches the bean's
 * runtime type. Update events whose bean has the same serial number as the stored one replace the
 * bean and run that same path. Control methods write new values onto the stored bean and send it,
 * then update the cache and refresh. A setter must run first, because every control method does
 * nothing unless the stored bean has its own type.
 */
package com.prirolia.ui.activity.device.light.model

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.LightCBean
import com.prirolia.sdk.bean.device.LightCWBean
import com.prirolia.sdk.bean.device.LightRGBBean
import com.prirolia.sdk.bean.device.LightRGBCBean
import com.prirolia.sdk.bean.device.LightRGBCWBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd

/**
 * Builds on BaseDeviceModel, whose getBaseBean, setBaseBean, getPublicControl and initListener are
 * used here for the stored bean, sending and event delivery.
 */
class LightModel2 : BaseDeviceModel() {

    /**
     * 以下参与刷新界面与控制，切换不同类型的布局，变量需要做相应处理
     */

    //c
    private var cStateListener: OnCStateListener? = null

    //cw
    private var cwStateListener: OnCWStateListener? = null

    //rgb
    private var rgbStateListener: OnRGBStateListener? = null

    //rgbc
    private var rgbcStateListener: OnRGBCStateListener? = null

    //rgbcw
    private var rgbcwStateListener: OnRGBCWStateListener? = null

    //c
    private var isCPower = false
    /**
     * The cached values start at 1 and the power flags at false, and they keep those values until
     * resolution reads a bean that carries them. Combined kinds share fields with single kinds: an
     * RGBC bean writes the C and RGB fields, and an RGBCW bean writes the CW and RGB fields.
     */
    private var brightnessC = 1
    //cw
    private var isCWPower = false
    private var brightnessCW = 1
    private var colortempCW = 1
    private var modeCW = 1
    //rgb
    private var isRGBPower = false
    private var brightnessRGB = 1
    private var modeRGB = 1
    private var freqRGB = 1
    private var value_r = 1
    private var value_g = 1
    private var value_b = 1

    /**
    c
     */
    fun setCStateListener(base: BaseBean, li: OnCStateListener) {
        // The bean is stored before resolution runs, because resolution and refresh choose their
        // branch from the stored bean's type.
        this.setBaseBean(base)
        this.cStateListener = li
        resolution()
    }
    /**
    cw
     */
    fun setCWStateListener(base: BaseBean, li: OnCWStateListener) {
        this.setBaseBean(base)
        this.cwStateListener = li
        resolution()
    }
    /**
    rgb
     */
    fun setRGBStateListener(base: BaseBean, li: OnRGBStateListener) {
        this.setBaseBean(base)
        this.rgbStateListener = li
        resolution()
    }
    /**
    rgbc
     */
    fun setRGBCStateListener(base: BaseBean, li: OnRGBCStateListener) {
        this.setBaseBean(base)
        this.rgbcStateListener = li
        resolution()
    }
    /**
    rgbcw
     */
    fun setRGBCWStateListener(base: BaseBean, li: OnRGBCWStateListener) {
        this.setBaseBean(base)
        this.rgbcwStateListener = li
        resolution()
    }

    /**
     * The base handling runs first. After that, event types 9 and 252 both feed result, and type
     * 97 goes to every registered listener.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.getObj()
        when (event.getType()) {
            9 -> result(obj)
            252 -> result(obj)
            // match command sent
            97 -> {
                // Each listener is checked on its own, so every non-null listener is told,
                // whatever type the stored bean has.
                if (this.cStateListener != null) {
                    this.cStateListener!!.mathSendSuccess()
                }
                if (this.cwStateListener != null) {
                    this.cwStateListener!!.mathSendSuccess()
                }
                if (this.rgbStateListener != null) {
                    this.rgbStateListener!!.mathSendSuccess()
                }
                if (this.rgbcStateListener != null) {
                    this.rgbcStateListener!!.mathSendSuccess()
                }
                if (this.rgbcwStateListener != null) {
                    this.rgbcwStateListener!!.mathSendSuccess()
                }
            }
        }
    }

    /**
     * Only a BaseBean whose serial number equals the stored bean's is taken. Any other object, or
     * a bean for a different device, is ignored and the cache is left as it is.
     */
    private fun result(obj: Any?) {
        if (obj is BaseBean) {
            if (obj.getSn() == this.getBaseBean()?.getSn()) {
                this.setBaseBean(obj)
                resolution()
            }
        }
    }

    /**
     * The first type check that matches wins, so only that kind's fields change. Fields of other
     * kinds keep their old values. If the bean matches none of the five types, nothing is copied
     * and refresh then has nothing to call.
     */
    private fun resolution() {
        if (this.getBaseBean() is LightCBean) {
            val base = this.getBaseBean() as LightCBean
            this.isCPower = base.isON
            this.brightnessC = base.brightness

        } else if (this.getBaseBean() is LightCWBean) {
            val base = this.getBaseBean() as LightCWBean
            this.isCWPower = base.isOn
            this.brightnessCW = base.getBrightness()
            this.colortempCW = base.getColortemp()
            this.modeCW = base.getMode()

        } else if (this.getBaseBean() is LightRGBBean) {
            val base = this.getBaseBean() as LightRGBBean
            this.isRGBPower = base.isOn
            this.brightnessRGB = base.brightness
            this.freqRGB = base.freq
            this.modeCW = base.mode
            this.modeRGB = base.mode
            this.value_r = base.r
            this.value_g = base.g
            this.value_b = base.b

        } else if (this.getBaseBean() is LightRGBCBean) {
            val base = this.getBaseBean() as LightRGBCBean
            this.isCPower = base.isCON
            this.isRGBPower = base.isRGBON
            this.brightnessC = base.brightnessC
            this.brightnessRGB = base.brightnessRGB
            this.modeRGB = base.mode
            this.freqRGB = base.freq
            this.value_r = base.r
            this.value_g = base.g
            this.value_b = base.b

        } else if (this.getBaseBean() is LightRGBCWBean) {
            val base = this.getBaseBean() as LightRGBCWBean
            this.isCWPower = base.isCWON
            this.isRGBPower = base.isRGBON
            this.brightnessCW = base.brightnessCW
            this.brightnessRGB = base.brightnessRGB
            this.modeRGB = base.mode
            this.colortempCW = base.colortemp
            this.freqRGB = base.freq
            this.value_r = base.r
            this.value_g = base.g
            this.value_b = base.b
        }
        refresh()
    }

    /**
     * 根据当前的布局给对应的界面赋值
     */
    private fun refresh() {
        // Only the listener for the stored bean's type gets values. If that listener has not been
        // set, the refresh is dropped even when listeners for other kinds exist.
        if (this.getBaseBean() is LightCBean) {
            if (this.cStateListener != null) {
                this.cStateListener!!.onSwitch(this.isCPower)
                this.cStateListener!!.onBrightness(this.brightnessC)
            }
        } else if (this.getBaseBean() is LightCWBean) {
            if (this.cwStateListener != null) {
                this.cwStateListener!!.onSwitch(this.isCWPower)
                this.cwStateListener!!.onBrightness(this.brightnessCW)
                this.cwStateListener!!.onColortemp(this.colortempCW)
                this.cwStateListener!!.onMode(this.modeCW)
            }
        } else if (this.getBaseBean() is LightRGBBean) {
            if (this.rgbStateListener != null) {
                this.rgbStateListener!!.onSwitch(this.isRGBPower)
                this.rgbStateListener!!.onBrightness(this.brightnessRGB)
                this.rgbStateListener!!.onFreq(this.freqRGB)
                this.rgbStateListener!!.onMode(this.modeCW)
                this.rgbStateListener!!.onRGBValue(this.value_r, this.value_g, this.value_b)
            }
        } else if (this.getBaseBean() is LightRGBCBean) {
            if (this.rgbcStateListener != null) {
                // The RGB flag goes first and the C flag second, matching the parameter order of
                // OnRGBCStateListener.onSwitch.
                this.rgbcStateListener!!.onSwitch(this.isRGBPower, this.isCPower)
                this.rgbcStateListener!!.onBrightnessC(this.brightnessC)
                this.rgbcStateListener!!.onBrightnessRGB(this.brightnessRGB)
                this.rgbcStateListener!!.onMode(this.modeRGB)
                this.rgbcStateListener!!.onFreq(this.freqRGB)
                this.rgbcStateListener!!.onRGBValue(this.value_r, this.value_g, this.value_b)
            }
        } else if (this.getBaseBean() is LightRGBCWBean) {
            if (this.rgbcwStateListener != null) {
                // The RGB flag goes first and the CW flag second, matching
                // OnRGBCWStateListener.onSwitch.
                this.rgbcwStateListener!!.onSwitch(this.isRGBPower, this.isCWPower)
                this.rgbcwStateListener!!.onColortemp(this.colortempCW)
                this.rgbcwStateListener!!.onBrightnessCW(this.brightnessCW)
                this.rgbcwStateListener!!.onBrightnessRGB(this.brightnessRGB)
                this.rgbcwStateListener!!.onMode(this.modeRGB)
                this.rgbcwStateListener!!.onFreq(this.freqRGB)
                this.rgbcwStateListener!!.onRGBValue(this.value_r, this.value_g, this.value_b)
            }
        }
    }

    /***
     * c
     */
    fun c_control(isOn: Boolean = this.isCPower, brightness: Int = this.brightnessC) {
        // When the stored bean is not a LightCBean the call does nothing at all: nothing is sent
        // and the cache stays the same.
        if (this.getBaseBean() is LightCBean) {
            val lightCBean = this.getBaseBean() as LightCBean
            lightCBean.isON = isOn
            lightCBean.brightness = brightness
            // If getPublicControl() returns null, nothing is sent, but the cache and listener are
            // still updated below.
            this.getPublicControl()?.control(lightCBean)
            this.isCPower = isOn
            this.brightnessC = brightness
            // The listener sees the new values at once without waiting for the device. A later
            // event 9 or 252 for the same serial number overwrites them through resolution.
            refresh()
        }
    }

    /***
     * cw
     */
    fun cw_control(isOn: Boolean = this.isCWPower, brightness: Int = this.brightnessCW
                   , colortemp: Int = this.colortempCW, mode: Int = this.modeCW) {
        // The same type guard applies here: unless the stored bean is a LightCWBean, no values are
        // written, sent or cached.
        if (this.getBaseBean() is LightCWBean) {
            val lightCWBean = this.getBaseBean() as LightCWBean
            lightCWBean.isOn = isOn
            lightCWBean.setBrightness(brightness)
            lightCWBean.setColortemp(colortemp)
            lightCWBean.setMode(mode)
            this.getPublicControl()?.control(lightCWBean)
            this.isCWPower = isOn
            this.brightnessCW = brightness
            this.colortempCW = colortemp
            this.modeCW = mode
            refresh()
        }
    }

    /**
     * rgb
     */
    fun rgb_control(isOn: Boolean = this.isRGBPower, brightness: Int = this.brightnessRGB
                    , freq: Int = this.freqRGB, mode: Int = this.modeCW, r: Int = this.value_r, g: Int = this.value_g, b: Int = this.value_b) {
        // Writes all seven values onto the bean before one control call, then copies the same
        // values into the cache.
        if (this.getBaseBean() is LightRGBBean) {
            val lightRGBBean = this.getBaseBean() as LightRGBBean
            lightRGBBean.isOn = isOn
            lightRGBBean.brightness = brightness
            lightRGBBean.freq = freq
            lightRGBBean.mode = mode
            lightRGBBean.r = r
            lightRGBBean.g = g
            lightRGBBean.b = b
            this.getPublicControl()?.control(lightRGBBean)
            this.isRGBPower = isOn
            this.brightnessRGB = brightness
            this.freqRGB = freq
            this.modeCW = mode
            this.value_r = r
            this.value_g = g
            this.value_b = b
            refresh()
        }
    }

    /**
     * rgbc
     */
    fun rgb_c_control(isCON: Boolean = this.isCPower, isRGBON: Boolean = this.isRGBPower
                      , brightness_c: Int = this.brightnessC, brightness_rgb: Int = this.brightnessRGB,freq: Int = this.freqRGB 
                      ,mode:Int = this.modeRGB
            , r: Int = this.value_r, g: Int = this.value_g, b: Int = this.value_b) {
        // Runs only for a LightRGBCBean. The C and RGB power flags and brightness levels are sent
        // together in a single control call.
        if (this.getBaseBean() is LightRGBCBean) {
            val lightRGBCBean = this.getBaseBean() as LightRGBCBean
            lightRGBCBean.isCON = isCON
            lightRGBCBean.isRGBON = isRGBON
            lightRGBCBean.brightnessC = brightness_c
            lightRGBCBean.brightnessRGB = brightness_rgb
            lightRGBCBean.freq = freq
            lightRGBCBean.mode = mode
            lightRGBCBean.r = r
            lightRGBCBean.g = g
            lightRGBCBean.b = b
            this.getPublicControl()?.control(lightRGBCBean)
            this.isCPower = isCON
            this.isRGBPower = isRGBON
            this.brightnessC = brightness_c
            this.brightnessRGB = brightness_rgb
            this.modeRGB = mode
            this.freqRGB = freq
            this.value_r = r
            this.value_g = g
            this.value_b = b
            refresh()
        }
    }

    /**
     * rgbcw
     */
    fun rgb_cw_control(isCWON: Boolean = this.isCWPower, isRGBON: Boolean = this.isRGBPower, brightness_cw: Int = this.brightnessCW
                     , brightness_rgb: Int = this.brightnessRGB,freq:Int = this.freqRGB 
                     ,colortemp:Int = this.colortempCW
                     ,mode:Int = this.modeRGB
             , r: Int = this.value_r, g: Int = this.value_g, b: Int = this.value_b) {
        // Runs only for a LightRGBCWBean. Brightness here goes through setter methods rather than
        // property assignment.
        if (this.getBaseBean() is LightRGBCWBean) {
            val lightRGBCWBean = this.getBaseBean() as LightRGBCWBean
            lightRGBCWBean.isCWON = isCWON
            lightRGBCWBean.isRGBON = isRGBON
            lightRGBCWBean.setBrightnessCW(brightness_cw)
            lightRGBCWBean.setBrightnessRGB(brightness_rgb)
            lightRGBCWBean.freq = freq
            lightRGBCWBean.mode = mode
            lightRGBCWBean.colortemp = colortemp
            lightRGBCWBean.r = r
            lightRGBCWBean.g = g
            lightRGBCWBean.b = b
            this.getPublicControl()?.control(lightRGBCWBean)
            this.isCWPower = isCWON
            this.isRGBPower = isRGBON
            this.brightnessCW = brightness_cw
            this.brightnessRGB = brightness_rgb
            this.modeRGB = mode
            this.colortempCW = colortemp
            this.freqRGB = freq
            this.value_r = r
            this.value_g = g
            this.value_b = b
            refresh()
        }
    }

    /**
     * Steps the RGB mode through 0 to 15 and wraps around. For example, 15 becomes 16, which is
     * reset to 0, so the next mode sent is 0. It starts from the cached value, which is 1 until a
     * bean is read.
     */
    fun setRGBModel() {
        // The counter is changed even when no branch below matches, so the cached mode can move
        // without anything being sent.
        this.modeRGB++
        if (modeRGB > 15) {
            modeRGB = 0
        }
        if (this.getBaseBean() is LightRGBBean){
            rgb_control(mode = modeRGB)
        }else if (this.getBaseBean() is LightRGBCBean){
            rgb_c_control(mode = modeRGB)
        }else if (this.getBaseBean() is LightRGBCWBean){
            rgb_cw_control(mode = modeRGB)
        }
    }

    /**
     * Passes the stored bean and the fixed value 128 to the PublicCmd singleton. Nothing is
     * returned here; listeners hear about matching only through event type 97 in initListener.
     */
    fun math() {
        PublicCmd.getInstance().receiveDeviceMatch(getBaseBean(), 128)
    }

    /**
     * c 监听
     */
    interface OnCStateListener {
        /**
         * Called on every type 97 event while this listener is registered, not only when the
         * stored bean is a LightCBean.
         */
        fun mathSendSuccess()
        fun onBrightness(value: Int)
        fun onSwitch(isOn: Boolean)
    }

    /**
     * cw 监听
     */
    interface OnCWStateListener {
        fun mathSendSuccess()
        /**
         * Receives the cached CW brightness each time refresh runs for a LightCWBean, including
         * right after cw_control.
         */
        fun onBrightness(value: Int)
        fun onColortemp(value: Int)
        fun onMode(value: Int)
        fun onSwitch(isOn: Boolean)
    }

    /**
     * rgb 监听
     */
    interface OnRGBStateListener {
        fun mathSendSuccess()
        /**
         * Together with the other methods here, called in a fixed order by refresh: switch,
         * brightness, frequency, mode, then the red, green and blue values.
         */
        fun onBrightness(value: Int)
        fun onFreq(value: Int)
        fun onMode(value: Int)
        fun onRGBValue(r: Int, g: Int, b: Int)
        fun onSwitch(isOn: Boolean)
    }

    /**
     * rgbc 监听
     */
    interface OnRGBCStateListener {
        fun mathSendSuccess()
        fun onBrightnessC(value: Int)
        fun onBrightnessRGB(value: Int)
        fun onFreq(value: Int)
        fun onMode(value: Int)
        fun onRGBValue(r: Int, g: Int, b: Int)
        /**
         * The first argument is the RGB power flag and the second is the C power flag.
         */
        fun onSwitch(isRGBON: Boolean, isCON: Boolean)
    }

    /**
     * rgbcw 监听
     */
    interface OnRGBCWStateListener {
        fun mathSendSuccess()
        fun onBrightnessCW(value: Int)
        fun onBrightnessRGB(value: Int)
        fun onColortemp(value: Int)
        fun onFreq(value: Int)
        fun onMode(value: Int)

        fun onRGBValue(r: Int, g: Int, b: Int)
        /**
         * The first argument is the RGB power flag and the second is the CW power flag.
         */
        fun onSwitch(isRGBON: Boolean, isCWON: Boolean)
    }

}
