package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.device.SmartControllerBean;
import com.prirolia.sdk.control.SmartControllerControl;
import com.prirolia.sdk.means.PublicDeviceConvert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The smart controller (type 43): its colour status and the colour command, with the check byte.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartControllerConvertTest {

    // child 0001, fixed header, function 0B (colour), drive AA12 (control 1, sub 2), R FF G 80
    // B 40, check byte DE (low byte of the sum of the bytes after the child type).
    private static final String STATUS = "0001" + "55AA4342434D44" + "0B" + "AA12" + "FF8040" + "DE";

    private SentControls sent;

    @Before
    public void gateway() {
        sent = SentControls.on("GW01");
    }

    @After
    public void noGateway() {
        sent.remove();
    }

    private static SmartControllerBean controller() {
        TranDevice status = new TranDevice();
        status.setId("2BAA0001");
        status.setPid("GW01");
        status.setType(43);
        status.setSubtype(1);
        status.setDevdata(STATUS);
        return (SmartControllerBean) PublicDeviceConvert.getInstance().convertBean(status);
    }

    @Test
    public void theColourStatusGivesChannelsAndAddress() {
        SmartControllerBean bean = controller();

        assertEquals("0B", bean.getFunctionCode());
        assertEquals(255, bean.getR());
        assertEquals(128, bean.getG());
        assertEquals(64, bean.getB());
        assertEquals(1, bean.getControl());
        assertEquals(2, bean.getSubControl());

        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
        assertEquals(STATUS, body.getDevdata().toUpperCase());
    }

    @Test
    public void theColourCommandSendsRedGreenBlueInOrder() {
        new SmartControllerControl().setRGB(controller(), 1, 2, 255, 128, 64);
        assertEquals(STATUS, sent.devdata());
    }
}
