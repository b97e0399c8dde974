package com.prirolia.view.AudioRecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 描述: 按住说话按钮
 * <p>
 * Records from the microphone while pressed: 8000 Hz, mono, 16-bit PCM, handed over in chunks of
 * 640 bytes with a level 1..5 for each. onRecordStart and onRecordEnd run on the UI thread,
 * onVoiceLevel and onVoiceData on the recording thread. Needs the RECORD_AUDIO permission;
 * without it (or with no microphone) nothing is recorded and no callback is made.
 */
public class AudioRecorderButton extends Button {
    private static final int SAMPLE_RATE = 8000;
    private static final int CHUNK_SIZE = 640;// 每次回调的字节数(40ms)
    private AudioRecorderListener listener;
    private volatile AudioRecord recording;// 正在录音的 AudioRecord, 未录音时为 null

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void startRecord() {
        if (recording != null) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, CHUNK_SIZE * 4));
        } catch (RuntimeException e) {
            // 无录音权限
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        try {
            record.startRecording();
        } catch (RuntimeException e) {
            // 麦克风被占用
            record.release();
            return;
        }
        recording = record;
        if (listener != null) {
            listener.onRecordStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 松开后 recording 变为 null 或下一次按下的 AudioRecord
                while (recording == record) {
                    byte[] data = new byte[CHUNK_SIZE];
                    int len = record.read(data, 0, CHUNK_SIZE);
                    if (len < 0) {
                        break;
                    }
                    if (len == 0) {
                        continue;
                    }
                    AudioRecorderListener l = listener;
                    if (l != null) {
                        l.onVoiceLevel(getLevel(data, len));
                        l.onVoiceData(data, len);
                    }
                }
                record.stop();
                record.release();
            }
        }, "AudioRecorderButton").start();
    }

    private void stopRecord() {
        if (recording == null) {
            return;
        }
        recording = null;
        if (listener != null) {
            listener.onRecordEnd();
        }
    }

    /**
     * Loudness of the chunk as 1..5, from its RMS in dB (about 18 dB a step).
     */
    private static int getLevel(byte[] data, int len) {
        long sum = 0;
        int samples = len / 2;
        for (int i = 0; i + 1 < len; i += 2) {
            int sample = (short) ((data[i] & 0xFF) | (data[i + 1] << 8));
            sum += (long) sample * sample;
        }
        double rms = Math.sqrt((double) sum / Math.max(1, samples));
        double db = 20 * Math.log10(Math.max(1, rms));
        return Math.max(1, Math.min(5, (int) (db / 18)));
    }

    public void setAudioRecorderListener(AudioRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRecord();
        super.onDetachedFromWindow();
    }

    public interface AudioRecorderListener {
        void onRecordStart();

        void onRecordEnd();

        /**
         * Loudness 1..5 of the last chunk.
         */
        void onVoiceLevel(int level);

        /**
         * A chunk of 16-bit little-endian PCM, len bytes.
         */
        void onVoiceData(byte[] data, int len);
    }
}
