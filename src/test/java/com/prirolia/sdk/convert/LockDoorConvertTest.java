package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean;
import com.prirolia.sdk.interf.PublicControl;
import com.prirolia.sdk.means.PublicDeviceConvert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The ordinary door lock (type 25, subtype 0): its 16-byte status, the status rebuilt for the
 * device, and the remote-password unlock frame.
 */
@RunWith(RobolectricTestRunner.class)
public class LockDoorConvertTest {

    // child 0001, lock SN 12345678, lock id 0002, unlock by mode 08 (done), register mode 10
    // (not done), logout mode 04 (done), alert 02, function B5.
    private static final String STATUS = "0001" + "12345678" + "0002" + "0808" + "1000" + "0404" + "02" + "B5";

    private SentControls sent;

    @Before
    public void gateway() {
        sent = SentControls.on("GW01");
    }

    @After
    public void noGateway() {
        sent.remove();
    }

    private static LockDoorOrdinaryBean lock() {
        GateLockDevice status = new GateLockDevice();
        status.setId("19AA0001");
        status.setPid("GW01");
        status.setType(25);
        status.setSubtype(0);
        status.setDevdata(STATUS);
        return (LockDoorOrdinaryBean) PublicDeviceConvert.getInstance().convertBean(status);
    }

    @Test
    public void theStatusFieldsOfALock() {
        LockDoorOrdinaryBean bean = lock();

        assertEquals("12345678", bean.getLockSN());
        assertEquals("0002", bean.getLockID());
        assertEquals(11, bean.getUnlockEnable());
        assertEquals(5, bean.getUnlockState());
        assertEquals(12, bean.getRegisteredEnable());
        assertEquals(6, bean.getRegisteredState());
        assertEquals(16, bean.getLogoutEnable());
        assertEquals(5, bean.getLogoutState());
        assertEquals(23, bean.getAlertState());
        assertEquals(9, bean.getFunctionEnable());
    }

    @Test
    public void theRebuiltStatusIsTheOneReceived() {
        TranDevice body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(lock());
        assertEquals(STATUS, body.getDevdata());

        // A main lock with a deputy (subtype 2, 44 characters): the stand-in cloud's one with no
        // deputy paired yet, and the status above with deputy 87654321 (long-open 20, state 20).
        for (String deputy : new String[] { "00020000000200000000000000000000000000000000",
                "0002" + STATUS.substring(4) + "87654321" + "20" + "20" }) {
            GateLockDevice status = new GateLockDevice();
            status.setId("19AA0002");
            status.setPid("GW01");
            status.setType(25);
            status.setSubtype(2);
            status.setDevdata(deputy);
            body = (TranDevice) PublicDeviceConvert.getInstance().convertDevice(
                    PublicDeviceConvert.getInstance().convertBean(status));
            assertEquals(deputy, body.getDevdata());
        }
    }

    @Test
    public void aRemotePasswordUnlockCarriesLockSnImeiAndPassword() {
        new PublicControl().lockDoorRemotePasOpenLock(lock(), "12345678", "860000000000001", "123456");

        assertEquals("A1" + "12345678" + "383630303030303030303030303031" + "06" + "313233343536",
                sent.devdata());
    }
}
