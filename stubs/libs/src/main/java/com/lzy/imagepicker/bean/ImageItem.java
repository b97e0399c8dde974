/*
 * Stand-in for the image picker library's ImageItem (com.lzy.imagepicker.bean): one chosen image,
 * by file path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    /** The image file's absolute path. */
    public String getPath() {
        return path;
    }
}
