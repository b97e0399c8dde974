/*
 * Validates remote-controller serial strings and turns an accepted one into an inflated key panel
 * wrapped in a TelecontrollerPairBean. A serial has four dash-separated segments. distinguish()
 * checks the segment lengths and the first segment's prefix. detectionType() reads the third
 * segment to pick between two modes. type() and typeLightStattion() store the third segment's
 * first two characters as keyvalue and read the fourth segment as a hexadecimal key count, then
 * inflate a layout, attach the caller's click listener and record the views on the bean. Neither
 * builder validates its input: a string that passed distinguish() has the segments they index
 * into, and other strings can make them throw.
 */
package com.prirolia.utils

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.bean.TelecontrollerPairBean
import com.prirolia.other.R
import java.util.regex.Pattern

/**
 * Holds no fields. Each method normalises the raw string it receives, so the same text can be
 * passed to every method without cleaning it first.
 */
class TelecontrollerPairUtil {
    /**
     * Returns true only when the cleaned string has segments of 14, 3, 4 and 2 characters, the
     * last a non-zero hexadecimal number, and the first beginning with C1 or 29. Example: "
     * c1abcdef123456-xyz-0104-03 " becomes "C1ABCDEF123456-XYZ-0104-03". Its 14+3+4+2 characters
     * plus three dashes make 26, "03" parses as 3 and the prefix is C1, so the result is true.
     */
    fun distinguish(sn: String): Boolean {
        var sn = sn
        // Spaces are removed everywhere, not only at the ends, so a serial typed in groups still
        // counts. The trim then strips any other leading or trailing characters up to the space
        // code, such as tabs or newlines, which would otherwise count toward the length.
        sn = sn.replace(" ", "")
        var token = sn.trim { it <= ' ' }
        // Uppercasing lets a lowercase prefix such as "c1" match the uppercase C in pattern1, and
        // it makes the hexadecimal key count uppercase as well.
        token = token.toUpperCase()
        if (TextUtils.isEmpty(token)) return false
        // The four required segment lengths add up to 23, and three dashes bring the total to 26.
        // Any other total is rejected before splitting.
        if (token.length != 26) return false
        // dropLastWhile drops empty pieces left by a trailing dash. Together with the fixed total
        // and the per-segment lengths checked next, any extra or missing dash leaves a count or a
        // length that fails.
        var sns = token.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (sns.size != 4) return false
        // Only the lengths of the second and third segments are checked here, not their content. A
        // third segment such as "ZZZZ" passes this method and is turned down later by type(),
        // which has no branch for it.
        if (sns[0].length != 14 || sns[1].length != 3 || sns[2].length != 4 || sns[3].length != 2) return false
        // The fourth segment is read later as a hexadecimal key count, and "00" is the only
        // two-character form of zero. A segment that does not parse as hexadecimal, such as "0G",
        // is rejected here so that the toInt(16) in type() or typeLightStattion() can succeed.
        if (sns[3] == "00") return false
        if (sns[3].toIntOrNull(16) == null) return false
        // matches() requires the whole segment to fit the pattern. Each of the 14 quantified
        // groups needs at least one character and the segment has exactly 14, so every + takes one
        // character. The segment must therefore be C, then 1, then twelve characters from the
        // bracket class, which as written admits letters, digits and the '|' character.
        val pattern1 = Pattern.compile("C+1+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]")
        // Same shape as pattern1 with the prefix 29 in place of C1. For example, "29ABCDEF123456"
        // matches.
        val pattern2 = Pattern.compile("2+9+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]+[a-z|A-Z|0-9]")
        val matcher1 = pattern1.matcher(sns[0])
        val matcher2 = pattern2.matcher(sns[0])
        // Either prefix is enough. No check on the second or third segment follows.
        return matcher1.matches() || matcher2.matches()
    }


    /**
     * 检测模式  0:标准模式 1:苹果极简模式(第三段为 060B)
     */

    fun detectionType(sn: String): Int {
        // Applies the same space removal, trim and uppercasing as distinguish(), so
        // "c1abcdef123456-xyz-060b-2b" is read as mode 1.
        var sn = sn
        sn = sn.replace(" ", "")
        var token = sn.trim { it <= ' ' }
        token = token.toUpperCase()
        // Nothing is validated here. A string with fewer than three dash-separated segments makes
        // sns[2] throw, so the input has to be a string that distinguish() accepts.
        val sns = token.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val type = sns[2].toUpperCase()
        // 苹果极简模式
        if (type == "060B") return 1
        // Every other third segment gives 0, including forms for which type() has no layout.
        return 0
    }

