/*
 * No-op BaseListener, so a caller can subclass it and override only what it needs;
 * CMDFCNotifiOnlineResult takes this type and calls only onBase.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;

public class OnBaseListener implements BaseListener {
    @Override
    public void onBase(BaseBean baseBean) {

    }

    @Override
    public void onBaseList(ArrayList<BaseBean> baseBeans) {

    }
}
