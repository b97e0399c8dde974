/*
 * Reports a camera's connection change as its uid plus two integer codes, type and param; the bean
 * only stores them, so their meaning comes from whoever fills and reads it.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraConnectBean
 * @Description: 摄像头连接状态 (ParamCameraType.cameraTypeConnect).
 */
public class WSDKCameraConnectBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String did; // 摄像头uid
    private int type; // 消息类型
    private int param; // 状态

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }

    /**
     * did is quoted and the two codes are printed as plain numbers, e.g. did='X', type=0, param=2.
     */
    @Override
    public String toString() {
        return "WSDKCameraConnectBean{" + "did='" + did + '\''
                + ", type=" + type
                + ", param=" + param + '}';
    }
}
