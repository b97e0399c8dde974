/*
 * Stand-in for the iFlytek speech SDK's ErrorCode (com.iflytek.cloud): the codes the stand-in gives.
 */
package com.iflytek.cloud;

public final class ErrorCode {

    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
