/*
 * Runs a device timer through its whole life against an SdkSession that setUp opens and tearDown
 * closes. First the device list is fetched so the light's bean can be passed to the save call.
 * Then the timer is saved, listed, switched off through a modify call, deleted, and the list is
 * checked again. Each PublicCmd call is followed by a session.await whose result the next step
 * reads, so calls and waits must stay paired and in this order.
 */
package com.prirolia.sdk;

import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.TimerBean;
import com.prirolia.sdk.bean.device.LightCBean;
import com.prirolia.sdk.interf.PublicCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A device timer, as the timer screens set, list, switch and delete it. */
@RunWith(RobolectricTestRunner.class)
public class SdkTimerTest {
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
    public void timerAddListModifyDelete() throws Exception {
        PublicCmd cmd = PublicCmd.getInstance();
        cmd.receiveDeviceList();
        LightCBean light = null;
        // The light is picked from the returned beans by its serial; if none matches, light stays
        // null and the next line throws a NullPointerException.
        for (BaseBean b : session.<List<BaseBean>>await(5)) {
            if (SdkSession.LIGHT.equals(b.getSn())) light = (LightCBean) b;
        }
        light.setON(true);

        // as TimerSetModel: hour, minute, Monday to Saturday, Sunday, repeated, enabled, device
        cmd.receiveTimerSave(7, 30, true, false, true, false, true, false, false, true, true, light);
        // The saved timer's id is kept so the listed timer can be matched to it.
        TimerBean added = session.await(25);
        cmd.receiveTimerListGet(SdkSession.LIGHT);
        List<TimerBean> timers = session.await(37);
        // Exactly one timer is expected, so the light must have no other timers when the test
        // starts.
        assertEquals(1, timers.size());
        TimerBean timer = timers.get(0);
        assertEquals(added.getId(), timer.getId());
        assertEquals(7, timer.getHour());
        assertEquals(30, timer.getMinute());
        // The save call passed Monday, Wednesday and Friday as true and Tuesday as false.
        assertTrue(timer.isMon() && timer.isWed() && timer.isFri() && !timer.isTue() && !timer.isSum());
        assertEquals(SdkSession.LIGHT, timer.getBaseBean().getSn());

        // as TimerModel.modifyTimerSwitch: the same timer, switched off
        cmd.receiveTimeModify(timer.getId(), 7, 30, true, false, true, false, true, false, false, true, false,
                timer.getBaseBean());
        // Only the last boolean differs from the save call, so the schedule stays the same and
        // enabled becomes false; the id picks the timer to change.
        TimerBean modified = session.await(33);
        assertEquals(timer.getId(), modified.getId());
        assertFalse(modified.isEnabled());

        cmd.receiveTimerDelete(timer.getId());
        // The delete result is awaited before listing again, so the empty list is read only after
        // the delete has been answered.
        session.await(35);
        cmd.receiveTimerListGet(SdkSession.LIGHT);
        assertTrue(session.<List<TimerBean>>await(37).isEmpty());
    }
}
