package com.dravalio.util;

import java.util.zip.CRC32;

/**
 * Checksum of a tone frame's payload.
 */
public class Checksum {

    /**
     * CRC-32 of data; PcmPlayer sends only its low 16 bits.
     */
    public static int compute(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }
}
