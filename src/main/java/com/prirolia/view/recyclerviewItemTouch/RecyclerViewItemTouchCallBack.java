package com.prirolia.view.recyclerviewItemTouch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 描述: 列表上下拖动排序
 * <p>
 * Rows move up and down only, and a drag starts from ItemTouchHelper.startDrag (the rows' handle),
 * not from a long press; each step is passed to the adapter's onItemMove. No swipe.
 */
public class RecyclerViewItemTouchCallBack extends ItemTouchHelper.Callback {
    private AdapterCallBack adapter;

    public RecyclerViewItemTouchCallBack(AdapterCallBack adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (adapter == null) {
            return false;
        }
        return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
