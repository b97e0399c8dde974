/*
 * Handles a modify-scene reply. When the result is true, a pool thread copies the returned scene's
 * id, name, order and image number into a new SceneBean and delivers it through onScene.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD33_ServerModifySceneResult;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.listener.OnSceneListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 修改场景名称返回
 *
 */
public class CMD33ModifySceneResult {
    public CMD33ModifySceneResult() {

    }

    public void Result(final ServerCommand command, final OnSceneListener callBack) {
        final CMD33_ServerModifySceneResult CmdResult = (CMD33_ServerModifySceneResult) command;
        // The scene is taken before the success check and captured for the pool thread.
        final SceneMode sceneMode = CmdResult.getScene();
        // On failure the method returns without any callback.
        if (CmdResult.isResult()) {
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // All four fields come from the reply itself; no cached scene list is
                    // consulted.
                    SceneBean sceneBean = new SceneBean();
                    sceneBean.setId(sceneMode.getId());
                    sceneBean.setName(sceneMode.getName());
                    sceneBean.setOrder(sceneMode.getOrder());
                    sceneBean.setImageno(sceneMode.getImageno());
                    callBack.onScene(sceneBean);
                }
            });
        }
    }
}
