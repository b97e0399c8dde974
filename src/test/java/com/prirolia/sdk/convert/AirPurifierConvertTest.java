/*
 * Parses type 18 devdata into a purifier or fresh-air bean, chosen by subtype. It then checks that
 * PublicControl.control sends a changed bean back as the whole status string, read from
 * SentControls on gateway GW01. The status helper fixes type 18 and pid GW01, so only the id,
 * subtype and devdata vary between tests.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.device.AirFreshBean;
import com.prirolia.sdk.bean.device.AirPurifierBean;
import com.prirolia.sdk.interf.PublicControl;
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
 * Air quality devices of type 18: the purifier (subtype 4) and the fresh-air unit (subtype 5).
 * Their screens change the bean and send it whole through PublicControl.control.
 */
@RunWith(RobolectricTestRunner.class)
public class AirPurifierConvertTest {

    // child 0004, 26 C, 50 %, pm 0x0123, voc 0x0010, quality 2, flags 98 (on, ultraviolet,
    // filter), warm 02, aroma 03, wind 04.
    private static final String PURIFIER = "0004" + "1A" + "32" + "0123" + "0010" + "02" + "98" + "02" + "03" + "04";

    private SentControls sent;

    @Before
    public void gateway() {
        sent = SentControls.on("GW01");
    }

    @After
    public void noGateway() {
        sent.remove();
    }

    private static TranDevice status(String id, int subtype, String devdata) {
        TranDevice status = new TranDevice();
        status.setId(id);
        status.setPid("GW01");
        status.setType(18);
        // The subtype chooses the bean: 4 gives AirPurifierBean and 5 gives AirFreshBean, as the
        // casts in the tests expect.
        status.setSubtype(subtype);
        status.setDevdata(devdata);
        return status;
    }

    @Test
    public void thePurifierStatusGivesReadingsFlagsAndLevels() {
        AirPurifierBean bean = (AirPurifierBean) PublicDeviceConvert.getInstance()
                .convertBean(status("12AA0004", 4, PURIFIER));

        assertEquals(26, bean.getRoomTemp());
        assertEquals(50, bean.getHumidity());
        assertEquals(0x123, bean.getPm());
        assertEquals(0x10, bean.getVoc());
        assertEquals(2, bean.getAirLuality());
        assertTrue(bean.isON());
        // Flag byte 0x98 is 1001 1000, three bits set. The bits read by isNegative and isChildLock
        // are clear.
        assertFalse(bean.isNegative());
        assertFalse(bean.isChildLock());
        assertTrue(bean.isUltraviolet());
        assertTrue(bean.isFilter());
        assertEquals(2, bean.getWarmSet());
        // Level bytes pass through a mapping rather than being taken as they are: warm 02 stays 2,
        // but aroma 03 reads as 6 and wind 04 reads as 11.
        assertEquals(6, bean.getAromaSet());
        assertEquals(11, bean.getWindGear());
    }

    @Test
    public void aPurifierCommandIsTheWholeStatusWithTheChange() {
        AirPurifierBean bean = (AirPurifierBean) PublicDeviceConvert.getInstance()
                .convertBean(status("12AA0004", 4, PURIFIER));
        // Child lock adds bit 0x20, so the flag byte 98 becomes B8. Wind gear 9 goes out as byte
        // 02 through the reverse of the wind mapping. Every other byte is resent unchanged.
        bean.setChildLock(true);
        bean.setWindGear(9);

        new PublicControl().control(bean);
        assertEquals("0004" + "1A" + "32" + "0123" + "0010" + "02" + "B8" + "02" + "03" + "02", sent.devdata());
    }

    @Test
    public void aFreshAirUnitReadsAndSendsItsSettings() {
        AirFreshBean bean = (AirFreshBean) PublicDeviceConvert.getInstance()
                .convertBean(status("12AA0005", 5, "0005" + "1A" + "01" + "02" + "03" + "00"));
        // After child 0005 come 1A (26 degrees), then on, mode 2, speed 3 and a lock byte of 00.
        assertEquals(26, bean.getTemp());
        assertTrue(bean.isOn());
        assertEquals(2, bean.getMode());
        assertEquals(3, bean.getSpeed());
        assertFalse(bean.isLock());

        // Only the last byte changes, from 00 to 01; the rest of the fresh-air status is resent as
        // received.
        bean.setLock(true);
        new PublicControl().control(bean);
        assertEquals("0005" + "1A" + "01" + "02" + "03" + "01", sent.devdata());
    }
}
