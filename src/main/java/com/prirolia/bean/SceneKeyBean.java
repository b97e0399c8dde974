package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: SceneKeyBean
 * @Description: 场景按键: a scene-panel or lock key bound to a scene (additional info "SCN_..." or
 * "TRIGGER_..."; SceneKeyTable_v keeps a device's list as Gson JSON).
 */
public class SceneKeyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn; // 设备序列号
    private String key; // 附加信息的键
    private String sceneID; // 场景id
    private String sceneName; // 场景名称

    public SceneKeyBean() {
    }

    public SceneKeyBean(String sn, String key, String sceneID, String sceneName) {
        this.sn = sn;
        this.key = key;
        this.sceneID = sceneID;
        this.sceneName = sceneName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSceneID() {
        return sceneID;
    }

    public void setSceneID(String sceneID) {
        this.sceneID = sceneID;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public String toString() {
        return "SceneKeyBean{" + "sn='" + sn + '\''
                + ", key='" + key + '\''
                + ", sceneID='" + sceneID + '\''
                + ", sceneName='" + sceneName + '\'' + '}';
    }
}
