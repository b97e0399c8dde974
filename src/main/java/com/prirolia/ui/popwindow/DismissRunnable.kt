package com.prirolia.ui.popwindow

// Posted when the dismiss animation ends; closes the popup through the base PopupWindow.dismiss().
class DismissRunnable(private val owner: DismissAnimationListener) : Runnable {
    override fun run() {
        // Dismisses the popup that owns the listener, passed as owner.outer.
        dismissFromBridge(owner.outer)
    }
}
