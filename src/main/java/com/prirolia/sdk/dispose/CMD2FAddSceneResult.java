/*
 * Handles an add-scene reply. On success, a pool thread copies the returned scene's id, name,
 * order and image number into a SceneBean and passes it to onScene.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD2F_ServerAddSceneResult;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.listener.OnSceneListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

/**
 * 添加场景返回
 *
 */
public class CMD2FAddSceneResult {
    public CMD2FAddSceneResult() {

    }

    public void Result(final ServerCommand command, final OnSceneListener callBack) {
        final CMD2F_ServerAddSceneResult CmdResult= (CMD2F_ServerAddSceneResult) command;
        // A false result means no scene is read and no callback is made.
        if (CmdResult.isResult()) {
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The scene is read inside the pool thread rather than before it is scheduled.
                    SceneMode scene = CmdResult.getScene();
                    SceneBean bean = new SceneBean();
                    bean.setId(scene.getId());
                    bean.setName(scene.getName());
                    bean.setOrder(scene.getOrder());
                    bean.setImageno(scene.getImageno());
                    // The listener is called once per successful reply, on the pool thread.
                    callBack.onScene(bean);
                }
            });

        }
    }
}
