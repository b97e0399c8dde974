package com.prirolia.view.recyclerviewItemTouch;

import android.support.v7.widget.RecyclerView;

/**
 * 描述: 拖动排序的开始与每一步
 */
public interface onStartDragListener {
    /**
     * The drag handle of this row was pressed: start dragging it.
     */
    void onStarDrag(RecyclerView.ViewHolder viewHolder);

    /**
     * The dragged row moved from fromPosition to toPosition.
     */
    void onSort(int fromPosition, int toPosition);
}
