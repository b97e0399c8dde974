/*
 * Ties one lock event to a scene. key holds the additional-info key the entry belongs to, type and
 * number give the trigger and the user, and sceneId and sceneName give the scene. All five fields
 * are text and start null. Only the default constructor exists, so an entry is filled one setter
 * at a time.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: LockDoorLinkageBean
 * @Description: 门锁联动: a lock event bound to a scene, from additional info key "TRIGGER_...".
 */
public class LockDoorLinkageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key; // 附加信息的键
    private String sceneId; // 场景id
    private String type; // 触发类型
    /**
     * Kept as text, not as a number, so "01" and "1" stay different values.
     */
    private String number; // 用户编号
    /**
     * Stored apart from sceneId; nothing here keeps the two in step, so changing one leaves the
     * other as it was.
     */
    private String sceneName; // 场景名称

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public String toString() {
        // Each field prints quoted, with an unset one shown as 'null'.
        return "LockDoorLinkageBean{" + "key='" + key + '\''
                + ", sceneId='" + sceneId + '\''
                + ", type='" + type + '\''
                + ", number='" + number + '\''
                + ", sceneName='" + sceneName + '\'' + '}';
    }
}
