/*
 * Checks logging in on a session opened with its login left out: the right password gives event 3
 * with the user's details, and a wrong one gives error event 255 with code 109 and leaves the
 * server disconnected. Each test keeps its session in the field so tearDown can close it.
 */
package com.prirolia.sdk;

import com.prirolia.sdk.bean.UserBean;
import com.prirolia.sdk.interf.PublicServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Connecting and logging in, as the login screen does on events 1, 3 and 255. */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountTest {
    private SdkSession session;

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    @Test
    public void connectAndLogIn() throws Exception {
        session = SdkSession.open(false);
        session.login("demo123");
        UserBean user = session.await(3);
        assertEquals("demo", user.getUsername());
        assertEquals("13800000001", user.getPhone());
        assertEquals("demo@example.com", user.getEmail());
        assertEquals(0, user.getLoginModel());
    }

    @Test
    public void wrongPasswordIsError109AndEndsTheSession() throws Exception {
        session = SdkSession.open(false);
        session.login("wrong");
        session.awaitError(109);
        // For one second, events of other types are passed over; only an event 256 fails the test.
        session.awaitNone(256, 1000);
        assertFalse(PublicServer.getInstance().isConnected());
    }
}
