/*
 * Pages through a fixed list of prebuilt views. Each view is added to the container when it is
 * instantiated and removed when it is destroyed. The view itself is the key object, which is why
 * isViewFromObject compares by identity.
 */
package com.prirolia.ui.activity.device.airdetector.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import com.prirolia.other.R
import com.prirolia.view.BarChartsView

internal class ChartAdapter : PagerAdapter() {
    private var pagers: List<out View>? = null

    fun setPages(pages: List<out View>) {
        this.pagers = pages
        notifyDataSetChanged()
    }

    /**
     * flag is a page index; setPages must run first, and that page must contain a BarChartsView
     * with id bcv.
     */
    fun setInfo(flag: Int, datas: FloatArray) {
        (pagers!![flag].findViewById(R.id.bcv) as BarChartsView).setDatas(datas)
    }

    override fun getCount(): Int {
        return if (pagers != null) pagers!!.size else 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pagers!![position])
        return pagers!![position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
