package com.prirolia.config.wsdk

/**
 * The head of one buffered audio frame: how many bytes of the frame are PCM, and the start code
 * the writer marks it with.
 */
class CustomBufferHead {
    var length: Int = 0
    var startcode: Int = 0
}
