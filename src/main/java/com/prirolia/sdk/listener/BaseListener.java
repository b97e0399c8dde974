/*
 * Callback contract for base beans, delivered one at a time or as a list.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.BaseBean;

import java.util.ArrayList;

public interface BaseListener {

    public void onBase(BaseBean baseBean);

    public void onBaseList(ArrayList<BaseBean> baseBeans);

}
