/*
 * Shows a vertical percentage slider: a track on the right half, a coloured fill from a movable
 * top edge down to the track bottom, an image over the track, and a marker image on the left
 * showing the percentage. onSizeChanged splits the height into scale + 2 equal units (cost) and
 * sizes both images from them. Touches move the fill edge (scale_Top) and derive the percentage
 * (scale_Tag) from it. On release the value is rounded up to a multiple of ten and reported
 * through CallBackListener, and update sets it directly in tens, replayed after a resize.
 */
package com.prirolia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prirolia.other.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ScaleView extends View {

    Paint paint_bg, paint_scale, paint_text, paint_bitmap;

    BitmapDrawable drawable_left, drawable_right;
    Bitmap bitmap_left, bitmap_right;

    int bg_color = Color.rgb(177, 177, 177);
    int scale_color = Color.rgb(57, 161, 232);

    int sizewidth = 0;
    int sizeheight = 0;
    Context context = null;

    /**
     * One height unit, set in onSizeChanged; with a height of 260 and scale 11 it is 20.
     */
    int cost = 0;
    /**
     * Y of the fill's top edge, kept between cost and sizeheight - cost * 2 by calculationScale.
     */
    private float scale_Top;
    private double scale_Tag;
    int scale = 11;

    private boolean isTouch;
    public CallBackListener callBackListener;
    /**
     * Last value given to update, or -1 if none, so onSizeChanged can apply it again.
     */
    private int countScale = -1;//刷新值

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public ScaleView(Context context) {
        super(context);
        initPaint();
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        paint_bg = new Paint();
        paint_bg.setColor(bg_color);
        paint_scale = new Paint();
        paint_scale.setColor(scale_color);
        paint_bitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_bitmap.setFilterBitmap(true);
        paint_bitmap.setDither(true);
        paint_text = new Paint();
        paint_text.setColor(Color.WHITE);
        // Both resources must be bitmap drawables for these casts and for getBitmap in
        // onSizeChanged.
        drawable_right = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.ic_curtain_scale));
        drawable_left = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.ic_curtain_value));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sizewidth = w;
        sizeheight = h;
        // With a height of 260 and scale 11, cost is 260 / 13 = 20, so the fill starts at 220 with
        // the track bottom at 240.
        cost = sizeheight / (scale + 2);//边框以及右侧图片上下两部分边缘
        scale_Top = sizeheight - cost * 2;//动态刻度尺开始画的点
        bitmap_right = zoomImage(drawable_right.getBitmap(), sizewidth / 2, sizeheight - cost * 2);
        // The marker is 3 units wide and 2 tall, and its text height is 35% of that.
        bitmap_left = zoomImage(drawable_left.getBitmap(), cost * 3, cost * 2);
        paint_text.setTextSize((float) (bitmap_left.getHeight() * 0.35));
        if (countScale != -1) {
            scale_Tag = countScale * 10;
            scale_Top = sizeheight - cost * 2 - cost * countScale;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws from the bitmaps built in onSizeChanged, so it needs a size change to have
        // happened first.
        canvas.drawRect(sizewidth / 2, cost, sizewidth, sizeheight - cost, paint_bg);
        canvas.drawRect(sizewidth / 2, scale_Top, sizewidth, sizeheight - cost, paint_scale);
        canvas.drawBitmap(bitmap_right, sizewidth / 2, cost, paint_bitmap);
        int leftWidth = bitmap_left.getWidth();
        // The marker is centred on the quarter-width line, with its top half a unit above the fill
        // edge.
        canvas.drawBitmap(bitmap_left, sizewidth / 4 - leftWidth / 2, scale_Top - cost / 2, paint_bitmap);
        String textCount = changeDouble(scale_Tag) + "%";
        canvas.drawText(textCount, (int) (sizewidth / 4 - leftWidth / 2 + leftWidth * 0.07), scale_Top + (int) (cost * 0.75), paint_text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // On release or cancel the value is first rounded, so the listener always gets the
            // snapped percentage.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                calculationInt();
                if (callBackListener != null) {
                    callBackListener.CallBack((int) scale_Tag);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                calculationScale(event.getY());
                break;
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                calculationScale(event.getY());
                if (callBackListener != null) {
                    callBackListener.currentViewTouch();
                }
                break;
            default:
                break;
        }


        return true;
    }

    /**
     * Clamps the edge: with cost 20 and height 260, a touch at 5 becomes 20 and one at 250 becomes
     * 220.
     */
    public void calculationScale(float touchY) {
        scale_Top = touchY;
        if (scale_Top <= cost)
            scale_Top = cost;
        if (scale_Top > sizeheight - cost * 2)
            scale_Top = sizeheight - cost * 2;

        calculationTag(touchY);
        postInvalidate();
    }

    public void calculationTag(float touchY) {
        // 按已限定范围的 scale_Top 计算百分比
        scale_Tag = (scale_Top - cost) / (sizeheight - cost * 3);
        scale_Tag = 100 - scale_Tag * 100;
    }

    public void calculationInt() {
        if (scale_Tag == 100 || scale_Tag == 0) {
            return;
        }
        // An exact multiple still moves up, so 50 becomes 60, and 43.5 becomes 50.
        int j = (int) (scale_Tag / 10);
        j = j + 1;//动态刻度尺向上取整,例如大于等于0小于10向上取整为10,大于等于10小于20向上取整为20,以此类推
        scale_Tag = j * 10;//刻度尺变为10倍数刻度
        // The inverse of calculationTag, so 100 puts the fill top at cost, the top of the track.
        scale_Top = (float) (cost + (sizeheight - cost * 3) * (100 - scale_Tag) / 100);
        postInvalidate();
    }

    /**
     * 进行打开关闭刷新
     */
    public void update(int openClose) {
        // With height 260 and cost 20, an openClose of 5 gives an edge at 220 - 100 = 120 and 50%.
        // Before layout cost is 0, and onSizeChanged redoes this from countScale.
        scale_Tag = openClose * 10;
        scale_Top = sizeheight - cost * 2 - cost * openClose;
        countScale = openClose;//存储教之息屏再点亮可以再次调用到
        invalidate();
    }

    /**
     * The count is read only in onSizeChanged, so a new value shows after the next resize; nothing
     * is redrawn here.
     */
    public void setScale(int scale) {
        this.scale = scale;

    }

    public void setColor(int r, int g, int b) {
        paint_scale.setColor(Color.rgb(r, g, b));
        invalidate();
    }

    public void setBackgroundColor(int r, int g, int b) {
        paint_bg.setColor(Color.rgb(r, g, b));
        invalidate();
    }

    public Bitmap zoomImage(Bitmap bitmap, int newWidth, int newHeight) {
        // 获取这个图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Rounds to one decimal using US symbols, so the formatted string always uses a dot that
     * parseDouble accepts; 43.26 becomes 43.3, and a whole 50 prints as "50.0".
     */
    public double changeDouble(Double money) {
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));//格式化到小数点后几位
        return Double.valueOf(Double.parseDouble(df.format(money)));
    }

    public boolean isTouch() {
        return isTouch;
    }

    public CallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * CallBack receives the rounded percentage on release or cancel; currentViewTouch fires on
     * each press.
     */
    public interface CallBackListener {
        void CallBack(int count);

        void currentViewTouch();
    }

}
