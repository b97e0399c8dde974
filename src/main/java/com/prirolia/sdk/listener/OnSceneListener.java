/*
 * Do-nothing SceneListener base covering all four callbacks: single and list forms for both
 * SceneBean and SceneBaseBean. A subclass overrides only the ones it uses, and the rest drop their
 * data.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.bean.SceneBean;

import java.util.ArrayList;

public class OnSceneListener implements SceneListener {
    @Override
    public void onScene(SceneBean sceneBean) {

    }

    @Override
    public void onSceneList(ArrayList<SceneBean> sceneBeans) {

    }

    @Override
    public void onSceneBase(SceneBaseBean sceneBaseBean) {

    }

    @Override
    public void onSceneBaseList(ArrayList<SceneBaseBean> sceneBaseBeans) {

    }
}
