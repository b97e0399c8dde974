package com.prirolia.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 描述: 分格密码输入框
 * <p>
 * Child 0 is the EditText that takes the typing (its text is invisible); above it a row of
 * pwdlength boxes shows each digit, or a dot while the password is hidden. initStyle builds the
 * boxes; the listener hears the text after every change.
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    private TextView[] textViews = new TextView[0];
    private int pwdlength;
    private boolean isShowPwd = true;
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showText();
                if (listener != null) {
                    listener.onFinish(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the boxes.
     *
     * @param bgdrawable     background drawable of the row of boxes
     * @param pwdlength      number of boxes (digits)
     * @param splilinewidth  width of the line between boxes, in dp
     * @param splilinecolor  colour resource of that line
     * @param pwdcolor       colour resource of the digits
     * @param pwdsize        text size of the digits, in sp
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        this.pwdlength = pwdlength;
        if (getChildCount() > 1) {
            removeViewAt(1);
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        LinearLayout boxes = new LinearLayout(getContext());
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setBackgroundResource(bgdrawable);
        textViews = new TextView[pwdlength];
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splilinewidth,
                getResources().getDisplayMetrics()));
        for (int i = 0; i < pwdlength; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(splilinecolor));
                boxes.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(pwdcolor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdsize);
            boxes.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            textViews[i] = textView;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showText();
    }

    /**
     * Builds the boxes as initStyle does and fills them with pwd.
     */
    public void initStyle(String pwd, int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        initStyle(bgdrawable, pwdlength, splilinewidth, splilinecolor, pwdcolor, pwdsize);
        editText.setText(pwd);
        editText.setSelection(editText.getText().length());
    }

    private void showText() {
        String text = editText.getText().toString();
        for (int i = 0; i < textViews.length; i++) {
            if (i < text.length()) {
                textViews[i].setText(isShowPwd ? String.valueOf(text.charAt(i)) : "●");
            } else {
                textViews[i].setText("");
            }
        }
    }

    /**
     * Shows the digits (true) or dots (false).
     */
    public void setShowPwd(boolean isShowPwd) {
        this.isShowPwd = isShowPwd;
        showText();
    }

    public int getPwdlength() {
        return pwdlength;
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    public interface OnTextFinishListener {
        /**
         * The text after each change, complete or not.
         */
        void onFinish(String str);
    }
}
