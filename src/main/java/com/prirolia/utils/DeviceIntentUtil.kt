/*
 * Chooses and launches the device-control screen for a device bean. jump maps the bean's numeric
 * type to one activity class, and for some types also looks at its subtype, serial-number prefix,
 * runtime class or online flag. It then passes the bean along and starts that screen. Unmapped
 * types and unmatched beans leave the intent null, so nothing is launched and the call returns
 * silently. The chosen intent is held in a single field of this object, which each call clears
 * before use.
 */
package com.prirolia.utils

import android.app.Activity
import android.content.Intent

import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.bean.device.AirDetetorBean
import com.prirolia.sdk.bean.device.AirFreshBean
import com.prirolia.sdk.bean.device.AirPurifierBean
import com.prirolia.sdk.bean.device.AirerJuDoctorBean
import com.prirolia.sdk.bean.device.AirerLBestBean
import com.prirolia.sdk.bean.device.BaseAirCentralBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.bean.device.LightStationBean
import com.prirolia.sdk.bean.device.OnlineScenePanelBean
import com.prirolia.sdk.bean.device.SafeSOSBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.air.AirCentralMainActivity
import com.prirolia.ui.activity.device.air.AirCentralZHMainActivity
import com.prirolia.ui.activity.device.air.AirMainActivity
import com.prirolia.ui.activity.device.airdetector.AirDetectorMainActivity
import com.prirolia.ui.activity.device.airer.AirerJuDoctorMainActivity
import com.prirolia.ui.activity.device.airer.AirerLBMainActivity
import com.prirolia.ui.activity.device.airfresh.AirFreshMainActivity
import com.prirolia.ui.activity.device.airpurifier.AirPurifierMainActivity
import com.prirolia.ui.activity.device.bathheater.BathHeaterMainActivity
import com.prirolia.ui.activity.device.camerawsdk.CameraWSDKActvity
import com.prirolia.ui.activity.device.controlbox.ControlGCMainActivity
import com.prirolia.ui.activity.device.curtain.CurtainMainActivity
import com.prirolia.ui.activity.device.curtain.CurtainPercentBSMainActivity
import com.prirolia.ui.activity.device.curtain.CurtainPercentMainActivity
import com.prirolia.ui.activity.device.curtain.CurtainVolumeGateMainActivity
import com.prirolia.ui.activity.device.electricbox.ElectricBoxMainActivity
import com.prirolia.ui.activity.device.elizabeth.ElizabethHelpActivity
import com.prirolia.ui.activity.device.floorheat.FloorHeatMainActivity
import com.prirolia.ui.activity.device.heater.HeaterEnhanceActivity
import com.prirolia.ui.activity.device.heater.HeaterOrdinaryActivity
import com.prirolia.ui.activity.device.light.LightCMainActivty
import com.prirolia.ui.activity.device.light.LightCWMainActivty
import com.prirolia.ui.activity.device.light.LightRGBCMainActivty
import com.prirolia.ui.activity.device.light.LightRGBCWMainActivty
import com.prirolia.ui.activity.device.light.LightRGBMainActivty
import com.prirolia.ui.activity.device.lightstation.LightStationMainActivity
import com.prirolia.ui.activity.device.lock.LockDoorMainActivity
import com.prirolia.ui.activity.device.music.MusicMainActivity
import com.prirolia.ui.activity.device.omnipotent.OmnipotentMainActivity
import com.prirolia.ui.activity.device.road.RoadMainActivity
import com.prirolia.ui.activity.device.safe.SafeMainActivity
import com.prirolia.ui.activity.device.safe.SafeSOSMainActivity
import com.prirolia.ui.activity.device.safecenter.SafeCenterJDMainActivity
import com.prirolia.ui.activity.device.safecenter.SafeCenterMainActiviy
import com.prirolia.ui.activity.device.scenepanel.OnlineScenePanelMainActivity
import com.prirolia.ui.activity.device.scenepanel.ScenePanelMainActivity
import com.prirolia.ui.activity.device.smartcontroller.SmartController2MainActivity
import com.prirolia.ui.activity.device.smartcontroller.SmartController3MainActivity
import com.prirolia.ui.activity.device.smartcontroller.SmartControllerMainActivity
import com.prirolia.ui.activity.device.sweepfloor.SweepFloorMainActivity
import com.prirolia.ui.activity.device.timerplug.TimerPlugMainActivity

