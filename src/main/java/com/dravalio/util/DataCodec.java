package com.dravalio.util;

import java.nio.charset.Charset;

/**
 * Turns the text to send as tones into payload bytes.
 */
public class DataCodec {

    /**
     * When true, PcmPlayer plays a rising sweep before each frame.
     */
    public static boolean preambleEnabled = false;

    /**
     * The UTF-8 bytes of data; PcmPlayer takes at most 124 of them.
     */
    public static byte[] toBytes(String data) {
        return data.getBytes(Charset.forName("UTF-8"));
    }
}
