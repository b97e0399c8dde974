/*
 * Checks the type-35 timer plug against hex devdata. A full status is split into bean fields and
 * timer slots, and the bean is turned back into exactly the same hex. A two-byte report and three
 * control commands are compared digit by digit with what the recording socket caught for GW01.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean;
import com.prirolia.sdk.bean.device.TimerPlugTimeBean;
import com.prirolia.sdk.control.TimerPlugOrdinaryControl;
import com.prirolia.sdk.means.PublicDeviceConvert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The timer plug (type 35): its full 31-byte status, its short reports and commands.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerPlugConvertTest {

    // child 0001, version 0002, status word B203 (on, default power 01, overheat tip, overheated,
    // pair 3), brightness 100, current 30 C, max 80 C, clock 12:30:05, slot 0 07:30 mode 5 time 5,
    // slot 2 22:00 mode 4, the others unused, switch byte 05 (slots 0 and 2 on).
    private static final String STATUS = "0001" + "0002" + "B203" + "64" + "1E" + "50" + "0C1E05"
            + "071E85" + "FFFFFF" + "160040" + "FFFFFF" + "FFFFFF" + "FFFFFF" + "05";

    private SentControls sent;

    @Before
    public void gateway() {
        sent = SentControls.on("GW01");
    }

    @After
    public void noGateway() {
        sent.remove();
    }

    /**
     * Wraps devdata in a type-35 status for GW01. Any length of devdata goes through, so the same
     * helper builds both the full status and the short report.
     */
    private static TimerPlugOrdinaryBean plug(String devdata) {
        TranDevice status = new TranDevice();
        status.setId("23AA0001");
        status.setPid("GW01");
        status.setType(35);
        status.setDevdata(devdata);
        return (TimerPlugOrdinaryBean) PublicDeviceConvert.getInstance().convertBean(status);
    }

    @Test
    public void theFullStatusGivesStateTemperaturesClockAndTimers() {
        // Worked values: 64 is 100, 1E is 30, 50 is 80, and 0C 1E 05 is 12:30:05.
        TimerPlugOrdinaryBean bean = plug(STATUS);

        assertTrue(bean.isOn());
        assertEquals(1, bean.getDefaultPowerStatus());
        assertTrue(bean.isOverheatedTip());
        assertFalse(bean.isCalibrationSign());
        assertTrue(bean.isOverheatedSign());
        assertEquals(3, bean.getPairNumber());
        assertEquals(100, bean.getBrightness());
        assertEquals(30, bean.getCuruntTemp());
        assertEquals(80, bean.getMaxTemp());
        assertEquals(12, bean.getHour());
        assertEquals(30, bean.getMinute());
        assertEquals(5, bean.getSecond());

        // Each of the six slots is three bytes. The closing switch byte 05 is binary 101, so slots
        // 0 and 2 are on and slot 1 is off.
        TimerPlugTimeBean first = bean.getTimeList().get(0);
        assertTrue(first.isTimer());
        assertEquals(7, first.getHour());
        assertEquals(30, first.getMinute());
        assertEquals(5, first.getMode());
        assertEquals(5, first.getTime());
        assertTrue(first.isON());
        // Slot 1 is FFFFFF, which the bean is expected to read as no timer.
        assertFalse(bean.getTimeList().get(1).isTimer());
        assertFalse(bean.getTimeList().get(1).isON());
        assertEquals(22, bean.getTimeList().get(2).getHour());
        assertEquals(4, bean.getTimeList().get(2).getMode());
        assertTrue(bean.getTimeList().get(2).isON());
    }

    @Test
    public void theFullStatusIsRebuiltByteForByte() {
        // convertDevice must write every field back, including the unused FFFFFF slots and the
        // switch byte, for all 31 bytes to match.
        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(plug(STATUS));
        assertEquals(STATUS, body.getDevdata().toUpperCase());
    }

    @Test
    public void shortReportsAndCommands() {
        // A two-byte devdata is a short report. Code type 83 is expected as the hex digits read as
        // written, and 64 is brightness 100.
        TimerPlugOrdinaryBean report = plug("8364");
        assertEquals(83, report.getCodeType());
        assertEquals(100, report.getBrightness());

        TimerPlugOrdinaryBean bean = plug(STATUS);
        TimerPlugOrdinaryControl control = new TimerPlugOrdinaryControl();
        // The expected body is command 85, then a byte for slot 2, then hour 07, minute 1E (30),
        // and the same mode/time byte 85 as slot 0. The slot byte is 12 here, against 03 when
        // deleting slot 3 below.
        control.setTimer(bean, true, 2, 7, 30, 5, 5);
        assertEquals("85" + "12" + "07" + "1E" + "85", sent.devdata());
        control.deleteTimer(bean, 3);
        assertEquals("8503FFFFFF", sent.devdata());
        // After command code 8B comes the limit: 80 is 50 in hex.
        control.setMaxTemp(bean, 80);
        assertEquals("8B50", sent.devdata());
    }
}
