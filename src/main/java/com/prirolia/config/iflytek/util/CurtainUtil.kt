/*
 * Turns a text command into a curtain action for one of three curtain bean kinds and sends it
 * through PublicControl. get first picks the bean kind from base.type and base.subtype and stores
 * it in the matching lateinit field, then checks the text for a percentage, open, close or stop
 * word in that order. Ordinary curtains get a three-entry power list, percent curtains get a state
 * code and a step index, and BingShen curtains go to dedicated PublicControl calls with a plain
 * percentage. The helpers read the lateinit fields, so get must assign them first.
 */
package com.prirolia.config.iflytek.util

import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.sdk.bean.device.CurtainOrdinaryBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.interf.PublicControl

class CurtainUtil {

    /**
     * Built on first read and kept in the field, so the getter does not yield null.
     */
    var publicControl: PublicControl ?= null
        get() {
            field = field ?: PublicControl()
            return field
        }

    /**
     * get assigns only the field matching the current device; reading one that was never assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var curtainOrdinaryBean: CurtainOrdinaryBean
    lateinit var curtainPercentBean: CurtainPercentBean
    lateinit var curtainPercentBingShenBean: CurtainPercentBingShenBean

    fun get(content: String, base: BaseBean): Boolean {
        // 类型 16: 普通窗帘; 类型 30: 百分比窗帘 (子类型 2: 并深)
        when {
            // Each cast throws ClassCastException if the bean class does not match its type code,
            // and any type other than 16 or 30 returns false before the text is examined.
            base.type == 16 -> curtainOrdinaryBean = base as CurtainOrdinaryBean
            base.type == 30 -> {
                if (base.subtype == 2) {
                    curtainPercentBingShenBean = base as CurtainPercentBingShenBean
                }else {
                    curtainPercentBean = base as CurtainPercentBean
                }
            }
            else -> return false
        }

        // Percentage words are checked before "开", so "打开百分之50" sets a level instead of fully
        // opening; type 16 and type 30 subtypes other than 0 and 2 return false here.
        if (content.contains("百分") or content.contains("百分之") or content.contains("%")) {
            when {
                base.type == 30 && base.subtype == 2 -> {
                    // BingShen curtains take an actual percentage; when no number matches, the
                    // stored proportion is passed again.
                    publicControl?.curtainPercentBingShenProportion(base, resultProportion2(content, curtainPercentBingShenBean.proportion))
                    return true
                }
                base.type == 30 && base.subtype == 0 -> {
                    // State 3 with a step index from resultProportion, for example "50%" gives
                    // step 5.
                    return resultCurtainPercent(3, resultProportion(content, curtainPercentBean.proportion))
                }
                else -> return false
            }

        } else if(content.contains("开")) {
            when {
                base.type == 16 -> return resultCurtain(0)
                // Subtype 2 uses the dedicated open call; every other subtype goes through
                // resultCurtainPercent with state 0 and the stored proportion.
                base.type == 30 -> {
                    if (base.subtype == 2) {
                        publicControl?.curtainPercentBingShenOpen(base)
                    }else {
                        return resultCurtainPercent(0)
                    }

                    return true
                }
                else -> return false
            }
        } else if(content.contains("合") or content.contains("关")) {
            when {
                base.type == 16 -> return resultCurtain(1)
                base.type == 30 -> {
                    if (base.subtype == 2) {
                        publicControl?.curtainPercentBingShenClose(base)
                    }else {
                        return resultCurtainPercent(1)
                    }

                    return true
                }
                else -> return false
            }

        } else if(content.contains("停")) {
            // Stop maps to power entry 2 or state 2 in the same way as open and close.
            when {
                base.type == 16 -> return resultCurtain(2)
                base.type == 30 -> {
                    if (base.subtype == 2) {
                        publicControl?.curtainPercentBingShenStop(base)
                    }else {
                        return resultCurtainPercent(2)
                    }

                    return true
                }
                else -> return false
            }
        }

        // Reached when the text holds none of the keywords.
        return false
    }

    /**
     * 窗帘控制
     */
    private fun resultCurtain(mType: Int = 0 /* 0:打开 1:关闭 2:停止 */): Boolean {
        // Builds a fresh list for channels 0, 1 and 2, all off, then switches on only the one
        // named by mType; for mType 1 the list is [off, on, off], and an mType outside 0..2 leaves
        // all three off.
        val mPowerBeans = mutableListOf<PowerBean>()
        mPowerBeans.add(PowerBean(0, false))
        mPowerBeans.add(PowerBean(1, false))
        mPowerBeans.add(PowerBean(2, false))

        when(mType) {
            0 -> mPowerBeans[0].isOn = true
            1 -> mPowerBeans[1].isOn = true
            2 -> mPowerBeans[2].isOn = true
        }

        // The new list replaces the bean's power list before it is sent.
        curtainOrdinaryBean.power = mPowerBeans

        publicControl?.control(curtainOrdinaryBean)

        return true
    }

    /**
     * 窗帘百分比控制
     * @param mType 0:打开 1:关合 2:停止 3:百分比
     */
    private fun resultCurtainPercent(mType: Int = 0, proportion: Int = curtainPercentBean.proportion): Boolean {
        // The state code equals mType for 0 to 3; the proportion default is read from
        // curtainPercentBean at call time, so open, close and stop resend the current level
        // unchanged.
        when(mType) {
            0 -> curtainPercentBean.state = 0
            1 -> curtainPercentBean.state = 1
            2 -> curtainPercentBean.state = 2
            3 -> curtainPercentBean.state = 3
        }

        curtainPercentBean.proportion = proportion

        publicControl?.control(curtainPercentBean)

        return true
    }

    /**
     * 解析窗帘百分比档位
     * @param defaultTemp 未匹配时返回的值
     */
    private fun resultProportion(content: String, defaultTemp: Int): Int {
        // Maps text to a step index where 100% is 0 and each 10% less adds one, for example "30"
        // or "三分之一" gives 7; "100" is tested before "10" because it contains it, and text with no
        // match keeps defaultTemp.
        var result = defaultTemp
        when {
            content.contains("100") or content.contains("一百") -> result = 0
            content.contains("90") -> result = 1
            content.contains("80") or content.contains("五分之四") -> result = 2
            content.contains("70") -> result = 3
            content.contains("60") -> result = 4
            content.contains("50") or content.contains("二分之一") or content.contains("一半") -> result = 5
            content.contains("40") or content.contains("五分之二") -> result = 6
            content.contains("30") or content.contains("三分之一") -> result = 7
            content.contains("20") -> result = 8
            content.contains("10") -> result = 9
        }

        return result
    }

    /**
     * 解析窗帘百分比
     * @param defaultTemp 未匹配时返回的值
     */
    private fun resultProportion2(content: String, defaultTemp: Int): Int {
        // Same matching order as resultProportion but returns the percentage itself, for example
        // "70%" gives 70; unmatched text keeps defaultTemp.
        var result = defaultTemp
        when {
            content.contains("100") or content.contains("一百") -> result = 100
            content.contains("90") -> result = 90
            content.contains("80") -> result = 80
            content.contains("70") -> result = 70
            content.contains("60") -> result = 60
            content.contains("50") -> result = 50
            content.contains("40") -> result = 40
            content.contains("30") -> result = 30
            content.contains("20") -> result = 20
            content.contains("10") -> result = 10
        }

        return result
    }

}
