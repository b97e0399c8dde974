/*
 * Holds one lock user's note. idKey holds the additional-info key; sn, type and number say which
 * user of which lock; name is the note; sceneId and sceneName give the scene linked to that user.
 * All seven fields are text and start null. Only the default constructor exists, so setters fill
 * it field by field, and toString lists all seven for logging.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: LockDoorUserBean
 * @Description: 门锁用户: a note on one lock user, from additional info key "ID_sn_type_number".
 */
public class LockDoorUserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Held next to sn, type and number, but nothing here builds it from them, so changing sn
     * through its setter leaves idKey as it was.
     */
    private String idKey; // 附加信息的键
    private String sn; // 锁序列号
    private String type; // 用户类型 (fingerprint, password, card ...)
    /**
     * Kept as text, so "01" and "1" compare as different strings.
     */
    private String number; // 用户编号
    private String name; // 备注名
    /**
     * sceneId and sceneName are set separately; nothing here checks that they refer to the same
     * scene.
     */
    private String sceneId; // 联动场景id
    private String sceneName; // 联动场景名称

    public String getIdKey() {
        return idKey;
    }

    public void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null', for example sceneName='null' for a user with no linked
        // scene.
        return "LockDoorUserBean{" + "idKey='" + idKey + '\''
                + ", sn='" + sn + '\''
                + ", type='" + type + '\''
                + ", number='" + number + '\''
                + ", name='" + name + '\''
                + ", sceneId='" + sceneId + '\''
                + ", sceneName='" + sceneName + '\'' + '}';
    }
}
