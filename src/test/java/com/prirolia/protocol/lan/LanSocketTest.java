/*
 * Exercises LanSocket, the client for a gateway on the local network, over loopback. The first
 * test plays the gateway by hand: it sends a session packet built by CmdPacketFactory, reads the
 * client's control packet byte by byte and compares it with one built under the session's 4-byte
 * key, then pushes a status packet and an offline packet. The second test talks to a
 * GatewayStandIn, which answers each control with a result and a status push. Every listener
 * callback goes into one queue, which next() reads in arrival order.
 */
package com.prirolia.protocol.lan;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.client.CMD08_ControlDevice;
import com.prirolia.protocol.cmd.server.CMD01_ServerLoginPermit;
import com.prirolia.protocol.cmd.server.CMD09_ServerControlResult;
import com.prirolia.protocol.cmd.server.CMDFC_ServerNotifiOnline;
import com.prirolia.protocol.lan.codec.CmdPacketFactory;
import com.prirolia.protocol.listener.LANCommandListener;
import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.AirType5Device;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightCDevice;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.GatewayStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LanSocketTest {

    /**
     * Holds "connected", "closed" and each received command in arrival order, for both tests.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

    @Test
    public void sessionControlAndStatusPushOverLoopback() throws Exception {
        // Port 0 on loopback gives a free port, and a backlog of 1 serves the single client.
        final ServerSocket gateway = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        LanSocket lan = connect(gateway.getLocalPort());
        Socket socket = gateway.accept();
        OutputStream out = socket.getOutputStream();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        assertEquals("connected", next());

        // The gateway's session key; the client's later packets are expected to be built with it.
        byte[] session = { 0x11, 0x22, 0x33, 0x44 };
        // Command 0x00, built without a key, carries the session; the client reports it as a login
        // permit holding the gateway's address.
        out.write(new CmdPacketFactory().build(0x00, session));
        out.flush();
        assertEquals("127.0.0.1", ((CMD01_ServerLoginPermit) next()).getIp());

        Power on = new Power();
        on.setWay(0);
        on.setOn(true);
        LightCDevice lamp = new LightCDevice("04A1B2C3D4E5F6", "", "Lamp", "", true, Collections.singletonList(on), 200);
        lamp.setType(4);
        lan.send(new CMD08_ControlDevice(lamp));

        byte[] head = new byte[4];
        in.readFully(head);
        // The fourth header byte is the packet's total length, so head[3] & 0xFF sizes the buffer;
        // for example, 0x1A gives 26 bytes, 4 already read and 22 still to read.
        byte[] control = new byte[head[3] & 0xFF];
        System.arraycopy(head, 0, control, 0, 4);
        in.readFully(control, 4, control.length - 4);
        CmdPacketFactory sessionFactory = new CmdPacketFactory();
        // The expected packet is built with the session key set, as the client's own packet should
        // be.
        sessionFactory.key = session;
        byte[] sn = CmdPacketFactory.fromHexString("04A1B2C3D4E5F6");
        // Payload: the 7-byte serial decoded from hex, then 2, 0x80 and the brightness byte 200.
        byte[] payload = { sn[0], sn[1], sn[2], sn[3], sn[4], sn[5], sn[6], 2, (byte) 0x80, (byte) 200 };
        assertArrayEquals(sessionFactory.build(0x09, payload), control);

        // Status push 0x0B for the lamp, built without the session key; the client decodes its
        // last byte, 230, as the light level.
        byte[] push = { sn[0], sn[1], sn[2], sn[3], sn[4], sn[5], sn[6], 1, 2, 0x01, (byte) 230 };
        out.write(new CmdPacketFactory().build(0x0B, push));
        out.flush();
        Device pushed = ((CMDFC_ServerNotifiOnline) next()).getDeviceList().get(0);
        assertEquals("04A1B2C3D4E5F6", pushed.getId());
        assertEquals(230, ((LightCDevice) pushed).getLight());

        // The same push ending in two zeros; the client reports the device offline.
        byte[] offline = { sn[0], sn[1], sn[2], sn[3], sn[4], sn[5], sn[6], 0, 0 };
        out.write(new CmdPacketFactory().build(0x0B, offline));
        out.flush();
        assertFalse(((CMDFC_ServerNotifiOnline) next()).getDeviceList().get(0).isOnline());

        // Closing the gateway side must reach the listener as "closed".
        socket.close();
        gateway.close();
        assertEquals("closed", next());
        lan.close();
    }

    @Test
    public void theGatewayStandInAnswersAControlWithItsNewState() throws Exception {
        GatewayStandIn gateway = new GatewayStandIn(0, 0, 0, 0, 0);
        gateway.start();
        LanSocket lan = connect(gateway.getLanPort());
        try {
            assertEquals("connected", next());
            assertEquals("127.0.0.1", ((CMD01_ServerLoginPermit) next()).getIp());

            Power on = new Power();
            on.setWay(0);
            on.setOn(true);
            LightCDevice lamp = new LightCDevice("04A1B2C3D4E5F6", "", "Lamp", "", true, Collections.singletonList(on), 180);
            lamp.setType(4);
            lan.send(new CMD08_ControlDevice(lamp));

            // Each control is answered twice, first by a control result and then by a status push,
            // both carrying the requested brightness of 180.
            assertEquals(180, ((LightCDevice) ((CMD09_ServerControlResult) next()).getStatus()).getLight());
            Device pushed = ((CMDFC_ServerNotifiOnline) next()).getDeviceList().get(0);
            assertEquals("04A1B2C3D4E5F6", pushed.getId());
            assertEquals(180, ((LightCDevice) pushed).getLight());

            // an air conditioner switched off comes back off
            AirType5Device air = new AirType5Device();
            air.setId("05A1B2C3D4E5F6");
            air.setPower(false);
            lan.send(new CMD08_ControlDevice(air));
            // The same order holds for an air conditioner switched off: the result and then the
            // push both report power off.
            assertFalse(((CMD09_ServerControlResult) next()).getStatus().isPower());
            assertFalse(((CMDFC_ServerNotifiOnline) next()).getDeviceList().get(0).isPower());
        } finally {
            lan.close();
            gateway.stop();
        }
    }

    /**
     * Creates a LanSocket whose callbacks feed the shared queue and runs connect on a daemon
     * thread. A RuntimeException thrown from connect ends that thread without failing the test.
     */
    private LanSocket connect(int port) {
        final LanSocket lan = new LanSocket("127.0.0.1", port);
        lan.setCommandListener(new LANCommandListener() {
            public void onLANSocketConnected() { events.add("connected"); }
            public void onLANSocketClosed() { events.add("closed"); }
            public void onLANReceiveCommand(ServerCommand command) { events.add(command); }
        });
        Thread client = new Thread(new Runnable() {
            public void run() {
                try {
                    lan.connect();
                } catch (RuntimeException closed) {
                }
            }
        });
        client.setDaemon(true);
        client.start();
        return lan;
    }

    /**
     * An event that does not arrive within 10 s fails the test instead of returning null.
     */
    private Object next() throws InterruptedException {
        Object event = events.poll(10, TimeUnit.SECONDS);
        if (event == null) {
            throw new AssertionError("nothing arrived");
        }
        return event;
    }
}