import java.io.Serializable

object DeviceIntentUtil {

    /**
     * Holds the intent of the latest jump call only; it is overwritten on every call, so its value
     * carries no meaning between calls.
     */
    private var intent: Intent? = null

    /**
     * Resolves the target screen with one when over type, where several types can share a screen;
     * for example 21, 22 and 44 all open SafeMainActivity, and 26 also does unless the bean is a
     * SafeSOSBean. The activity serves both as the Intent context and as the launcher.
     */
    fun jump(activity:Activity,baseBean: BaseBean){
        // Clearing first keeps an intent from an earlier call from being reused if the lookup
        // below yields null.
        intent = null
        // 设备跳转逻辑
        intent = when(baseBean.type){
            1,2,3-> Intent(activity, RoadMainActivity::class.java)
            4 -> Intent(activity, LightCMainActivty::class.java) // 灯-C
            6,11 -> Intent(activity, LightRGBCWMainActivty::class.java) // 灯-RGBCW
            12 -> Intent(activity, LightRGBCMainActivty::class.java) // 灯-RGBC
            13 -> Intent(activity, LightCWMainActivty::class.java) // 灯-CW
            15 -> Intent(activity, LightRGBMainActivty::class.java) // 灯-RGB
            5,10,42 -> Intent(activity, AirMainActivity::class.java) // 空调
            8 -> {
                // Requires a serial number of at least seven characters; a shorter sn makes
                // substring throw before any screen is chosen.
                val sub = baseBean.sn.substring(0,7)
                // Only an exact match of the seven-character prefix goes to ElizabethHelpActivity;
                // every other type-8 bean opens the scene panel.
                if("085553F" == sub){
                    Intent(activity, ElizabethHelpActivity::class.java)
                }else{
                    Intent(activity, ScenePanelMainActivity::class.java) // 情景面板
                }
            }
            9,14,24,31 -> Intent(activity, DeviceInfoActivity::class.java)
            16-> {
                // Only subtype 2 opens the roller-gate screen; any other value, for example 0 or
                // 3, opens the ordinary curtain screen.
                if(baseBean.subtype != 2){ // 窗帘
                    Intent(activity, CurtainMainActivity::class.java)
                }else{ // 卷闸门
                    Intent(activity, CurtainVolumeGateMainActivity::class.java)
                }
            }
            18 ->{
                // Branches on the bean's runtime class, so a type-18 bean that is none of these
                // three classes opens nothing.
                when(baseBean){
                    is AirPurifierBean -> Intent(activity, AirPurifierMainActivity::class.java)
                    is AirDetetorBean -> Intent(activity, AirDetectorMainActivity::class.java)
                    is AirFreshBean -> Intent(activity, AirFreshMainActivity::class.java)
                    else -> null
                }
            }
            20 -> {
                // The AirCentralZHBean check comes first, so a bean matching both classes opens
                // the ZH screen rather than the generic central-air screen.
                when(baseBean){
                    is AirCentralZHBean -> Intent(activity, AirCentralZHMainActivity::class.java)
                    is BaseAirCentralBean -> Intent(activity, AirCentralMainActivity::class.java)
                    else -> null
                }
            }
            21,22,44-> Intent(activity, SafeMainActivity::class.java) // 安防类型21,22,44
            23 -> {
                // Only the two water-heater bean classes are mapped; any other class under type 23
                // leaves the intent null.
                when(baseBean){
                    is WaterHeaterOrdinaryBean-> Intent(activity, HeaterOrdinaryActivity::class.java)
                    is WaterHeaterEnhanceBean -> Intent(activity, HeaterEnhanceActivity::class.java)
                    else -> null
                }
            }
            25 -> Intent(activity, LockDoorMainActivity::class.java)
            26->{
                // Unlike the class-based branches above, type 26 falls back to SafeMainActivity
                // for any other bean class instead of returning null.
                if(baseBean is SafeSOSBean){
                    Intent(activity, SafeSOSMainActivity::class.java)
                }else {
                    Intent(activity, SafeMainActivity::class.java)
                }
            }
            28->{
                when(baseBean){
                    is AirerLBestBean -> Intent(activity, AirerLBMainActivity::class.java)
                    is AirerJuDoctorBean -> Intent(activity, AirerJuDoctorMainActivity::class.java)
                    else -> null
                }
            }
            29 -> Intent(activity, SafeCenterMainActiviy::class.java)
            30 -> {
                // Each percent-curtain bean class picks its own screen; any other class under type
                // 30 opens nothing.
                when(baseBean){
                    is CurtainPercentBean -> Intent(activity, CurtainPercentMainActivity::class.java)
                    is CurtainPercentBingShenBean -> Intent(activity, CurtainPercentBSMainActivity::class.java)
                    else -> null
                }
            }
            32 -> Intent(activity, OmnipotentMainActivity::class.java)
            35 -> Intent(activity, TimerPlugMainActivity::class.java)
            36 -> Intent(activity, FloorHeatMainActivity::class.java)
            39 ->{
                Intent(activity, BathHeaterMainActivity::class.java)
            }
            40 ->  Intent(activity, SweepFloorMainActivity::class.java)
            41 -> {
                when(baseBean){
                    is OnlineScenePanelBean -> Intent(activity, OnlineScenePanelMainActivity::class.java)
                    is LightStationBean -> Intent(activity, LightStationMainActivity::class.java)
                    else -> null
                }
            }
            43->{
                // ControlGCBean is tested before SmartControllerBean, and only smart controllers
                // are then split further by subtype.
                when(baseBean){
                    is ControlGCBean -> Intent(activity, ControlGCMainActivity::class.java)
                    is SmartControllerBean -> {
                        // Subtype 3 opens SmartController2MainActivity and subtype 4 opens
                        // SmartController3MainActivity; any other subtype, for example 1, opens
                        // SmartControllerMainActivity.
                        if(baseBean.subtype == 3){
                            Intent(activity, SmartController2MainActivity::class.java)
                        }else if(baseBean.subtype == 4){
                            Intent(activity, SmartController3MainActivity::class.java)
                        }else{
                            Intent(activity, SmartControllerMainActivity::class.java)
                        }
                    }
                    else -> null
                }
            }
            45 -> Intent(activity,SafeCenterJDMainActivity::class.java) // 安防报警中心
            46 -> {
                // Only an online device opens the electric-box screen; an offline one gets a toast
                // and a null intent, so the method returns without navigating.
                if(baseBean.isOnline){ // 在线
                    Intent(activity, ElectricBoxMainActivity::class.java)
                }else{ // 离线
                    Tool_Utlis.showToast(Tool_Utlis.getResString(R.string.o_tip_device_no_online))
                    null
                }
            }
            254 -> Intent(activity, MusicMainActivity::class.java)
            255 -> Intent(activity, CameraWSDKActvity::class.java) // camera
            else -> null
        }
        // Stops here for every null outcome above: an unmapped type, an unmatched bean class or an
        // offline type-46 device.
        if(intent == null) return
        // The bean travels under the extra key "BaseBean" as a Serializable; the cast throws
        // ClassCastException if the concrete bean does not implement Serializable.
        intent?.putExtra("BaseBean",baseBean as Serializable)
        activity.startActivity(intent)
    }

}
