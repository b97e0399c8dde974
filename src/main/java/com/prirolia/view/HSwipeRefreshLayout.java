/*
 * Changes SwipeRefreshLayout's interception so that a drag that turns sideways is left to the
 * children. ACTION_DOWN records the start point, and each MOVE compares the total distance from
 * it. Once the horizontal distance passes the touch slop and exceeds the vertical one,
 * isHorizontal makes every later MOVE of that gesture return false without asking the superclass.
 * UP or CANCEL clears the flag.
 */
package com.prirolia.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 描述: 不拦截横向滑动的下拉刷新
 * <p>
 * Once a drag is more horizontal than vertical, the gesture is left to the children (pagers,
 * horizontal lists) instead of starting a pull to refresh.
 */
public class HSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean isHorizontal;// 本次手势为横向滑动

    public HSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public HSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movement below this many pixels counts as jitter and does not decide the direction.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                isHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Distances run from the down point: dx 20 and dy 12 with a slop of 16 counts as
                // horizontal.
                if (dx > touchSlop && dx > dy) {
                    isHorizontal = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontal = false;
                break;
        }
        // DOWN, UP, CANCEL and vertical moves still reach the superclass, so pull to refresh keeps
        // its own tracking.
        return super.onInterceptTouchEvent(ev);
    }
}
