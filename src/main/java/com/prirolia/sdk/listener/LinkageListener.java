/*
 * Callback receiving a LinkageBean together with a string id passed alongside it.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.LinkageBean;

public interface LinkageListener {

    void CallBack(String id, LinkageBean linkageBean);
}
