/*
 * Turns a voice-command text into on or off commands for the numbered power ways of a device. get
 * first picks the on or off keyword, then the target: all ways, a way named by ordinal from one to
 * eight, a way whose stored name appears in the text, or all ways when nothing else matches. The
 * chosen states go to result as a list of PowerBean. result reloads the device from the database
 * on a background thread, swaps in that list and sends it through PublicControl.control.
 */
package com.prirolia.config.iflytek.util

import android.text.TextUtils
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.sdk.interf.PublicControl
import com.prirolia.sdk.tool.Tool_ThreadPool

class RoadUtil {
    /**
     * Created on first read, so the safe call in result always finds an instance.
     */
    var publicControl: PublicControl? = null
        get() {
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    /**
     * On is tested before off, so text holding both keywords turns ways on. Within each branch the
     * all keyword is tested before the ordinals. Returns false only when neither on nor off
     * appears.
     */
    fun get(content: String, base: BaseBean): Boolean {
        when {
            content.contains("开") -> {
                when {
                    content.contains("全") -> {
                        return result(resultPowers(base.power.size, true), base)
                    }
                    content.contains("一路") -> {
                        // Ordinals map to zero-based indexes: 一路 is 0 and 八路 is 7.
                        return result(resultPower(0, true), base)
                    }
                    content.contains("二路") -> {
                        return result(resultPower(1, true), base)
                    }
                    content.contains("三路") -> {
                        return result(resultPower(2, true), base)
                    }
                    content.contains("四路") -> {
                        return result(resultPower(3, true), base)
                    }
                    content.contains("五路") -> {
                        return result(resultPower(4, true), base)
                    }
                    content.contains("六路") -> {
                        return result(resultPower(5, true), base)
                    }
                    content.contains("七路") -> {
                        return result(resultPower(6, true), base)
                    }
                    content.contains("八路") -> {
                        return result(resultPower(7, true), base)
                    }
                    else -> {
                        // Match a way by its name, otherwise switch all ways
                        for (i in 0 until base.power.size) {
                            val name = (base.power[i] as PowerBean).name
                            if (!TextUtils.isEmpty(name) && content.contains(name)) {
                                return result(resultPower(i, true), base)
                            }
                        }
                        // No name matched, so the command falls back to every way from 0 to size
                        // minus 1.
                        return result(resultPowers(base.power.size, true), base)
                    }
                }
            }
            content.contains("关") -> {
                when {
                    content.contains("全") -> {
                        return result(resultPowers(base.power.size, false), base)
                    }
                    content.contains("一路") -> {
                        return result(resultPower(0, false), base)
                    }
                    content.contains("二路") -> {
                        return result(resultPower(1, false), base)
                    }
                    content.contains("三路") -> {
                        return result(resultPower(2, false), base)
                    }
                    content.contains("四路") -> {
                        return result(resultPower(3, false), base)
                    }
                    content.contains("五路") -> {
                        return result(resultPower(4, false), base)
                    }
                    content.contains("六路") -> {
                        return result(resultPower(5, false), base)
                    }
                    content.contains("七路") -> {
                        return result(resultPower(6, false), base)
                    }
                    content.contains("八路") -> {
                        return result(resultPower(7, false), base)
                    }
                    else -> {
                        // Match a way by its name, otherwise switch all ways
                        for (i in 0 until base.power.size) {
                            val name = (base.power[i] as PowerBean).name
                            if (!TextUtils.isEmpty(name) && content.contains(name)) {
                                return result(resultPower(i, false), base)
                            }
                        }
                        return result(resultPowers(base.power.size, false), base)
                    }
                }
            }
            else -> return false
        }
    }

    /**
     * The work runs on the cached pool, so true means only that the command was queued. The device
     * is read fresh by its sn, and its power list is replaced by powers, which holds only the ways
     * being switched: for example, a single entry for one way.
     */
    private fun result(powers: ArrayList<PowerBean>, base: BaseBean): Boolean {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val bean = PriroliaDBOperation.getInstance().queryBase(base.sn)
            bean.power = powers
            publicControl?.control(bean)
        }
        return true
    }

    /**
     * Builds a one-entry list for a single way; for example, 二路 on gives way 1 with true.
     */
    private fun resultPower(way: Int, isOn: Boolean): ArrayList<PowerBean> {
        val powers = ArrayList<PowerBean>()
        powers.add(PowerBean(way, isOn))
        return powers
    }

    /**
     * Builds one entry per index from 0 until size, all with the same state; a size of 0 gives an
     * empty list.
     */
    private fun resultPowers(size: Int, isOn: Boolean): ArrayList<PowerBean> {
        val powers = ArrayList<PowerBean>()
        (0 until size).mapTo(powers) { PowerBean(it, isOn) }
        return powers
    }
}
