package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: CmeraWSDKCodeBean
 * @Description: 摄像头二维码: the JSON a camera's QR code holds; Gson reads it, so the field names are the
 * JSON keys (ID is the 15-character camera uid).
 */
public class CmeraWSDKCodeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ID; // 摄像头uid

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    @Override
    public String toString() {
        return "CmeraWSDKCodeBean{" + "ID='" + ID + '\'' + '}';
    }
}
