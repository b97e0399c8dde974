/*
 * Shows an air detector's live readings and lets the user sync the device clock. The model pushes
 * each new state into onCurrentState, which rates PM and formaldehyde on a 0–5 scale, shows the
 * worse rating on the rotating dial, and colours and labels four reading text views. The model is
 * registered and given the device in onCreate, polled from each onStart, and unregistered in
 * onDestroy, which also drops pending handler posts. Clicks open the device info or history
 * screens, or send the phone's current time to the device while the clock button's label steps
 * through timed updates.
 */
package com.prirolia.ui.activity.device.airdetector

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirDetetorBean
import com.prirolia.sdk.means.PublicConnectServer
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.airdetector.model.AirDetectorModel
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.RotateView
import java.util.Calendar

class AirDetectorMainActivity : BaseActivity(), AirDetectorModel.OnPageStateListener {

    /**
     * Created lazily on first read and never set back to null, so every model?. call in this class
     * reaches the same instance.
     */
    private var model: AirDetectorModel? = null
        get() {
            if (null == field) {
                field = AirDetectorModel()
            }
            return field
        }

    /**
     * Built with no looper argument, so it posts to the thread that creates the activity;
     * onDestroy clears every pending post.
     */
    val handler: Handler = Handler()

    /**
     * Read from the intent extra in onCreate before any other use, then replaced by each state the
     * model pushes, so clock sync, the history screen and the info fallback all see the latest
     * online status.
     */
    private lateinit var baseBean: BaseBean

    private val GREEN = Color.parseColor("#1fbe3a")
    private val YELLOW = Color.parseColor("#ffd100")
    private val RED = Color.parseColor("#f83925")

    /**
     * setRotateUI compares levels against these values, so they must stay the same 0–5 scale that
     * setStar assigns.
     */
    private val STAR5 = 5
    private val STAR4 = 4
    private val STAR3 = 3
    private val STAR2 = 2
    private val STAR1 = 1
    private var STAR0 = 0

