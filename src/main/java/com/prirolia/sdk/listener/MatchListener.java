/*
 * Callback receiving a single MatchBean through CallBack.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.MatchBean;

public interface MatchListener {

    void CallBack(MatchBean matchBean);
}
