/*
 * Maps a device's type code, subtype, leading serial-number characters and online flag to an
 * Android drawable resource id for its icon. The three shorter overloads forward to the
 * five-argument icon, filling subtype 0, online true and the last flag false where these are
 * omitted. That method picks a drawable in one when over the type, writes it into the shared icon
 * field and returns that field, so the field holds the result of the most recent call. Some types
 * are decided by the type code alone, others also by a prefix of sn or by subtype.
 */
package com.prirolia.utils

import com.prirolia.other.R

/**
 * 设备的图标
 */

object DeviceIconUtil{

    /**
     * Starts as the online unknown icon and is overwritten by each call to the five-argument icon
     * just before it is returned, so reading it outside a call gives the last computed id rather
     * than one tied to a particular device.
     */
    var icon = R.drawable.ic_dt_unknown_icon

    // 是否在线默认在线

    fun icon(sn: String, type: Int, subtype:Int): Int {
        return icon(sn, type, subtype, true ,false)
    }

    /**
     * Without a subtype, types whose choice depends on subtype take the subtype-0 branch: for
     * example 0x29 gives the online scene icon, 0x2B the smart controller icon, and 0x1A with
     * prefix "1A5253" falls to the unknown icon.
     */
    fun icon(sn: String, type: Int): Int {
        return icon(sn, type, 0, true ,false)
    }

    fun icon(sn: String, type: Int, subtype:Int, isOnline: Boolean): Int {
        return icon(sn, type, subtype, isOnline ,false)
    }

