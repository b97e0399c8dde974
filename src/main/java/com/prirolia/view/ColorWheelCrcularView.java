/*
 * Shows a round colour picker: a colour-wheel image fills the layout and a small dot image sits on
 * top, both added as child ImageViews when the view is built from styled attributes. After sizing,
 * onSizeChanged derives a ring, from insideRad to outerRad around the centre, in which the dot's
 * centre may move. A press inside the ring moves the dot to the finger. A drag outside the ring is
 * projected along the same angle onto the nearer ring edge. On release, that touch point or its
 * projection is mapped onto the decoded wheel bitmap, and that pixel's red, green and blue go to
 * the listener.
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
 * 描述: 圆盘形自定义颜色盘
 */
public class ColorWheelCrcularView extends RelativeLayout {
    private int height;
    private int width;
    /**
     * Within this class it is only read by the pre-draw placement below, which compares it with 14
     * and 15, the values of RelativeLayout.CENTER_HORIZONTAL and CENTER_VERTICAL. CENTER_IN_PARENT
     * matches neither branch, so the dot then keeps the position its layout gives it.
     */
    public int defaultRule = RelativeLayout.CENTER_HORIZONTAL;  //小圆点的初始位置规则(0,1,2对应水平居中,垂直居中,父布局居中)
    public int insidePadding = 0; //小圆点内部活动的内边距
    public int outerPadding = 0; //小圆点内部活动的外边距
    /**
     * Both radii are in pixels, from the view centre to the dot's centre. They are recomputed only
     * by initSize, and isInrange treats distances between them as valid.
     */
    public int insideRad = 0; //小圆点内部活动的半径
    public int outerRad = 0; // 小圆点外部活动的半径
    private int smallCircleWidth;
    private int smallCircleHeight;
    private OnColorWheelListener listener;
    private ImageView IVColorWheel;// 颜色盘布局
    private ImageView IVSmallCircle;// 小圆圈盘布局
    /**
     * Decoded copy of the wheel image that updateRGB samples; setColorWheel replaces it together
     * with the displayed image.
     */
    private Bitmap colorWheelbitmap;

