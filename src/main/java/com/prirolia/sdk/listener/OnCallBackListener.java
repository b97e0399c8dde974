/*
 * Empty implementation of both CallBackListener methods, so a subclass overrides only the one it
 * needs.
 */
package com.prirolia.sdk.listener;

public class OnCallBackListener implements CallBackListener{
    @Override
    public void CallBack() {

    }

    @Override
    public void CallBack(boolean isOk) {

    }
}
