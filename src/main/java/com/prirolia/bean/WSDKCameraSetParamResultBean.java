/*
 * Reports the outcome of one settings change on a camera as its uid, the kind of parameter that
 * was set and a result code, all stored as given.
 */
package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: WSDKCameraSetParamResultBean
 * @Description: 摄像头设置结果 (ParamCameraType.cameraTypeSetSystemParamsResult).
 */
public class WSDKCameraSetParamResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String did; // 摄像头uid
    private int paramType; // 参数类型
    /**
     * Both codes default to 0 in a new instance, so an unfilled bean reads as paramType 0 with
     * result 0.
     */
    private int result; // 结果

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getParamType() {
        return paramType;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "WSDKCameraSetParamResultBean{" + "did='" + did + '\''
                + ", paramType=" + paramType
                + ", result=" + result + '}';
    }
}
