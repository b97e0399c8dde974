package com.dravalio.tone;

import android.util.Log;

/**
 * Generates the PCM tone bursts used to send data as sound.
 * <p/>
 * Codes 0 through 17 are Hamming-windowed sine bursts whose frequencies start at
 * the base frequency and are spaced {@code freqStep * sampleRate / blockSize} Hz
 * apart; code 18 is silence. Samples are 16-bit little-endian PCM at 44100 Hz.
 */
public class ToneEncoder {

    /**
     * Tone length in samples at 44100 Hz, the rate every tone is generated and played at.
     */
    private int codeSamples; // Total samples in each tone.

    private int sizeShift, multiplier, sampleRate;
    private int baseFreq = 7000, freqStep = 2, blockSize;
    /**
     * Data of the encoded tones.
     */
    public byte codeData[][];

    /**
     * Initialize the encoder.
     */
    public ToneEncoder(int bf, int stp, int sRate) {

        freqStep = stp;
        sampleRate = sRate;
        if (sampleRate >= 44100) {
            sizeShift = 9;
            multiplier = 5;
        } else if (sampleRate <= 16000) {
            sizeShift = 8;
            multiplier = 5;
        }
        blockSize = 1 << sizeShift;
        // Scales five blocks at sampleRate to 44100 Hz output, so a tone lasts the same time:
        // 5*256*44100/16000 = 3528 samples (0.08 s), and at 44100 it is 2560 samples.
        codeSamples = multiplier * blockSize * 44100 / sampleRate;
        toneBuffer = new byte[2 * codeSamples];

        if (sampleRate == 16000) {
            baseFreq = bf;
        } else {
            // Rounds bf down to whole bins of sampleRate/blockSize in integer steps: 7000 at 44100
            // with 512 gives 81 bins, 6976 Hz. Exactly 16000 keeps bf as given.
            baseFreq = sampleRate * (bf * blockSize / sampleRate) / blockSize;
            Log.v("Encoder", "recvSampleRate:" + sampleRate

                    + " mCodeSamples:" + codeSamples

                    + " mBaseFreq:" + baseFreq);
        }

        double[] windhamming = new double[codeSamples];
        for (int i = 0; i < codeSamples; i++) {
            // Hamming window tapers each burst to 0.08 at both ends to limit clicks and spread
            // into neighbouring codes.
            windhamming[i] = 0.54 - 0.46 * Math.cos(Math.PI * 2 * i / (codeSamples - 1));
        }

        // Eighteen tone codes plus code 18 for silence.
        codeData = new byte[19][];
        for (int c = 0; c < 19; c++) {
            codeData[c] = new byte[2 * codeSamples];
        }

        for (int c = 0; c < 18; c++) {
            buildCodeTone(c, windhamming);
        }

        // Code 18 holds only zero samples and serves as silence.
        for (int i = 0; i < codeSamples; i++) {
            codeData[18][i * 2] = 0;
            codeData[18][i * 2 + 1] = 0;
        }
    }

    /**
     * Raw buffer size needed for one tone of audio, in bytes
     *
     * @return size in bytes.
     */
    public int getBufferSize() {
        return 2 * codeSamples;
    }

    /**
     * Length of one tone of audio, in seconds
     *
     * @return Duration in seconds
     */
    public float getDuration() {
        return (float) codeSamples * 1 / 44100;
    }

    /**
     * Return one coded sound
     *
     * @param toneCode Code to retrieve as raw PCM.
     * @return Raw PCM data for the sine tone burst, or null if the code is out of range
     */
    public byte[] getCodeData(int toneCode) {
        // Code 18 is rejected here; silence comes only from getSilentData.
        if (toneCode >= 0 && toneCode < 18) {
            Log.v("Encoder", "getCodeData: " + toneCode);
            return codeData[toneCode];
        } else {
            Log.e("Encoder", "code range error!");
            return null;
        }
    }

    /**
     * Return one tone-length of silence
     *
     * @return Raw PCM data of silence
     */
    public byte[] getSilentData() {
        return codeData[18];
    }

    /**
     * Build one windowed sinusoidal burst sound tone.
     *
     * @param c   Tone code to build (0 through 17).
     * @param win Windowing function to apply to the sound.
     */
    // g is 80% of full scale; samples are stored as 16-bit little-endian frames
    private void buildCodeTone(int c, double[] win) {
        final int g = (int) (0.8 * Short.MAX_VALUE);
        // Code c sits c*freqStep bins above the base: at 44100/512 with step 2 the spacing is
        // about 172.3 Hz, so code 17 is about 9904 Hz over a 6976 Hz base.
        int freq = (int) (baseFreq + ((float) c * (float) sampleRate / (float) blockSize) * freqStep);
        Log.d("Encoder", ">>>> encode freq is:" + freq + " c" + "=" + c);
        for (int i = 0; i < codeSamples; i++) {
            // Phase always advances at 44100 Hz; sampleRate only sets spacing and length.
            double sine = Math.sin(i * (Math.PI * 2) * freq / 44100.0);
            // Sine and window stay within 1, so the product never exceeds g and fits a short.
            final short wave = (short) (sine * g * win[i]);
            codeData[c][i * 2] = (byte) (wave & 0xFF);
            codeData[c][i * 2 + 1] = (byte) ((wave >> 8) & 0xFF);
        }
    }

    /**
     * Scratch buffer for getToneData; each call overwrites it.
     */
    private byte toneBuffer[];

    /**
     * Build an unwindowed sine tone 100 Hz above the given code's frequency step.
     *
     * @param c Step index of the tone.
     * @return Raw PCM data of the tone; the buffer is reused between calls.
     */
    public byte[] getToneData(int c) {
        final int g = (int) (0.8 * Short.MAX_VALUE);
        // Starts at 100 Hz, not baseFreq; with the 44100/512 step, c=119 lands near 20.6 kHz.
        int freq = (int) (100 + ((float) c * (float) sampleRate / (float) blockSize) * freqStep);
        Log.d("Encoder", ">>>> encode freq is:" + freq + " c" + "=" + c);
        for (int i = 0; i < codeSamples; i++) {
            double sine = Math.sin(i * (Math.PI * 2) * freq / 44100.0);
            final short wave = (short) (sine * g);
            toneBuffer[i * 2] = (byte) (wave & 0xFF);
            toneBuffer[i * 2 + 1] = (byte) ((wave >> 8) & 0xFF);
        }
        return toneBuffer;
    }

    /**
     * Maps a nibble 0-15 to codes 2-17, keeping codes 0 and 1 apart from data.
     */
    public static int toSymbolIndex(int toneCode) {
        return toneCode + 2;
    }
}
