/*
 * Stand-in for the iFlytek speech SDK's InitListener (com.iflytek.cloud).
 */
package com.iflytek.cloud;

public interface InitListener {

    /** @param code ErrorCode.SUCCESS when the recognizer is ready */
    void onInit(int code);
}
