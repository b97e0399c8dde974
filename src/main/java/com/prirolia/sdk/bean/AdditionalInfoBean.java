package com.prirolia.sdk.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: AdditionalInfoBean
 * @Description: 附加信息: the key/value store the server keeps per device (event 103), e.g. lock users
 * "ID_sn_type_number" and scene keys. map is never null unless set so.
 */
public class AdditionalInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id; // 设备序列号
    private String action; // "load", "save" or "delete"
    private Map<String, String> map = new HashMap<String, String>(); // key -> value

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public String toString() {
        return "AdditionalInfoBean{" + "id='" + id + '\''
                + ", action='" + action + '\''
                + ", map=" + map + '}';
    }
}
