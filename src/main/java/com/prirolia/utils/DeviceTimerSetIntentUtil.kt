/*
 * Opens the timer-setting screen that matches a device bean. jump picks an Activity class from the
 * bean's type, and for some types also from its concrete class, power count or subtype. It
 * attaches the bean, the existing timer when editing and the isNew flag as extras, then starts the
 * screen from the given activity. When no branch matches, no screen is opened.
 */
package com.prirolia.utils

import android.app.Activity
import android.content.Intent

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.TimerBean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.bean.device.AirFreshBean
import com.prirolia.sdk.bean.device.AirPurifierBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.bean.device.ElectricBoxYYBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.ui.activity.timer.TimerSetAirActivity
import com.prirolia.ui.activity.timer.TimerSetAirCentralZHActivity
import com.prirolia.ui.activity.timer.TimerSetAirFreshActivity
import com.prirolia.ui.activity.timer.TimerSetAirPurifierActivity
import com.prirolia.ui.activity.timer.TimerSetBathHeaterActivity
import com.prirolia.ui.activity.timer.TimerSetControlGCActivity
import com.prirolia.ui.activity.timer.TimerSetCurrencyActivity
import com.prirolia.ui.activity.timer.TimerSetCurtainPercentActivity
import com.prirolia.ui.activity.timer.TimerSetCurtainPercentBSActivity
import com.prirolia.ui.activity.timer.TimerSetElectricBoxActivity
import com.prirolia.ui.activity.timer.TimerSetLightRGBCWActivity
import com.prirolia.ui.activity.timer.TimerSetRoadManyActivity
import com.prirolia.ui.activity.timer.TimerSetSmartController2Activity
import com.prirolia.ui.activity.timer.TimerSetSmartController3Activity
import com.prirolia.ui.activity.timer.TimerSetSmartControllerActivity
import com.prirolia.ui.activity.timer.TimerSetSweepFloorActivity

import java.io.Serializable

/**
 * 设备定时界面跳转工具
 */
class DeviceTimerSetIntentUtil {
    /**
     * Used only as jump's result slot; it is cleared at the start of each call, so a screen chosen
     * earlier cannot be reused for an unmatched bean.
     */
    private var intent: Intent? = null

    fun jump(activity: Activity, baseBean: BaseBean, timerBean: TimerBean?, isNew: Boolean) {
        intent = null
        when (baseBean.type) {
            1, 2, 3 -> {
                // A single power entry uses the generic screen, while any other count, including
                // zero, goes to the multi-road screen.
                intent = if (baseBean.power.size == 1) {
                    Intent(activity, TimerSetCurrencyActivity::class.java)
                } else {
                    Intent(activity, TimerSetRoadManyActivity::class.java)
                }
            }

            4 -> {
                // 灯泡
                intent = Intent(activity, TimerSetCurrencyActivity::class.java)
            }

            5, 10 -> {
                // 空调
                intent = Intent(activity, TimerSetAirActivity::class.java)
            }

            // Three type codes, 12, 6 and 11, share one screen, and type 13 goes to the generic
            // screen instead.
            12, 6, 11 -> {
                intent = Intent(activity, TimerSetLightRGBCWActivity::class.java)
            }

            13 -> {
                // 冷暖灯
                intent = Intent(activity, TimerSetCurrencyActivity::class.java)
            }

            16 -> {
                //所有窗帘控制
                intent = Intent(activity, TimerSetCurrencyActivity::class.java)
            }

            20 -> {
                // 中央空调
                intent = if (baseBean is AirCentralZHBean) {
                    Intent(activity, TimerSetAirCentralZHActivity::class.java)
                } else {
                    Intent(activity, TimerSetCurrencyActivity::class.java)
                }
            }

            23 -> {
                //所有热水器控制
                intent = Intent(activity, TimerSetCurrencyActivity::class.java)
            }

            18 -> {
                // 空气净化
                if (baseBean is AirPurifierBean) {
                    intent = Intent(activity, TimerSetAirPurifierActivity::class.java)
                } else if (baseBean is AirFreshBean) {
                    intent = Intent(activity, TimerSetAirFreshActivity::class.java)
                }
            }

            35 -> {
                // 智能插座
                intent = Intent(activity, TimerSetCurrencyActivity::class.java)
            }

            36 -> {
                intent = Intent(activity, TimerSetCurrencyActivity::class.java)
            }

            30 -> {
                //百分比窗帘
                if (baseBean is CurtainPercentBean) {
                    intent = Intent(activity, TimerSetCurtainPercentActivity::class.java)
                } else if (baseBean is CurtainPercentBingShenBean) {
                    intent = Intent(activity, TimerSetCurtainPercentBSActivity::class.java)
                }
            }

            15 -> {
                //RGB调光控制
                intent = Intent(activity, TimerSetCurrencyActivity::class.java)
            }

            39 -> {
                //浴霸
                intent = Intent(activity, TimerSetBathHeaterActivity::class.java)
            }

            40 -> {
                // 扫地机器人
                intent = Intent(activity, TimerSetSweepFloorActivity::class.java)
            }

            42 -> {
                intent = Intent(activity, TimerSetCurrencyActivity::class.java)
            }

            43 -> {
                //智能开关
                if (baseBean is ControlGCBean) {
                    intent = Intent(activity, TimerSetControlGCActivity::class.java)
                }
                else if (baseBean is SmartControllerBean) {
                    //智能控制器
                    val bean = baseBean
                    // The subtype chooses among three screens: 0 and 1 share the first, and 3 and
                    // 4 each have their own. Any other subtype, such as 2, opens nothing.
                    when (bean.subtype) {
                        0, 1 -> intent = Intent(activity, TimerSetSmartControllerActivity::class.java)
                        3 -> intent = Intent(activity, TimerSetSmartController2Activity::class.java)
                        4 -> intent = Intent(activity, TimerSetSmartController3Activity::class.java)
                    }
                }
            }

            46 -> {
                if (baseBean is ElectricBoxYYBean) {//电能表
                    intent = Intent(activity, TimerSetElectricBoxActivity::class.java)
                }
            }
        }
        // Unmatched types and classes end here, and no screen is started.
        if (intent == null) return
        // The bean is cast to Serializable so it can go into the Intent under the key "BaseBean";
        // a bean class that is not Serializable throws ClassCastException here.
        intent?.putExtra("BaseBean", baseBean as Serializable)
        // The timer is attached only when editing, that is when isNew is false, and the nullable
        // cast lets a null timerBean through as a null extra; isNew itself is always sent.
        if (!isNew) {
            intent?.putExtra("TimerBean", timerBean as Serializable?)
        }
        intent?.putExtra("isNew", isNew)
        activity.startActivity(intent)
    }
}
