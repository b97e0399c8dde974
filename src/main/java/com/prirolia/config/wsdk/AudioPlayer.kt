package com.prirolia.config.wsdk

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

/**
 * Plays the camera's sound: between AudioPlayStart and AudioPlayStop a thread takes the frames
 * from the buffer and writes them to an AudioTrack (16-bit mono PCM at 8000 Hz, as the camera
 * sends it). Without a buffer it plays nothing.
 */
class AudioPlayer(buffer: CustomBuffer?) {

    private val buffer = buffer ?: CustomBuffer()

    /** The thread playing now; a thread that is no longer this one ends. */
    @Volatile
    private var thread: Thread? = null

    fun isAudioPlaying(): Boolean = thread != null

    @Synchronized
    fun AudioPlayStart() {
        if (thread != null) return
        thread = Thread({ play() }, "camera-audio")
        thread!!.start()
    }

    @Synchronized
    fun AudioPlayStop() {
        thread = null
    }

    private fun play() {
        var track: AudioTrack? = null
        try {
            val size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            track = AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size * 2, AudioTrack.MODE_STREAM)
            track.play()
            while (thread === Thread.currentThread()) {
                val frame = buffer.RemoveData(100) ?: continue
                track.write(frame.data, 0, Math.min(frame.head.length, frame.data.size))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // release also stops the playback
            track?.release()
            synchronized(this) {
                if (thread === Thread.currentThread()) thread = null
            }
        }
    }

    companion object {
        private const val SAMPLE_RATE = 8000
    }
}
