/*
 * Checks switch and light conversion in both directions. A status object goes through
 * PublicDeviceConvert into its bean, then a control class builds a body from that bean and sends
 * it toward gateway GW01. Before each test a SentControls socket is registered for GW01, so every
 * sent body is recorded and read back with last(). After each test it is removed again, so the
 * next test starts with an empty record. Each test fills only the status fields its bean reads.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.Power;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightCDevice;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LightCBean;
import com.prirolia.sdk.bean.device.LightRGBBean;
import com.prirolia.sdk.bean.device.LightRGBCBean;
import com.prirolia.sdk.bean.device.RoadBean;
import com.prirolia.sdk.control.LightCControl;
import com.prirolia.sdk.control.LightRGBCControl;
import com.prirolia.sdk.control.LightRGBControl;
import com.prirolia.sdk.control.RoadControl;
import com.prirolia.sdk.means.PublicDeviceConvert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Switches (types 1 to 3) and lights (C, RGB, RGBC): status body to bean, bean to control body.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAndLightConvertTest {

    /**
     * Recording socket for GW01, made fresh for each test; last() fails with an AssertionError if
     * the control sent nothing.
     */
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
     * Fills the fields the converter and the controls share. The pid must be GW01 so sends reach
     * the recording socket. The device comes back as its own type so callers can go on setting
     * type-specific fields without a cast.
     */
    private static <T extends Device> T device(T device, String id, int type) {
        device.setId(id);
        device.setPid("GW01");
        device.setType(type);
        device.setName("dev");
        device.setGroupid("room1");
        device.setOnline(true);
        return device;
    }

    @Test
    public void aThreeWaySwitchKeepsEachWayAndSwitchesOneWay() {
        Device status = device(new Device(), "03AA0001", 3);
        // Ways are numbered from 0; way 2 is set on so the test can see both its number and its
        // state survive conversion.
        status.setPower(Arrays.asList(new Power(0, true), new Power(1, false), new Power(2, true)));

        BaseBean bean = PublicDeviceConvert.getInstance().convertBean(status);

        assertTrue(bean instanceof RoadBean);
        assertEquals("GW01", bean.getPid());
        assertEquals(3, bean.getPower().size());
        assertTrue(bean.getPower().get(0).isOn());
        assertFalse(bean.getPower().get(1).isOn());
        assertEquals(2, bean.getPower().get(2).getWay());
        assertTrue(bean.getPower().get(2).isOn());

        // Switching way 1 must send only that way: the body is expected to carry one Power entry,
        // not all three.
        new RoadControl().setPower(bean, 1, true);
        Device body = sent.last();
        assertEquals("03AA0001", body.getId());
        assertEquals(3, body.getType());
        assertEquals(1, body.getPower().size());
        assertEquals(1, body.getPower().get(0).getWay());
        assertTrue(body.getPower().get(0).isOn());
    }

    @Test
    public void anOrdinaryLightCarriesBrightnessAndPower() {
        LightCDevice status = device(new LightCDevice(), "04AA0001", 4);
        status.setLight(60);
        status.setPower(true);

        LightCBean bean = (LightCBean) PublicDeviceConvert.getInstance().convertBean(status);
        assertEquals(60, bean.getBrightness());
        assertTrue(bean.isON());

        // Expects brightness 80 in the body with power still on, taken from the bean's on state.
        new LightCControl().setBrightness(bean, 80);
        LightCDevice body = sent.last();
        assertEquals(80, body.getLight());
        assertTrue(body.isPower());

        // The body carries brightness 60, not 80, so the test expects setBrightness to have left
        // the bean's own brightness unchanged.
        new LightCControl().setPower(bean, false);
        body = sent.last();
        assertEquals(60, body.getLight());
        assertFalse(body.isPower());
    }

    @Test
    public void anRgbLightReadsItsBrightnessFromTheSecondChannelAndKeepsItOnAColourChange() {
        LightRGBDevice status = device(new LightRGBDevice(), "0FAA0001", 15);
        // Brightness1 is 5 and brightness2 is 70, so the assertion below can tell which channel
        // the RGB bean reads: it expects 70.
        status.setBrightness1(5);
        status.setBrightness2(70);
        status.setR(255);
        status.setG(10);
        status.setB(20);
        status.setMode(2);
        status.setFreq(3);
        status.setPower(true);

        LightRGBBean bean = (LightRGBBean) PublicDeviceConvert.getInstance().convertBean(status);
        assertEquals(70, bean.getBrightness());
        assertEquals(255, bean.getR());
        assertEquals(10, bean.getG());
        assertEquals(20, bean.getB());
        assertEquals(2, bean.getMode());
        assertEquals(3, bean.getFreq());
        assertTrue(bean.isOn());

        // A colour change expects mode reset to 0, while brightness2 70, freq 3 and power are
        // copied from the bean.
        new LightRGBControl().setColor(bean, 1, 2, 3);
        LightRGBDevice body = sent.last();
        assertEquals(1, body.getR());
        assertEquals(2, body.getG());
        assertEquals(3, body.getB());
        assertEquals(0, body.getMode());
        assertEquals(70, body.getBrightness2());
        assertEquals(3, body.getFreq());
        assertTrue(body.isPower());
    }

    @Test
    public void anRgbcLightKeepsItsTwoChannelsApart() {
        LightRGBDevice status = device(new LightRGBDevice(), "0CAA0001", 12);
        // For type 12, way 0 is the C channel and way 1 the RGB channel. Brightness1 feeds
        // brightnessC (30) and brightness2 feeds brightnessRGB (90).
        status.setPower(Arrays.asList(new Power(0, false), new Power(1, true)));
        status.setBrightness1(30);
        status.setBrightness2(90);

        LightRGBCBean bean = (LightRGBCBean) PublicDeviceConvert.getInstance().convertBean(status);
        assertFalse(bean.isCON());
        assertTrue(bean.isRGBON());
        assertEquals(30, bean.getBrightnessC());
        assertEquals(90, bean.getBrightnessRGB());

        // Setting the C brightness to 40 expects way 0 on and way 1 off in the body, brightness1
        // 40 and brightness2 left at 90.
        new LightRGBCControl().setBrightnessC(bean, 40);
        LightRGBDevice body = sent.last();
        List<Power> power = body.getPower();
        assertTrue(power.get(0).isOn());
        assertFalse(power.get(1).isOn());
        assertEquals(40, body.getBrightness1());
        assertEquals(90, body.getBrightness2());
    }
}
