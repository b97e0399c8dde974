/*
 * Callback contract for scenes with four entries: a single SceneBean, a SceneBean list, a single
 * SceneBaseBean and a SceneBaseBean list.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.bean.SceneBean;

import java.util.ArrayList;

public interface SceneListener {
    public void onScene(SceneBean sceneBean);

    public void onSceneList(ArrayList<SceneBean> sceneBeans);

    public void onSceneBase(SceneBaseBean sceneBaseBean);

    public void onSceneBaseList(ArrayList<SceneBaseBean> sceneBaseBeans);

}
