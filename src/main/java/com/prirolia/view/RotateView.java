/*
 * Draws a circular gauge: two gradient arcs forming the upper and lower halves of a ring, spun
 * around the view centre, with three lines of text stacked around a point four sevenths of the way
 * down and an optional background image stretched to the view. init reads sizes and colours from
 * styled attributes, and onSizeChanged works out the geometry and the scaled background; onDraw
 * reads both. A runnable rebuilds mMatrix on each tick and reposts itself on handler every 10 ms
 * until mIsStope is set. Only the arcs are drawn through that matrix, so the text and background
 * stay still, and setConfig swaps texts and colours and redraws.
 */
package com.prirolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.prirolia.other.R;

public class RotateView extends View {
    private Paint mSrcPaint;
    private Paint paint_bitmap;
    private Paint mArcPaint;
    private float mCenterX;
    private float mCenterY;
    private Matrix mMatrix;
    private BitmapDrawable bg;
    private Bitmap bitmapBg;
    private int topTextColor = Color.parseColor("#F93824");
    private int centerTextColor = Color.parseColor("#F93824");
    private int bottomTextColor = Color.GRAY;
    private int arcColor = Color.parseColor("#F94735");
    /**
     * These initializers can call px2dp because they run after the View superclass constructor, so
     * getResources already works; init then overwrites them from attributes.
     */
    private float arcSize = px2dp(4);
    private float topTextSize = px2dp(62);
    private float centerTextSize = px2dp(16);
    private float bottomTextSize = px2dp(14);
    /**
     * Drawable resource id for the background; 0 means none, so no background bitmap is built.
     */
    private int backgroud = 0;
    /**
     * Gap in raw pixels, not converted for density, between the centre text and the top and bottom
     * texts.
     */
    private float textMargin = 20;
    private float textY;

    private String topText = "0";
    private String centerText;
    private String bottomText;
    private Handler handler = new Handler();
    /**
     * Rotation angle in degrees; each tick subtracts 2, so the arcs turn counter-clockwise by 2
     * degrees per tick and the value keeps falling without wrapping.
     */
    private int start = 0;

    public RotateView(Context context) {
        this(context, null);
    }

