/*
 * Callback contract with a no-argument CallBack and one carrying a boolean result.
 */
package com.prirolia.sdk.listener;

public interface CallBackListener {

    public void CallBack();

    public void CallBack(boolean isOk);
}
