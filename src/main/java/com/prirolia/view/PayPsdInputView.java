/*
 * Draws a numeric EditText as a row of maxCount outlined boxes, hiding its own text, cursor and
 * background, and paints one dot per typed character. The length filter caps input at maxCount, so
 * onDraw and the completion check in onTextChanged both rely on the text never being longer than
 * that. setComparePassword changes maxCount to the compare password's length and replaces the
 * filter, then asks for a new layout and redraw so the box count and the limit stay equal.
 */
package com.prirolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * 描述: 密码输入框(方格加圆点)
 * <p>
 * An EditText drawn as maxCount boxes with a dot for each digit typed. When the last box is
 * filled, inputFinished is heard, and with a compare password onEqual or onDifference.
 */
public class PayPsdInputView extends EditText {
    /**
     * Sets the number of boxes, the filter's length limit, the measured width and the length that
     * counts as complete.
     */
    private int maxCount = 6;// 位数
    private String comparePassword;
    private onPasswordListener listener;
    private Paint borderPaint;
    private Paint dotPaint;
    private RectF rect = new RectF();

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp2px(1));
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // This filter is built from the default count; setComparePassword replaces it whenever it
        // changes maxCount.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认每格 45dp 见方
        int box = (int) dp2px(45);
        // Asks for box * maxCount by box, e.g. at density 2 a box is 90 px and six boxes ask for
        // 540 by 90 px, which resolveSize then limits by the parent's spec.
        setMeasuredDimension(resolveSize(box * maxCount, widthMeasureSpec), resolveSize(box, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        // The boxes split the actual width evenly, so a view narrower than it asked for just gets
        // narrower boxes.
        float boxWidth = (float) getWidth() / maxCount;
        float height = getHeight();
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < maxCount; i++) {
            // Insetting by half the stroke keeps the border, which is drawn centred on the rect's
            // edge, inside the view instead of clipped at its bounds.
            rect.set(i * boxWidth + stroke / 2, stroke / 2, (i + 1) * boxWidth - stroke / 2, height - stroke / 2);
            canvas.drawRect(rect, borderPaint);
            if (i < length) {
                // The dot radius is an eighth of the box's smaller side, e.g. 11.25 px for a 90 by
                // 90 px box.
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(boxWidth, height) / 8, dotPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Goes on only when the text grew to exactly maxCount, so deletions and same-length
        // replacements return here, and filling the last box again after a deletion fires again.
        if (text == null || lengthAfter <= lengthBefore || text.length() != maxCount) {
            return;
        }
        String input = text.toString();
        if (listener == null) {
            return;
        }
        // inputFinished is always heard before any comparison; with no compare password it is the
        // only callback.
        listener.inputFinished(input);
        if (comparePassword != null) {
            if (comparePassword.equals(input)) {
                listener.onEqual(input);
            } else {
                listener.onDifference(comparePassword, input);
            }
        }
    }

    /**
     * Checks each complete input against password; the boxes become as many as its digits.
     */
    public void setComparePassword(String password, onPasswordListener listener) {
        this.comparePassword = password;
        this.listener = listener;
        // A null or empty password still replaces the stored password and listener but leaves the
        // box count and filter as they were.
        if (password != null && password.length() > 0) {
            maxCount = password.length();
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
            requestLayout();
            invalidate();
        }
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface onPasswordListener {
        /**
         * The complete input differs from the compare password.
         */
        void onDifference(String oldPsd, String newPsd);

        /**
         * The complete input equals the compare password.
         */
        void onEqual(String psd);

        /**
         * All boxes are filled.
         */
        void inputFinished(String inputPsd);
    }
}
