package com.prirolia.ui.popwindow

import android.os.Handler
import android.view.animation.Animation

/**
 * A popup whose dismiss() runs a closing animation first; baseDismiss() is its super.dismiss(),
 * the base PopupWindow.dismiss() that removes the window at once.
 */
interface DismissBridge {
    fun baseDismiss()
}

// Closes the popup without its animation.
fun dismissFromBridge(popup: DismissBridge) {
    popup.baseDismiss()
}

// Set on the closing animation of outer; when it ends, a DismissRunnable removes the popup.
class DismissAnimationListener(val outer: DismissBridge) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        // Posted so the window is torn down after this callback returns, not inside it.
        Handler().post(DismissRunnable(this))
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
