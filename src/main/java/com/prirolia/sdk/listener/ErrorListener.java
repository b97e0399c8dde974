/*
 * Error callback receiving a numeric code and reason text, as CMDFFServerExceptionResult delivers
 * them.
 */
package com.prirolia.sdk.listener;

public interface ErrorListener {

    void CallBack(int code,String reason);
}
