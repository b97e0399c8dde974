/*
 * Empty HisrotyListener, letting a subclass override only onHistory or only onHistoryLow; each
 * default simply discards its argument.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.HistoryBean;
import com.prirolia.sdk.bean.HistoryLowBean;

public class OnHisrotyListener implements HisrotyListener {
    @Override
    public void onHistory(HistoryBean historyBean) {

    }

    @Override
    public void onHistoryLow(HistoryLowBean historyLowBean) {

    }
}
