package com.prirolia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 描述: 取色盘图片
 * <p>
 * The colour under the finger becomes RGB. With a bitmap image (src) the colour is read from its
 * pixel; with no image a hue wheel is drawn (hue by angle, white at the centre) and the colour is
 * computed from it. setRGB(false) greys the picker and ignores touches.
 */
public class SwatchesImageView extends ImageView {
    /**
     * The last picked colour: red, green, blue, each 0..255.
     */
    public int[] RGB = new int[]{255, 255, 255};
    private boolean isOn = true;
    private float pointX = -1, pointY = -1;// 小圆点位置,-1 为未选
    private Paint wheelPaint;
    private Paint pointPaint;
    private OnCircleImageViewChangeListener circleListener;
    private OnXPercentListener xPercentListener;

    public SwatchesImageView(Context context) {
        this(context, null);
    }

    public SwatchesImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(dp2px(2));
        pointPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null) {
            // 无图片时默认 200dp 的色盘
            int size = (int) dp2px(200);
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2f, cy = h / 2f;
        float radius = getWheelRadius();
        if (radius > 0) {
            int[] hues = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
            Shader sweep = new SweepGradient(cx, cy, hues, null);
            Shader radial = new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
            wheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWheelRadius(), wheelPaint);
        } else {
            super.onDraw(canvas);
        }
        if (pointX >= 0 && pointY >= 0) {
            canvas.drawCircle(pointX, pointY, dp2px(8), pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isOn) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!pickColor(x, y)) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (circleListener != null) {
                    circleListener.onTouchDown(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pickColor(x, y) && circleListener != null) {
                    circleListener.onTouchMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                pickColor(x, y);
                if (circleListener != null) {
                    circleListener.onTouchUp(this);
                }
                if (xPercentListener != null && getWidth() > 0) {
                    int px = (int) Math.max(0, Math.min(x, getWidth()));
                    xPercentListener.onXPercent(px, getWidth(), (float) px / getWidth());
                }
                break;
        }
        return true;
    }

    /**
     * Reads the colour at (x, y) into RGB and moves the point there; false when (x, y) is outside
     * the wheel or on a transparent pixel.
     */
    private boolean pickColor(float x, float y) {
        int color;
        Drawable drawable = getDrawable();
        if (drawable == null) {
            float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
            float radius = getWheelRadius();
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            if (radius <= 0 || distance > radius) {
                return false;
            }
            // SweepGradient starts at 3 o'clock and turns clockwise, as the y axis points down.
            float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
            if (hue < 0) {
                hue += 360;
            }
            color = Color.HSVToColor(new float[]{hue, distance / radius, 1f});
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            float[] point = new float[]{x - getPaddingLeft(), y - getPaddingTop()};
            inverse.mapPoints(point);
            // The drawable's bounds are its intrinsic size, which may differ from the bitmap's.
            int bx = (int) (point[0] * bitmap.getWidth() / Math.max(1, drawable.getIntrinsicWidth()));
            int by = (int) (point[1] * bitmap.getHeight() / Math.max(1, drawable.getIntrinsicHeight()));
            if (bx < 0 || by < 0 || bx >= bitmap.getWidth() || by >= bitmap.getHeight()) {
                return false;
            }
            color = bitmap.getPixel(bx, by);
            if (Color.alpha(color) == 0) {
                return false;
            }
        } else {
            return false;
        }
        RGB = new int[]{Color.red(color), Color.green(color), Color.blue(color)};
        pointX = x;
        pointY = y;
        invalidate();
        return true;
    }

    private float getWheelRadius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /**
     * The last picked colour as {red, green, blue}.
     */
    public int[] getRGB() {
        return RGB;
    }

    /**
     * On/off of the light: off greys the picker and ignores touches.
     */
    public void setRGB(boolean isOn) {
        this.isOn = isOn;
        setAlpha(isOn ? 1f : 0.4f);
    }

    public void setOnCircleImageViewChange(OnCircleImageViewChangeListener listener) {
        this.circleListener = listener;
    }

    public void setOnXPercentListener(OnXPercentListener listener) {
        this.xPercentListener = listener;
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnCircleImageViewChangeListener {
        void onTouchDown(SwatchesImageView sender);

        void onTouchMove(SwatchesImageView sender);

        void onTouchUp(SwatchesImageView sender);
    }

    /**
     * Heard when the finger lifts: x is the touch position clamped to the view, width the view's
     * width, xPercent = x / width (0 at the left edge, 1 at the right).
     */
    public interface OnXPercentListener {
        void onXPercent(int x, int width, float xPercent);
    }
}
