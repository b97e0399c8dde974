package com.prirolia.view.recyclerviewItemTouch;

/**
 * 描述: 列表拖动排序时由适配器移动数据
 */
public interface AdapterCallBack {
    /**
     * A dragged row moved from fromPosition to toPosition (adapter positions, one step at a time).
     */
    boolean onItemMove(int fromPosition, int toPosition);
}
