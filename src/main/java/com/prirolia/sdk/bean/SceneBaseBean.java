/*
 * Links one device to a scene: the scene id, whether the device is active in that scene, and a
 * BaseBean that holds the state to apply. The sceneId matches a SceneBean's id.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: SceneBaseBean
 * @Description: 场景设备: one device inside a scene with the state it is set to.
 */
public class SceneBaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sceneId; // 场景id
    /**
     * Defaults to false, so a bean from the empty constructor reads as not enabled until set.
     */
    private boolean enabled; // 是否启用
    /**
     * Null after the empty constructor; callers must set it before reading the device's scene
     * state.
     */
    private BaseBean baseBean; // 设备及其场景状态

    public SceneBaseBean() {
    }

    public SceneBaseBean(String sceneId, boolean enabled, BaseBean baseBean) {
        this.sceneId = sceneId;
        this.enabled = enabled;
        this.baseBean = baseBean;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public BaseBean getBaseBean() {
        return baseBean;
    }

    public void setBaseBean(BaseBean baseBean) {
        this.baseBean = baseBean;
    }

    @Override
    public String toString() {
        return "SceneBaseBean{" + "sceneId='" + sceneId + '\''
                + ", enabled=" + enabled
                + ", baseBean=" + baseBean + '}';
    }
}
