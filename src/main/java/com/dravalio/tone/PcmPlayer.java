/*
 * Turns a byte payload into a sequence of tones and plays it through a 44100 Hz mono 16-bit
 * AudioTrack. setData must run before play(). play() runs on the calling thread until it finishes,
 * first building a symbol array and then writing tone blocks. The state field is 1 while playing
 * and 2 when idle. stop() can set it back to 2 from another thread, and each write loop checks it
 * to end early.
 */
package com.dravalio.tone;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.dravalio.util.Checksum;
import com.dravalio.util.DataCodec;
import com.dravalio.util.DebugLog;

public class PcmPlayer {
    private final static int FRAMES = 120;
    private byte[] data;
    private int checksum;
    private volatile int state;
    private long playedFrames;
    private AudioTrack track;
    private ToneEncoder encoder;
    private PlayListener listener;
    /**
     * Holds 256 symbols, so at most 124 data bytes fit (4 + 248 + 4).
     */
    private int[] symbols;


    public PcmPlayer(int bf, int stp, int sRate) {
        int buffSize = AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC,
                44100,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                buffSize,
                AudioTrack.MODE_STREAM);
        state = 2;
        playedFrames = 0;
        encoder = new ToneEncoder(bf, stp, sRate);
        symbols = new int[256];
    }

    public void setData(String dataString) {
        data = DataCodec.toBytes(dataString);
        checksum = Checksum.compute(data);

    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    public void play() {
        DebugLog.log("PcmPlayer", "start");
        if (data.length == 0) {
            Log.e("PcmPlayer", "input String is  NULL!");
            return;
        }
        // A call made while already playing returns here without doing anything.
        if (2 != state || null == track) {
            return;
        }
        playedFrames = 0;
        state = 1;
        symbols[0] = 0;
        symbols[1] = ToneEncoder.toSymbolIndex(0);

        // Counts payload nibbles plus the four checksum nibbles. For example, 3 bytes gives 10,
        // which is sent as nibbles 0 and 10, that is, symbols 2 and 12.
        int length = data.length * 2 + 4;
        int i = 2;

        // length as two nibbles, high nibble first
        for (int j = 0; j < 2; j++, i++) {
            int n = length;
            if ((j & 1) == 0) {
                n = n >> 4;
            }

            symbols[i] = ToneEncoder.toSymbolIndex(n & 15);
        }

        // payload, high nibble of each byte first
        for (int k = 0; k < data.length * 2; k++, i++) {
            // Bytes are signed, and the sign bits from the shift are cleared by & 15. So 0xA5
            // yields 10, then 5.
            int code = data[k >> 1];
            if ((k & 1) == 0) {
                code = code >> 4;
            }
            symbols[i] = ToneEncoder.toSymbolIndex(code & 15);
        }

        // checksum as four nibbles, most significant first
        for (int k = 0; k < 4; i++, k++) {
            // The shift binds tighter than & 15, so checksum 0x1234 is sent as 1, 2, 3, 4.
            int code = checksum >> (3 - k) * 4 & 15;
            Log.v("PcmPlayer", "CRC SEND i:" + k + " c=" + code);
            symbols[i] = ToneEncoder.toSymbolIndex(code);
        }

        DebugLog.log("PcmPlayer", "start");
        if (null != listener)
            listener.onDuration((int) (encoder.getDuration() * i * 1000));


        if (DataCodec.preambleEnabled) {
            int j = 0;
            // Writes up to 120 unwindowed tones that step upward in frequency. Playback starts
            // after the first write so the track already holds data.
            while (1 == state && j < FRAMES) {
                int n = track.write(encoder.getToneData(j++), 0, encoder.getBufferSize());
                if (0 == playedFrames) {
                    track.play();
                }
                playedFrames += n;
            }
        }


        if (1 == state) {

            DebugLog.log("PcmPlayer", "start getbuffer");
            for (int k = 0; k < 1; k++) {

                // If no preamble ran, this silent block is what starts the track; setting
                // playedFrames to 1 marks it as started.
                track.write(encoder.getSilentData(), 0, encoder.getBufferSize());
                if (0 == playedFrames) {
                    track.play();
                    playedFrames = 1;
                }
                if (1 != state) {
                    break;
                }
                DebugLog.log("PcmPlayer", "silent ...");

            }

            for (int k = 0; k < i; k++) {
                track.write(encoder.getCodeData(symbols[k]), 0, encoder.getBufferSize());
                if (1 != state) {
                    break;
                }
            }

            // Reuses i to append eight blocks of trailing silence.
            for (i = 0; i < 8; i++) {

                track.write(encoder.getSilentData(), 0, encoder.getBufferSize());
                if (1 != state) {
                    break;
                }
                DebugLog.log("PcmPlayer", "silent ...");
            }

        }

        if (null != track) {
            // Queued audio is discarded, so a stop() also cuts off sound already written.
            // Resetting state to 2 afterward lets play() run again.
            track.flush();
            track.pause();
            track.stop();
        }
        state = 2;
        if (null != listener)
            listener.onFinished();
        DebugLog.log("PcmPlayer", "end");
    }


    public interface PlayListener {
        public void onFinished();

        public void onDuration(int ms);
    }

    public void stop() {
        // The play loop only notices this change after its current write returns.
        if (1 == state && null != track) {
            state = 2;
        }
    }


}
