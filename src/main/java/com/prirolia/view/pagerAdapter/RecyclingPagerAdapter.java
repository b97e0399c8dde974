package com.prirolia.view.pagerAdapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 复用页面的 PagerAdapter
 * <p>
 * Pages are made by getView like a list adapter's rows: a page the pager drops is kept and given
 * back as convertView for the next page. notifyDataSetChanged rebinds every page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final List<View> recycled = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据变化后所有页面重新创建
        return POSITION_NONE;
    }

    /**
     * The page at position, made anew or by rebinding convertView (a page no longer shown, or
     * null).
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