    public RotateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before the paints are built, because mArcPaint takes its stroke width and
        // colour from the values it reads.
        init(context, attrs);//初始化绘制数据
        paint_bitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_bitmap.setFilterBitmap(true);
        paint_bitmap.setDither(true);
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStrokeWidth(arcSize);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(arcColor);
        mSrcPaint = new Paint();
        mSrcPaint.setAntiAlias(true);
        // This asset typeface is used for all three texts, since they share mSrcPaint.
        Typeface mTypeface = Typeface.
                createFromAsset(context.getAssets(), "ios_ex.ttf");
        mSrcPaint.setTypeface(mTypeface);


    }

    private void init(Context context, AttributeSet attrs) {
        bottomText = context.getResources().getString(R.string.o_airdetector_air_quality);
        centerText = context.getResources().getString(R.string.o_airdetector_slight_pollution);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateView);
        topTextColor = typedArray.getColor(R.styleable.RotateView_topTextColor, Color.parseColor("#F93824"));
        centerTextColor = typedArray.getColor(R.styleable.RotateView_centerTextColor, Color.parseColor("#F93824"));
        bottomTextColor = typedArray.getColor(R.styleable.RotateView_bottomTextColor, Color.GRAY);
        arcColor = typedArray.getColor(R.styleable.RotateView_arcColor, Color.parseColor("#F94735"));
        arcSize = typedArray.getDimension(R.styleable.RotateView_arcSize, px2dp(4));
        topTextSize = typedArray.getDimension(R.styleable.RotateView_topTextSize, px2dp(62));
        centerTextSize = typedArray.getDimension(R.styleable.RotateView_centerTextSize, px2dp(16));
        bottomTextSize = typedArray.getDimension(R.styleable.RotateView_bottomTextSize, px2dp(14));
        // The fallback 20 is in pixels, unlike the other sizes, which go through px2dp.
        textMargin = typedArray.getDimension(R.styleable.RotateView_textMargin, 20);
        backgroud = typedArray.getResourceId(R.styleable.RotateView_backgroud, 0);
        // The TypedArray is recycled once every attribute is read, so it must not be used after
        // this line.
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre is also the pivot for the rotation built in the runnable.
        mCenterX = (w / 2);
        mCenterY = h / 2;
        // h is multiplied before the integer division, so with h = 700 textY is 400; the centre
        // text is vertically centred on this line.
        textY = h * 4 / 7;
        if (backgroud != 0) {
            // The cast means the background resource has to be a bitmap drawable.
            bg = (BitmapDrawable) getContext().getResources().getDrawable(backgroud);
        }
        if (bg != null) {
            // The background is rescaled to the exact view size on every size change.
            bitmapBg = zoomImage(bg.getBitmap(), w, h);
        }
    }

    /**
     * Stretches the bitmap to exactly newWidth by newHeight, scaling each axis on its own, so
     * aspect ratio is not kept; 200 by 100 into 400 by 400 scales by 2 and 4. The final true turns
     * on filtering while resampling.
     */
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
     * Converts a dip value to whole pixels for the display density, dropping the fraction; at
     * density 2.0 an input of 4 gives 8.
     */
    private int px2dp(int padding_small) {
        return (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        padding_small, getResources().
                                getDisplayMetrics());

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn before save and concat, so it never rotates.
        if (bitmapBg != null) {
            canvas.drawBitmap(bitmapBg, 0, 0, paint_bitmap);
        }
        // save and restore confine the rotation matrix to the two arcs.
        canvas.save();
        if (mMatrix != null) {
            canvas.concat(mMatrix);
        }
        // The oval is inset by the stroke width, so the stroke does not get clipped at the view
        // edges.
        RectF rectF = new RectF(0 + arcSize,                        //左边
                arcSize,                       //上边
                getWidth() - arcSize,       //右边
                getHeight() - arcSize);             //下边
        // f1 and f3 set the horizontal start and end of each gradient, symmetric about mCenterX;
        // each gradient has the same y at both ends, so it varies only along x.
        float f1 = (float) ((double) mCenterX - (double) mCenterX * Math.cos(45));
        float f2 = (float) ((double) mCenterY - (double) mCenterX * Math.sin(45));
        float f3 = (float) ((double) mCenterX + (double) mCenterX * Math.cos(45));
        LinearGradient axisXLinearGradient = new LinearGradient(f1, f2, f3 + 10, f2, arcColor, Color.parseColor("#00F2F2F2"), Shader.TileMode.CLAMP);
        mArcPaint.setShader(axisXLinearGradient);
        // Starts at -30 degrees and sweeps -150, covering the upper half from the right side round
        // to -180 on the left; its gradient runs from arcColor at f1 to the other colour at f3 +
        // 10.
        canvas.drawArc(rectF, -30, -150, false, mArcPaint);
        // The shader is cleared so the lower arc gets its own gradient.
        mArcPaint.setShader(null);
        rectF = new RectF(0 + arcSize,                        //左边
                arcSize,                       //上边
                getWidth() - arcSize,       //右边
                getHeight() - arcSize);             //下边
        float f4 = (float) ((double) mCenterY + (double) mCenterX * Math.sin(45));
        LinearGradient axisXLinearGradient1 = new LinearGradient(f1 + 10, f4, f3, f4, Color.parseColor("#00F2F2F2"), arcColor, Shader.TileMode.CLAMP);
        mArcPaint.setShader(axisXLinearGradient1);
        // Mirrors the upper arc below, from 30 degrees clockwise to 180, with the gradient
        // reversed so that arcColor sits at the right end.
        canvas.drawArc(rectF, 30, 150, false, mArcPaint);
        mArcPaint.setShader(null);
        canvas.restore();
        // This is measured at whatever size mSrcPaint holds when onDraw starts: the default on the
        // first frame, then the bottomTextSize left over from the previous frame.
        float bottomTextHeight = getTextHeiht(mSrcPaint);
        if (centerText != null) {
            mSrcPaint.setTextSize(centerTextSize);
            mSrcPaint.setColor(centerTextColor);
            float textWidth = mSrcPaint.measureText(centerText);
            Paint.FontMetricsInt fontMetrics = mSrcPaint.getFontMetricsInt();
            // The font top is negative and the bottom positive, so subtracting their average from
            // textY centres the glyphs on textY: with textY 400, top -20 and bottom 6, the
            // baseline is 407.
            int baseline = (int) ((textY * 2 - fontMetrics.bottom - fontMetrics.top) / 2);
            canvas.drawText(centerText, mCenterX - textWidth / 2, baseline, mSrcPaint);
        }
        if (topText != null) {
            mSrcPaint.setTextSize(topTextSize);
            mSrcPaint.setColor(topTextColor);
            float widthTopText = mSrcPaint.measureText(topText);
            // Top text sits above textY by the margin plus the measured height.
            canvas.drawText(topText, mCenterX - widthTopText / 2, textY - textMargin - bottomTextHeight, mSrcPaint);
        }

        if (bottomText != null) {
            mSrcPaint.setTextSize(bottomTextSize);
            mSrcPaint.setColor(bottomTextColor);
            float bottomTextHeight1 = getTextHeiht(mSrcPaint);
            float widthCenterText = mSrcPaint.measureText(bottomText);
            // Bottom text sits below textY by the margin plus both measured heights.
            canvas.drawText(bottomText, mCenterX - widthCenterText / 2, textY + textMargin + bottomTextHeight + bottomTextHeight1, mSrcPaint);
        }
    }

    /**
     * 获取文字的高度
     */
    private float getTextHeiht(Paint whitePaint) {
        // A fixed sample word is measured rather than the drawn text, so the height depends only
        // on the paint's size and typeface.
        String centerText1 = "Android";
        Rect rect = new Rect();
        whitePaint.getTextBounds(centerText1, 0,
                centerText1.length(), rect);
        return rect.height();
    }

    /**
     * One colour serves the arc, the top text and the centre text.
     */
    public void setDefultConfig(String topText, String centerText, String bottomText, int mainColor, int bottomTextColor) {
        setConfig(topText, centerText, bottomText, mainColor, mainColor, mainColor, bottomTextColor);
    }

    /**
     * A null text skips that line in onDraw; the new arcColor takes effect through the gradients
     * on the next draw.
     */
    public void setConfig(String topText, String centerText, String bottomText, int arcColor, int topTextColor, int centerTextColor, int bottomTextColor) {
        this.arcColor = arcColor;
        this.topText = topText;
        this.centerText = centerText;
        this.bottomText = bottomText;
        this.topTextColor = topTextColor;
        this.centerTextColor = centerTextColor;
        this.bottomTextColor = bottomTextColor;
        invalidate();
    }

    private boolean mIsStope = false;

    /**
     * Pending ticks are removed from both the view's queue and handler before one is posted, so
     * repeated calls do not start parallel loops.
     */
    public void start() {
        removeCallbacks(run);
        handler.removeCallbacks(run);
        post(run);/** 开始动画 */
        mIsStope = false;
    }

    /**
     * The matrix is left as it is, so invalidate redraws the arcs frozen at their last angle.
     */
    public void stop() {
        mIsStope = true;
        handler.removeCallbacks(run);//停止动画
        invalidate();
    }

    public boolean isStop() {
        return mIsStope;
    }

    private Runnable run = new Runnable() {
        @Override
        public void run() {
            if (!mIsStope) {
                start -= 2;
                if (mMatrix == null) {
                    mMatrix = new Matrix();
                } else {
                    mMatrix.reset();
                }
                // reset and then postRotate leave only the current absolute angle in the matrix,
                // so rotations never pile up.
                mMatrix.postRotate(start, mCenterX, mCenterY);
                postInvalidate();
                handler.postDelayed(run, 10);
            }
        }
    };

    /**
     * Posts a tick without clearing mIsStope, so after a detach, which sets the flag, the ring
     * stays still until start is called.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //开始动画
        post(run);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsStope = true;
        handler.removeCallbacks(run);//停止动画
    }
}