    public ColorWheelCrcularView(Context context, AttributeSet attrs) {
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
        // All attributes must be read before recycle() further down, since the TypedArray cannot
        // be used after it.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ColorWheelCrcularView);
        // 获取颜色盘图片
        int colorWheelCrcular = obtainStyledAttributes.getResourceId(R.styleable.ColorWheelCrcularView_cwc_Backgroud, -1);
        // 获取小圆点布局图片
        int smallCircleCrcular = obtainStyledAttributes.getResourceId(R.styleable.ColorWheelCrcularView_scc_Backgroud, -1);
        // 获取小圆点的宽度
        smallCircleWidth = (int) obtainStyledAttributes.getDimension(R.styleable.ColorWheelCrcularView_scc_Width, 0);
        // 获取小圆点的高度
        smallCircleHeight = (int) obtainStyledAttributes.getDimension(R.styleable.ColorWheelCrcularView_scc_Height, 0);
        // 获取小圆点所在父布局的方位
        int smallCircleOri = obtainStyledAttributes.getInt(R.styleable.ColorWheelCrcularView_scc_Orientation, 0);
        //获得颜色盘对应的bitmap
        colorWheelbitmap = BitmapFactory.decodeResource(getResources(), colorWheelCrcular);
        // An orientation value other than 0, 1 or 2 leaves defaultRule at its field default,
        // CENTER_HORIZONTAL.
        switch (smallCircleOri) {
            case 0:
                defaultRule = CENTER_HORIZONTAL;
                break;
            case 1:
                defaultRule = CENTER_VERTICAL;
                break;
            case 2:
                defaultRule = CENTER_IN_PARENT;
                break;

            default:
                break;
        }
        // 获取小圆点的内外padding
        insidePadding = (int) obtainStyledAttributes.getDimension(R.styleable.ColorWheelCrcularView_scc_insidePadding, 0);
        outerPadding = (int) obtainStyledAttributes.getDimension(R.styleable.ColorWheelCrcularView_scc_outerPadding, 0);
        obtainStyledAttributes.recycle();// 回收
        // 添加颜色盘控件
        IVColorWheel = new ImageView(context);
        // updateRGB scales view coordinates by bitmap size over view size, treating the wheel as
        // spanning the whole layout.
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        IVColorWheel.setLayoutParams(params1);
        IVColorWheel.setImageResource(colorWheelCrcular);

        // 添加小圆点控件
        IVSmallCircle = new ImageView(context);
        // This pixel size is the same smallCircleWidth and smallCircleHeight used to centre the
        // dot in updatePosition and to size the ring in initSize.
        LayoutParams params2 = new LayoutParams(smallCircleWidth, smallCircleHeight);
        IVSmallCircle.setLayoutParams(params2);
        IVSmallCircle.setImageResource(smallCircleCrcular);
        // Added in this order so the dot draws above the wheel.
        addView(IVColorWheel);
        addView(IVSmallCircle);

        // getWidth() is 0 until layout has run (onSizeChanged reads the sizes then), so the dot's
        // first position is set just before the first draw. The listener removes itself, so this
        // runs once.
        IVColorWheel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                // 设置小圆点位置
                switch (defaultRule) {
                    // Places the dot at the top middle: horizontally centred and outerPadding
                    // pixels below the top edge. Example: width 400, dot 40 by 40 and outerPadding
                    // 20 give left 180, top 20, right 220, bottom 60.
                    case 14:
                        IVSmallCircle.layout(width / 2 - smallCircleWidth / 2, outerPadding, width / 2 + smallCircleWidth / 2, outerPadding + smallCircleHeight);
                        break;
                    // Places the dot at the left middle, outerPadding pixels from the left edge
                    // and vertically centred.
                    case 15:
                        IVSmallCircle.layout(outerPadding, height / 2 - smallCircleHeight / 2, outerPadding + smallCircleWidth, height / 2 + smallCircleHeight / 2);
                        break;
                    default:
                        break;
                }

                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

    /**
     * outerRad keeps the whole dot within the width minus outerPadding on each side. insideRad
     * adds half the dot width to half of insidePadding. Example: width 400, outerPadding 20 and
     * dot width 40 give outerRad (400 - 40 - 40) / 2 = 160; insidePadding 60 gives insideRad 30 +
     * 20 = 50. Only the width enters outerRad, and the integer divisions round down.
     */
    private void initSize() {
        width = getWidth();
        height = getHeight();
        outerRad = (width - outerPadding * 2 - smallCircleWidth) / 2;
        insideRad = insidePadding / 2 + smallCircleWidth / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Because the radii are only recomputed here, paddings changed through the setters take
        // effect from the next size change.
        super.onSizeChanged(w, h, oldw, oldh);
        initSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, touches go to RelativeLayout's default handling, and neither the dot nor
        // the listener reacts.
        if (!isEnabled())
            return super.onTouchEvent(event);
        // getAction() is not masked, so secondary-pointer down and up actions fall to default and
        // are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                float downX = event.getX();
                float downY = event.getY();
                int inrange1 = isInrange(downX, downY);
                // A press outside the ring leaves the dot where it was; only a later move pulls it
                // to a ring edge.
                if (inrange1 == 0) {
                    updatePosition(downX, downY);
                }
                break;
            case MotionEvent.ACTION_MOVE:// 滑动
                float moveX = event.getX();
                float moveY = event.getY();
                int inrange = isInrange(moveX, moveY);
                float rad2;
                int targetX2, targetY2;
                if (inrange == 0) {
                    updatePosition(moveX, moveY);
                } else {
                    // 获取角度
                    rad2 = getRad(moveX, moveY);
                    // The dot goes to the touch's angle on the outer circle when the finger is
                    // beyond it, or on the inner circle when it is inside the hole, so dragging
                    // past either edge slides the dot along that edge.
                    if (inrange == 1) {
                        // 外切点的X和Y
                        targetX2 = getMaxX(rad2);
                        targetY2 = getMaxY(rad2);
                    } else {
                        // 内切点的X和Y
                        targetX2 = getMinX(rad2);
                        targetY2 = getMinY(rad2);
                    }
                    updatePosition(targetX2, targetY2);
                }
                break;
            // Release does not move the dot. It only samples the colour at the touch point when
            // that point is in the ring, or otherwise at the same projected edge point a move
            // would use.
            case MotionEvent.ACTION_UP: // 抬起
                float upX = event.getX();
                float upY = event.getY();
                int inrange3 = isInrange(upX, upY);
                float rad3;
                int targetX3, targetY3;
                if (inrange3 == 0) {
                    updateRGB(upX, upY);
                } else {
                    // 获取角度
                    rad3 = getRad(upX, upY);
                    if (inrange3 == 1) {
                        // 外切点的X和Y
                        targetX3 = getMaxX(rad3);
                        targetY3 = getMaxY(rad3);
                    } else {
                        // 内切点的X和Y
                        targetX3 = getMinX(rad3);
                        targetY3 = getMinY(rad3);
                    }
                    updateRGB(targetX3, targetY3);
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps this view as the target of the rest of the
        // gesture, even when the press landed outside the ring.
        return true;
    }

    /**
     * 设置内部的padding,不能大于外部的padding
     *
     * @param insidePadding
     */
    public void setInsidePadding(int insidePadding) {
        // Only stores the value; insideRad is not recalculated until initSize runs on the next
        // size change.
        this.insidePadding = insidePadding;
    }

    /**
     * 设置外部的padding
     *
     * @param outerPadding
     */
    public void setOuterPadding(int outerPadding) {
        // Only stores the value; outerRad changes at the next size change.
        this.outerPadding = outerPadding;
    }

    /**
     * 动态切换颜色盘背景图
     *
     * @param resID
     */
    public void setColorWheel(int resID) {
        IVColorWheel.setImageResource(resID);
        // Re-decoding keeps colour sampling on the newly shown image rather than the old one.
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
        // -1 means keep the current wheel image.
        setColorWheelEnabled(enabled, isVisite, -1);
    }

    /**
     * 动态切换颜色盘是否允许触摸并设置颜色盘背景图
     *
     * @param enabled
     * @param isVisite
     * @param resID
     */
    public void setColorWheelEnabled(boolean enabled, boolean isVisite, int resID) {
        // setEnabled(false) makes onTouchEvent hand events to the superclass.
        setEnabled(enabled);
        if (isVisite) {
            IVSmallCircle.setVisibility(VISIBLE);
        } else {
            // Hiding does not stop touch handling: moves still reposition the dot and releases
            // still report colours.
            IVSmallCircle.setVisibility(GONE);
        }
        if (-1 != resID) {
            setColorWheel(resID);
        }

    }

    /**
     * Lays the dot out directly around the given point, bypassing RelativeLayout rules. Half-sizes
     * use integer division, so with an odd dot width 41 the box is 40 wide.
     */
    private void updatePosition(float moveX, float moveY) {
        IVSmallCircle.layout((int) (moveX - smallCircleWidth / 2),
                (int) (moveY - smallCircleHeight / 2), (int) (moveX
                        + smallCircleWidth / 2), (int) (moveY + smallCircleHeight / 2));
    }

    /**
     * Maps view coordinates to bitmap pixels proportionally. Example: a view 400 wide with a
     * bitmap 800 wide maps x 100 to column 200. Points outside the bitmap are dropped without
     * calling the listener.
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
     * 获取点的区域类型
     *
     * @return 0:该点在合法区域 1:该点在外圆之外 -1:该点在内圆之内
     */
    private int isInrange(float x, float y) {
        float distanceCenter = calDistanceFromCenter(x, y);
        // Both bounds are inclusive. If insideRad exceeds outerRad, no point returns 0: anything
        // beyond outerRad gives 1 and the rest give -1.
        if ((distanceCenter >= insideRad) && (distanceCenter <= outerRad)) {
            return 0;
        }
        if (distanceCenter > outerRad) {
            return 1;
        }
        return -1;
    }

    /**
     * 返回颜色的rgb
     *
     * @param rgb
     */
    private void getRGB(int rgb) {
        // Masks out each 8-bit channel of the packed ARGB pixel and drops alpha. Example:
        // 0xFF3366CC gives red 51, green 102 and blue 204.
        int red = (0xFF << 16 & rgb) >> 16;
        int green = (0xFF << 8 & rgb) >> 8;
        int blue = (0xFF & rgb) >> 0;

        int[] rgbs = {red, green, blue};
        // The listener is called without a null check, so it must be set before the first release
        // that hits a pixel.
        listener.onColor(rgbs[0], rgbs[1], rgbs[2]);
    }

    /**
     * 计算点距离中点的距离
     *
     * @param x
     * @param y
     * @return
     */
    private float calDistanceFromCenter(float x, float y) {
        // The centre is taken as (width / 2, height / 2) with integer halves.
        return (float) Math.sqrt((x - width / 2) * (x - width / 2) + (y - height / 2) * (y - height / 2));
    }

    /**
     * 获取触摸点相对中心的角度
     *
     * @return
     */
    private float getRad(float touchX, float touchY) {
        float backRad = 0f;
        float distanceCenter = calDistanceFromCenter(touchX, touchY);
        // A touch exactly at the centre has no direction. Returning 0 avoids dividing by zero and
        // puts any projection to the right of the centre.
        if (distanceCenter == 0) {
            return backRad;
        }
        // acos gives 0 to π from the horizontal offset alone; negating it above the centre gives a
        // signed angle with y pointing down. Example: a touch straight above the centre gives
        // acos(0) = π/2, negated to -π/2, so getMaxY returns height / 2 - outerRad.
        backRad = (float) Math.acos((touchX - width / 2) / distanceCenter);
        if (height / 2 > touchY) {
            backRad = -backRad;
        }
        return backRad;
    }

    /**
     * Point on the outer circle at the given angle around the centre; the int cast truncates
     * toward zero.
     */
    private int getMaxX(float rad) {
        double outerRadDouble = outerRad;
        return (int) (outerRadDouble * Math.cos(rad) + width / 2);
    }

    private int getMaxY(float rad) {
        double outerRadDouble = outerRad;
        return (int) (outerRadDouble * Math.sin(rad) + height / 2);
    }

    /**
     * Same projection onto the inner circle of radius insideRad.
     */
    private int getMinX(float rad) {
        double insideRadDouble = insideRad;
        return (int) (insideRadDouble * Math.cos(rad) + width / 2);
    }

    private int getMinY(float rad) {
        double insideRadDouble = insideRad;
        return (int) (insideRadDouble * Math.sin(rad) + height / 2);
    }

    /**
     * Receives red, green and blue, each 0 to 255, when a release samples a pixel.
     */
    public interface OnColorWheelListener {
        void onColor(int red, int green, int blue);
    }

    public void setOnColorWheelListener(OnColorWheelListener listener) {
        this.listener = listener;
    }
}
