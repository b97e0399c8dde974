/*
 * Feeds type 46 devdata through convertBean into an ElectricBoxYYBean, whose codeType shows which
 * kind of frame was parsed. It checks frames rebuilt by convertDevice and commands sent by
 * ElectricBoxYYControl through SentControls on gateway GW01. The box helper fixes the id, pid and
 * type, so each test only chooses the devdata. Rebuilt frames are compared after upper-casing,
 * byte for byte with the input.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.device.ElectricBoxYYBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYChildBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYGateBean;
import com.prirolia.sdk.control.ElectricBoxYYControl;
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
 * The electric box (type 46): the per-way status, the gate report and the commands.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectricBoxConvertTest {

    // two ways: C0 (breaker, closed, no fault) 100 kW 500; 03 (leakage protector, open, fault
    // 0011) 200 kW 50.
    private static final String STATUS = "0001" + "02" + "C0" + "0064" + "01F4" + "03" + "00C8" + "0032";

    private SentControls sent;

    @Before
    public void gateway() {
        sent = SentControls.on("GW01");
    }

    @After
    public void noGateway() {
        sent.remove();
    }

    private static ElectricBoxYYBean box(String devdata) {
        TranDevice status = new TranDevice();
        status.setId("2EAA0001");
        status.setPid("GW01");
        status.setType(46);
        status.setDevdata(devdata);
        return (ElectricBoxYYBean) PublicDeviceConvert.getInstance().convertBean(status);
    }

    @Test
    public void eachWayHasItsKindSwitchFaultAndReadings() {
        ElectricBoxYYBean bean = box(STATUS);

        // The way-status frame gives codeType 51; the details frame in the last test gives 53.
        assertEquals(51, bean.getCodeType());
        assertEquals(2, bean.getChildDatas().size());
        ElectricBoxYYChildBean first = bean.getChildDatas().get(0);
        assertEquals(1, first.getId());
        // Way byte C0 reads as type 1, switch state 3 and fault state 4. For the second way, byte
        // 03 reads as type 0, switch 2 and fault 7, so these fields are mapped values, not raw
        // bits.
        assertEquals(1, first.getType());
        assertEquals(3, first.getSwitchState());
        assertEquals(4, first.getMalfunctionState());
        // The readings are big-endian words: 0064 is 100 kW and 01F4 is 500.
        assertEquals(100, first.getKw());
        assertEquals(500, first.getElectricity());
        ElectricBoxYYChildBean second = bean.getChildDatas().get(1);
        assertEquals(0, second.getType());
        assertEquals(2, second.getSwitchState());
        assertEquals(7, second.getMalfunctionState());
        assertEquals(200, second.getKw());
    }

    @Test
    public void theWayStatusIsRebuiltByteForByte() {
        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(box(STATUS));
        // convertDevice writes the ways back in the received layout; toUpperCase makes the check
        // independent of hex letter case.
        assertEquals(STATUS, body.getDevdata().toUpperCase());
    }

    @Test
    public void gatesAreReportedAndSetBitForBit() {
        // A48105 yields two gate beans, and passing the same two beans to setSwitch sends the same
        // three bytes back.
        ElectricBoxYYBean report = box("A48105");
        ElectricBoxYYGateBean gate0 = report.getGateDatas().get(0);
        ElectricBoxYYGateBean gate1 = report.getGateDatas().get(1);
        assertTrue(gate0.isEnable());
        assertTrue(gate0.isMalfunctionClose());
        assertFalse(gate0.isLeakTest());
        assertFalse(gate1.isEnable());
        assertTrue(gate1.isLeakTest());

        ElectricBoxYYBean bean = box(STATUS);
        new ElectricBoxYYControl().setSwitch(bean, Arrays.asList(gate0, gate1));
        assertEquals("A48105", sent.devdata());

        // The password follows A5 as one byte per digit: 1234 becomes 01 02 03 04.
        new ElectricBoxYYControl().setPassword(bean, "1234");
        assertEquals("A501020304", sent.devdata());
    }

    @Test
    public void wayDetailsAreRebuiltWithTheirLockByte() {
        // way 2: five readings, five limits, then the lock byte 01 (locked)
        String details = "A002" + "0010" + "00DC" + "0003" + "01F4" + "0019" + "0064" + "0032" + "0050" + "0020" + "001E" + "01";
        ElectricBoxYYBean bean = box(details);
        assertEquals(53, bean.getCodeType());
        // The lock byte 01 reads as lockControl 14, yet the rebuilt frame must still end in 01.
        assertEquals(14, bean.getAlertData().getLockControl());

        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(bean);
        assertEquals(details, body.getDevdata().toUpperCase());
    }
}
