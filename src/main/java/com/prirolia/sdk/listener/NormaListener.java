/*
 * Callback contract for normal beans, delivered singly through onNormal or as a list through
 * onNormalList.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.NormalBean;

import java.util.ArrayList;

public interface NormaListener {
    public void onNormal(NormalBean normalBean);

    public void onNormalList(ArrayList<NormalBean> normalBeans);

}
