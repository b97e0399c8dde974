/*
 * Callback contract receiving history data either as a HistoryBean or as a HistoryLowBean.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.HistoryBean;
import com.prirolia.sdk.bean.HistoryLowBean;

public interface HisrotyListener {
    void onHistory(HistoryBean historyBean);

    void onHistoryLow(HistoryLowBean historyLowBean);

}
