/*
 * Converts curtain statuses into beans and back, and checks the commands sent by two control
 * classes. Type 16 with subtype 2 carries its state as a code in devdata and becomes a
 * CurtainOrdinaryBean whose power list holds three channels. Type 30 with subtype 0 or 1 becomes a
 * CurtainPercentBean with child type, version, state and proportion. Commands are read from
 * SentControls, opened on gateway GW01 for each test.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.PowerBean;
import com.prirolia.sdk.bean.device.CurtainOrdinaryBean;
import com.prirolia.sdk.bean.device.CurtainPercentBean;
import com.prirolia.sdk.control.CurtainControl;
import com.prirolia.sdk.control.CurtainPercentControl;
import com.prirolia.sdk.means.PublicDeviceConvert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Curtains: the ordinary curtain (type 16, its coded form) and the percentage curtain (type 30).
 */
@RunWith(RobolectricTestRunner.class)
public class CurtainConvertTest {

    private SentControls sent;

    @Before
    public void gateway() {
        sent = SentControls.on("GW01");
    }

    @After
    public void noGateway() {
        sent.remove();
    }

    private static TranDevice tran(String id, int type, int subtype, String devdata) {
        TranDevice device = new TranDevice();
        device.setId(id);
        device.setPid("GW01");
        device.setType(type);
        device.setSubtype(subtype);
        device.setDevdata(devdata);
        return device;
    }

    @Test
    public void aCodedCurtainReadsItsPositionAndIsSentAsACode() {
        // Code E040 reads as channel 1 on and channels 0 and 2 off.
        BaseBean bean = PublicDeviceConvert.getInstance().convertBean(tran("10AA0001", 16, 2, "E040"));

        assertTrue(bean instanceof CurtainOrdinaryBean);
        assertFalse(bean.getPower().get(0).isOn());
        assertTrue(bean.getPower().get(1).isOn());
        assertFalse(bean.getPower().get(2).isOn());

        // With only channel 0 on, the code is rebuilt as 8080 and type 16 is kept, so the code
        // follows the power list, not the received devdata.
        bean.setPower(Arrays.asList(new PowerBean("", 0, true), new PowerBean("", 1, false), new PowerBean("", 2, false)));
        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
        assertEquals("8080", body.getDevdata());
        assertEquals(16, body.getType());

        // setClose sends a device with only channel 1 on, the same pattern that E040 gave above.
        new CurtainControl().setClose(bean);
        Device close = sent.last();
        assertFalse(close.getPower().get(0).isOn());
        assertTrue(close.getPower().get(1).isOn());
        assertFalse(close.getPower().get(2).isOn());
    }

    @Test
    public void aPercentCurtainReadsStateAndTheInverseProportion() {
        CurtainPercentBean bean = (CurtainPercentBean) PublicDeviceConvert.getInstance()
                .convertBean(tran("1EAA0001", 30, 0, "00010002404003"));

        assertEquals("0001", bean.getChildType());
        assertEquals("0002", bean.getVersion());
        assertEquals(1, bean.getState());
        // The proportion byte 03 reads as 7.
        assertEquals(7, bean.getProportion());

        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
        // The rebuilt devdata equals the received one, so the proportion 7 goes back out as 03.
        assertEquals("00010002404003", body.getDevdata());

        // subtype 1 is the same percentage curtain
        CurtainPercentBean one = (CurtainPercentBean) PublicDeviceConvert.getInstance()
                .convertBean(tran("1EAA0002", 30, 1, "00010002404003"));
        assertEquals(7, one.getProportion());
        assertEquals("00010002404003", ((TranDevice) PublicDeviceConvert.getInstance().convertDevice(one)).getDevdata());
    }

    @Test
    public void aPercentCurtainIsOpenedAndSetToAPercentage() {
        CurtainPercentBean bean = (CurtainPercentBean) PublicDeviceConvert.getInstance()
                .convertBean(tran("1EAA0001", 30, 0, "00010002202000"));

        new CurtainPercentControl().open(bean);
        // Opening sets both state bytes to 80 and the proportion byte to 00, and keeps the child
        // type and version.
        assertEquals("00010002808000", sent.devdata());

        new CurtainPercentControl().proportion(bean, 30);
        // A percentage is sent as its own value, 30 as 1E, after state bytes 01 01.
        assertEquals("0001000201011E", sent.devdata());
    }
}
