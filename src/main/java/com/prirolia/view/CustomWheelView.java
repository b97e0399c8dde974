/*
 * Draws a list of strings as a vertical wheel that the user drags to change the selected index.
 * selected and offset together hold the wheel's state. onTouchEvent adds the finger's movement to
 * offset and moves selected one row each time offset passes half a row. onDraw places rows around
 * the middle from both values, and settle eases offset back to zero and reports the selection.
 * positionAt turns a row number into an item index, wrapping when looping is on and giving -1 past
 * the ends otherwise; clamp keeps stored indices within the list.
 */
package com.prirolia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 文字滚轮
 * <p>
 * Shows items as a vertical wheel with the selected one in the middle row. The listener hears the
 * selection when the wheel settles after a drag.
 */
public class CustomWheelView extends View {
    private List<String> items = new ArrayList<>();
    private int selected;// 当前选中位置
    /**
     * Position remembered so that each later setItems selects it again.
     */
    private int initPosition;
    private boolean isLoop;
    private boolean isSurface;// 选中行画底色
    private boolean isCenterScale;// 选中行文字放大
    private int itemsVisible = 5;
    private int textLeftMargin;
    private int textRightMargin;
    private OnItemSelectListener listener;

    private Paint paint;
    private int normalColor = Color.parseColor("#999999");
    private int selectedColor = Color.parseColor("#333333");
    private int lineColor = Color.parseColor("#E5E5E5");
    private int surfaceColor = Color.parseColor("#F5F5F5");
    private float textSize;
    /**
     * Starts at 40dp; onLayout replaces it with the real content height divided by itemsVisible.
     */
    private float itemHeight;
    private float offset;// 拖动偏移,向下为正
    private float lastY;
    /**
     * Set once the current touch has moved, so a plain tap reports no selection.
     */
    private boolean isMoved;
    /**
     * Kept so that the next touch can cancel a running settle animation.
     */
    private ValueAnimator animator;

