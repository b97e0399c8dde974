package com.prirolia.screen;

import android.content.Context;

import com.prirolia.utils.Tool_Utlis;

/**
 * Converts density-independent sizes to pixels for the current screen.
 */
public class RudenessScreenHelper {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** dp2px with the application context. */
    public static float _dp2px(float dp) {
        return dp2px(Tool_Utlis.context, dp);
    }
}
