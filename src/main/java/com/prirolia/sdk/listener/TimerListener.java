/*
 * Callback contract for timers, one TimerBean at a time or a list.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.TimerBean;

import java.util.ArrayList;

public interface TimerListener {

    public void onTimer(TimerBean timerBean);

    public void onTimerList(ArrayList<TimerBean> timerBeans);
}
