/*
 * Draws a bar chart from three arrays that the public setters provide: X labels, ascending Y grid
 * values and one data value per label. onDraw first measures the widest Y label and one text
 * height to reserve margins. yOf then maps each Y value and each clamped data value to a pixel
 * row, and the grid lines with their labels are drawn before the bars. Each setter replaces an
 * array and calls invalidate, so the next draw uses the new values. The defaults are empty arrays,
 * so a chart with nothing set draws nothing.
 */
package com.prirolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 描述: 柱状图
 * <p>
 * X labels along the bottom, Y values as labelled grid lines from the lowest (bottom) to the
 * highest (top), and one bar per X label whose height is the data value on that Y scale.
 */
public class BarChartsView extends View {
    private String[] xValues = new String[0];
    private float[] yValues = new float[0];
    private float[] datas = new float[0];
    private boolean isHideYMax;// 不显示最上面的Y值
    private Paint paint;
    private int axisColor = Color.parseColor("#CCCCCC");
    private int textColor = Color.parseColor("#999999");
    private int barColor = Color.parseColor("#39A1E8");

    public BarChartsView(Context context) {
        this(context, null);
    }

    public BarChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for 300x200 dp when the parent leaves the size open; resolveSize still
        // obeys an exact or at-most size from the parent.
        int width = (int) dp2px(300);
        int height = (int) dp2px(200);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float yLabelWidth = 0;
        for (float y : yValues) {
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(format(y)));
        }
        // The plot area leaves room for the widest Y label plus 6dp on the left. It leaves one
        // text height on top so the highest label is not cut off, and a text height plus 6dp at
        // the bottom for the X labels.
        float left = getPaddingLeft() + yLabelWidth + dp2px(6);
        float right = getWidth() - getPaddingRight() - dp2px(6);
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight - dp2px(6);
        // A view too small for these margins has no plot area, so nothing is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        // Y 轴刻度与网格线
        float yMin = yValues.length > 0 ? yValues[0] : 0;
        // The first and last Y values bound the scale. With one value the range becomes
        // yMin..yMin+1, so its line sits at the bottom; with no values it is 0..1.
        float yMax = yValues.length > 1 ? yValues[yValues.length - 1] : yMin + 1;
        paint.setStrokeWidth(dp2px(0.5f));
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < yValues.length; i++) {
            float y = yOf(yValues[i], yMin, yMax, top, bottom);
            paint.setColor(axisColor);
            canvas.drawLine(left, y, right, y, paint);
            // Only the top label is skipped; its grid line is still drawn.
            if (isHideYMax && i == yValues.length - 1) {
                continue;
            }
            paint.setColor(textColor);
            // Subtracting the mean of ascent (negative) and descent puts the text's vertical
            // middle on the grid line, and right alignment ends the text 4dp left of the plot.
            canvas.drawText(format(yValues[i]), left - dp2px(4), y - (fm.ascent + fm.descent) / 2, paint);
        }
        // X 轴标签与柱子
        int count = xValues.length;
        if (count == 0) {
            return;
        }
        // Each label gets an equal slot of the plot width, and its bar fills the middle 40%. For
        // example, 400px and 4 labels give 100px slots with 40px bars centred 50, 150, 250 and
        // 350px past left.
        float step = (right - left) / count;
        float barWidth = step * 0.4f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float centerX = left + step * i + step / 2;
            paint.setColor(textColor);
            // The baseline is raised by the descent, so descenders end at the bottom padding,
            // below the plot's bottom edge.
            canvas.drawText(xValues[i] == null ? "" : xValues[i], centerX, getHeight() - getPaddingBottom() - fm.descent, paint);
            // Labels without a data value get no bar, and data past the last label is not drawn.
            if (i < datas.length) {
                // Data outside the Y scale is clamped, so a bar never leaves the plot: on a 0..100
                // scale, 120 draws as 100 and -5 as an empty bar.
                float value = Math.max(yMin, Math.min(datas[i], yMax));
                paint.setColor(barColor);
                canvas.drawRect(centerX - barWidth / 2, yOf(value, yMin, yMax, top, bottom), centerX + barWidth / 2, bottom, paint);
            }
        }
    }

    /**
     * Linear map from value to pixel row with the lowest value at the bottom. With yMin 0, yMax
     * 100, top 20 and bottom 220, the value 25 lands at 220 - 0.25 * 200 = 170.
     */
    private float yOf(float value, float yMin, float yMax, float top, float bottom) {
        return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
    }

    /**
     * Whole numbers without decimals, others as they are (0.09).
     */
    private String format(float value) {
        // A float equal to its int cast has no fraction, so 5.0 is shown as 5.
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    /**
     * One value per X label, in the same order.
     */
    public void setDatas(float[] datas) {
        // The given array itself is kept; null becomes an empty array, so onDraw needs no null
        // check.
        this.datas = datas == null ? new float[0] : datas;
        invalidate();
    }

    /**
     * The X labels and the Y grid values, lowest first.
     */
    public void setxAndyVaule(String[] xValues, float[] yValues) {
        this.xValues = xValues == null ? new String[0] : xValues;
        this.yValues = yValues == null ? new float[0] : yValues;
        invalidate();
    }

    public void setIsHideYMax(boolean isHideYMax) {
        this.isHideYMax = isHideYMax;
        invalidate();
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