    /**
     * 将 SN 码转化成 相应的界面
     */
    fun typeLightStattion(context: Context, viewGroup: ViewGroup, sn: String, OPType: String,
                          listener: View.OnClickListener): TelecontrollerPairBean {
        // Unlike type() and detectionType(), this method does not uppercase the token, so keyvalue
        // keeps the caller's case. The 060B test below uppercases the segment itself, and
        // toInt(16) also reads lowercase hexadecimal digits.
        var token = sn.replace(" ", "").trim { it <= ' ' }
        val sns = token.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // 分析 最后一位数据，分析出共有几个按键 默认 最后一位数据为单字节字符串 两个16进制字ASCII码表
        val key_value = (sns!![2]).substring(0, 2)
        // The fourth segment is read as hexadecimal: "2B" gives 43 and "0A" gives 10. A segment
        // that is not hexadecimal throws NumberFormatException. This method does not branch on the
        // count; it is only stored on the bean.
        val tatol = sns!![3].toInt(16)
        val bean = TelecontrollerPairBean()
        // bean.sn keeps the raw argument, spaces included, rather than the cleaned token.
        bean.sn = sn
        bean.keyvalue = key_value
        bean.tatol = tatol
        // isCorrect starts true and is cleared only by the else branch below. viewRoot and
        // viewArray are assigned only while it stays true.
        bean.isCorrect = true
        // These views exist only so the variables are non-null. On the 060B path each one is
        // replaced by the view found in the inflated layout.
        var viewRoot: View = View(context)
        val array = ArrayList<View>()
        var layout_all = RelativeLayout(context)
        var txt_one = TextView(context)
        var recyclerView = RecyclerView(context)
        val type = sns[2].toUpperCase()
        // 判断是否是苹果极简版
        when (type) {
            "060B" -> {
                // The layout is inflated with viewGroup supplying layout parameters but with
                // attachToRoot false, so the returned viewRoot has no parent yet.
                viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_43_type_1, viewGroup, false)
                layout_all = viewRoot.findViewById(R.id.layout)
                txt_one = viewRoot.findViewById(R.id.txt_hint)
                recyclerView = viewRoot.findViewById(R.id.recyclerView)
                // A three-column grid whose layout manager reports that it cannot scroll in either
                // direction, so the grid does not scroll within its own bounds. No adapter is set
                // here.
                recyclerView.layoutManager = object : GridLayoutManager(context, 3) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                // In this mode only the outer layout receives the listener. No listener is set
                // here on the hint text or on the grid.
                layout_all.setOnClickListener(listener)
            }
            else -> bean.isCorrect = false
        }
        if (bean.isCorrect) {
            if ((sns[2]).toUpperCase() == "060B") {
                // viewArray order is fixed: index 0 is the clickable layout, index 1 the hint text
                // and index 2 the grid.
                array.add(layout_all)
                array.add(txt_one)
                array.add(recyclerView)
            }
            // Otherwise the bean carries only sn, keyvalue and tatol, with isCorrect false.
            bean.viewRoot = viewRoot
            bean.viewArray = array
        }
        return bean
    }


    /**
     * 将 SN 码转化成 相应的界面
     */
    fun type(context: Context, viewGroup: ViewGroup, sn: String, OPType: String,
             listener: View.OnClickListener): TelecontrollerPairBean {
        // The token is uppercased here, so both keyvalue and the layout lookup see uppercase text.
        // For example, "010a" reaches the "010A" branch.
        var token = sn.replace(" ", "").trim { it <= ' ' }
        token = token.toUpperCase()
        val sns = token.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // 分析 最后一位数据，分析出共有几个按键 默认 最后一位数据为单字节字符串 两个16进制字ASCII码表
        val key_value = (sns!![2]).substring(0, 2)
        // The key count is read as hexadecimal and picks the outer branch: "08" gives 8, while
        // "0A" gives 10, which has no branch and ends with isCorrect false.
        val tatol = sns!![3].toInt(16)
        val bean = TelecontrollerPairBean()
        bean.sn = sn
        bean.keyvalue = key_value
        bean.tatol = tatol
        bean.isCorrect = true
        // Nine placeholder TextViews are created so that viewArray always has nine entries. A
        // branch replaces only as many as its layout has keys, and the rest remain detached views
        // that are not inside viewRoot.
        var viewRoot: View = View(context)
        val array = ArrayList<View>()
        var txt_one = TextView(context)
        var txt_two = TextView(context)
        var txt_three = TextView(context)
        var txt_four = TextView(context)
        var txt_fiv = TextView(context)
        var txt_six = TextView(context)
        var txt_seven = TextView(context)
        var txt_eight = TextView(context)
        var txt_nine = TextView(context)
        val type = sns[2].toUpperCase()
        // Dispatch has two levels: the key count picks the branch, then the third segment picks
        // the layout and the tags. A pair that is not listed, such as count 4 with 0001, sets
        // isCorrect false and leaves every placeholder in place.
        when (tatol) {
            // One key. The forms 0001 and 0100 to 0104 share layout type_1 and differ only in the
            // tag: 1 for most of them, 4 for 0104.
            1 -> when (type) {
                "0001", "0100", "0101", "0102", "0103" -> {
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_1_type_1, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_one.setOnClickListener(listener)
                    // The same listener object is set on every key, so the Int tag is the only
                    // per-key value stored on each view.
                    txt_one.setTag(1)
                }
                "0104" -> {
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_1_type_1, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_one.setTag(4)
                }
                "0002", "0202" -> {
                    // 0002 and 0202 use layout type_2 but carry the same tag 1 as the type_1
                    // group.
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_1_type_2, viewGroup, false)
                    //单针开 6-1-0002-01 单点动
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_one.setTag(1)
                }
                else -> bean.isCorrect = false
            }
            // Two keys, with seven case labels spread over four layouts: 0001/0100 and 0101 use
            // type_2, 0102 to 0104 use type_1, 0002/0202 use type_3 and 0409 uses type_4.
            2 -> when (type) {
                "0001", "0100" -> {
                    //双针关 6-2-0001-02/单针开+关 6-1-0100-02
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_2_type_2, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_one.setTag(0)            // 关
                    txt_two.setTag(2)            // 开
                }
                "0101" -> {
                    //双针开 6-2-0101-02/反转开+关 6-1-0101-02
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_2_type_2, viewGroup, false)
                    // Same layout as 0001/0100 with the tags swapped: the first key carries 2 and
                    // the second carries 0.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_one.setTag(2)            // 开
                    txt_two.setTag(0)            // 关
                }
                "0102" -> {
                    //点动+开 6-2-0102-02
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_2_type_1, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_one.setTag(0)            // 关
                    txt_two.setTag(2)            // 开
                }
                "0103" -> {
                    //点动+关 6-2-0103-02  点开点停900 3  ->viewType 1
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_2_type_1, viewGroup, false)
                    // Same layout as 0102 with its tags reversed: 2 then 0 instead of 0 then 2.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_one.setTag(2)            // 开
                    txt_two.setTag(0)            // 关
                }
                "0104" -> {
                    //点动+反转 6-2-0104-02
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_2_type_1, viewGroup, false)
                    // Among the two-key forms, only 0104 uses tag 6, placed on the first key, with
                    // 0 on the second.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_one.setTag(6)            // 反转
                    txt_two.setTag(0)            // 停
                }
                "0002", "0202" -> {
                    //程序开+关 6-2-0002-02/定时开+关 6-2-0202
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_2_type_3, viewGroup, false)
                    // Layout type_3 with tags in the same order as 0001/0100: 0 on the first key
                    // and 2 on the second.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_one.setTag(0)            // 关
                    txt_two.setTag(2)            // 开
                }
                "0409" -> {
                    // 静音 静音+摄像 4-2-0409-02
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_2_type_4, viewGroup, false)
                    // Layout type_4, whose second key carries 1 rather than 2.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_one.setTag(0)            // 关
                    txt_two.setTag(1)            // 停
                }
                else -> bean.isCorrect = false
            }
            // Three keys. Here 0001 is grouped with 0101 rather than 0100, so on the shared layout
            // type_2 the form 0001 gets tags 2, 1, 0 and the form 0100 gets 0, 1, 2.
            3 -> when (type) {
                "0001", "0101" -> {
                    //反转开+停+关 6-3-0001-03/正转开+停+关 6-3-0101-03
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_3_type_2, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_one.setTag(2)            // 开
                    txt_two.setTag(1)            // 停
                    txt_three.setTag(0)            // 关
                }
                "0100" -> {
                    //单针关+开+关 6-3-0100-03
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_3_type_2, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_one.setTag(0)            // 关
                    txt_two.setTag(1)            // 停
                    txt_three.setTag(2)            // 开
                }
                "0102" -> {
                    //定时+点动+开 6-3-0102-03
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_3_type_1, viewGroup, false)
                    // 0102 and 0103 share layout type_1 with mirrored tags: 0, 1, 2 for 0102
                    // against 2, 1, 0 for 0103.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_one.setTag(0)            // 关
                    txt_two.setTag(1)            // 停
                    txt_three.setTag(2)            // 开
                }
                "0103" -> {
                    //定时+点动+关 6-3-0103-03 点开  停900  关 3
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_3_type_1, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_one.setTag(2)            // 开
                    txt_two.setTag(1)            // 停
                    txt_three.setTag(0)            // 关
                }
                "0104" -> {
                    //定时+点动+反转 6-3-0104-03
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_3_type_1, viewGroup, false)
                    // 0104 also uses layout type_1, with tags 6, 4 and 0 in key order.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_one.setTag(6)            // 反转
                    txt_two.setTag(4)            // 停止
                    txt_three.setTag(0)            // 关
                }
                "0002", "0202" -> {
                    //程序开+停+关 - 6-3-0002-03/定时开+停+关 6-3-0202-03
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_3_type_3, viewGroup, false)
                    // 0002/0202 use layout type_3 with tags 0, 1, 2, the same order as 0100.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_one.setTag(0)            // 关
                    txt_two.setTag(1)            // 停
                    txt_three.setTag(2)            // 开
                }
                "010A" -> {
                    //正传+停+依次 6-3-010A-03
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_3_type_4, viewGroup, false)
                    // 010A appears only with three keys. It uses layout type_4 with tags 2, 5, 1.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_one.setTag(2)            // 正转
                    txt_two.setTag(5)            // 依次
                    txt_three.setTag(1)            // 停
                }
                else -> bean.isCorrect = false
            }
            // Four keys accept only 0104; any other third segment with this count ends with
            // isCorrect false.
            4 -> when (type) {
                "0104" -> {
                    //定时反转+停+开+关 6-4-0104-04
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_4_type_1, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_four = viewRoot.findViewById<View>(R.id.txt_four) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_four.setOnClickListener(listener)
                    // Tags in key order are 7, 3, 5, 1.
                    txt_one.setTag(7)            // 定时反转
                    txt_two.setTag(3)            // 开
                    txt_three.setTag(5)            // 关
                    txt_four.setTag(1)            // 停
                }
                else -> bean.isCorrect = false
            }
            // Five keys likewise accept only 0104, on layout tatol_5_type_1.
            5 -> when (type) {
                "0104" -> {
                    //定时反转+开+停+关+反转 6-5-0104-05
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_5_type_1, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_four = viewRoot.findViewById<View>(R.id.txt_four) as TextView
                    txt_fiv = viewRoot.findViewById<View>(R.id.txt_fiv) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_four.setOnClickListener(listener)
                    txt_fiv.setOnClickListener(listener)
                    // Tags in key order are 7, 3, 4, 5, 1, so the fifth key carries 1.
                    txt_one.setTag(7)            // 定时反转
                    txt_two.setTag(3)            // 开
                    txt_three.setTag(4)            // 停
                    txt_four.setTag(5)            // 关
                    txt_fiv.setTag(1)            // 反转
                }
                else -> bean.isCorrect = false
            }
            // Six keys accept 0104, 0105 and 0308, each with its own layout: type_3, type_1 and
            // type_2 respectively.
            6 -> when (type) {
                "0104" -> {
                    //定时程序反转+开+停+关+依次+反转 6-6-0104-06
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_6_type_3, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_four = viewRoot.findViewById<View>(R.id.txt_four) as TextView
                    txt_fiv = viewRoot.findViewById<View>(R.id.txt_fiv) as TextView
                    txt_six = viewRoot.findViewById<View>(R.id.txt_six) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_four.setOnClickListener(listener)
                    txt_fiv.setOnClickListener(listener)
                    txt_six.setOnClickListener(listener)
                    // Tags in key order are 7, 3, 6, 0, 5, 1.
                    txt_one.setTag(7)            // 定时程序反转
                    txt_two.setTag(3)            // 开
                    txt_three.setTag(6)            // 依次
                    txt_four.setTag(0)            // 停
                    txt_fiv.setTag(5)            // 关
                    txt_six.setTag(1)            // 反转
                }
                "0105" -> {
                    //单针开启6-6-0105-06
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_6_type_1, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_four = viewRoot.findViewById<View>(R.id.txt_four) as TextView
                    txt_fiv = viewRoot.findViewById<View>(R.id.txt_fiv) as TextView
                    txt_six = viewRoot.findViewById<View>(R.id.txt_six) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_four.setOnClickListener(listener)
                    txt_fiv.setOnClickListener(listener)
                    txt_six.setOnClickListener(listener)
                    // 0105 and 0308 both tag their six keys 0 to 5 in key order. The two forms
                    // differ only in layout.
                    txt_one.setTag(0)            // 关
                    txt_two.setTag(1)            // 开启
                    txt_three.setTag(2)            // 开启
                    txt_four.setTag(3)            // 开启
                    txt_fiv.setTag(4)            // 开启
                    txt_six.setTag(5)            // 开启
                }
                "0308" -> {
                    //正传Plus开+停+关+升降同时开+停+关 -6-6-0308-06
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_6_type_2, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_four = viewRoot.findViewById<View>(R.id.txt_four) as TextView
                    txt_fiv = viewRoot.findViewById<View>(R.id.txt_fiv) as TextView
                    txt_six = viewRoot.findViewById<View>(R.id.txt_six) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_four.setOnClickListener(listener)
                    txt_fiv.setOnClickListener(listener)
                    txt_six.setOnClickListener(listener)
                    txt_one.setTag(0)            // 关闭
                    txt_two.setTag(1)            // 停止
                    txt_three.setTag(2)            // 开启
                    txt_four.setTag(3)            // 晒衣降 所有多晒正+反
                    txt_fiv.setTag(4)            // 停止
                    txt_six.setTag(5)            // 晾衣升 所有多晒正+反
                }
                else -> bean.isCorrect = false
            }
            // Seven keys accept only 0104 and reuse the eight-key layout tatol_8_type_1 that count
            // 8 with 0307 also uses.
            7 -> when (type) {
                "0104" -> {
                    //定时程序正转+定时程序停+开+关+停+反转 6-7-0104-07
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_8_type_1, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_four = viewRoot.findViewById<View>(R.id.txt_four) as TextView
                    txt_fiv = viewRoot.findViewById<View>(R.id.txt_fiv) as TextView
                    txt_six = viewRoot.findViewById<View>(R.id.txt_six) as TextView
                    txt_seven = viewRoot.findViewById<View>(R.id.txt_seven) as TextView
                    // Seven keys on the eight-key layout: its eighth button is not shown.
                    viewRoot.findViewById<View>(R.id.txt_eight).visibility = View.GONE
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_four.setOnClickListener(listener)
                    txt_fiv.setOnClickListener(listener)
                    txt_six.setOnClickListener(listener)
                    txt_seven.setOnClickListener(listener)
                    // Tags in key order are 7, 6, 3, 4, 0, 5, 1. txt_eight is not reassigned, so
                    // viewArray index 7 holds the detached placeholder rather than the hidden
                    // button.
                    txt_one.setTag(7)         //定时程序正转
                    txt_two.setTag(6)         //定时程序停
                    txt_three.setTag(3)        //开
                    txt_four.setTag(4)        //停
                    txt_fiv.setTag(0)        //关
                    txt_six.setTag(5)        //关
                    txt_seven.setTag(1)        //反转
                }
                else -> bean.isCorrect = false
            }
            // Eight keys accept 0307, 0506 and 0104, with layouts type_1, type_2 and type_3.
            8 -> when (type) {
                "0307" -> {
                    //89码 无应答模式，开+关+停+开+停+关+依次+停 3-8-0307-08
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_8_type_1, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_four = viewRoot.findViewById<View>(R.id.txt_four) as TextView
                    txt_fiv = viewRoot.findViewById<View>(R.id.txt_fiv) as TextView
                    txt_six = viewRoot.findViewById<View>(R.id.txt_six) as TextView
                    txt_seven = viewRoot.findViewById<View>(R.id.txt_seven) as TextView
                    txt_eight = viewRoot.findViewById<View>(R.id.txt_eight) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_four.setOnClickListener(listener)
                    txt_fiv.setOnClickListener(listener)
                    txt_six.setOnClickListener(listener)
                    txt_seven.setOnClickListener(listener)
                    txt_eight.setOnClickListener(listener)
                    // 0307 tags its eight keys 0 to 7 in key order.
                    txt_one.setTag(0)         //关
                    txt_two.setTag(1)         //停
                    txt_three.setTag(2)        //开
                    txt_four.setTag(3)         //停
                    txt_fiv.setTag(4)         //关
                    txt_six.setTag(5)         //依次
                    txt_seven.setTag(6)         //停
                    txt_eight.setTag(7)        //开
                }
                "0506" -> {
                    // 89码 无应答模式，开+停+关+开+停+关+依次+调试 3-8-0506-08
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_8_type_2, viewGroup, false)
                    // For 0506, eight ids are looked up: txt_one and txt_three to txt_nine.
                    // txt_two keeps its placeholder, which receives the listener but no tag, so
                    // viewArray index 1 is a view outside viewRoot.
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_four = viewRoot.findViewById<View>(R.id.txt_four) as TextView
                    txt_fiv = viewRoot.findViewById<View>(R.id.txt_fiv) as TextView
                    txt_six = viewRoot.findViewById<View>(R.id.txt_six) as TextView
                    txt_seven = viewRoot.findViewById<View>(R.id.txt_seven) as TextView
                    txt_eight = viewRoot.findViewById<View>(R.id.txt_eight) as TextView
                    txt_nine = viewRoot.findViewById<View>(R.id.txt_nine) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_four.setOnClickListener(listener)
                    txt_fiv.setOnClickListener(listener)
                    txt_six.setOnClickListener(listener)
                    txt_seven.setOnClickListener(listener)
                    txt_eight.setOnClickListener(listener)
                    txt_nine.setOnClickListener(listener)
                    // Tags run 0 on the first key and 2 to 8 on the rest; no key carries 1.
                    txt_one.setTag(0)         //关
                    txt_three.setTag(2)        //开
                    txt_four.setTag(3)         //停
                    txt_fiv.setTag(4)         //关
                    txt_six.setTag(5)         //依次
                    txt_seven.setTag(6)         //调试
                    txt_eight.setTag(7)        //调试
                    txt_nine.setTag(8)        //调试
                }
                "0104" -> {
                    //设置+停+开+关+依次+设置+停+开 6-8-0104-08
                    viewRoot = LayoutInflater.from(context).inflate(R.layout.view_telecontroller_pair_tatol_8_type_3, viewGroup, false)
                    txt_one = viewRoot.findViewById<View>(R.id.txt_one) as TextView
                    txt_two = viewRoot.findViewById<View>(R.id.txt_two) as TextView
                    txt_three = viewRoot.findViewById<View>(R.id.txt_three) as TextView
                    txt_four = viewRoot.findViewById<View>(R.id.txt_four) as TextView
                    txt_fiv = viewRoot.findViewById<View>(R.id.txt_fiv) as TextView
                    txt_six = viewRoot.findViewById<View>(R.id.txt_six) as TextView
                    txt_seven = viewRoot.findViewById<View>(R.id.txt_seven) as TextView
                    txt_eight = viewRoot.findViewById<View>(R.id.txt_eight) as TextView
                    txt_one.setOnClickListener(listener)
                    txt_two.setOnClickListener(listener)
                    txt_three.setOnClickListener(listener)
                    txt_four.setOnClickListener(listener)
                    txt_fiv.setOnClickListener(listener)
                    txt_six.setOnClickListener(listener)
                    txt_seven.setOnClickListener(listener)
                    txt_eight.setOnClickListener(listener)
                    // Tags in key order are 7, 2, 3, 6, 4, 0, 5, 1.
                    txt_one.setTag(7)        //设置
                    txt_two.setTag(2)         //停
                    txt_three.setTag(3)        //开
                    txt_four.setTag(6)         //停
                    txt_fiv.setTag(4)         //关
                    txt_six.setTag(0)         //依次
                    txt_seven.setTag(5)         //设置
                    txt_eight.setTag(1)        //开
                }
                else -> bean.isCorrect = false
            }
            else -> bean.isCorrect = false
        }

        // 返回遥控器view
        if (bean.isCorrect) {
            // viewArray always has nine entries in key order: index i holds txt_(i+1), or its
            // placeholder where the layout has fewer keys. For any two-key form, indices 2 to 8
            // are placeholders.
            array.add(txt_one)
            array.add(txt_two)
            array.add(txt_three)
            array.add(txt_four)
            array.add(txt_fiv)
            array.add(txt_six)
            array.add(txt_seven)
            array.add(txt_eight)
            array.add(txt_nine)
            // When no branch matched, viewRoot and viewArray are never assigned, and the bean
            // carries only sn, keyvalue and tatol.
            bean.viewRoot = viewRoot
            bean.viewArray = array
        }

        // The bean is returned whether or not a layout matched, and isCorrect is what
        // distinguishes the two outcomes.
        return bean
    }

}
