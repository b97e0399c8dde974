package com.prirolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 描述: 设置项一行(名称 + 数据文字或开关)
 * <p>
 * The name comes from android:text. The data text shows once setItemDataText is called, the
 * switch once getSwitch is called; until then each is hidden. The row is clickable.
 */
public class SetItemView extends LinearLayout {
    private TextView txtName;// 名称
    private TextView txtData;// 数据
    private SwitchButton switchButton;// 开关

    public SetItemView(Context context) {
        this(context, null);
    }

    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp2px(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp2px(50));
        setClickable(true);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence name = a.getText(0);
        a.recycle();

        txtName = new TextView(context);
        txtName.setText(name);
        txtName.setTextColor(Color.parseColor("#333333"));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(txtName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        txtData = new TextView(context);
        txtData.setTextColor(Color.parseColor("#999999"));
        txtData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        txtData.setVisibility(GONE);
        addView(txtData, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        switchButton = new SwitchButton(context);
        switchButton.setVisibility(GONE);
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the current value at the right of the row, e.g. "20°C".
     */
    public void setItemDataText(String text) {
        txtData.setText(text);
        txtData.setVisibility(VISIBLE);
    }

    /**
     * The row's switch; asking for it makes it visible.
     */
    public SwitchButton getSwitch() {
        switchButton.setVisibility(VISIBLE);
        return switchButton;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
