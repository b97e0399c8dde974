/*
 * Converts 8-byte SafeDevice statuses into sensor beans and back. Devdata holds child type,
 * version and instruction code, followed by a state word from which the bean state is read. For
 * type 44 the bean class depends on the device id. convertDevice returns a SafeDevice whose state
 * word is built from the bean state.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeFloodBean;
import com.prirolia.sdk.bean.device.SafeMagnetometerBean;
import com.prirolia.sdk.bean.device.SafeSmokeBean;
import com.prirolia.sdk.means.PublicDeviceConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Security sensors: the state word of their 8-byte status and the routing of types 22, 26 and 44.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeSensorConvertTest {

    private static SafeDevice sensor(String id, int type, int subtype, String devdata) {
        SafeDevice device = new SafeDevice();
        device.setId(id);
        // These tests only convert, so no SentControls capture is opened and every sensor shares
        // one pid.
        device.setPid("2D00000000002D");
        device.setType(type);
        device.setSubtype(subtype);
        device.setDevdata(devdata);
        return device;
    }

    @Test
    public void aSmokeAlarmIsReadFromTheLastWord() {
        SafeSmokeBean bean = (SafeSmokeBean) PublicDeviceConvert.getInstance()
                .convertBean(sensor("16AA0001", 22, 0, "0001000201238080"));

        assertEquals("0001", bean.getChildType());
        assertEquals("0002", bean.getVersion());
        assertEquals("0123", bean.getInstructionCode());
        // The state word 8080 reads as state 1.
        assertEquals(1, bean.getState());
    }

    @Test
    public void typeFortyFourPicksTheSensorFromItsSerial() {
        // The two ids differ only in the digit after 2C5253: 0 gives a SafeMagnetometerBean and 1
        // a SafeSmokeBean. Their words 2020 and 8000 read as states 3 and 2.
        BaseBean door = PublicDeviceConvert.getInstance()
                .convertBean(sensor("2C52530000002C", 44, 0, "0001000100002020"));
        BaseBean smoke = PublicDeviceConvert.getInstance()
                .convertBean(sensor("2C52531000002C", 44, 0, "0001000100008000"));

        assertTrue(door instanceof SafeMagnetometerBean);
        assertEquals(3, ((SafeMagnetometerBean) door).getState());
        assertTrue(smoke instanceof SafeSmokeBean);
        assertEquals(2, ((SafeSmokeBean) smoke).getState());
    }

    @Test
    public void aFloodSensorStateGoesBackIntoTheStateWord() {
        SafeFloodBean bean = (SafeFloodBean) PublicDeviceConvert.getInstance()
                .convertBean(sensor("1A02000000001A", 26, 2, "0001000100002000"));
        // Word 2000 gives state 4. Setting state 3 rebuilds the word as 2020, the word that the
        // type 44 sensor above read as 3.
        assertEquals(4, bean.getState());

        bean.setState(3);
        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
        assertTrue(body instanceof SafeDevice);
        assertEquals("0001000100002020", body.getDevdata());
    }

    @Test
    public void aDoorOrMotionSensorInStateNineGoesBackAsItCame() {
        // Type 21 and type 26 with subtype 0 must both rebuild word 4040 unchanged; the bean's
        // class name labels a failure.
        for (SafeDevice sensor : new SafeDevice[]{sensor("15AA0001", 21, 0, "0001000100004040"),
                sensor("1A00000000001A", 26, 0, "0001000100004040")}) {
            BaseBean bean = PublicDeviceConvert.getInstance().convertBean(sensor);
            TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
            assertEquals(bean.getClass().getSimpleName(), "0001000100004040", body.getDevdata());
        }
    }
}
