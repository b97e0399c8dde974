/*
 * Shows seven days of air-detector history as a swipeable chart with a value list below it.
 * onCreate builds four chart pages (PM2.5, formaldehyde, temperature, humidity) and asks
 * AirDetectorModel for history. The model answers through onCurrentState, which stores six series
 * and pushes them to the chart adapter and the list adapter. Swiping the pager, or picking an item
 * in the title popup, changes the current page. onPageSelected then renames the title, reloads the
 * list with the matching series and slides the rows in from the side of the swipe. The chart, the
 * list and the popup all use the page indexes held in the Flag_ fields.
 */
package com.prirolia.ui.activity.device.airdetector

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.airdetector.adapter.AirdetectorHistoryAdapter
import com.prirolia.ui.activity.device.airdetector.adapter.ChartAdapter
import com.prirolia.ui.activity.device.airdetector.model.AirDetectorModel
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.BarChartsView

import kotlinx.android.synthetic.main.activity_airdetector_history.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class AirDetectorHistoryActivity : BaseActivity(), AirDetectorModel.OnHistoryListener {
    
    /**
     * Created on first use by getModel(), which the property initializers below already call while
     * the activity is being constructed.
     */
    private var model: AirDetectorModel? = null

    private var adapter: ChartAdapter? = null
    private var listAdapter: AirdetectorHistoryAdapter? = null
    /**
     * Seven day labels shared by every chart page and by the list; set by initViewPage before any
     * list refresh.
     */
    private lateinit var weekDate: Array<String?>
    private var typeFace: Typeface? = null
    private var pop: PopupWindow? = null
    private var leftController: LayoutAnimationController? = null
    private var rightController: LayoutAnimationController? = null
    /**
     * Last selected pager page, compared with the new one to choose the slide direction.
     */
    private var currentItem = 0
    /**
     * Page indexes 0 to 5; initViewPage only builds pages for 0 to 3, while VOC and CO2 are
     * handled by the title and list code.
     */
    var Flag_PM = 0
        private set
    val Flag_Formaldehyde = 1
    val Flag_Temp = 2
    val Flag_Humidity = 3
    val Flag_VOC = 4
    val Flag_CO2 = 5

    /**
     * Until onCurrentState delivers data, each series holds seven placeholders, one per day label.
     * Temperature uses -404 here instead of 0.
     */
    private var pm_data = getModel()?.pm_data ?: floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private var formaldehyde_data = getModel()?.formaldehyde_data ?: floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private var temp_data = getModel()?.temp_data ?: floatArrayOf(-404f, -404f, -404f, -404f, -404f, -404f, -404f)
    private var humidity_data = getModel()?.humidity_data ?: floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private var voc_data = getModel()?.voc_data ?: floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private var co2_data = getModel()?.co2_data ?: floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)

    /**
     * Lazily creates the model, so every caller shares one instance.
     */
    private fun getModel(): AirDetectorModel? {
        model= model?: AirDetectorModel()
        return model
    }

    private fun getAdapter(): ChartAdapter? {
        adapter = adapter ?: ChartAdapter()
        return adapter
    }

    private fun getListAdapter(): AirdetectorHistoryAdapter? {
        listAdapter = listAdapter ?: AirdetectorHistoryAdapter()
        return listAdapter
    }

    private lateinit var baseBean: BaseBean

    /**
     * The "BaseBean" extra must be present and serializable, or the cast throws. The pager adapter
     * must be set in initView before initListener reads vp_chart.currentItem.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airdetector_history)
        baseBean= intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        typeFace = Typeface.createFromAsset(assets, "ios_ex.ttf")
        initTitle(getResString(R.string.o_historical_records))
        initTxt("PM2.5 ")
        Tool_Utlis.setImage(this, getTxt(), R.drawable.ic_airdetector_down_instruction, 2)
        vp_chart.adapter = getAdapter()
        lv_history.adapter = getListAdapter()
        initViewPage()
    }

    private fun initViewPage() {
        val pageViews = ArrayList<View>()
        weekDate = getWeekDate()
        // Builds pages 0..3 in order, so each page's index in pageViews equals its Flag_ value.
        for (i in 0..3) {
            val pageView = LayoutInflater.from(this).inflate(R.layout.view_airdetector_history_page, vp_chart, false)
            if (i === Flag_PM) {
                // The y array gives the axis tick values, for example 0 to 350 in steps of 50 for
                // PM2.5. The strings are the range legend.
                setPageUI(pageView, weekDate, floatArrayOf(0f, 50f, 100f, 150f, 200f, 250f, 300f, 350f),
                    getResString(R.string.o_airdetector_pm_change),
                    "(ug/m³)",
                    "≤50:" + getResString(R.string.o_airdetector_excellent),
                    "51-100:" + getResString(R.string.o_airdetector_good),
                    "101-200:" + getResString(R.string.o_airdetector_difference),
                    ">200:" + getResString(R.string.o_airdetector_severe_pollution), false)
            } else if (i === Flag_Formaldehyde) {
                // Passes true to hide the top y value and null for the fourth range, so that
                // legend row is hidden.
                setPageUI(pageView, weekDate, floatArrayOf(0f, 0.09f, 0.3f, 0.45f),
                    getResString(R.string.o_airdetector__formaldehyde_concentration),
                    "(mg/m³)",
                    "<0.08:" + getResString(R.string.o_airdetector__healthy),
                    "0.09-0.3:" + getResString(R.string.o_airdetector_slight_pollution),
                    ">0.3:" + getResString(R.string.o_airdetector_severe_pollution), null, true)
            } else if (i === Flag_Temp) {
                setPageUI(pageView, weekDate, floatArrayOf(-20f, -10f, 0f, 10f, 20f, 30f, 40f, 50f),
                    getResString(R.string.o_airdetector__temperature_variation),
                    "(°C)",
                    "≤5:" + getResString(R.string.o_airdetector_cold),
                    "6-15:" + getResString(R.string.o_airdetector_cool),
                    "16-29:" + getResString(R.string.o_airdetector_comfortable),
                    ">30:" + getResString(R.string.o_airdetector_partial_heat), false)
            } else if (i === Flag_Humidity) {
                setPageUI(pageView, weekDate, floatArrayOf(0f, 20f, 40f, 60f, 80f, 100f),
                    getResString(R.string.o_airdetector__humidity_change),
                    "(%)",
                    "<40%:" + getResString(R.string.o_airdetector_dry),
                    "40%-70%:" + getResString(R.string.o_airdetector_comfortable),
                    ">70%:" + getResString(R.string.o_airdetector_damp), null, false)
            }
            pageViews.add(pageView)
        }
        getAdapter()?.setPages(pageViews)
    }

    /**
     * Fills one inflated page. The x labels and y ticks go to BarChartsView; s4 is optional, and
     * an empty or null value removes tv_range4 from the layout.
     */
    private fun setPageUI(pageView: View, xValue: Array<String?>, yValue: FloatArray, des: String, unit: String, s1: String, s2: String, s3: String, s4: String?, isHiddeTop: Boolean) {
        val bcv = pageView.findViewById<View>(R.id.bcv) as BarChartsView
        val tv_des = pageView.findViewById<View>(R.id.tv_des) as TextView
        val tv_unit = pageView.findViewById<View>(R.id.tv_unit) as TextView
        val tv_range1 = pageView.findViewById<View>(R.id.tv_range1) as TextView
        val tv_range2 = pageView.findViewById<View>(R.id.tv_range2) as TextView
        val tv_range3 = pageView.findViewById<View>(R.id.tv_range3) as TextView
        val tv_range4 = pageView.findViewById<View>(R.id.tv_range4) as TextView

        tv_des.typeface = typeFace
        tv_unit.typeface = typeFace
        tv_range1.typeface = typeFace
        tv_range2.typeface = typeFace
        tv_range3.typeface = typeFace
        tv_range4.typeface = typeFace
        bcv.setxAndyVaule(xValue, yValue)
        bcv.setIsHideYMax(isHiddeTop)
        tv_des.text = des
        tv_unit.text = unit
        tv_range1.text = s1
        tv_range2.text = s2
        tv_range3.text = s3
        if (TextUtils.isEmpty(s4)) {
            tv_range4.visibility = View.GONE
        } else {
            tv_range4.text = s4
        }
    }

    /**
     * Index i in 0..5 holds the date 7 - i days ago: index 0 is 7 days back, index 5 is 2 days
     * back. Index 6 holds the localized "yesterday" text, so every slot is filled.
     */
    private fun getWeekDate(): Array<String?> {
        val weeks_date = arrayOfNulls<String>(7)
        for (i in 0..6) {
            if (i == 6) {
                weeks_date[i] = getResString(R.string.o_airdetector_yesterday)
            } else {
                weeks_date[i] = getPastDate(7 - i)
            }
        }
        return weeks_date
    }

    /**
     * Subtracts past days from the current local time and formats the result as month/day, so 3
     * gives the date three days ago.
     */
    fun getPastDate(past: Int): String {
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat("MM/dd")
        calendar.add(Calendar.DATE, -past)
        return format.format(calendar.time)
    }

    /**
     * Register and the listener come before the request, so the model can call onCurrentState
     * back. The loading indicator shown here is hidden in that callback.
     */
    private fun initData() {
        getModel()?.register()
        getModel()?.setPageStateListener(baseBean, this)
        Tool_Utlis.showLoading(this,"")
        getModel()?.receiveDeviceHisrotyList()
    }

    override fun onDestroy() {
        // The popup is dismissed before the activity is torn down, and the model listener is
        // unregistered after that.
        dismissPop()
        super.onDestroy()
        getModel()?.unregister()
    }

    private fun initListener() {
        initLeftController()
        initRightController()
        // Seeds the direction comparison with the page shown at start.
        currentItem = vp_chart.currentItem
        vp_chart.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Sets the title text to the series shown on the selected page. The trailing space
                // leaves room for the drop-down icon drawn beside the text.
                if (position === Flag_PM) {
                    getTxt()?.text = "PM2.5 "
                } else if (position === Flag_Formaldehyde) {
                    getTxt()?.text = getResString(R.string.o_airdetector_formaldehyde_concentration) + " "
                } else if (position === Flag_Temp) {
                    getTxt()?.text = getResString(R.string.temperature_variation) + " "
                } else if (position === Flag_Humidity) {
                    getTxt()?.text = getResString(R.string.o_airdetector_humidity_change) + " "
                } else if (position === Flag_VOC) {
                    getTxt()?.text = "VOC "
                } else if (position === Flag_CO2) {
                    getTxt()?.text = "CO₂ "
                }
                // Reloads the list for the new page before its layout animation is set.
                setCurrentListView()
                // Moving to a lower page slides rows in from the left, and moving to a higher page
                // slides them in from the right. If the position is unchanged, no animation is
                // set.
                if (currentItem > position) {
                    lv_history.layoutAnimation = leftController
                    getListAdapter()?.notifyDataSetInvalidated()
                } else if (currentItem < position) {
                    lv_history.layoutAnimation = rightController
                    getListAdapter()?.notifyDataSetInvalidated()
                }
                currentItem = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }


    /**
     * Chooses the series from vp_chart.currentItem, not from a passed position. Integer-valued
     * series are rounded before display: PM, humidity and CO2 use (x + 0.5).toInt(), so 35.5 shows
     * 36 and 35.4 shows 35.
     */
    private fun setCurrentListView() {
        val page = vp_chart.currentItem
        if (getListAdapter() == null) {
            listAdapter = AirdetectorHistoryAdapter()
            lv_history.adapter = getListAdapter()
        }
        if (page === Flag_PM) {
            val data = FloatArray(pm_data.size)
            for (i in data.indices) {
                data[i] = (pm_data[i] + 0.5).toInt().toFloat()
            }
            getListAdapter()?.isFormaldehyde(false)
            getListAdapter()?.setData(data)
        } else if (page === Flag_Formaldehyde) {
            getListAdapter()?.isFormaldehyde(true)
            getListAdapter()?.setData(formaldehyde_data)
        } else if (page === Flag_Temp) {
            val data = FloatArray(temp_data.size)
            for (i in data.indices) {
                // Temperature rounds half away from zero. For example, 3.6 + 0.5 = 4.1 truncates
                // to 4, and -3.6 - 0.5 = -4.1 truncates to -4. Adding 0.5 to a negative value
                // would give -3.1, which truncates to -3.
                if (temp_data[i] >= 0) {
                    data[i] = (temp_data[i] + 0.5).toInt().toFloat()
                } else {
                    data[i] = (temp_data[i] - 0.5).toInt().toFloat()
                }
            }
            getListAdapter()?.isFormaldehyde(false)
            getListAdapter()?.setData(data)
        } else if (page === Flag_Humidity) {
            val data = FloatArray(humidity_data.size)
            for (i in data.indices) {
                data[i] = (humidity_data[i] + 0.5).toInt().toFloat()
            }
            getListAdapter()?.isFormaldehyde(false)
            getListAdapter()?.setData(data)
        }else if (page === Flag_VOC) {
            getListAdapter()?.isFormaldehyde(false)
            getListAdapter()?.setData(voc_data)
        }else if (page === Flag_CO2) {
            val data = FloatArray(co2_data.size)
            for (i in data.indices) {
                data[i] = (co2_data[i] + 0.5).toInt().toFloat()
            }
            getListAdapter()?.isFormaldehyde(false)
            getListAdapter()?.setData(data)
        }
        // The cast holds because getWeekDate fills all seven slots.
        getListAdapter()?.setDate(weekDate as Array<String>)
        getListAdapter()?.notifyDataSetChanged()
    }

    /**
     * The rows start one screen width to the left and slide to their place in 300 ms. A delay of 0
     * between children makes all rows move together.
     */
    fun initLeftController() {
        val ta = TranslateAnimation(-Tool_Utlis.getScreenWidth().toFloat(), 0f, 0f, 0f)
        ta.duration = 300
        leftController = LayoutAnimationController(ta, 0f)
        leftController?.order = LayoutAnimationController.ORDER_NORMAL
    }

    /**
     * Mirror of initLeftController: the rows start one screen width to the right.
     */
    fun initRightController() {
        val ta = TranslateAnimation(Tool_Utlis.getScreenWidth().toFloat(), 0f, 0f, 0f)
        ta.duration = 300
        rightController = LayoutAnimationController(ta, 0f)
        rightController?.order = LayoutAnimationController.ORDER_NORMAL
    }

    /**
     * Called by the model with the fetched history. All six arrays replace the placeholders, but
     * only the four series that have chart pages go to the chart adapter. VOC and CO2 reach the
     * user only through the list.
     */
    override fun onCurrentState(pm_data: FloatArray, formaldehyde_data: FloatArray, temp_data: FloatArray, humidity_data: FloatArray,voc_data: FloatArray,co2_data: FloatArray) {
        Tool_Utlis.hideLoading(this)
        this.pm_data = pm_data
        this.formaldehyde_data = formaldehyde_data
        this.temp_data = temp_data
        this.humidity_data = humidity_data
        this.voc_data = voc_data
        this.co2_data = co2_data
        getAdapter()?.setInfo(Flag_PM, pm_data)
        getAdapter()?.setInfo(Flag_Formaldehyde, formaldehyde_data)
        getAdapter()?.setInfo(Flag_Temp, temp_data)
        getAdapter()?.setInfo(Flag_Humidity, humidity_data)
        setCurrentListView()

    }

    /**
     * Builds the title drop-down on first call and reuses it afterwards. The background drawable
     * and outside-touchable flag let a tap outside close the popup. Every dismissal restores full
     * window alpha.
     */
    private fun getTxtRightView(): PopupWindow? {
        if (pop == null) {
            val pView = LayoutInflater.from(this).inflate(R.layout.popwindow_dialog_airdetector_history, null)
            pop = PopupWindow(pView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            pop!!.setBackgroundDrawable(BitmapDrawable())
            pop!!.isOutsideTouchable = true
            pop!!.setOnDismissListener { setBackgroundAlpha(this@AirDetectorHistoryActivity, 1f) }
            val contentView = pop!!.contentView
            val tv_pm = contentView.findViewById<View>(R.id.tv_pm) as TextView
            val tv_formaldehyde = contentView.findViewById<View>(R.id.tv_formaldehyde) as TextView
            val tv_temp = contentView.findViewById<View>(R.id.tv_temp) as TextView
            val tv_humidity = contentView.findViewById<View>(R.id.tv_humidity) as TextView

            // Menu clicks are routed to this activity and handled by onClick using the clicked id.
            tv_pm.setOnClickListener(this)
            tv_formaldehyde.setOnClickListener(this)
            tv_temp.setOnClickListener(this)
            tv_humidity.setOnClickListener(this)
        }
        return pop
    }

    private fun dismissPop() {
        if (pop != null && pop!!.isShowing) {
            pop!!.dismiss()
        }
    }

    /**
     * A value below 1 dims the window and sets FLAG_DIM_BEHIND. Exactly 1 restores the window and
     * clears the flag.
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
    }

    /**
     * state holds the clicked view's id. Tapping the title opens the popup, shifted left by half
     * the title width, at half alpha.
     */
    override fun onClick(view: View, state: Int) {
        if (state === R.id.txt) {
            var pop = getTxtRightView()
            if (pop != null) {
                pop.showAsDropDown(getTxt(), -(getTxt()?.width ?: 0) / 2, 0)
                setBackgroundAlpha(this, 0.5f)
            }
        } else if (state === R.id.tv_pm) {
            // Changing the pager item fires onPageSelected, which updates the title and the list.
            // dismissPop then triggers the alpha reset.
            vp_chart.setCurrentItem(Flag_PM)
            dismissPop()
        } else if (state === R.id.tv_formaldehyde) {
            vp_chart.setCurrentItem(Flag_Formaldehyde)
            dismissPop()
        } else if (state === R.id.tv_temp) {
            vp_chart.setCurrentItem(Flag_Temp)
            dismissPop()
        } else if (state === R.id.tv_humidity) {
            vp_chart.setCurrentItem(Flag_Humidity)
            dismissPop()
        }
    }
}
