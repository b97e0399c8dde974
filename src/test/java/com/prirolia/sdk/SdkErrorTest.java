/*
 * Opens a logged-in SdkSession before each test and closes it after, then checks which event types
 * the app posts.
 */
package com.prirolia.sdk;

import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.sdk.bean.RoomBean;
import com.prirolia.sdk.interf.PublicCmd;
import com.prirolia.sdk.interf.PublicServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The error paths the screens handle: a server error code that leaves the session up (255), a request while not
 * connected (258), a dropped connection (256) and an exit that posts no drop.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkErrorTest {
    private SdkSession session;
    private final PublicCmd cmd = PublicCmd.getInstance();

    @Before
    public void setUp() throws Exception {
        session = SdkSession.open(true);
    }

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    @Test
    public void duplicateRoomIsError805AndTheSessionGoesOn() throws Exception {
        cmd.receiveRoomAdd(new GroupInfo(null, "Living room", 1));
        session.awaitError(805);
        assertTrue(PublicServer.getInstance().isConnected());
        cmd.receiveRoomGet();
        assertEquals(1, session.<List<RoomBean>>await(105).size());
    }

    @Test
    public void exitPostsNoDropAndLaterRequestsAre258() throws Exception {
        session.exit();
        // Events of other types that arrive in this window are consumed and dropped.
        session.awaitNone(256, 1500);
        cmd.receiveRoomGet();
        session.await(258);
    }

    @Test
    public void serverGoneIsDrop256() throws Exception {
        session.cloud.stop();
        session.await(256);
    }
}
