package com.prirolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.LinkedList;

/**
 * 描述: 横向音量波形
 * <p>
 * Each added level is a vertical bar centred on the middle line, newest at the right, older ones
 * moving left. A level of 100 or more fills the height; 0 is a dot. addElement may be called from
 * any thread.
 */
public class HorVoiceView extends View {
    private static final int MAX_LEVEL = 100;
    private final LinkedList<Integer> elements = new LinkedList<>();
    private Paint paint;
    private float barWidth;
    private float barSpace;

    public HorVoiceView(Context context) {
        this(context, null);
    }

    public HorVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        barSpace = barWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#39A1E8"));
        paint.setStrokeWidth(barWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float maxHalf = (getHeight() - getPaddingTop() - getPaddingBottom() - barWidth) / 2f;
        float x = getWidth() - getPaddingRight() - barWidth / 2;
        synchronized (elements) {
            for (int i = elements.size() - 1; i >= 0 && x >= getPaddingLeft(); i--) {
                float half = maxHalf * Math.min(elements.get(i), MAX_LEVEL) / MAX_LEVEL;
                canvas.drawLine(x, centerY - half, x, centerY + half, paint);
                x -= barWidth + barSpace;
            }
        }
    }

    /**
     * Adds a level (0..100) at the right end.
     */
    public void addElement(int level) {
        synchronized (elements) {
            elements.add(Math.max(0, level));
            // 只保留能画下的数量
            int max = (int) (Math.max(getWidth(), 1) / (barWidth + barSpace)) + 1;
            while (elements.size() > max) {
                elements.removeFirst();
            }
        }
        postInvalidate();
    }
}
