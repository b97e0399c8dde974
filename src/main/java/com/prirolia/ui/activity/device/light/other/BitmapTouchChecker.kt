/*
 * Decides whether a touch falls on a visible pixel of the button's bitmap. A bitmap smaller than
 * the view is first scaled to the view size, the touch point is clamped to the bitmap's last row
 * and column, and the pixel's alpha gives the answer. A null bitmap rejects every touch.
 */
package com.prirolia.ui.activity.device.light.other

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.util.Log

import com.prirolia.view.IrregularButton

class BitmapTouchChecker(private val bitmap: Bitmap?) : IrregularButton.TouchChecker {

    override fun isInTouchArea(x: Int, y: Int, width: Int, height: Int): Boolean {
        var x = x
        var y = y
        if (bitmap != null) {
            var tmp: Bitmap? = bitmap
            // Scale the bitmap up when it is smaller than the view
            if (bitmap.width < width || bitmap.height < height) {
                // Scales to exactly width by height when either axis is smaller. For example, a
                // 300x50 bitmap in a 200x200 view becomes 200x200.
                tmp = resizeImage(bitmap, width, height)
            }
            // Clamps the touch point, so x of 250 on a 200-wide bitmap becomes 199.
            if (x >= (tmp?.width ?: 0)) {
                x = tmp?.width?.minus(1) ?: 0
            }
            if (y >= (tmp?.height ?: 0)) {
                y = tmp?.height?.minus(1) ?: 0
            }
            val ss = tmp?.getPixel(x, y)
            Log.e("dev", ss.toString() + " x:" + x + " y:" + y + " width:" + width + " height:" + height)
            if (ss != null) {
                val alpha = Color.alpha(ss)
                // Any nonzero alpha counts as inside, so only fully transparent pixels reject a
                // touch.
                if (alpha > 0) {
                    return true
                }
            }
        }
        return false
    }

    fun resizeImage(bitmap: Bitmap, w: Int, h: Int): Bitmap? {
        val srcWidth = bitmap.width
        val srcHeight = bitmap.height
        val matrix = Matrix()
        // Each axis is stretched on its own, so the aspect ratio is not kept.
        matrix.postScale(w / srcWidth.toFloat(), h / srcHeight.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true)
    }
}
