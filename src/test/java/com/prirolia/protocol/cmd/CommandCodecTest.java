/*
 * Checks CommandCodec's frame format under a fixed session key set before each test. A client
 * command is encoded, its header fields, serial number and command byte are read back, and its
 * body is decrypted with a key derived from the session key and the frame's timestamp, then
 * gunzipped to JSON. A server command makes a round trip through encode and parse. Frames with a
 * flipped bit, a changed key or too few bytes must fail with code -1.
 */
package com.prirolia.protocol.cmd;

import com.prirolia.protocol.ClientCMDHelper;
import com.prirolia.protocol.cmd.client.CMD06_QueryDeviceStatus;
import com.prirolia.protocol.cmd.server.CMD35_ServerQuerySceneListResult;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.protocol.object.SceneMode;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CommandCodecTest {

    private final CommandCodec codec = CommandCodec.getInstance();

    @Before
    public void sessionKey() {
        // The key lives in the helper singleton, so each test resets it; the refusal test changes
        // it partway through.
        ClientCMDHelper.getInstance().setKey("session-key");
    }

    @Test
    public void aClientCommandBecomesASignedEncryptedFrame() {
        CMD06_QueryDeviceStatus query = new CMD06_QueryDeviceStatus("00112233445566");
        query.setSerNum((short) 0x0102);
        byte[] frame = codec.encode(query);

        // Layout as read here: two 0xAA marker bytes, the total length in the 4 bytes from offset
        // 3, the timestamp in the 4 bytes from offset 9, the command byte at 17 and the body from
        // 18 to the end.
        assertEquals((byte) 0xAA, frame[0]);
        assertEquals((byte) 0xAA, frame[1]);
        assertEquals(frame.length, CodecUtils.bytesToInt(CodecUtils.copyOfRange(frame, 3, 4)));
        assertEquals(0x0102, codec.readSerNum(frame));
        assertEquals(0x06, frame[17]);
        assertTrue(codec.isValidPacket(frame));

        byte[] timestamp = CodecUtils.copyOfRange(frame, 9, 4);
        // Decryption needs the same derived key, built from the session key and this frame's own
        // timestamp.
        byte[] body = CodecUtils.decryptDes(CodecUtils.copyOfRange(frame, 18, frame.length - 18),
                CodecUtils.extractBytes(CodecUtils.deriveKey("session-key", timestamp)));
        String json = new String(CodecUtils.gzipDecompress(body));
        assertTrue(json, json.contains("\"devid\":\"00112233445566\""));
    }

    @Test
    public void aServerFrameParsesIntoItsCommand() {
        CMD35_ServerQuerySceneListResult scenes = new CMD35_ServerQuerySceneListResult(
                Arrays.asList(new SceneMode("s1", "Evening", 3, 0), new SceneMode("s2", "Away", 5, 1)));
        scenes.setSerNum((short) 9);

        ServerCommand parsed = codec.parse(codec.encode(scenes));

        CMD35_ServerQuerySceneListResult result = (CMD35_ServerQuerySceneListResult) parsed;
        assertEquals(9, result.getSerNum());
        assertEquals(2, result.getSceneList().size());
        assertEquals("Away", result.getSceneList().get(1).getName());
        assertEquals(5, result.getSceneList().get(1).getImageno());
    }

    @Test
    public void framesWithABadSignatureOrTooShortAreRefused() {
        byte[] frame = codec.encode(new CMD35_ServerQuerySceneListResult());
        // Flips one bit in the header of a valid frame, and parse must refuse it.
        frame[13] ^= 0x01;
        assertRefused(frame);

        frame = codec.encode(new CMD35_ServerQuerySceneListResult());
        // The frame was encoded under the old key, so parsing it under another key must fail.
        ClientCMDHelper.getInstance().setKey("another-key");
        assertRefused(frame);

        // Only 17 bytes, ending before the command byte, so the frame is refused as too short.
        assertRefused(CodecUtils.copyOfRange(frame, 0, 17));
    }

    /**
     * Passes only if parse throws a ProtocolException2 with code -1; any other exception type
     * fails on the cast.
     */
    private void assertRefused(byte[] frame) {
        try {
            codec.parse(frame);
            fail("parsed " + CodecUtils.toHex(frame));
        } catch (Exception e) {
            assertEquals(-1, ((ProtocolException2) e).code);
        }
    }
}
