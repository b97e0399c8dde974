/*
 * Opens a logged-in session before each test and closes it after. The tests list a day of the door
 * sensor's history, delete the newest entry and list again, then save and load the sensor's
 * additional info. Each answer is taken from SdkSession's queue by event type.
 */
package com.prirolia.sdk;

import com.prirolia.sdk.bean.AdditionalInfoBean;
import com.prirolia.sdk.bean.HistoryBean;
import com.prirolia.sdk.bean.HistoryLowBean;
import com.prirolia.sdk.bean.HistoryLowSafeBean;
import com.prirolia.sdk.interf.PublicCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A sensor's history and a device's additional info, as the sensor and device-setting screens use them. */
@RunWith(RobolectricTestRunner.class)
public class SdkDeviceDataTest {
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
    public void sensorHistoryListAndDelete() throws Exception {
        // The device list is fetched and awaited before any history is asked for.
        cmd.receiveDeviceList();
        session.await(5);
        // as the sensor's history page: one whole day, newest first (the stand-in moves its seeded day to today)
        String today = java.time.LocalDate.now().toString();
        // The start is a bare date and the end is the day's last second, so the range covers all
        // of today.
        cmd.receiveDeviceHisrotyList(SdkSession.DOOR_SENSOR, today, today + " 23:59:59");
        HistoryBean history = session.await(95);
        // The seeded day has two entries: the newest first with alarm operation 2 at 08:20, and
        // the older one with operation 1.
        assertEquals(2, history.getHisrotyList().size());
        HistoryLowSafeBean latest = (HistoryLowSafeBean) history.getHisrotyList().get(0);
        assertEquals(2, latest.getAlarmOperation()); // back to normal at 08:20
        assertEquals(8, latest.getKey_hour());
        assertEquals(20, latest.getKey_minute());
        assertEquals(1, ((HistoryLowSafeBean) history.getHisrotyList().get(1)).getAlarmOperation());

        cmd.receiveDeviceHisrotyDelete(latest);
        // Event 101 confirms the delete with the same log id.
        assertEquals(latest.getLogid(), session.<HistoryLowBean>await(101).getLogid());
        cmd.receiveDeviceHisrotyList(SdkSession.DOOR_SENSOR, today, today + " 23:59:59");
        // One entry is left after the delete.
        assertEquals(1, session.<HistoryBean>await(95).getHisrotyList().size());
    }

    @Test
    public void additionalInfoSaveAndLoad() throws Exception {
        cmd.receiveDeviceAdditionalInfoSave(SdkSession.DOOR_SENSOR, Collections.singletonMap("alias", "Front door"));
        // Save and load both answer on event 103; only the action field tells them apart.
        AdditionalInfoBean saved = session.await(103);
        assertEquals("save", saved.getAction());
        cmd.receiveDeviceAdditionalInfoLoad(SdkSession.DOOR_SENSOR);
        AdditionalInfoBean loaded = session.await(103);
        assertEquals("load", loaded.getAction());
        assertEquals("Front door", loaded.getMap().get("alias"));
    }
}
