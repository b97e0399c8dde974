package com.prirolia.config.wsdk

/**
 * One buffered audio frame: its head and its 16-bit PCM bytes.
 */
class CustomBufferData {
    var head: CustomBufferHead = CustomBufferHead()
    var data: ByteArray = ByteArray(0)
}
