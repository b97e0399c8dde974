/*
 * Stand-in for the image picker library's CropImageView (com.lzy.imagepicker.view): only its crop
 * frame shapes, which the app passes to ImagePicker. The stand-in crops nothing.
 */
package com.lzy.imagepicker.view;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Style {
        RECTANGLE
    }
}
