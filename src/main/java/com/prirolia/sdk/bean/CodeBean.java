package com.prirolia.sdk.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * @ClassName: CodeBean
 * @Description: 空调品牌码: a brand and the IR code-library numbers to try for it (AirCodeV1Utils,
 * AirCodeV2Utils).
 */
public class CodeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name; // 品牌名称
    private int[] codes; // 码库编号

    public CodeBean() {
    }

    public CodeBean(String name, int[] codes) {
        this.name = name;
        this.codes = codes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[] getCodes() {
        return codes;
    }

    public void setCodes(int[] codes) {
        this.codes = codes;
    }

    @Override
    public String toString() {
        return "CodeBean{" + "name='" + name + '\''
                + ", codes=" + Arrays.toString(codes) + '}';
    }
}
