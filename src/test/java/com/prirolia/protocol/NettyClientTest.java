/*
 * Plays the server with a bare ServerSocket to check how ClientCMDHelper reads a stream. The
 * client connects on a daemon thread, and its listener queues "connected", each decoded command
 * and "closed" as events, which the test takes in order. The test sends a login permit carrying a
 * session key, then a device list frame in two writes, then closes the socket and expects the
 * close callback.
 */
package com.prirolia.protocol;

import com.prirolia.protocol.cmd.CommandCodec;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD01_ServerLoginPermit;
import com.prirolia.protocol.cmd.server.CMD05_ServerRespondAllDeviceList;
import com.prirolia.protocol.listener.CommandListener;
import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightCDevice;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NettyClientTest {

    private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

    @Test
    public void theClientTakesTheSessionKeyThenASplitFrame() throws Exception {
        final ClientCMDHelper helper = ClientCMDHelper.getInstance();
        helper.setCommandListener(new CommandListener() {
            public void onReceiveCommand(ServerCommand command) { events.add(command); }
            public void onSocketClosed() { events.add("closed"); }
            public void onSocketConnected() { events.add("connected"); }
        });
        // Port 0 lets the system pick a free loopback port, which the client thread reads back; a
        // backlog of 1 is enough for the single client.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread client = new Thread(new Runnable() {
            public void run() { helper.connectToServer("127.0.0.1", server.getLocalPort()); }
        });
        client.setDaemon(true);
        client.start();
        // accept blocks until the client thread connects, so "connected" is only expected after it
        // returns.
        Socket socket = server.accept();
        OutputStream out = socket.getOutputStream();
        assertEquals("connected", next());

        out.write(CommandCodec.getInstance().encode(new CMD01_ServerLoginPermit("k-123", "127.0.0.1", true, null)));
        out.flush();
        assertEquals("k-123", ((CMD01_ServerLoginPermit) next()).getKey());
        // The helper keeps the key taken from the permit, as well as passing the permit on to the
        // listener.
        assertEquals("k-123", helper.getKey());

        List<Power> power = new ArrayList<Power>();
        Power on = new Power();
        on.setWay(0);
        on.setOn(true);
        power.add(on);
        // One power way switched on and a light level of 200, both checked after decoding.
        Device lamp = new LightCDevice("04A1B2C3D4E5F6", "GW01", "Lamp", "Hall", true, power, 200);
        lamp.setType(4);
        byte[] frame = CommandCodec.getInstance().encode(
                new CMD05_ServerRespondAllDeviceList(Collections.singletonList(lamp)));
        // The frame goes out as 5 bytes, a pause and then the rest, so the client must hold a
        // partial frame and join the pieces before it can decode one command.
        out.write(frame, 0, 5);
        out.flush();
        Thread.sleep(300);
        out.write(frame, 5, frame.length - 5);
        out.flush();

        List<Device> devices = ((CMD05_ServerRespondAllDeviceList) next()).getDeviceList();
        assertEquals(1, devices.size());
        // Decoding gives back the concrete LightCDevice with its light level, not only a base
        // Device.
        assertEquals(200, ((LightCDevice) devices.get(0)).getLight());
        assertTrue(devices.get(0).isPower());

        // Closing the server side must reach the listener as "closed" within next's 10 s wait.
        socket.close();
        server.close();
        assertEquals("closed", next());
        helper.closeServer();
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
