/*
 * Holds one child switch circuit of the YY electric box: its id, configured type, switch and fault
 * states, leakage current and power. It is Serializable, does not extend BaseBean and can only be
 * built through the six-argument constructor, so every value must be known at creation. The
 * setters then change single fields without checks.
 */
package com.prirolia.sdk.bean.device;

import java.io.Serializable;

/**
 * 补充:
 *      id :子设备id,范围1~8,默认为8.
 *      type:可配置范围0~8  1:常规单开   2:常规双开   3:常规三开   4:常规四开   5:常规七开   6:窗帘二开（升、降）7:使用地暖控制   8:常规八位开关 默认为5
 *      switchState:开关该路的状态
 *      malfunctionState:控制该路的故障状态
 *      electricity:漏电流(mA)(接地监测时,客户端显示此数据) 默认由控制端发送
 *      kw:耗能功率
 */
public class ElectricBoxYYChildBean implements Serializable {
    /**
     * Documented range is 1 to 8, with 8 as the default.
     */
    private int id;
    /**
     * A circuit configuration code from 0 to 8; for example, 2 is a regular double switch and 6 is
     * a two-way curtain. It is separate from the type field of BaseBean beans.
     */
    private int type;
    private int switchState;
    private int malfunctionState;
    /**
     * Leakage current in milliamps, per the class doc.
     */
    private int electricity;
    private int kw;

    public ElectricBoxYYChildBean(int id, int type, int switchState, int malfunctionState, int electricity, int kw) {
        this.id = id;
        this.type = type;
        this.switchState = switchState;
        this.malfunctionState = malfunctionState;
        this.electricity = electricity;
        this.kw = kw;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public int getMalfunctionState() {
        return malfunctionState;
    }

    public void setMalfunctionState(int malfunctionState) {
        this.malfunctionState = malfunctionState;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getKw() {
        return kw;
    }

    public void setKw(int kw) {
        this.kw = kw;
    }

    @Override
    public String toString() {
        return "ElectricBoxYYChildBean{" +
                "id=" + id +
                ", type=" + type +
                ", switchState=" + switchState +
                ", malfunctionState=" + malfunctionState +
                ", electricity=" + electricity +
                ", kw=" + kw +
                '}';
    }
}
