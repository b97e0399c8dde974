/*
 * Handles a scene-list reply. On a pool thread, if each scene's order already equals its position,
 * the scenes are copied into beans and sent to onSceneList. Otherwise the orders are renumbered by
 * position and sent back through ReceiveSceneSort, with no callback for this reply.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD35_ServerQuerySceneListResult;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.cmd.scene.ReceiveSceneSort;
import com.prirolia.sdk.listener.OnSceneListener;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取场景列表返回
 *
 */
public class CMD35QuerySceneListResult {
    public CMD35QuerySceneListResult() {

    }

    public void Result(final ServerCommand command, final OnSceneListener callBack) {
        CMD35_ServerQuerySceneListResult CmdResult = (CMD35_ServerQuerySceneListResult) command;
        final List<SceneMode> list_original = CmdResult.getSceneList();
        final ArrayList<SceneBean> list = new ArrayList<>();
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // An empty scene list passes the check, so the listener gets an empty list.
                if (checkData(list_original)) {
                    for (SceneMode scene : list_original) {
                        SceneBean bean = new SceneBean();
                        bean.setOrder(scene.getOrder());
                        bean.setImageno(scene.getImageno());
                        bean.setName(scene.getName());
                        bean.setId(scene.getId());
                        list.add(bean);
                    }
                    callBack.onSceneList(list);
                } else {
                    // In this branch the listener is not called for this reply.
                    sortData(list_original);
                }
            }
        });

    }

    /**
     * Returns false at the first index whose order differs. For example, orders 1,0 fail at index
     * 0.
     */
    public boolean checkData(List<SceneMode> scenes) {
        int size = scenes.size();
        for (int i = 0; i < size; i++) {
            if (i != scenes.get(i).getOrder())
                return false;
        }

        return true;
    }

    /**
     * Unlike the device version, this leaves the received scenes unchanged and puts the new order
     * only on the beans.
     */
    public void sortData(List<SceneMode> scenes) {
        List<SceneBean> l = new ArrayList<SceneBean>();
        int size = scenes.size();
        for (int i = 0; i < size; i++) {
            SceneMode scene = scenes.get(i);
            SceneBean bean = new SceneBean();
            bean.setId(scene.getId());
            bean.setName(scene.getName());
            // Each position becomes the new order, so orders 1,0 are sent as 0,1 in the current
            // list sequence.
            bean.setOrder(i);
            bean.setImageno(scene.getImageno());
            l.add(bean);
        }

        // The beans sent carry id, name and image number together with the new order.
        new ReceiveSceneSort().send(l);
    }
}
