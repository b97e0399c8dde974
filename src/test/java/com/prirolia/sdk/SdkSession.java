package com.prirolia.sdk;

import com.prirolia.database.PriroliaDBOperation;
import com.prirolia.sdk.event.ResultEvent;
import com.prirolia.sdk.interf.PublicCmd;
import com.prirolia.sdk.interf.PublicServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.CloudStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * One app session against a fresh cloud stand-in on a free port: the start the app makes (database, WAN, LAN), the
 * connection (event 1) and, when asked, the login of demo / demo123 (event 3); collects every ResultEvent.
 */
public class SdkSession {
    public static final String USER = "demo";
    public static final String LIGHT = "04000000000004";
    public static final String DOOR_SENSOR = "15000000000015";

    public final CloudStandIn cloud = new CloudStandIn(0);
    private final BlockingQueue<ResultEvent> events = new LinkedBlockingQueue<ResultEvent>();

    /** Starts the stand-in and the app and connects; logs in too when login is true. */
    public static SdkSession open(boolean login) throws Exception {
        SdkSession s = new SdkSession();
        PriroliaDBOperation.getInstance().init(RuntimeEnvironment.getApplication());
        PublicServer.getInstance().initWlan();
        PublicServer.getInstance().initLan();
        s.cloud.start();
        EventBus.getDefault().register(s);
        PublicServer.getInstance().connect("127.0.0.1", s.cloud.getPort(), "");
        s.await(1);
        if (login) {
            s.login("demo123");
            s.await(3);
        }
        return s;
    }

    public void login(String password) {
        PublicCmd.getInstance().receiveLogin(USER, password, "20000", 1);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onResult(ResultEvent event) {
        events.add(new ResultEvent(event.getType(), event.getObj()));
    }

    /** The payload of the next event of this type; events of other types are skipped. */
    @SuppressWarnings("unchecked")
    public <T> T await(int type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            ResultEvent e = events.poll(left, TimeUnit.MILLISECONDS);
            if (e != null && e.getType() == type) {
                return (T) e.getObj();
            }
        }
        throw new AssertionError("no event " + type);
    }

    /** Waits for event 255 and checks its code. */
    public void awaitError(int code) throws InterruptedException {
        assertEquals(Integer.valueOf(code), await(255));
    }

    /** Checks that no event of this type comes within the given time. */
    public void awaitNone(int type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            ResultEvent e = events.poll(left, TimeUnit.MILLISECONDS);
            if (e != null && e.getType() == type) {
                fail("unexpected event " + type + ": " + e.getObj());
            }
        }
    }

    /** Ends the app's session as the screens do (exit) and waits until the connection is closed. */
    public void exit() throws InterruptedException {
        PublicServer.getInstance().exit();
        long end = System.currentTimeMillis() + 10000;
        while (PublicServer.getInstance().isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(PublicServer.getInstance().isConnected());
    }

    /** exit(), then stops collecting events and stops the stand-in. */
    public void close() throws Exception {
        try {
            exit();
        } finally {
            EventBus.getDefault().unregister(this);
            cloud.stop();
        }
    }
}