    /**
     * Most branches pair an online drawable with an _off drawable chosen by isOnline, while types
     * 0x08, 0x15, 0x16, 0x1A, 0x1F, 0x2C and 0xFF give one drawable whatever isOnline is. Several
     * codes share icons, e.g. 0x05, 0x0A and 0x2A all give the air conditioner icon. Branches that
     * read a prefix of sn call substring, which throws StringIndexOutOfBoundsException when sn is
     * shorter than that prefix.
     */
    fun icon(sn: String, type: Int, subtype:Int, isOnline: Boolean, iscenter:Boolean): Int {
        when (type) {
            //插座
            0x01 -> {
                // Needs at least 2 characters in sn; a serial starting with "00" gets the Wi-Fi
                // icon instead of the plug icon, each in its online or off variant.
                val snr = sn.substring(0, 2)
                icon = if (snr == "00") {
                    if (isOnline) R.drawable.ic_dt_wifi_icon else R.drawable.ic_dt_wifi_icon_off
                } else {
                    if (isOnline) R.drawable.ic_dt_plug_icon else R.drawable.ic_dt_plug_icon_off
                }
            }

            //带温度和湿度的WIFI遥控器
            0x02 -> icon = if (isOnline) R.drawable.ic_dt_wifi_control_icon else R.drawable.ic_dt_wifi_control_icon_off
            //单火线灯遥控器
            0x03 -> icon = if (isOnline) R.drawable.ic_dt_light_control_icon else R.drawable.ic_dt_light_control_icon_off
            //C灯
            0x04 -> icon = if (isOnline) R.drawable.ic_dt_c_light else R.drawable.ic_dt_c_light_off
            //空调
            0x05 -> icon = if (isOnline) R.drawable.ic_dt_aircondition_icon else R.drawable.ic_dt_aircondition_icon_off
            //RGBCW混光灯
            0x06 -> icon = if (isOnline) R.drawable.ic_dt_rgb_cw_light_icon else R.drawable.ic_dt_rgb_cw_light_icon_off
            //情景面板
            0x08 -> {
                // Reads 7 characters; only the exact prefix "085553F" selects the
                // ic_dt_yilishabai_icon drawable, and neither result changes with isOnline.
                val snr = sn.substring(0, 7)
                icon = if (snr == "085553F") R.drawable.ic_dt_yilishabai_icon else R.drawable.ic_dt_scene_panel_icon
            }
            //空调
            0x0A -> icon = if (isOnline) R.drawable.ic_dt_aircondition_icon else R.drawable.ic_dt_aircondition_icon_off
            //RGBCW混光灯
            0x0B -> icon = if (isOnline) R.drawable.ic_dt_rgb_cw_light_icon else R.drawable.ic_dt_rgb_cw_light_icon_off
            //RGB混光灯
            0x0F -> icon = if (isOnline) R.drawable.ic_dt_rgb_light_icon else R.drawable.ic_dt_rgb_light_icon_off
            //窗帘
            0x10 -> icon = if (isOnline) R.drawable.ic_dt_curtain_icon else R.drawable.ic_dt_curtain_icon_off
            //暖色干接点灯
            0x0D -> icon = if (isOnline) R.drawable.ic_dt_cw_light_icon else R.drawable.ic_dt_cw_light_icon_off
            //RGBC灯
            0x0C -> icon = if (isOnline) R.drawable.ic_dt_rgb_c_light_icon else R.drawable.ic_dt_rgb_c_light_icon_off
            // Chooses by the first 8 characters of sn, so sn needs at least 8: three exact
            // prefixes give the air detector, purifier and fresh-air drawables and any other
            // prefix the unknown icon. For example sn "12525304..." with isOnline false yields
            // ic_dt_airpurifier_icon_off.
            0x12 -> {
                //判断一下是否是空气检测仪 根据sn的前8位
                val snr = sn.substring(0, 8)
                icon = when (snr) {
                    "12525303" -> {
                        if (isOnline) R.drawable.ic_dt_airdetector_icon else R.drawable.ic_dt_airdetector_icon_off
                    }
                    "12525304" -> {
                        if (isOnline) R.drawable.ic_dt_airpurifier_icon else R.drawable.ic_dt_airpurifier_icon_off
                    }
                    "12525305" -> {
                        if (isOnline) R.drawable.ic_dt_airfresh_icon else R.drawable.ic_dt_airfresh_icon_off
                    }
                    else -> if (isOnline) R.drawable.ic_dt_unknown_icon else R.drawable.ic_dt_unknown_icon_off
                }
            }
            //wifi绑定网关
            0x0E -> icon = if (isOnline) R.drawable.ic_dt_wan_gateway_icon else R.drawable.ic_dt_wan_gateway_icon_off

            //中央空调 根据sn的前8位区分图标
            0x14 -> {
                // Same 8-character rule: only "14525304" switches to the ic_dt_air_central_zh
                // variants, and any other prefix of that length gives the plain central air
                // conditioner icons.
                val snr = sn.substring(0, 8)
                icon = if (snr == "14525304") {
                    if (isOnline) R.drawable.ic_dt_air_central_zh_icon else R.drawable.ic_dt_air_central_zh_icon_off
                } else {
                    if (isOnline) R.drawable.ic_dt_air_central_icon else R.drawable.ic_dt_air_central_icon_off
                }
            }

            //情景替换
            0x29 -> {
                // Subtypes 0, 1 and 2 share one icon, 3 gets the station light icon and any other
                // value the unknown icon; sn is not read in this branch.
                icon = if (subtype == 0x02 || subtype == 0x01 || subtype == 0) { // 2=一键布防 1=一键撤防 0=在家布防
                    if (isOnline) R.drawable.ic_dt_onlinescene_icon else R.drawable.ic_dt_onlinescene_icon_off
                } else if (subtype == 3) {
                    if (isOnline) R.drawable.ic_dt_station_light_icon else R.drawable.ic_dt_station_light_icon_off
                } else {
                    if (isOnline) R.drawable.ic_dt_unknown_icon else R.drawable.ic_dt_unknown_icon_off
                }
            }


            //中控设备
            0x09 -> icon = if (isOnline) R.drawable.ic_dt_center_control_icon else R.drawable.ic_dt_center_control_icon_off
            //取暖器
            0x17 -> icon = if (isOnline) R.drawable.ic_dt_heater_icon else R.drawable.ic_dt_heater_icon_off
            //转发器
            0x18 -> icon = if (isOnline) R.drawable.ic_dt_repeater_icon else R.drawable.ic_dt_repeater_icon_off
            //门
            0x19 -> icon = if (isOnline) R.drawable.ic_dt_gate_icon else R.drawable.ic_dt_gate_icon_off

            //智能控制器
            0x2B -> {
                // Subtypes 0, 1, 3 and 4 share the smart controller icon, 2 reuses the drawable of
                // type 0x03, and anything else gets the unknown icon.
                icon = if (subtype == 0x01 || subtype == 0x00 || subtype == 0x03 || subtype == 0x04) { //智能控制器
                    if (isOnline) R.drawable.ic_dt_smartcontrollerl_icon else R.drawable.ic_dt_smartcontrollerl_icon_off
                } else if (subtype == 0x02) { //RGB遥控器
                    if (isOnline) R.drawable.ic_dt_light_control_icon else R.drawable.ic_dt_light_control_icon_off
                } else {
                    if (isOnline) R.drawable.ic_dt_unknown_icon else R.drawable.ic_dt_unknown_icon_off
                }
            }
            //安防传感器 根据sn的前6位区分
            0x1A -> {
                // Chooses by a 6-character prefix; only "1A5253" consults subtype, the other
                // listed prefixes map to one fixed drawable each, and none of these results has an
                // offline variant. For example prefix "1A5253" with subtype 0x03 gives
                // ic_dt_safe_gas_icon, the same drawable as prefix "1A5257".
                val snr = sn.substring(0, 6)
                when (snr) {
                    "1A5253" -> { //安防报警
                        icon = when (subtype) {
                            0x01 -> R.drawable.ic_dt_safe_infrared_icon //红外报警器
                            0x02 -> R.drawable.ic_dt_safe_flooding_icon //Flooding Indicator
                            0x03 -> R.drawable.ic_dt_safe_gas_icon //Gas Device
                            // Subtype 0x04 lands on the unknown icon, the same result as any
                            // unlisted subtype.
                            0x04 -> R.drawable.ic_dt_unknown_icon //Sensor Devices
                            0x05 -> R.drawable.ic_dt_safe_sos_icon //应急按钮
                            else -> R.drawable.ic_dt_unknown_icon
                        }

                    }
                    "1A5254" -> {
                        icon = R.drawable.ic_dt_safe_magnetometer_icon
                    }
                    "1A5255" -> {
                        icon = R.drawable.ic_dt_safe_smoke_icon
                    }
                    "1A5256" -> {
                        icon = R.drawable.ic_dt_safe_flooding_icon
                    }
                    "1A5257" -> {
                        icon = R.drawable.ic_dt_safe_gas_icon
                    }
                    "1A5258" -> { // 红外接近感应
                        icon = R.drawable.ic_dt_safe_infrared_icon
                    }
                    "1A5259" -> { // 紧急按钮
                        icon = R.drawable.ic_dt_safe_sos_icon
                    }
                    else -> icon = R.drawable.ic_dt_unknown_icon
                }

            }
            //美居天花传感器
            0x15 -> icon = R.drawable.ic_dt_safe_magnetometer_icon

            //美居烟雾传感器
            0x16 -> icon = R.drawable.ic_dt_safe_smoke_icon

            // 智能烘干机
            0x1C -> icon = if (isOnline) R.drawable.ic_dt_airer_icon else R.drawable.ic_dt_airer_icon_off

            // 扭扭棒安防中心
            0x1D -> icon = if (isOnline) R.drawable.ic_dt_safecenter_icon else R.drawable.ic_dt_safecenter_icon_off

            //窗帘
            0x1E -> icon = if (isOnline) R.drawable.ic_dt_curtain_icon else R.drawable.ic_dt_curtain_icon_off
            //机器人
            0x1F -> icon = R.drawable.ic_dt_rebot_icon
            //全能遥控器
            0x20 -> icon = if (isOnline) R.drawable.ic_dt_omnipotent_icon else R.drawable.ic_dt_omnipotent_icon_off

            //风暖浴霸
            0x27 -> icon = if (isOnline) R.drawable.ic_dt_bath_heater_icon else R.drawable.ic_dt_bath_heater_icon_off

            //扫地机
            0x28 -> icon = if (isOnline) R.drawable.ic_dt_sweepfloor_icon else R.drawable.ic_dt_sweepfloor_icon_off

            //空调
            0x2A -> icon = if (isOnline) R.drawable.ic_dt_aircondition_icon else R.drawable.ic_dt_aircondition_icon_off

            //地暖
            0x24 -> icon = if (isOnline) R.drawable.ic_dt_floorheat_icon else R.drawable.ic_dt_floorheat_icon_off

            //插座
            0x23 -> icon = if (isOnline) R.drawable.ic_dt_plug_icon else R.drawable.ic_dt_plug_icon_off


            //安防传感器 根据sn的前7位区分
            0x2C -> {
                // Uses a 7-character prefix; each of the eight listed prefixes maps to one safety
                // drawable regardless of isOnline, and any other prefix gives the online unknown
                // icon.
                val snr = sn.substring(0, 7)
               icon =  when (snr) {
                    "2C52530" -> R.drawable.ic_dt_safe_magnetometer_icon
                    "2C52531" -> R.drawable.ic_dt_safe_smoke_icon
                    "2C52532" -> R.drawable.ic_dt_safe_infrared_icon //红外报警器
                    "2C52533" -> R.drawable.ic_dt_safe_flooding_icon //Flooding Indicator
                    "2C52534" -> R.drawable.ic_dt_safe_gas_icon //Gas Device
                    "2C52535" -> R.drawable.ic_dt_safe_sos_icon //应急按钮
                    "2C52536" -> R.drawable.ic_dt_safe_deployment_sos_icon
                    "2C52537" -> R.drawable.ic_dt_safe_doorbell_icon
                    else -> R.drawable.ic_dt_unknown_icon
                }
            }

            //安防wifi网关
            0x2D -> icon = if (isOnline) R.drawable.ic_dt_safecenter_wifi_icon else R.drawable.ic_dt_safecenter_wifi_icon_off
            // 电闸
            0x2E -> icon = if (isOnline) R.drawable.ic_electric_box_icon else R.drawable.ic_electric_box_icon_off
            // 云音箱 FE   camera FF
            0xFE -> icon = if (isOnline) R.drawable.ic_dt_music_icon else R.drawable.ic_dt_music_icon_off
            0xFF -> icon = R.drawable.ic_dt_camera_icon // 摄像头的图标不显示离线

            else -> icon = if (isOnline) R.drawable.ic_dt_unknown_icon else R.drawable.ic_dt_unknown_icon_off
        }

        // Each branch of the when, including else, assigns icon before this return.
        return icon

    }
}
