package com.prirolia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SmartControllerKeyBean
 * @Description: 智能控制器按键: a smart controller's control groups (SmartControllerKeyTable_v: sn and datas
 * as Gson JSON).
 */
public class SmartControllerKeyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn; // 设备序列号
    private List<SmartControllerControlBean> datas = new ArrayList<SmartControllerControlBean>(); // 控制组

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<SmartControllerControlBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SmartControllerControlBean> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "SmartControllerKeyBean{" + "sn='" + sn + '\''
                + ", datas=" + datas + '}';
    }
}
