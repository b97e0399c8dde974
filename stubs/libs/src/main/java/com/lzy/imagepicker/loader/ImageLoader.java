/*
 * Stand-in for the image picker library's ImageLoader (com.lzy.imagepicker.loader): the app's
 * loader draws the pictures the picker shows.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Draws the image file at path as a thumbnail of about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Draws the image file at path in full. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
