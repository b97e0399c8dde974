/*
 * Shows a rectangular colour picker: the palette image fills the layout and a dot image sits on
 * top, both created from styled attributes when the view is built. Every touch is clamped so the
 * whole dot stays inside the view, and the dot is centred on the clamped point. On release, that
 * point is scaled onto the decoded palette bitmap, and the pixel's red, green and blue go to the
 * listener. Before the first touch, the dot is laid out with zero size.
 */
package com.prirolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirolia.other.R;

/**
 * 描述 : 矩形自定义颜色盘
 */

public class ColorWheelRectangleView extends RelativeLayout {

    private OnColorWheelListener listener;
    /**
     * Copied from the view size in onSizeChanged; updateRGB divides by these, so colour sampling
     * needs the view to have been sized.
     */
    private int height; // 全局高度
    private int width; // 全局宽度
    public int outerPadding = 0; //小圆点的外边距
    private int smallCircleWidth;
    private int smallCircleHeight;
    private ImageView IVColorWheel;// 颜色盘布局
    private ImageView IVSmallCircle;// 小圆圈盘布局
    /**
     * Decoded copy of the palette that updateRGB samples; setColorWheel replaces it together with
     * the displayed image.
     */
    private Bitmap colorWheelbitmap;

    public ColorWheelRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 初始化界面
     *
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        // All values are read before recycle() below, after which the TypedArray must not be used.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ColorWheelRectangleView);
        // 获取颜色盘图片
        int colorWheel = obtainStyledAttributes.getResourceId(R.styleable.ColorWheelRectangleView_cwr_Backgroud, -1);
        // 获取小圆点布局图片
        int smallCircle = obtainStyledAttributes.getResourceId(R.styleable.ColorWheelRectangleView_scr_Backgroud, -1);
        // 获取小圆点的宽度
        smallCircleWidth = (int) obtainStyledAttributes.getDimension(R.styleable.ColorWheelRectangleView_scr_Width, 0);
        // 获取小圆点的高度
        smallCircleHeight = (int) obtainStyledAttributes.getDimension(R.styleable.ColorWheelRectangleView_scr_Height, 0);
        //获得颜色盘对应的bitmap
        colorWheelbitmap = BitmapFactory.decodeResource(getResources(), colorWheel);
        // 获取小圆的外部边距
        outerPadding = (int) obtainStyledAttributes.getDimension(R.styleable.ColorWheelRectangleView_scr_outerPadding, 0);
        obtainStyledAttributes.recycle();// 回收
        // 添加颜色盘控件
        IVColorWheel = new ImageView(context);
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        IVColorWheel.setLayoutParams(params1);
        IVColorWheel.setImageResource(colorWheel);

        // 添加小圆点控件
        IVSmallCircle = new ImageView(context);
        LayoutParams params2 = new LayoutParams(smallCircleWidth, smallCircleHeight);
        IVSmallCircle.setLayoutParams(params2);
        IVSmallCircle.setImageResource(smallCircle);
        // Added after the palette so the dot draws on top.
        addView(IVColorWheel);
        addView(IVSmallCircle);

        IVColorWheel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Collapses the dot to a zero-size box at the origin, so nothing shows until a
                // touch calls updatePosition.
                IVSmallCircle.layout(0, 0, 0, 0);

