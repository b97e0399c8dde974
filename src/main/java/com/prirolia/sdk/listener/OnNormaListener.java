/*
 * Empty NormaListener; a subclass overrides onNormal or onNormalList as needed, and the method
 * left alone ignores its data.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.NormalBean;

import java.util.ArrayList;

public class OnNormaListener implements NormaListener{
    @Override
    public void onNormal(NormalBean normalBean) {

    }

    @Override
    public void onNormalList(ArrayList<NormalBean> normalBeans) {

    }
}
