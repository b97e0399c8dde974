/*
 * Adds a scroll listener to a PagerSnapHelper that, each time the attached RecyclerView comes to
 * rest, finds the snapped page and passes its adapter position to the listener.
 * attachToRecyclerView moves that scroll listener along with the helper: attaching the same view
 * again adds nothing, while attaching another view or null first removes it from the old one.
 */
package com.prirolia.view.snapHelper;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述: 整页滑动并报告停下的位置
 * <p>
 * A PagerSnapHelper that tells the listener the adapter position of the page the list came to
 * rest on, each time it settles.
 */
public class CustomPagerSnapHelper extends PagerSnapHelper {
    private OnPagerSnapListener listener;
    private RecyclerView attachedView;
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // Super runs first, so a failed attach throws before the scroll listener is moved.
        if (attachedView == recyclerView) {
            return;
        }
        if (attachedView != null) {
            attachedView.removeOnScrollListener(scrollListener);
        }
        attachedView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state reports, and the listener is read at that moment, so one set
                // after attaching is still heard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // findSnapView may find no child, e.g. in an empty list; then nothing is reported.
                View snapView = layoutManager == null ? null : findSnapView(layoutManager);
                if (snapView != null) {
                    listener.onPosition(layoutManager.getPosition(snapView));
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setPagerSnapListener(OnPagerSnapListener listener) {
        this.listener = listener;
    }

    public interface OnPagerSnapListener {
        void onPosition(int position);
    }
}
