package com.prirolia.bean;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TelecontrollerPairBean
 * @Description: 遥控器配对: what a remote's QR code says (sn, key value, number of keys) and the views
 * TelecontrollerPairUtil built for it. Holds views, so it is not Serializable.
 */
public class TelecontrollerPairBean {
    private String sn; // 遥控器序列号
    private String keyvalue; // 键值
    private int tatol; // 按键总数
    private boolean isCorrect; // 是否识别
    private View viewRoot; // 布局
    private List<View> viewArray = new ArrayList<View>(); // 布局中的控件

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
    }

    public int getTatol() {
        return tatol;
    }

    public void setTatol(int tatol) {
        this.tatol = tatol;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public View getViewRoot() {
        return viewRoot;
    }

    public void setViewRoot(View viewRoot) {
        this.viewRoot = viewRoot;
    }

    public List<View> getViewArray() {
        return viewArray;
    }

    public void setViewArray(List<View> viewArray) {
        this.viewArray = viewArray;
    }

    @Override
    public String toString() {
        return "TelecontrollerPairBean{" + "sn='" + sn + '\''
                + ", keyvalue='" + keyvalue + '\''
                + ", tatol=" + tatol
                + ", isCorrect=" + isCorrect
                + ", viewRoot=" + viewRoot
                + ", viewArray=" + viewArray + '}';
    }
}
