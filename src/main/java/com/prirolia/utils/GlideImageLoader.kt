/*
 * Adapts the image picker's ImageLoader callbacks to Glide, loading each local path as a file Uri.
 * Thumbnails show a default drawable while loading and on failure, while previews have no
 * placeholder. Both skip Glide's disk cache, so each display reads the file again.
 */
package com.prirolia.utils

import android.app.Activity
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lzy.imagepicker.loader.ImageLoader
import com.prirolia.other.R
import java.io.File

class GlideImageLoader : ImageLoader {

    override fun displayImage(activity: Activity,
                              path: String,
                              imageView: ImageView,
                              width: Int,
                              height: Int) {
        // The width and height arguments are ignored, and no override size is passed to Glide.
        Glide.with(activity)
                .load(Uri.fromFile(File(path)))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
    }

    override fun clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }

    override fun displayImagePreview(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {
        Glide.with(activity)
                .load(Uri.fromFile(File(path)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
    }
}
