package com.prirolia.view.GalleryRecyclerView;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述: 卡片画廊列表的条目大小与边距
 * <p>
 * For a horizontal list that shows one card in the middle with leftCardShowWidth dp of each
 * neighbour beside it and pageMargin dp between cards. Call onCreateViewHolder and
 * onBindViewHolder from the adapter's methods of the same name, with the same two values.
 */
public class CardAdapterHelper {

    /**
     * Makes the card as wide as the list less the space kept for the neighbours on both sides.
     */
    public void onCreateViewHolder(ViewGroup parent, int pageMargin, int leftCardShowWidth, View itemView) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.width = parent.getWidth() - dp2px(itemView, 2 * (pageMargin + leftCardShowWidth));
        itemView.setLayoutParams(lp);
    }

    /**
     * Half the gap on each side of a card; the first and last get the neighbour's space at the
     * outer side, so they too can sit in the middle.
     */
    public void onBindViewHolder(View itemView, int pageMargin, int leftCardShowWidth, int position, int itemCount) {
        int half = dp2px(itemView, pageMargin) / 2;
        int outer = dp2px(itemView, pageMargin + leftCardShowWidth);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.leftMargin = position == 0 ? outer : half;
        lp.rightMargin = position == itemCount - 1 ? outer : half;
        itemView.setLayoutParams(lp);
    }

    private int dp2px(View view, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}
