package com.prirolia.protocol;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.client.CMD02_Login;
import com.prirolia.protocol.cmd.client.CMD04_GetAllDeviceList;
import com.prirolia.protocol.cmd.server.CMD01_ServerLoginPermit;
import com.prirolia.protocol.cmd.server.CMD03_ServerLoginRespond;
import com.prirolia.protocol.cmd.server.CMD05_ServerRespondAllDeviceList;
import com.prirolia.protocol.cmd.server.CMDFF_ServerException;
import com.prirolia.protocol.listener.CommandListener;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.protocol.object.device.Device;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CloudStandInLinkTest {

    /**
     * Hands each reply from the client's callback thread to the test thread, which blocks on it in
     * next().
     */
    private final BlockingQueue<ServerCommand> replies = new LinkedBlockingQueue<ServerCommand>();
    private final CountDownLatch closed = new CountDownLatch(1);

    @Test
    public void loginAndDeviceListThroughTheAppsClient() throws Exception {
        final CloudStandIn cloud = new CloudStandIn(0);
        cloud.start();
        final ClientCMDHelper helper = ClientCMDHelper.getInstance();
        helper.setCommandListener(new CommandListener() {
            public void onReceiveCommand(ServerCommand command) { replies.add(command); }
            public void onSocketClosed() { closed.countDown(); }
            public void onSocketConnected() { }
        });
        // connectToServer runs on its own daemon thread, which leaves the test thread free to read
        // replies and does not keep the JVM running.
        Thread client = new Thread(new Runnable() {
            public void run() { helper.connectToServer("127.0.0.1", cloud.getPort()); }
        });
        client.setDaemon(true);
        client.start();
        try {
            // The server speaks first, so the permit must be read before any login is sent.
            assertTrue(next() instanceof CMD01_ServerLoginPermit);

            helper.sendCMD(new CMD02_Login("demo", "wrong", 480, new AppEnv()));
            // A wrong password comes back as an exception command with code 109, not as a failed
            // CMD03.
            assertEquals(109, ((CMDFF_ServerException) next()).getCode());

            helper.sendCMD(new CMD02_Login("demo", "demo123", 480, new AppEnv()));
            CMD03_ServerLoginRespond login = (CMD03_ServerLoginRespond) next();
            assertTrue(login.isResult());
            assertEquals("demo", login.getInfo().getName());

            helper.sendCMD(new CMD04_GetAllDeviceList());
            boolean gateway = false;
            // Passes if any entry is a center device with the gateway's id, whatever else the list
            // holds.
            for (Device device : ((CMD05_ServerRespondAllDeviceList) next()).getDeviceList()) {
                gateway |= device.isIscenter() && "00A1B2C3D4E5F6".equals(device.getId());
            }
            assertTrue(gateway);
        } finally {
            helper.closeServer();
            closed.await(10, TimeUnit.SECONDS);
            cloud.stop();
        }
    }

    /**
     * A reply that does not come within 10 s fails the test instead of returning null.
     */
    private ServerCommand next() throws InterruptedException {
        ServerCommand reply = replies.poll(10, TimeUnit.SECONDS);
        if (reply == null) {
            throw new AssertionError("no reply");
        }
        return reply;
    }
}
