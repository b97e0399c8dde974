package com.prirolia.config.wsdk

/**
 * The intercom's microphone side. The recording itself is done by the screen's push-to-talk button;
 * what receives the recorded PCM implements [AudioRecordResult].
 */
class CustomAudioRecorder {

    interface AudioRecordResult {
        fun AudioRecordData(data: ByteArray?, len: Int)
    }
}