    public CustomWheelView(Context context) {
        this(context, null);
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text is measured at 1.2x, the largest size the middle row is drawn at, so the widest
        // item fits even when enlarged.
        paint.setTextSize(textSize * 1.2f);
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item == null ? "" : item));
        }
        // Width is the longest item plus one itemHeight of room, plus margins and padding; height
        // is itemsVisible rows.
        int width = (int) (textWidth + itemHeight) + textLeftMargin + textRightMargin + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentHeight > 0) {
            // Rows stretch to fill the given height exactly: 250px of content and 5 visible rows
            // make 50px rows.
            itemHeight = (float) contentHeight / itemsVisible;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + textLeftMargin;
        float right = getWidth() - getPaddingRight() - textRightMargin;
        float centerX = (left + right) / 2;
        // The selected row is centred in the content area; top and bottom are its edges, used for
        // the surface and both lines.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - itemHeight / 2, bottom = centerY + itemHeight / 2;
        if (isSurface) {
            paint.setColor(surfaceColor);
            canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom, paint);
        }
        paint.setColor(lineColor);
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, paint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, paint);
        if (items.isEmpty()) {
            return;
        }
        // One extra row is drawn on each side, so rows sliding in during a drag are already
        // present: 5 visible rows draw i from -3 to 3.
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = positionAt(selected + i);
            // Rows past the ends of a non-looping list have no item and are skipped.
            if (position < 0) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // ratio is the distance from the centre in rows, capped at 1. A row within half a row
            // of the centre takes the selected colour. With centre scaling, its size shrinks from
            // 1.2x at the centre to 1x one row away.
            float ratio = Math.min(1f, Math.abs(y - centerY) / itemHeight);
            paint.setTextSize(isCenterScale ? textSize * (1.2f - 0.2f * ratio) : textSize);
            paint.setColor(ratio < 0.5f ? selectedColor : normalColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            String item = items.get(position);
            canvas.drawText(item == null ? "" : item, centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With fewer than two items there is nothing to choose, so touches are handled as by a
        // plain View.
        if (!isEnabled() || items.size() < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // Stopping a running settle keeps it from overwriting offset while the new
                    // drag moves it.
                    animator.cancel();
                }
                // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                isMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                isMoved = true;
                // Dragging down past half a row brings the previous item to the middle, and
                // subtracting a row keeps the drawn position unchanged. With 40px rows, an offset
                // of 25 becomes -15 and selected drops by one. The loops let a fast move cross
                // several rows.
                while (offset > itemHeight / 2 && positionAt(selected - 1) >= 0) {
                    selected = positionAt(selected - 1);
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && positionAt(selected + 1) >= 0) {
                    selected = positionAt(selected + 1);
                    offset += itemHeight;
                }
                // 不循环时两端不能再拖出
                if ((offset > 0 && positionAt(selected - 1) < 0) || (offset < 0 && positionAt(selected + 1) < 0)) {
                    offset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        // Returning true for every action keeps the following MOVE and UP events coming to this
        // view.
        return true;
    }

    private void settle() {
        // The animation eases the current offset to 0 over 150ms and redraws each frame.
        animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // The listener is called as the animation starts, and only for touches that moved.
        // selected is already final here, because the drag changed it row by row.
        if (isMoved && listener != null) {
            listener.onItemSelect(selected, items.get(selected));
        }
        isMoved = false;
    }

    /**
     * The item index shown at p: p wrapped into the list when looping, else p when in range, else
     * -1.
     */
    private int positionAt(int p) {
        int size = items.size();
        if (p >= 0 && p < size) {
            return p;
        }
        // An empty list returns -1 before the modulo, which would otherwise divide by zero.
        if (!isLoop || size == 0) {
            return -1;
        }
        // Negatives wrap too: with 5 items, -1 gives ((-1 % 5) + 5) % 5 = 4, and 7 gives 2.
        return (p % size + size) % size;
    }

    private int clamp(int position) {
        // With no items this gives 0, because min(position, -1) is -1 and max lifts it to 0.
        return Math.max(0, Math.min(position, items.size() - 1));
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * New items; the selection moves to the position given to setInitPosition.
     */
    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // The selection jumps to initPosition instead of keeping its index, and any drag offset is
        // dropped.
        selected = clamp(initPosition);
        offset = 0;
        // Item widths drive the measured width, so a new layout is requested.
        requestLayout();
        invalidate();
    }

    /**
     * Selects position (kept within the items; -1 gives the first) now and after the next
     * setItems.
     */
    public void setInitPosition(int position) {
        initPosition = position;
        selected = clamp(position);
        invalidate();
    }

    public String getCurrentSelected() {
        if (items.isEmpty()) {
            return null;
        }
        return items.get(clamp(selected));
    }

    public void refresh() {
        // getItems returns the live list, so after the caller changes it in place this pulls the
        // selection back within it and remeasures.
        selected = clamp(selected);
        requestLayout();
        invalidate();
    }

    public void setLoop() {
        isLoop = true;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
        invalidate();
    }

    public void setIsSurface(boolean isSurface) {
        this.isSurface = isSurface;
        invalidate();
    }

    /**
     * Number of rows shown, the middle one selected.
     */
    public void setItemsVisible(int itemsVisible) {
        // Kept at least 1 so that onLayout's division gives a finite row height.
        this.itemsVisible = Math.max(1, itemsVisible);
        requestLayout();
        invalidate();
    }

    public void setCenterScale(boolean isCenterScale) {
        this.isCenterScale = isCenterScale;
        invalidate();
    }

    /**
     * Space kept free at the left of the text, e.g. for a label beside the wheel.
     */
    public void setTextLeftMargin(int textLeftMargin) {
        this.textLeftMargin = textLeftMargin;
        // The margins are part of the measured width, so a new layout is requested.
        requestLayout();
    }

    /**
     * Space kept free at the right of the text.
     */
    public void setTextRightMargin(int textRightMargin) {
        this.textRightMargin = textRightMargin;
        requestLayout();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position, String text);
    }
}