                return true;
            }
        });
    }

    private void initSize() {
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, touches fall back to RelativeLayout's handling, so the dot and the
        // listener ignore them.
        if (!isEnabled())
            return super.onTouchEvent(event);
        float currentX = event.getX();
        float currentY = event.getY();
        // Clamps the touch so the dot's centre stays at least half its size from every edge.
        // Example: width 300 and a dot 30 wide give x in 15 to 285, so a touch at x 2 is treated
        // as 15.
        if (currentX < smallCircleWidth / 2) {
            currentX = smallCircleWidth / 2;
        }
        if (currentY < smallCircleHeight / 2) {
            currentY = smallCircleHeight / 2;
        }
        if (currentX > getWidth() - smallCircleWidth / 2) {
            currentX = getWidth() - smallCircleWidth / 2;
        }
        if (currentY > getHeight() - smallCircleHeight / 2) {
            currentY = getHeight() - smallCircleHeight / 2;
        }
        // Down and move only reposition the dot; release also reads the colour under it.
        // getAction() is not masked, so multi-pointer actions do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                updatePosition(currentX, currentY);
                break;
            case MotionEvent.ACTION_MOVE:// 滑动
                updatePosition(currentX, currentY);
                break;
            case MotionEvent.ACTION_UP: // 抬起
                updatePosition(currentX, currentY);
                updateRGB(currentX, currentY);
                break;
            default:
                break;
        }
        // Consuming every action keeps later moves and the release coming to this view.
        return true;
    }

    /**
     * 设置小圆点的外部边距
     *
     * @param outerPadding
     */
    public void setOuterPadding(int outerPadding) {
        this.outerPadding = outerPadding;
    }

    /**
     * 动态切换颜色盘背景图
     *
     * @param resID
     */
    public void setColorWheel(int resID) {
        IVColorWheel.setImageResource(resID);
        // Re-decoding keeps sampling on the newly shown image.
        colorWheelbitmap = BitmapFactory.decodeResource(getResources(), resID);
    }

    /**
     * 动态切换小圆点背景图
     *
     * @param resID
     */
    public void setSmallCircle(int resID) {
        IVSmallCircle.setImageResource(resID);
    }

    /**
     * 是否允许颜色盘被触摸
     *
     * @param enabled
     */
    public void setColorWheelEnabled(boolean enabled) {
        // Passes false for visibility, so this overload also hides the dot.
        setColorWheelEnabled(enabled, false);
    }

    /**
     * 切换小圆点是否显示
     *
     * @param enabled
     * @param isVisite
     */
    public void setColorWheelEnabled(boolean enabled, boolean isVisite) {
        // -1 leaves the palette image unchanged.
        setColorWheelEnabled(enabled, isVisite, -1);
    }

    /**
     * 动态切换颜色盘是否允许触摸并设置颜色盘背景图
     *
     * @param enabled
     * @param isVisite
     * @param resID
     */
    @SuppressWarnings("deprecation")
    public void setColorWheelEnabled(boolean enabled, boolean isVisite, int resID) {
        setEnabled(enabled);
        if (isVisite) {
            IVSmallCircle.setVisibility(VISIBLE);
        } else {
            IVSmallCircle.setVisibility(GONE);
        }
        if (-1 != resID) {
            setColorWheel(resID);
        }

    }

    /**
     * Places the dot directly around the point, outside RelativeLayout's rules. Integer halves
     * make odd sizes one pixel smaller.
     */
    private void updatePosition(float moveX, float moveY) {

        IVSmallCircle.layout(
                (int) (moveX - smallCircleWidth / 2),
                (int) (moveY - smallCircleHeight / 2),
                (int) (moveX + smallCircleWidth / 2),
                (int) (moveY + smallCircleHeight / 2));
    }

    /**
     * Scales view coordinates to bitmap pixels. Example: a 300-wide view with a 600-wide bitmap
     * maps x 150 to column 300. The range check drops anything outside the bitmap without a
     * callback.
     */
    private void updateRGB(float x, float y) {
        int targetX, targetY;
        int bitmapWidth = colorWheelbitmap.getWidth();
        int bitmapHeight = colorWheelbitmap.getHeight();
        targetX = (int) (x * bitmapWidth / width);
        targetY = (int) (y * bitmapHeight / height);
        // 防止异常
        if ((targetX < 0) || (targetX >= bitmapWidth) || (targetY < 0) || (targetY >= bitmapHeight)) {
            return;
        }

        int rgb = colorWheelbitmap.getPixel(targetX, targetY);
        getRGB(rgb);
    }

    /**
     * 返回颜色的rgb
     *
     * @param rgb
     */
    private void getRGB(int rgb) {
        // Extracts the 8-bit red, green and blue channels of the ARGB pixel, ignoring alpha.
        int red = (0xFF << 16 & rgb) >> 16;
        int green = (0xFF << 8 & rgb) >> 8;
        int blue = (0xFF & rgb) >> 0;

        int[] rgbs = {red, green, blue};
        // No null check here, so a listener must be registered before the first release.
        listener.onColor(rgbs[0], rgbs[1], rgbs[2]);
    }

    /**
     * Receives channel values from 0 to 255 on release.
     */
    public interface OnColorWheelListener {
        void onColor(int red, int green, int blue);
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnColorWheelListener(OnColorWheelListener listener) {
        this.listener = listener;
    }
}
