/*
 * Callback receiving a single UserBean through CallBack.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.UserBean;

public interface UserListener {

    void CallBack(UserBean userBean);
}
