/*
 * Draws a horizontal seek bar: a rounded track along the bottom fifth of the view, a filled part
 * up to the thumb's centre, a thumb bitmap scaled to the view height, and the current value as
 * text above the thumb. bit_left, the thumb's left offset, holds the position. onSizeChanged
 * derives the track geometry, touches and setters move bit_left, and onDraw turns it back into
 * percent and value. On release, the listener receives that percent and value.
 */
package com.prirolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.prirolia.other.R;

public class CustomSeekBar extends View {
    /**
     * Thumb's left edge in pixels; touch handling keeps it from 0 to rect_length, and everything
     * drawn follows from it.
     */
    private float bit_left;
    private float thumb_width;
    private Bitmap bitmapBg;// 位图
    private float view_width;
    private float rect_x_star;
    private float rect_x_end;// 进度条 右边point
    private float rect_y_star, rect_y_end;
    private float view_heigt, rect_heiht;
    private float rect_length;
    private BitmapDrawable thumb_d;
    private int progressbgColor;
    private int progressColor;
    private float valueSize;
    private int valueColor;
    private int value;
    /**
     * A progress set before the view has a size is held here and applied in onSizeChanged.
     */
    private float currentPercent;// 设置seekBar进度专用的。
    private boolean isnoShow;// 没有测量view,但有seekBar进度，设置进度专用的。
    private int max;
    private int thumb;
    /**
     * Recomputed on each draw, and never zero after one, so zero here means no draw has set it
     * yet.
     */
    private float percent;
    private float textCenterHeigt;// 文字纵向中心线
    private Paint paint;
    private OnCustomSeekBarChangeListener listener;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        progressbgColor = a.getColor(R.styleable.CustomSeekBar_progressbgColor, Color
                .parseColor("#EFF4F8"));
        progressColor = a.getColor(R.styleable.CustomSeekBar_progressColor, Color
                .parseColor("#39A1E8"));
        valueColor = a.getColor(R.styleable.CustomSeekBar_valueColor, Color.WHITE);
        valueSize = a.getDimension(R.styleable.CustomSeekBar_valueSize, px2dp(12));// 默认是12dp
        thumb = a.getResourceId(R.styleable.CustomSeekBar_thumb, R.drawable
                .percentage_curtains_thumb2);
        max = a.getInteger(R.styleable.CustomSeekBar_max, 100);
        a.recycle();
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept on every event, so a scrolling parent does not take
        // over a drag on the bar.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);// 充满
        paint.setAntiAlias(true);// 设置画笔为抗锯齿
        // Being clickable makes View.onTouchEvent return true, so this view keeps receiving moves
        // and the release.
        setClickable(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The thumb is 93% of the height wide, and the track is inset by half the thumb at each
        // end, so the thumb's centre travels the track. Example: 600 by 100 gives thumb 93, track
        // x 46.5 to 553.5, rect_length 507 and track top at y 80.
        thumb_width = h * 0.93f;
        view_heigt = h;
        view_width = w;
        rect_heiht = view_heigt * 0.2f;// 20%;
        if (thumb != 0)
            thumb_d = (BitmapDrawable) getContext().getResources().getDrawable(thumb);
        if (thumb_d != null) {
            Bitmap bitmap = thumb_d.getBitmap();
            bitmapBg = zoomImage(bitmap, (int) (thumb_width + 0.5), (int) view_heigt);
        }
        rect_x_star = thumb_width / 2;
        rect_x_end = view_width - thumb_width / 2;
        rect_y_star = view_heigt - rect_heiht;
        rect_y_end = view_heigt;
        rect_length = view_width - thumb_width;// 有效长度，
        textCenterHeigt = view_heigt * 3 / 7;
        // Applies a progress stored by setProgressValue before sizing. A stored zero needs
        // nothing, because bit_left starts at 0.
        if (isnoShow && currentPercent != 0) {
            bit_left = rect_length * currentPercent;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // With wrap_content (AT_MOST), the height is fixed at 100 px; the width always takes the
        // spec size.
        int heightSpecSize = 100; // wrap_content时高度暂定为100
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                heightSpecMode == MeasureSpec.AT_MOST ? heightSpecSize : MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(progressbgColor);
        drawRect(rect_x_star, rect_y_star, rect_x_end, rect_y_end, px2dp(1), canvas);
        // The filled part ends at the thumb's centre.
        float thumb_lineX = bit_left + thumb_width / 2;
        paint.setColor(progressColor);
        drawRect(rect_x_star, rect_y_star, thumb_lineX, rect_y_end, px2dp(1), canvas);
        if (bitmapBg != null) {
            canvas.drawBitmap(bitmapBg, bit_left, 0, paint);
        }
        // Adding 0.5 to both terms keeps the division defined when rect_length is 0. Example:
        // rect_length 500 and bit_left 250 give 250.5 / 500.5 ≈ 0.5005 and value (int)(50.05 +
        // 0.5) = 50; bit_left 500 gives 1.0 and value max.
        percent = (float) ((bit_left + 0.5) / (rect_length + 0.5));
        value = (int) (percent * max + 0.5f);
        paint.setColor(valueColor);
        paint.setTextSize(valueSize);
        paint.setTextAlign(Paint.Align.CENTER); // 横居中
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Equals textCenterHeigt - (top + bottom) / 2, which centres the font's box on the line at
        // 3/7 of the height.
        int baseline = (int) ((textCenterHeigt * 2 - fm.bottom - fm.top) / 2);// 控制文字纵居中
        canvas.drawText(value + "", thumb_lineX, baseline, paint);
    }

    public void setPercent(float percent) {
        // Out-of-range percents are ignored. Before sizing, rect_length is 0, so a percent set
        // then leaves the thumb at 0 and is not kept.
        if (percent >= 0 && percent <= 1.0) {
            bit_left = rect_length * percent;// 控制点向右偏移距离 = 有效长度 * 占比
            invalidate();
        }
    }

    public float getPercent() {
        // Before any draw, percent is computed from bit_left with onDraw's formula; otherwise the
        // last drawn percent is returned.
        if (percent == 0 && rect_length != 0) {
            percent = (float) ((bit_left + 0.5) / (rect_length + 0.5));
        }
        return percent;
    }

    public void setProgressValue(int value) {
        // A zero max, or a value above max, is ignored.
        if (max == 0 || max < value)
            return;
        // Example: value 30 with max 100 gives 0.3, so bit_left becomes 0.3 × rect_length once the
        // bar is sized.
        float currentValue = (float) value / max;
        if (rect_length == 0) {
            currentPercent = currentValue;
            isnoShow = true;
        } else {
            bit_left = rect_length * currentValue;
        }
        invalidate();
    }

    public int getProgressValue() {
        // Like getPercent, this returns the last drawn value and computes it only while value is
        // still 0.
        if (value == 0 && rect_length != 0) {
            percent = (float) ((bit_left + 0.5) / (rect_length + 0.5));
            value = (int) (percent * max + 0.5f);
        }
        return value;
    }

    public void setMax(int max) {
        // Does not redraw. The new max applies to the value computed at the next draw, and the
        // thumb position stays the same.
        this.max = max;
    }

    /**
     * Scales the bitmap with filtering to exactly newWidth by newHeight, ignoring its aspect
     * ratio.
     */
    public Bitmap zoomImage(Bitmap bgimage, int newWidth, int newHeight) {
        // 获取这个图片的宽和高
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
    }

    private void drawRect(float lift, float top, float right, float bottom, float Radius, Canvas canvas) {
        // Eight values give the x and y radius for each of the four corners.
        float outerRadii[] = new float[]{Radius, Radius, Radius, Radius, Radius, Radius, Radius, Radius};
        Path ReShapePath = new Path();
        ReShapePath.addRoundRect(new RectF(lift, top, right, bottom), outerRadii, Path.Direction.CW);
        canvas.drawPath(ReShapePath, paint);
    }

    /**
     * Treats pxValue as dp and converts it to pixels for this display, truncated; at density 2.0,
     * 12 gives 24.
     */
    private int px2dp(int pxValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, getResources()
                .getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // 控制点位置控制 X位置 控制范围 方法
                if (x < rect_x_star) {
                    x = rect_x_star;
                } else if (x > rect_x_end) {
                    x = rect_x_end;
                }
                bit_left = x - thumb_width / 2;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The percent and value come from the last onDraw, so they can lag the final move
                // if that move has not been drawn yet.
                if (listener != null) {
                    listener.onUp(getPercent(), getProgressValue(), this);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnCustomSeekBarChangeListener(OnCustomSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCustomSeekBarChangeListener {
        /**
         * Called on release with the percent (up to 1), the value (0 to max) and this bar.
         */
        void onUp(float percent, int value, CustomSeekBar seekBar);
    }

}
