package com.prirolia.config.wsdk

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The camera's audio frames in arrival order, between the SDK's callback thread that adds them
 * and AudioPlayer's thread that takes them.
 */
class CustomBuffer {

    private val frames = LinkedBlockingQueue<CustomBufferData>()

    fun addData(data: CustomBufferData) {
        frames.offer(data)
    }

    /**
     * The oldest frame, waiting up to [timeoutMs] for one; null if none came.
     */
    fun RemoveData(timeoutMs: Long): CustomBufferData? = frames.poll(timeoutMs, TimeUnit.MILLISECONDS)

    fun ClearAll() {
        frames.clear()
    }
}
