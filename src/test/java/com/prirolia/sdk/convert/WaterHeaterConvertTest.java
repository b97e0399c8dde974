/*
 * Checks the ordinary water heater (type 23, subtype 0) both ways. The 20-byte status is split
 * into bean fields with scaled meter readings. Each control command is rebuilt from the bean and
 * caught by the recording socket for GW01. In the command test one bean is changed step by step,
 * so each command carries whatever flags the earlier steps left set.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean;
import com.prirolia.sdk.control.WaterHeaterControl;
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
 * The ordinary water heater (type 23, subtype 0): its 20-byte status and the commands the heater
 * screen sends (power, key control, key study).
 */
@RunWith(RobolectricTestRunner.class)
public class WaterHeaterConvertTest {

    // child 0002, version 0103, command 67, on-enable 80, on-state 00, key control A0 (keys 1, 3),
    // key study 40 (key 2), key state 0C (keys 5, 6), energy 10000 (LSB first), kW 10000,
    // voltage 2200, current 1000.
    private static final String STATUS = "0002" + "0103" + "67" + "80" + "00" + "A0" + "40" + "0C"
            + "10270000" + "1027" + "9808" + "E803";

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
     * The cast expects type 23 with subtype 0 to convert into the ordinary bean.
     */
    private static WaterHeaterOrdinaryBean heater() {
        TranDevice status = new TranDevice();
        status.setId("17AA0001");
        status.setPid("GW01");
        status.setType(23);
        status.setSubtype(0);
        status.setDevdata(STATUS);
        return (WaterHeaterOrdinaryBean) PublicDeviceConvert.getInstance().convertBean(status);
    }

    @Test
    public void theStatusGivesEveryFieldTheScreenShows() {
        WaterHeaterOrdinaryBean bean = heater();

        assertEquals("0002", bean.getChildType());
        assertEquals("0103", bean.getVersion());
        // The command byte 67 is expected to read as control type 2.
        assertEquals(2, bean.getControlType());
        assertTrue(bean.isOnEnable());
        assertFalse(bean.isOnState());
        // Key n sits at bit 8−n of its byte. A0 is 1010 0000, giving keys 1 and 3; 40 gives key 2;
        // 0C is 0000 1100, giving keys 5 and 6.
        assertTrue(bean.isKeyOneControlEnable());
        assertFalse(bean.isKeyTwoControlEnable());
        assertTrue(bean.isKeyThreeControlEnable());
        assertFalse(bean.isKeyOneStudyEnable());
        assertTrue(bean.isKeyTwoStudyEnable());
        assertFalse(bean.isKeyFourState());
        assertTrue(bean.isKeyFiveState());
        assertTrue(bean.isKeySixState());
        // Meter values are little-endian and scaled. 10 27 00 00 is 10000, read as 100.0 energy,
        // and 10 27 gives 1.0 kW. 98 08 is 2200, read as 220.0 volts, and E8 03 is 1000, read as
        // 1.0 current.
        assertEquals(100.0, bean.getElectricity(), 1e-9);
        assertEquals(1.0, bean.getKw(), 1e-9);
        assertEquals(220.0, bean.getVoltage(), 1e-9);
        assertEquals(1.0, bean.getMa(), 1e-9);
    }

    @Test
    public void theHeaterScreenCommandsCarryTheirCodeAndKeyByte() {
        WaterHeaterOrdinaryBean bean = heater();

        // power: control type 2
        bean.setControlType(2);
        bean.setOnEnable(true);
        bean.setOnState(true);
        new PublicControl().control(bean);
        // Each command keeps the child type and version, then its code and only its own field; the
        // rest of the 20 bytes is zero.
        assertEquals("00020103" + "67" + "80" + "80" + "00000000000000000000000000", sent.devdata());

        // key control: control type 3, key four only
        bean.setControlType(3);
        // Keys one and three are cleared first, or the A0 from the status would still be sent; key
        // four alone is bit 4, 10 in hex.
        bean.setKeyOneControlEnable(false);
        bean.setKeyThreeControlEnable(false);
        bean.setKeyFourControlEnable(true);
        new PublicControl().control(bean);
        assertEquals("00020103" + "68" + "0000" + "10" + "000000000000000000000000", sent.devdata());

        // key study: control type 4, key six only
        bean.setControlType(4);
        bean.setKeyTwoStudyEnable(false);
        // Key six alone is bit 2, 04 in hex; key two is cleared so the 40 from the status drops
        // out.
        bean.setKeySixStudyEnable(true);
        new PublicControl().control(bean);
        assertEquals("00020103" + "69" + "000000" + "04" + "0000000000000000000000", sent.devdata());
        // 40 hex digits is the full 20-byte body.
        assertEquals(40, sent.devdata().length());
    }

    @Test
    public void thePowerCommandOfTheControlClass() {
        new WaterHeaterControl().setPower(heater(), false);
        // The control class is expected to send version 0001 rather than the status's 0103, with
        // on-enable 80 and on-state 00 for off.
        assertEquals("000200016780" + "00" + "00000000000000000000000000", sent.devdata());
    }
}
