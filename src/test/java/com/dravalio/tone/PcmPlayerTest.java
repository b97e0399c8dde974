/*
 * Checks that PcmPlayer plays a data string as a known sequence of tone buffers. A listener on
 * ShadowAudioTrack records every buffer written, and a ToneEncoder built with the player's
 * parameters rebuilds the buffers expected. The test also checks the duration and finish
 * callbacks.
 */
package com.dravalio.tone;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.dravalio.util.Checksum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PcmPlayerTest {

    @Test
    public void aDataStringIsPlayedAsItsToneSequence() {
        final List<byte[]> written = new ArrayList<byte[]>();
        ShadowAudioTrack.OnAudioDataWrittenListener recorder = new ShadowAudioTrack.OnAudioDataWrittenListener() {
            public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
                written.add(data);
            }
        };
        ShadowAudioTrack.addAudioDataListener(recorder);
        // Single-element arrays let the anonymous listener set results the test reads afterwards.
        final int[] duration = new int[1];
        final boolean[] finished = new boolean[1];
        PcmPlayer player = new PcmPlayer(7000, 2, 44100);
        player.setListener(new PcmPlayer.PlayListener() {
            public void onFinished() { finished[0] = true; }
            public void onDuration(int ms) { duration[0] = ms; }
        });
        player.setData("ab");
        player.play();
        // The listener is static on the shadow, so it is removed before the assertions to stop it
        // recording writes from later tests.
        ShadowAudioTrack.removeAudioDataListener(recorder);

        // Each nibble is sent as its value plus 2, e.g. 0x61 gives 8 and 3, and length 8 gives 2
        // and 10; the CRC nibbles follow the same offset.
        int crc = Checksum.compute("ab".getBytes());
        // start, code 2, length 8 as two nibbles, 'a' 0x61 and 'b' 0x62 as nibbles, the CRC's low 16 bits
        int[] codes = { 0, 2, 2, 10, 8, 3, 8, 4,
                (crc >> 12 & 15) + 2, (crc >> 8 & 15) + 2, (crc >> 4 & 15) + 2, (crc & 15) + 2 };
        ToneEncoder encoder = new ToneEncoder(7000, 2, 44100);
        // One leading silent buffer, 12 tones and 8 trailing silent buffers give 21 writes.
        assertEquals(1 + codes.length + 8, written.size());
        assertArrayEquals(encoder.getSilentData(), written.get(0));
        for (int i = 0; i < codes.length; i++) {
            assertArrayEquals("tone " + i, encoder.getCodeData(codes[i]), written.get(1 + i));
        }
        for (int i = 1 + codes.length; i < written.size(); i++) {
            assertTrue(Arrays.equals(encoder.getSilentData(), written.get(i)));
        }
        assertEquals(5120, encoder.getBufferSize());
        // The reported duration counts only the 12 tones, not the silence, truncated to whole
        // milliseconds.
        assertEquals((int) (encoder.getDuration() * codes.length * 1000), duration[0]);
        assertTrue(finished[0]);
    }
}
