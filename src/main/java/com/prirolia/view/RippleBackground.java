/*
 * Draws fading filled circles behind the layout's children, driven by one repeating ValueAnimator.
 * The animator moves progress linearly from 0 to 1 every DURATION ms, and each update invalidates
 * the view; onDraw turns that single progress into RIPPLE_COUNT circles offset in phase by
 * 1/RIPPLE_COUNT. Starting while running does nothing, stopping drops the animator, and detaching
 * from the window stops it.
 */
package com.prirolia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * 描述: 水波纹扩散背景
 * <p>
 * While running, RIPPLE_COUNT circles grow from the centre to the edge and fade out, evenly
 * spaced in time, behind the children.
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 4;
    private static final long DURATION = 3000;// 一个圆从中心扩散到边缘的时间
    private Paint paint;
    private ValueAnimator animator;
    private float progress;// 0..1, 动画进度

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#39A1E8"));
        // A ViewGroup skips onDraw by default; without this no ripple is ever painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The invalidate in stopRippleAnimation lands here, so the circles vanish once stopped.
        if (!isRippleAnimationRunning()) {
            return;
        }
        // Circles grow to half the shorter side, staying inside the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // With progress 0.8 and four ripples the fractions are 0.8, 0.05, 0.3 and 0.55; a
            // ripple wrapping from near 1 back to 0 restarts at the centre just as it faded out.
            float fraction = (progress + (float) i / RIPPLE_COUNT) % 1f;
            // Alpha falls from 120 at the centre to 0 at the edge, e.g. 60 at fraction 0.5.
            paint.setAlpha((int) (120 * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }

    public void startRippleAnimation() {
        if (isRippleAnimationRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the reference makes isRippleAnimationRunning false, so the next start
            // builds a fresh animator.
            animator = null;
        }
        invalidate();
    }

    private boolean isRippleAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
