/*
 * Checks air-conditioner conversion in both directions: PublicDeviceConvert.convertBean turns a
 * received status into the bean for its type, and convertDevice turns a bean back into a status.
 * Commands from Air5Control and Air2AControl are read from SentControls, which each test opens on
 * gateway GW01 and removes afterwards. Every status carries pid GW01 so that its commands reach
 * that capture. The wire temperature and the bean temperature differ by a fixed offset, and the
 * asserts pin it down in both directions.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.AirType5Device;
import com.prirolia.protocol.object.device.AirTypeADevice;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.device.Air2ABean;
import com.prirolia.sdk.bean.device.Air5Bean;
import com.prirolia.sdk.bean.device.AirABean;
import com.prirolia.sdk.control.Air2AControl;
import com.prirolia.sdk.control.Air5Control;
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
 * Air conditioners: the infrared ones (type 5, and type 10 with its power meter) and the
 * air-conditioner companion of type 42 with its 25-byte status.
 */
@RunWith(RobolectricTestRunner.class)
public class AirConditionerConvertTest {

    private SentControls sent;

    @Before
    public void gateway() {
        // Opened before each test so that commands sent through the controls can be read with
        // sent.last() and sent.devdata().
        sent = SentControls.on("GW01");
    }

    @After
    public void noGateway() {
        sent.remove();
    }

    @Test
    public void anAirConditionerShowsDegreesAndIsSentTheOffsetWithItsKey() {
        AirType5Device status = new AirType5Device();
        status.setId("05AA0001");
        status.setPid("GW01");
        // Type 5 makes convertBean return the Air5Bean that the cast below relies on.
        status.setType(5);
        status.setPower(true);
        // The wire temperature is offset: 9 here reads back as 25 on the bean, 16 more.
        status.setTemp(9);
        status.setMode(2);
        status.setSpeed(3);
        status.setGroup(1);
        status.setAdirect(1);
        status.setRoomtemp(27);

        Air5Bean bean = (Air5Bean) PublicDeviceConvert.getInstance().convertBean(status);
        assertTrue(bean.isOn());
        assertEquals(25, bean.getTemp());
        assertEquals(2, bean.getMode());
        assertEquals(3, bean.getSpeed());
        assertEquals(1, bean.getAdirect());
        assertEquals(27, bean.getRoomTemp());

        // Setting 28 sends 12, which is 16 less. Mode, speed and power are copied from the bean,
        // and keyval is 1 for this temperature change.
        new Air5Control().setTemp(bean, 28);
        AirType5Device body = sent.last();
        assertEquals(12, body.getTemp());
        assertEquals(1, body.getKeyval());
        assertEquals(2, body.getMode());
        assertEquals(3, body.getSpeed());
        assertTrue(body.isPower());

        // Power off sends keyval 0, sysflag 0x21 and temperature 9, which is 25 minus 16, so the
        // earlier setTemp(28) did not leave 28 in the bean.
        new Air5Control().setPower(bean, false);
        body = sent.last();
        assertFalse(body.isPower());
        assertEquals(0, body.getKeyval());
        assertEquals(0x21, body.getSysflag());
        assertEquals(9, body.getTemp());
    }

    @Test
    public void theMeterOfAnAirConditionerLandsInTheMatchingFields() {
        AirTypeADevice status = new AirTypeADevice();
        status.setId("0AAA0001");
        status.setPid("GW01");
        // Type 10 gives AirABean, with the same offset: 8 reads as 24.
        status.setType(10);
        status.setTemp(8);
        status.setVoltage(220.5);
        status.setCurrent(1.5);
        status.setKw(0.33);
        status.setTtpower(12.5);
        status.setCoeff(0.9);

        AirABean bean = (AirABean) PublicDeviceConvert.getInstance().convertBean(status);
        assertEquals(24, bean.getTemp());
        assertEquals(220.5, bean.getVoltage(), 1e-9);
        // The device's current lands in the bean's ma field and ttpower lands in electricity.
        assertEquals(1.5, bean.getMa(), 1e-9);
        assertEquals(0.33, bean.getKw(), 1e-9);
        assertEquals(12.5, bean.getElectricity(), 1e-9);
        assertEquals(0.9, bean.getCoeff(), 1e-9);

        // Converting back must restore the meter values and the wire temperature 8 from the bean's
        // 24.
        AirTypeADevice body = (AirTypeADevice) PublicDeviceConvert.getInstance().convertDevice(bean);
        assertEquals(220.5, body.getVoltage(), 1e-4);
        assertEquals(1.5, body.getCurrent(), 1e-4);
        assertEquals(12.5, body.getTtpower(), 1e-4);
        assertEquals(8, body.getTemp());
    }

    // child 0001, room 26 C, remote id 300 (low byte first), remote type 01, 99 (25 C, on, mode 1),
    // 22 (bottom sweep, speed 2), energy 10000, power 10000, voltage 2200, current 1000 (all low
    // byte first), device 40 C, protection 5 C, lamp on, price 12.50.
    private static final String AIR2A = "0001" + "1A" + "2C01" + "01" + "99" + "22" + "00" + "10270000" + "1027"
            + "9808" + "E803" + "00" + "28" + "05" + "01" + "0C32";

    @Test
    public void aType42AirConditionerReadsItsBitsAndMeterAndIsSentAKey() {
        TranDevice status = new TranDevice();
        status.setId("2AAA0001");
        status.setPid("GW01");
        // Type 42 arrives as a TranDevice, and convertBean parses its devdata hex string into an
        // Air2ABean.
        status.setType(42);
        status.setDevdata(AIR2A);

        Air2ABean bean = (Air2ABean) PublicDeviceConvert.getInstance().convertBean(status);
        assertEquals(26, bean.getRoomTemp());
        // The remote id bytes 2C01 are low byte first: 0x012C is 300.
        assertEquals(300, bean.getCodeGroup());
        assertEquals(25, bean.getTemp());
        assertTrue(bean.isOn());
        assertEquals(1, bean.getMode());
        assertEquals(2, bean.getSweep());
        assertEquals(2, bean.getSpeed());
        // Energy 10000 and power 10000 become 100.0 and 1.0, a factor of 1/100. Voltage 2200
        // becomes 220.0 (1/10) and current 1000 becomes 1.0 (1/1000). The price bytes 0C and 32
        // give 12 and 50 hundredths.
        assertEquals(100.0, bean.getElectricity(), 1e-9);
        assertEquals(1.0, bean.getKw(), 1e-9);
        assertEquals(220.0, bean.getVoltage(), 1e-9);
        assertEquals(1.0, bean.getMa(), 1e-9);
        assertEquals(40, bean.getDeviceTemp());
        assertEquals(5, bean.getProtectionTemp());
        assertTrue(bean.getPilotLamp());
        assertEquals(12.5, bean.getPrice(), 1e-9);

        // temperature up to 27: function 105 in the room byte, key 6 (temperature up) as remote
        // type 04, B9 = 27 C on mode 1; the meter is sent as zeros.
        new Air2AControl().setTemp(bean, 27);
        // The command is the whole record. The room byte becomes the function, the remote type and
        // temperature byte change (B9 is 99 plus 0x20 for the two-degree rise), and the five meter
        // fields are zeroed. The device, protection, lamp and price bytes are copied from the
        // received status.
        assertEquals("0001" + "69" + "2C01" + "04" + "B9" + "22" + "00" + "00000000" + "0000" + "0000" + "0000"
                + "00" + "28" + "05" + "01" + "0C32", sent.devdata());
    }
}
