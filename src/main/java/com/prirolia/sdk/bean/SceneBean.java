/*
 * Holds one scene as a list shows it: its id, name, icon number and position. It carries no
 * devices; SceneBaseBean rows with the same id hold those.
 */
package com.prirolia.sdk.bean;

import java.io.Serializable;

/**
 * @ClassName: SceneBean
 * @Description: 场景: one scene as the screens list it (SceneTable_v: id, name, imageno, order).
 */
public class SceneBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id; // 场景id
    private String name; // 场景名称
    /**
     * An icon number rather than an image. A bean from the empty constructor holds 0, the same as
     * the first number.
     */
    private int imageno; // 场景图标序号
    /**
     * The scene's position in the list; no check keeps it unique, so ties are left to the code
     * that sorts the scenes.
     */
    private int order; // 场景顺序

    public SceneBean() {
    }

    public SceneBean(String id, String name, int imageno, int order) {
        this.id = id;
        this.name = name;
        this.imageno = imageno;
        this.order = order;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageno() {
        return imageno;
    }

    public void setImageno(int imageno) {
        this.imageno = imageno;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "SceneBean{" + "id='" + id + '\''
                + ", name='" + name + '\''
                + ", imageno=" + imageno
                + ", order=" + order + '}';
    }
}