    /**
     * Overwritten on every setStar call; only their minimum reaches the dial.
     */
    private var current_pm_star: Int = 0
    private var current_formaldehyde_star: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airdetector_main)

        // The cast throws if the extra is missing or is not a BaseBean.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(baseBean.getName())
        initTxt(resources.getString(R.string.o_device_info))
    }

    private fun initData() {
        // Registration and the listener are set up once here, while polling starts in onStart so
        // it runs again each time the activity is started.
        model?.register()
        model?.setPageStateListener(baseBean, this)
    }

    private fun initListener() {
        // Makes the activity the click listener for the clock button, whose clicks drive the sync
        // branch of onClick.
        findViewById<TextView>(R.id.tv_sys_clock).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        model?.loopObtainArgs(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        model?.unregister()
        // Cancels queued label resets and toasts so they do not run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * formalDehyde arrives in hundredths: 12 becomes 0.12 for setStar, and formaldehyde() does the
     * same scaling itself.
     */
    override fun onCurrentState(_baseBean: AirDetetorBean, temp: Int, humidity: Int, pm: Int, formalDehyde: Int, voc: Int, carbonDioxide: Int) {
        baseBean = _baseBean
        setStar(pm, formalDehyde.toFloat() / 100,_baseBean)
        tempe(temp)
        humidity(humidity)
        pm(pm)
        formaldehyde(formalDehyde)
    }

    /**
     * PM bands of 60 map to stars 5 down to 1, and anything above 300 maps to 0; formaldehyde
     * bands of 0.1 do the same up to 0.5. For example, pm 130 gives 3 stars and formaldehyde 0.15
     * gives 4, so the dial shows level 3.
     */
    private fun setStar(pm: Int, formalDehyde: Float,_baseBean:AirDetetorBean) {
        if (pm <= 60) {
            current_pm_star = STAR5
        } else if (61 <= pm && 120 >= pm) {
            current_pm_star = STAR4
        } else if (121 <= pm && 180 >= pm) {
            current_pm_star = STAR3
        } else if (181 <= pm && 240 >= pm) {
            current_pm_star = STAR2
        } else if (241 <= pm && 300 >= pm) {
            current_pm_star = STAR1
        } else {
            current_pm_star = STAR0
        }

        // A raw value of 10 divides to exactly 0.1f, so it still rates 5 stars; 11 gives 0.11 and
        // rates 4.
        if (formalDehyde <= 0.1f) {
            current_formaldehyde_star = STAR5
        } else if (formalDehyde > 0.1f && formalDehyde <= 0.2f) {
            current_formaldehyde_star = STAR4
        } else if (formalDehyde > 0.2f && formalDehyde <= 0.3f) {
            current_formaldehyde_star = STAR3
        } else if (formalDehyde > 0.3f && formalDehyde <= 0.4f) {
            current_formaldehyde_star = STAR2
        } else if (formalDehyde > 0.4f && formalDehyde <= 0.5f) {
            current_formaldehyde_star = STAR1
        } else {
            current_formaldehyde_star = STAR0
        }

        // Passes the lower of the two levels, so the worse reading decides the dial; on a tie both
        // are equal.
        if (current_pm_star >= current_formaldehyde_star) {
            setRotateUI(current_formaldehyde_star, _baseBean as BaseBean)
        } else {
            setRotateUI(current_pm_star, _baseBean as BaseBean)
        }

    }

    /**
     * At 5 or below the text is cold and red; 6–15 is cool and yellow; 16–29 is comfortable in the
     * default colour; 30 and up is hot and red. For example, 22 shows as "22(comfortable)".
     */
    fun tempe(tempe: Int) {
        val text: SpannableString
        if (tempe <= 5) {
            text = getConversionText(tempe.toString(), getResString(R.string.o_airdetector_cold))
            findViewById<TextView>(R.id.txt_tempe).setTextColor(RED)
        } else if (6 <= tempe && 15 >= tempe) {
            text = getConversionText(tempe.toString(), getResString(R.string.o_airdetector_unilaterally_cool))
            findViewById<TextView>(R.id.txt_tempe).setTextColor(YELLOW)
        } else if (16 <= tempe && 29 >= tempe) {
            text = getConversionText(tempe.toString(), getResString(R.string.o_airdetector_comfortable))
            findViewById<TextView>(R.id.txt_tempe).setTextColor(getResColor(R.color.text_default_1))
        } else {
            text = getConversionText(tempe.toString(), getResString(R.string.o_airdetector_partial_heat))
            findViewById<TextView>(R.id.txt_tempe).setTextColor(RED)
        }

        findViewById<TextView>(R.id.txt_tempe).setText(text)
    }


    /**
     * Below 40 the text is dry and yellow; 40–70 is comfortable in the default colour; above 70 is
     * damp and red.
     */
    fun humidity(humidity: Int) {
        val text: SpannableString
        if (humidity < 40) {
            text = getConversionText(humidity.toString(), getResString(R.string.o_airdetector_dry))
            findViewById<TextView>(R.id.txt_humidity).setTextColor(YELLOW)
        } else if (40 <= humidity && 70 >= humidity) {
            text = getConversionText(humidity.toString(), getResString(R.string.o_airdetector_comfortable))
            findViewById<TextView>(R.id.txt_humidity).setTextColor(getResColor(R.color.text_default_1))
        } else {
            text = getConversionText(humidity.toString(), getResString(R.string.o_airdetector_damp))
            findViewById<TextView>(R.id.txt_humidity).setTextColor(RED)
        }

        findViewById<TextView>(R.id.txt_humidity).setText(text)
    }

    /**
     * These bands differ from the star bands in setStar: pm 55 is labelled medium in yellow here,
     * yet it still earns 5 stars on the dial.
     */
    fun pm(pm: Int) {
        val text: SpannableString
        if (pm <= 50) {
            text = getConversionText(pm.toString(), getResString(R.string.o_airdetector_fine))
            findViewById<TextView>(R.id.txt_pm).setTextColor(getResColor(R.color.text_default_1))
        } else if (51 <= pm && 100 >= pm) {
            text = getConversionText(pm.toString(), getResString(R.string.o_airdetector_medium))
            findViewById<TextView>(R.id.txt_pm).setTextColor(YELLOW)
        } else if (101 <= pm && 200 >= pm) {
            text = getConversionText(pm.toString(), getResString(R.string.o_airdetector_unhealthy))
            findViewById<TextView>(R.id.txt_pm).setTextColor(RED)
        } else {
            text = getConversionText(pm.toString(), getResString(R.string.o_airdetector_pollute))
            findViewById<TextView>(R.id.txt_pm).setTextColor(RED)
        }

        findViewById<TextView>(R.id.txt_pm).setText(text)
    }

    fun formaldehyde(formaldehyde: Int) {
        // Float's toString shapes the text: 8 becomes "0.08" and 100 becomes "1.0".
        val v = formaldehyde.toFloat() / 100
        val text: SpannableString
        // The thresholds here are 0.08 and 0.3, unlike setStar's 0.1 steps, so 0.09 reads as
        // slight pollution while still rating 5 stars.
        if (v <= 0.08f) {
            text = getConversionText(v.toString(), getResString(R.string.o_airdetector_healthy))
            findViewById<TextView>(R.id.txt_formaldehyde).setTextColor(getResColor(R.color.text_default_1))
        } else if (v > 0.08f && v <= 0.3f) {
            text = getConversionText(v.toString(), getResString(R.string.o_airdetector_slight_pollution))
            findViewById<TextView>(R.id.txt_formaldehyde).setTextColor(YELLOW)
        } else {
            text = getConversionText(v.toString(), getResString(R.string.o_airdetector_severe_pollution))
            findViewById<TextView>(R.id.txt_formaldehyde).setTextColor(RED)
        }

        findViewById<TextView>(R.id.txt_formaldehyde).setText(text)
    }

    /**
     * 将数据和描述性文字 转换成需要的格式

     * @param data String
     * *
     * @param hint String
     * *
     * @return SpannableString
     */
    fun getConversionText(data: String, hint: String): SpannableString {
        // Builds the text "data(hint)".
        val sb = StringBuffer(data)
                .append("(")
                .append(hint)
                .append(")")
        val text = sb.toString()
        val sp = SpannableString(text)
        val startIndex = data.length
        //text size
        sp.setSpan(RelativeSizeSpan(0.6f), startIndex, startIndex + 2 + hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }

    /**
     * When the device is offline, the dial animation stops and shows grey "0" and "- -". When it
     * is online, the animation restarts and the level maps to a value of 20 per star (0–100), with
     * a label and a colour. A level outside 0–5 leaves the dial's text unchanged.
     */
    private fun setRotateUI(star: Int, device: BaseBean) {
        val paiqie = getResString(R.string.o_airdetector_air_quality)

        // The online flag comes from the state just pushed, not from the bean received in the
        // intent.
        if (!device.isOnline()) {
            if (!findViewById<RotateView>(R.id.rv_air).isStop()) {
                findViewById<RotateView>(R.id.rv_air).stop()
            }
            findViewById<RotateView>(R.id.rv_air).setDefultConfig("0", "- -", paiqie, Color.GRAY, Color.GRAY)
        } else {
            if (findViewById<RotateView>(R.id.rv_air).isStop()) {
                findViewById<RotateView>(R.id.rv_air).start()
            }
            if (star == STAR0) {
                findViewById<RotateView>(R.id.rv_air).setDefultConfig("0", getResString(R.string.o_airdetector_severe_pollution), paiqie, RED, Color.GRAY)
            } else if (star == STAR1) {
                findViewById<RotateView>(R.id.rv_air).setDefultConfig("20", getResString(R.string.o_airdetector_moderate_pollution), paiqie, RED, Color.GRAY)
            } else if (star == STAR2) {
                findViewById<RotateView>(R.id.rv_air).setDefultConfig("40", getResString(R.string.o_airdetector_slight_pollution), paiqie, RED, Color.GRAY)
            } else if (star == STAR3) {
                findViewById<RotateView>(R.id.rv_air).setDefultConfig("60", getResString(R.string.o_airdetector_ordinary), paiqie, YELLOW, Color.GRAY)
            } else if (star == STAR4) {
                findViewById<RotateView>(R.id.rv_air).setDefultConfig("80", getResString(R.string.o_airdetector_good), paiqie, YELLOW, Color.GRAY)
            } else if (star == STAR5) {
                findViewById<RotateView>(R.id.rv_air).setDefultConfig("100", getResString(R.string.o_airdetector_excellent), paiqie, GREEN, Color.GRAY)
            }
        }
    }

    /**
     * The txt id opens device info. It passes the model's base data, or the current baseBean if
     * the model returns null.
     */
    override fun onClick(view: View, id: Int) {
        if (id == R.id.txt) {
            val intent = Intent(this@AirDetectorMainActivity, DeviceInfoActivity::class.java)
            val baseData = model?.getBaseData() ?: baseBean
            intent.putExtra("BaseBean", baseData)
            startActivity(intent)
        } else if (id == R.id.tv_sys_clock) {
            // Both the server connection and the device's online flag must hold before any clock
            // command is sent.
            if (PublicConnectServer.getInstance().isConnected()) {
                if (baseBean.isOnline()) {
                    val mCalendar = Calendar.getInstance()
                    // Sends a two-digit year, so 2024 becomes 24; Calendar months start at 0, so 1
                    // is added.
                    val year = mCalendar.get(Calendar.YEAR) % 100
                    val month = mCalendar.get(Calendar.MONTH) + 1
                    val day = mCalendar.get(Calendar.DATE)
                    // Calendar numbers Sunday as 1 through Saturday as 7. This remaps the days to
                    // Monday = 1 through Sunday = 7: Monday's 2 becomes 1, and Sunday's 1 becomes
                    // 7.
                    var weekIndex = mCalendar.get(Calendar.DAY_OF_WEEK)
                    if (weekIndex != 1) {
                        weekIndex--
                    } else {
                        weekIndex = 7
                    }
                    val hour = mCalendar.get(Calendar.HOUR_OF_DAY)
                    val minute = mCalendar.get(Calendar.MINUTE)
                    val second = mCalendar.get(Calendar.SECOND)
                    Log.e("zl", "年：" + year + ",月：" + month + ",日：" + day + ",星期：" + weekIndex + ",时：" + hour + ",分：" + minute + ",秒：" + second)
                    model?.setClock(year, month, day, weekIndex, hour, minute, second)
                    findViewById<TextView>(R.id.tv_sys_clock).setText(getResString(R.string.o_synchronizing))
                    // The label changes on timers alone, without waiting for a reply from the
                    // device. It shows the in-progress text at once, the completion text after
                    // 1500 ms, and the default text 5000 ms after that.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            findViewById<TextView>(R.id.tv_sys_clock).setText(getResString(R.string.o_airdetector_synchronizing_completion))
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    findViewById<TextView>(R.id.tv_sys_clock).setText(getResString(R.string.o_airdetector_synchronous_clock))
                                }

                            }, (2 * 2500).toLong())
                        }

                    }, (2 * 750).toLong())
                } else {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_online))
                }
            } else {
                Tool_Utlis.showToast(getResString(R.string.o_tip_network_is_abnormal))
                // Without a connection, a network toast appears at once and an operation-failed
                // toast follows one second later.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        Tool_Utlis.showToast(getResString(R.string.o_tip_operation_fail))
                    }

                }, 1000)
            }
        }else if (id == R.id.iv_history){
            // The history screen gets the latest baseBean, not the model's base data.
            val intent = Intent(this@AirDetectorMainActivity, AirDetectorHistoryActivity::class.java)
            startActivity(intent.putExtra("BaseBean", baseBean))
        }
    }
}
