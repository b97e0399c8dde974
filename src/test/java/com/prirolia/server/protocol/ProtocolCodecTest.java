/*
 * Checks ProtocolCodec round trips: packets are encoded with a two-byte serial number and a
 * four-byte key, parsed back and compared field by field. It also runs DeviceClientCMDHelper.main
 * with standard output captured. Finally it changes single bytes of a valid frame and checks that
 * parseReply refuses each with a given error code. All tests share the one codec from
 * getInstance().
 */
package com.prirolia.server.protocol;

import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.server.protocol.packet.frame.SerialFrame;
import com.prirolia.server.protocol.packet.message.DeviceListPacket;
import com.prirolia.server.protocol.packet.message.DeviceRegisterPacket;
import com.prirolia.server.protocol.packet.message2.SimplePacket;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ProtocolCodecTest {

    private final ProtocolCodec codec = ProtocolCodec.getInstance();
    private final byte[] sn = { 0x00, 0x01 };
    private final byte[] key = { 0x01, 0x02, 0x03, 0x04 };

    @Test
    public void packetsEncodeAndParseBack() {
        byte[] mac = { 0, 1, 2, 3, 4, 5 };
        byte[] ip = { 0x11, 0x22, 0x33, 0x44 };
        byte[] routeMac = { 7, 8, 9, 10, 11, 12 };
        byte[] frame = codec.encode(new DeviceRegisterPacket(mac, (byte) 0x12, ip, routeMac), sn, key);
        // Byte 0 is FF and byte 3 holds the whole frame length. The length is compared as a signed
        // byte, so this holds only for frames of at most 127 bytes.
        assertEquals((byte) 0xFF, frame[0]);
        assertEquals(frame.length, frame[3]);
        DeviceRegisterPacket register = (DeviceRegisterPacket) codec.parse(frame);
        assertArrayEquals(mac, register.mac);
        assertEquals(0x12, register.status);
        assertArrayEquals(ip, register.ip);
        assertArrayEquals(routeMac, register.routeMac);
        // The serial number passed to encode comes back on the parsed packet.
        assertArrayEquals(sn, register.getSerNo());

        byte[] serial1 = { 0, 1, 2, 3, 4, 5, 6 };
        byte[] serial2 = { 7, 8, 9, 10, 11, 12, 13 };
        // Two entries, each a seven-byte serial, a type byte and a payload of differing length, so
        // the parser must find where the first one ends.
        DeviceListPacket list = (DeviceListPacket) codec.parse(codec.encode(new DeviceListPacket(Arrays.asList(
                new SerialFrame(serial1, (byte) 0, new byte[] { (byte) 0x90 }),
                new SerialFrame(serial2, (byte) 1, new byte[] { 0x10, 0x20, 0x30, 0x40 }))), sn, key));
        assertEquals(2, list.infos.size());
        assertArrayEquals(serial2, list.infos.get(1).serial);
        assertEquals(1, list.infos.get(1).type);
        assertArrayEquals(new byte[] { 0x10, 0x20, 0x30, 0x40 }, list.infos.get(1).payload);
        // Same list with an empty payload last, which must still parse as an entry rather than be
        // dropped.
        list = (DeviceListPacket) codec.parse(codec.encode(new DeviceListPacket(Arrays.asList(
                new SerialFrame(serial1, (byte) 0, new byte[] { (byte) 0x90 }),
                new SerialFrame(serial2, (byte) 1, new byte[0]))), sn, key));
        assertEquals(2, list.infos.size());
        assertEquals(0, list.infos.get(1).payload.length);

        // parseReply on an encoded SimplePacket is expected to give type 3.
        SimplePacket reply = (SimplePacket) codec.parseReply(codec.encode(new SimplePacket(), sn, key));
        assertEquals(3, reply.type);
    }

    @Test
    public void theProgramPrintsEachParsedPacket() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output goes to a buffer and is restored in finally, so a failure in main does not leave
        // later tests printing into it.
        System.setOut(new PrintStream(printed));
        try {
            DeviceClientCMDHelper.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        // Only prefixes are matched, so the order of the printed fields matters but fields after
        // the prefix do not.
        assertTrue(text, text.contains("DeviceRegisterPacket {\"mac\":[0,1,2,3,4,5],\"status\":18"));
        assertTrue(text, text.contains("DeviceListPacket {\"infos\":[{\"type\":0,\"serial\":[0,1,2,3,4,5,6]"));
        assertTrue(text, text.contains("SimplePacket {"));
    }

    @Test
    public void badFramesAreRefusedWithTheirCodes() {
        // A fresh frame is encoded for each case so only one byte differs: byte 0 gives -1, byte 2
        // gives -5 and byte 10 gives -2.
        byte[] frame = codec.encode(new SimplePacket(), sn, key);
        frame[0] = 0x00;
        assertCode(-1, frame);
        frame = codec.encode(new SimplePacket(), sn, key);
        frame[2] = 1;
        assertCode(-5, frame);
        frame = codec.encode(new SimplePacket(), sn, key);
        frame[10] = 0x42;
        assertCode(-2, frame);
    }

    /**
     * fail throws AssertionError, which is not an Exception, so it escapes the catch; any other
     * exception fails the cast to ProtocolException2 instead.
     */
    private void assertCode(int code, byte[] frame) {
        try {
            codec.parseReply(frame);
            fail("accepted " + Arrays.toString(frame));
        } catch (Exception e) {
            assertEquals(code, ((ProtocolException2) e).code);
        }
    }
}
