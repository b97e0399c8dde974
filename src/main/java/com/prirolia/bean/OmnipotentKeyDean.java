package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: OmnipotentKeyDean
 * @Description: 万能遥控码库按键: one key of a downloaded remote-control code library, uploaded to
 * the universal remote key by key.
 */
public class OmnipotentKeyDean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key; // 按键名称
    private String keyCode; // 按键码
    private int version; // 码库版本

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "OmnipotentKeyDean{" + "key='" + key + '\''
                + ", keyCode='" + keyCode + '\''
                + ", version=" + version + '}';
    }
}
