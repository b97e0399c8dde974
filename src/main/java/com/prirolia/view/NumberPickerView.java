/*
 * Draws the integers minValue..maxValue as a vertical wheel, optionally with text labels and a
 * unit hint, which the user drags to pick one. value and offset hold the state. onTouchEvent adds
 * finger movement to offset and calls step each time offset passes half a row, and onDraw lays out
 * rows around the middle from both. settle eases offset back to 0 and reports the old and new
 * value. valueAt maps a row to a value, wrapping when wrapSelectorWheel is set and giving
 * Integer.MIN_VALUE past the ends otherwise; every caller checks for that value.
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

/**
 * 描述: 数字/文字滚轮选择器
 * <p>
 * Shows the values minValue..maxValue as a vertical wheel, value in the middle row. A value v is
 * labelled displayedValues[v - minValue] when the array has that entry, else with the number
 * itself. The listener hears a change once the wheel settles after a drag.
 */
public class NumberPickerView extends View {
    private static final int SHOW_COUNT = 5;// 可见行数,中间一行为选中
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    /**
     * Starts at 0 with min and max also 0: a one-row wheel that ignores drags.
     */
    private int value;
    private boolean wrapSelectorWheel = true;
    private String hintText;
    private OnValueChangeListener listener;

    private Paint paint;
    private int normalColor = Color.parseColor("#999999");
    private int selectedColor = Color.parseColor("#333333");
    private int dividerColor = Color.parseColor("#E5E5E5");
    private float normalSize;
    private float selectedSize;
    private float hintSize;
    private float itemHeight;
    private float offset;// 拖动偏移,向下为正
    private float lastY;
    /**
     * Value when the current touch began; settle compares it with value to decide whether to
     * report.
     */
    private int downValue;
    private ValueAnimator animator;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        normalSize = sp2px(16);
        selectedSize = sp2px(20);
        hintSize = sp2px(14);
        itemHeight = dp2px(40);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(selectedSize);
        // "0000" sets a minimum width. Labels are measured at the selected size, and only the
        // first 200 values, so a huge range stays quick to measure.
        float textWidth = paint.measureText("0000");
        for (int v = minValue; v <= maxValue && v - minValue < 200; v++) {
            textWidth = Math.max(textWidth, paint.measureText(getLabel(v)));
        }
        if (hintText != null) {
            paint.setTextSize(hintSize);
            // The hint sits right of the centred label, so its width plus the 4dp gap is reserved
            // twice to keep room on both sides.
            textWidth += 2 * (paint.measureText(hintText) + dp2px(4));
        }
        int width = (int) (textWidth + dp2px(24)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * SHOW_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        if (contentHeight > 0) {
            // Rows stretch to fill the real height: 250px of content gives 50px rows.
            itemHeight = (float) contentHeight / SHOW_COUNT;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // 中间选中行的上下分割线
        paint.setColor(dividerColor);
        paint.setStrokeWidth(dp2px(1));
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2, getWidth() - getPaddingRight(), centerY - itemHeight / 2, paint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2, getWidth() - getPaddingRight(), centerY + itemHeight / 2, paint);
        // An empty range draws only the dividers.
        if (maxValue < minValue) {
            return;
        }
        // half is 3, so seven rows (i from -3 to 3) are drawn, and rows entering during a drag are
        // already present.
        int half = SHOW_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int v = valueAt(value + i);
            if (v == Integer.MIN_VALUE) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // 离中心越远,字越小越淡
            float ratio = Math.min(1f, Math.abs(y - centerY) / itemHeight);
            // Size falls linearly from selectedSize at the centre to normalSize one row away. With
            // 20 and 16, a row half a row off gets 18.
            paint.setTextSize(selectedSize - (selectedSize - normalSize) * ratio);
            paint.setColor(ratio < 0.5f ? selectedColor : normalColor);
            // Alpha fades over the whole half height instead: a row 3 rows out gets 255 * 0.4 =
            // 102, and the centre row keeps 255.
            paint.setAlpha((int) (255 * (1f - 0.6f * Math.min(1f, Math.abs(y - centerY) / (itemHeight * half)))));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(getLabel(v), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
        // Resetting alpha keeps the hint and the next frame's dividers opaque.
        paint.setAlpha(255);
        if (hintText != null && hintText.length() > 0) {
            paint.setTextSize(selectedSize);
            // The hint starts 4dp past the current label's right edge. Its x is half its own width
            // further on, because the paint centres text.
            float labelWidth = paint.measureText(getLabel(value));
            paint.setTextSize(hintSize);
            paint.setColor(selectedColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float hintX = centerX + labelWidth / 2 + dp2px(4) + paint.measureText(hintText) / 2;
            canvas.drawText(hintText, hintX, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A range of one value or none has nothing to drag.
        if (!isEnabled() || maxValue <= minValue) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                // Recorded so that settle can tell whether this drag changed the value.
                downValue = value;
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 每拖过一行,值前进或后退一个
                while (offset > itemHeight / 2 && step(-1)) {
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && step(1)) {
                    offset += itemHeight;
                }
                // 不循环时两端不能再拖出
                if ((offset > 0 && valueAt(value - 1) == Integer.MIN_VALUE)
                        || (offset < 0 && valueAt(value + 1) == Integer.MIN_VALUE)) {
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

    /**
     * Moves the value one row in the given direction; false when the end of a non-wrapping wheel
     * is reached.
     */
    private boolean step(int direction) {
        int v = valueAt(value + direction);
        if (v == Integer.MIN_VALUE) {
            return false;
        }
        value = v;
        return true;
    }

    /**
     * Animates the offset back to the middle row, then reports the change of this drag.
     */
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
        // The listener is called as the animation starts, once per drag, with the value at touch
        // down and the current one. A drag that ends where it began reports nothing.
        if (downValue != value && listener != null) {
            listener.onValueChange(this, downValue, value);
        }
        // Resetting downValue keeps a later settle without a new touch down from reporting the
        // same change again.
        downValue = value;
    }

    /**
     * The value shown at v: v itself when in range, wrapped into the range when the wheel wraps,
     * else Integer.MIN_VALUE (no row).
     */
    private int valueAt(int v) {
        if (v >= minValue && v <= maxValue) {
            return v;
        }
        // A range of one value or none never wraps, which also keeps count at 2 or more below.
        if (!wrapSelectorWheel || maxValue <= minValue) {
            return Integer.MIN_VALUE;
        }
        int count = maxValue - minValue + 1;
        // With min 1 and max 12, count is 12: 0 wraps to 12 and 13 wraps to 1.
        return minValue + ((v - minValue) % count + count) % count;
    }

    private String getLabel(int v) {
        int index = v - minValue;
        // Labels are indexed from minValue: with minValue 1, value 3 shows displayedValues[2]. A
        // value without an entry shows its number.
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index] == null ? "" : displayedValues[index];
        }
        return String.valueOf(v);
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        requestLayout();
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raises value into the new range when it fell below it.
        if (value < minValue) {
            value = minValue;
        }
        requestLayout();
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            // Math.max keeps value at minValue when the new max is below the min.
            value = Math.max(maxValue, minValue);
        }
        requestLayout();
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /**
     * Sets the selected value, kept within minValue..maxValue; the listener is not called.
     */
    public void setValue(int value) {
        // Clamps value to min..max, or to minValue when max is below min. Resetting downValue
        // keeps the next drag from reporting this change as its own.
        this.value = Math.max(minValue, Math.min(value, Math.max(maxValue, minValue)));
        downValue = this.value;
        offset = 0;
        invalidate();
    }

    public boolean getWrapSelectorWheel() {
        return wrapSelectorWheel;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    /**
     * A unit shown to the right of the selected row, e.g. "分".
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        requestLayout();
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
