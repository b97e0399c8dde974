/*
 * Covers two heaters built from TranDevice statuses: type 36 parses into FloorHeatOrdinaryBean and
 * type 39 into BathHeaterOrdinaryBean. Each test converts a status through PublicDeviceConvert. It
 * then asserts bean fields, rebuilds devdata with convertDevice, or sends commands through the
 * heater controls and the BathHeaterUtil phrase handler, reading what went out from SentControls
 * on gateway GW01. A short frame shaped like a command, such as 8303, is also accepted as a report
 * and parsed into the same bean.
 */
package com.prirolia.sdk.convert;

import com.prirolia.config.iflytek.util.BathHeaterUtil;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean;
import com.prirolia.sdk.bean.device.FloorHeatOrdinaryBean;
import com.prirolia.sdk.control.BathHeaterOrdinaryControl;
import com.prirolia.sdk.control.FloorHeaterOrdinaryControl;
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
 * Room heating: the floor heater (type 36) and the bath heater (type 39).
 */
@RunWith(RobolectricTestRunner.class)
public class FloorAndBathHeaterConvertTest {

    // child 0001, flag word 3A8B (overheat alarm, temperature control, manual, key lock,
    // calorifier, on), night guard -5 C, floor max 40, difference 2, relay 5, probe 35,
    // probe fault -10, limit 10, room set 22 / room 21, floor set 28 / floor 26, stall 3, mode 03.
    private static final String FLOOR = "0001" + "3A8B" + "FB" + "28" + "02" + "05" + "23" + "F6" + "0A"
            + "16" + "15" + "1C" + "1A" + "03" + "03";

    // child 0001, enabled C8 (warm one, warm two, light), running 48 (warm two, light),
    // protection 80, room 26 C, temperature 28 C, limit 20 (raised to 25).
    private static final String BATH = "0001" + "C8" + "48" + "80" + "1A" + "1C" + "14";

    private SentControls sent;

    @Before
    public void gateway() {
        sent = SentControls.on("GW01");
    }

    @After
    public void noGateway() {
        sent.remove();
    }

    private static TranDevice status(String id, int type, String devdata) {
        TranDevice status = new TranDevice();
        status.setId(id);
        status.setPid("GW01");
        status.setType(type);
        status.setDevdata(devdata);
        return status;
    }

    @Test
    public void theFloorHeaterStatusGivesFlagsAndSignedTemperatures() {
        FloorHeatOrdinaryBean bean = (FloorHeatOrdinaryBean) PublicDeviceConvert.getInstance()
                .convertBean(status("24AA0001", 36, FLOOR));

        assertTrue(bean.isOn());
        assertTrue(bean.isKeyLockOn());
        assertFalse(bean.isAntifreezeOn());
        assertTrue(bean.isCalorifierOn());
        assertTrue(bean.isManualMode());
        assertFalse(bean.isSleepMode());
        // Temperatures are signed bytes: FB is -5 and F6 is -10, while 28 hex is 40.
        assertEquals(-5, bean.getTemperatureMinSet());
        assertEquals(40, bean.getFloorTemperatureMaxSet());
        assertEquals(-10, bean.getTempProbeErrorSet());
        assertEquals(22, bean.getIndoorTemperatureSet());
        assertEquals(21, bean.getIndoorTemperature());
        assertEquals(28, bean.getFloorTemperatureSet());
        assertEquals(26, bean.getFloorTemperature());
        assertEquals(3, bean.getTimeStall());
        // Mode byte 03 reads as current mode 2, and setMode(2) below sends 03 again, so the mode
        // is one lower on the bean than on the wire.
        assertEquals(2, bean.getCurrentMode());
    }

    @Test
    public void floorHeaterCommandsAndTheirReports() {
        FloorHeatOrdinaryBean bean = (FloorHeatOrdinaryBean) PublicDeviceConvert.getInstance()
                .convertBean(status("24AA0001", 36, FLOOR));
        FloorHeaterOrdinaryControl control = new FloorHeaterOrdinaryControl();

        // Each floor-heater command is two bytes, a function byte and a value; -5 goes out as FB.
        control.setTemperatureMin(bean, -5);
        assertEquals("88FB", sent.devdata());
        control.setMode(bean, 2);
        assertEquals("8303", sent.devdata());

        // The 8303 frame read as a report sets the mode through the same offset, giving 2.
        FloorHeatOrdinaryBean report = (FloorHeatOrdinaryBean) PublicDeviceConvert.getInstance()
                .convertBean(status("24AA0001", 36, "8303"));
        assertEquals(2, report.getCurrentMode());
    }

    @Test
    public void theBathHeaterStatusSeparatesEnabledFromRunning() {
        BathHeaterOrdinaryBean bean = (BathHeaterOrdinaryBean) PublicDeviceConvert.getInstance()
                .convertBean(status("27AA0001", 39, BATH));

        // The enabled byte C8 and the running byte 48 differ only in bit 0x80, warm one, which is
        // set in the first and clear in the second.
        assertTrue(bean.isWarmOne());
        assertTrue(bean.isWarmTwo());
        assertFalse(bean.isVentilation());
        assertTrue(bean.isLight());
        assertFalse(bean.isWarmOneState());
        assertTrue(bean.isWarmTwoState());
        assertTrue(bean.isLightState());
        assertTrue(bean.isAverheatedProtect());
        assertEquals(26, bean.getAmbientTemperature());
        assertEquals(28, bean.getTemp());
        // The limit byte 14 (20) reads as 25, and the rebuilt status below sends 19 (25), not the
        // received 14.
        assertEquals(25, bean.getEmperatureLimit());

        // the rebuilt status keeps the protection byte (the limit as raised)
        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
        assertEquals("0001" + "C8" + "48" + "80" + "1A" + "1C" + "19", body.getDevdata().toUpperCase());
    }

    @Test
    public void bathHeaterCommandsFromTheScreenAndFromAScene() {
        BathHeaterOrdinaryBean bean = (BathHeaterOrdinaryBean) PublicDeviceConvert.getInstance()
                .convertBean(status("27AA0001", 39, BATH));

        // The second byte picks the key and the third sets its state: ventilation on is 20 20,
        // blow on is 10 10 and ventilation off is 20 00.
        new BathHeaterOrdinaryControl().ventilation(bean, true);
        assertEquals("802020", sent.devdata());
        // spoken: blow (吹风) is the blow key, ventilation (换气) the ventilation key
        new BathHeaterUtil().get("打开吹风", bean);
        assertEquals("801010", sent.devdata());
        new BathHeaterUtil().get("关闭换气", bean);
        assertEquals("802000", sent.devdata());

        // a scene stores the bean with code 80: enabled byte, then running byte
        bean.setCodeType(80);
        bean.setBlow(true);
        bean.setBlowState(true);
        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
        assertEquals("80" + "D8" + "58", body.getDevdata().toUpperCase());
    }
}
