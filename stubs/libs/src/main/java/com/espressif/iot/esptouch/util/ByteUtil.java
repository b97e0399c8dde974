/*
 * Stand-in for the EspTouch library's ByteUtil (com.espressif.iot.esptouch.util).
 */
package com.espressif.iot.esptouch.util;

import java.nio.charset.Charset;

public final class ByteUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private ByteUtil() {
    }

    /** The string's UTF-8 bytes. */
    public static byte[] getBytesByString(String string) {
        return string.getBytes(UTF_8);
    }
}
