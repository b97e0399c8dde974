/*
 * Do-nothing TimerListener base; a subclass may override onTimer, onTimerList or both.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.TimerBean;

import java.util.ArrayList;

public class OnTimerListener implements TimerListener{
    @Override
    public void onTimer(TimerBean timerBean) {

    }

    @Override
    public void onTimerList(ArrayList<TimerBean> timerBeans) {

    }
}
