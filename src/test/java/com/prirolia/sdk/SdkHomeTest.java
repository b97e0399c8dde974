/*
 * Opens a logged-in session before each test and closes it after. The first test runs a room
 * through list, add, rename and delete on events 105 to 108. The second stores the device list in
 * the local database under the demo user, then saves a renamed status into it and reads it back.
 * The third switches the light on, dims it, and reads each new state from event 9.
 */
package com.prirolia.sdk;

import com.prirolia.database.PriroliaDBOperation;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.RoomBean;
import com.prirolia.sdk.bean.device.LightCBean;
import com.prirolia.sdk.interf.PublicCmd;
import com.prirolia.sdk.interf.PublicControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rooms, the device list and status with the local database, and device control, as the home screens use them. */
@RunWith(RobolectricTestRunner.class)
public class SdkHomeTest {
    private SdkSession session;

    @Before
    public void setUp() throws Exception {
        session = SdkSession.open(true);
    }

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    @Test
    public void roomsListAddRenameDelete() throws Exception {
        PublicCmd cmd = PublicCmd.getInstance();
        cmd.receiveRoomGet();
        List<RoomBean> rooms = session.await(105);
        assertEquals("R000001", rooms.get(0).getId());

        cmd.receiveRoomAdd(new GroupInfo(null, "Kitchen", 1));
        // The room is added with a null id; the id that comes back on event 106 is used for the
        // rename and the delete.
        RoomBean added = session.await(106);
        assertEquals("Kitchen", added.getRoomName());

        cmd.receiveRoomModify(new GroupInfo(added.getId(), "Study", 1));
        RoomBean renamed = session.await(107);
        assertEquals(added.getId(), renamed.getId());
        assertEquals("Study", renamed.getRoomName());

        cmd.receiveRoomDelete(new GroupInfo(added.getId(), "Study", 1));
        assertEquals(added.getId(), session.<RoomBean>await(108).getId());
        cmd.receiveRoomGet();
        assertEquals(1, session.<List<RoomBean>>await(105).size());
    }

    @Test
    public void deviceListAndStatusKeptInTheDatabase() throws Exception {
        PriroliaDBOperation db = PriroliaDBOperation.getInstance();
        PublicCmd.getInstance().receiveDeviceList();
        ArrayList<BaseBean> devices = session.await(5);
        // Stores the whole list under the demo user, so the row count read back must equal the
        // list's size.
        db.insertAllBase(devices, SdkSession.USER);
        assertEquals(devices.size(), db.queryBaseList(SdkSession.USER).size());

        PublicCmd.getInstance().receiveDeviceStatus(SdkSession.DOOR_SENSOR);
        BaseBean sensor = session.await(7);
        assertEquals(SdkSession.DOOR_SENSOR, sensor.getSn());
        sensor.setName("Front door");
        // Writes the renamed sensor; queryBase then returns type 21 and the new name.
        assertTrue(db.updateBaseState(sensor));
        BaseBean stored = db.queryBase(SdkSession.DOOR_SENSOR);
        assertEquals(21, stored.getType());
        assertEquals("Front door", stored.getName());
    }

    @Test
    public void lightOnAndBrightnessPushedBack() throws Exception {
        PublicCmd.getInstance().receiveDeviceList();
        LightCBean light = null;
        for (BaseBean b : session.<List<BaseBean>>await(5)) {
            // If the light appears more than once, the last match wins; assertNotNull fails the
            // test if it is absent.
            if (SdkSession.LIGHT.equals(b.getSn())) light = (LightCBean) b;
        }
        assertNotNull(light);

        new PublicControl().lightCSetPower(light, true);
        LightCBean on = session.await(9);
        assertTrue(on.isON());
        // Switching on reports a brightness of 100.
        assertEquals(100, on.getBrightness());

        new PublicControl().lightCSetBrightness(on, 40);
        LightCBean dim = session.await(9);
        assertEquals(SdkSession.LIGHT, dim.getSn());
        assertEquals(40, dim.getBrightness());
        // Changing the brightness leaves the light on.
        assertTrue(dim.isON());
    }
}
