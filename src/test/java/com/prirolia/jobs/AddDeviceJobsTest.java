/*
 * Drives the settings tab's add-device menu end to end: one-key and hotspot Wi-Fi gateway setup,
 * sub-devices from typed or scanned codes, and camera setup with its timeouts. Gateway tests start
 * a GatewayStandIn before launching the app and stop both in finally, then read the SSID and
 * password it received. Success is judged by hasDevice, which searches the demo account's device
 * list in the local database by serial. onWifi sets the shadowed network state before the config
 * screens open. oneKey and openCameraConfig bundle the tap sequences that several tests share.
 */
package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.prirolia.AppDriver;
import com.prirolia.database.PriroliaDBOperation;
import com.prirolia.sdk.bean.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureManager;
import com.prirolia.view.scaner.MyCaptureManager;

import java.time.Duration;
import java.util.List;

import stubs.GatewayStandIn;

/** Adding gateways and devices from the settings tab's add menu. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {

    /** The phone on the home Wi-Fi "home-net", as Robolectric's shadows report it. */
    private static void onWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active network as connected Wi-Fi, so a check for a Wi-Fi connection passes.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        // The connection info carries SSID home-net, which the gateway tests then expect the
        // gateway to have received.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home-net");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(wm).setConnectionInfo(info);
    }

    /**
     * Case-insensitive match of sn against the serial of each non-null bean in demo's list; an
     * empty list gives false.
     */
    private static boolean hasDevice(String sn) {
        List<BaseBean> list = PriroliaDBOperation.getInstance().queryBaseList("demo");
        for (BaseBean bean : list) {
            if (bean != null && sn.equalsIgnoreCase(bean.getSn())) return true;
        }
        return false;
    }

    /**
     * Settings tab, then the add-device row; the short settle lets the menu open before the caller
     * taps a kind.
     */
    private static void openAddMenu(AppDriver app) throws Exception {
        app.tap("txt_tab_setting");
        app.tap("layout_config_device");
        app.settle(300);
    }

    /** From the add menu, a Wi-Fi kind's one-key entry and Next, then the phone's Wi-Fi password and Config. */
    private static void oneKey(AppDriver app, String kind, String entry, String screen, String password, long wait) throws Exception {
        // The Wi-Fi shadow state is set before login, ahead of any config screen.
        onWifi();
        login(app);
        openAddMenu(app);
        app.tap(kind);
        app.tap(entry);
        app.settle(500);
        app.tap("txt_next");
        app.settle(1000);
        // Checks the config screen's class before typing, so a wrong route fails here and not
        // later as a missing view.
        assertEquals(screen, app.activity().getClass().getSimpleName());
        app.type("edit_pwd", password);
        app.tap("txt_config");
        app.settle(wait);
        // After the fixed wait, polls up to 20 more times at 500 ms each, at most 10 s extra, and
        // stops as soon as the serial "00" plus GatewayStandIn.MAC is stored.
        for (int i = 0; i < 20 && !hasDevice("00" + GatewayStandIn.MAC); i++) {
            app.settle(500); // a loaded machine takes longer
        }
    }

    @Test
    public void oneKeyConfigAddsTheGateway() throws Exception {
        // Started before the app, so it is already running when Config is tapped.
        GatewayStandIn gateway = new GatewayStandIn(220, 50000, 50001, 18266, 0);
        gateway.start();
        AppDriver app = new AppDriver().launch();
        try {
            oneKey(app, "layout_wifi_device", "layout_onekey", "ConfigGateWayOnekeyActivity", "secret-1", 8000);
            // The gateway must have received the phone's SSID and the typed password, and the app
            // must have stored it under "00" plus its MAC.
            assertEquals("home-net", gateway.getSsid());
            assertEquals("secret-1", gateway.getPassword());
            assertTrue(app.screen(), hasDevice("00" + GatewayStandIn.MAC));
        } finally {
            app.stop();
            gateway.stop();
        }
    }

    @Test
    public void typedCodeOfNoKnownKindSaysSo() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            login(app);
            openAddMenu(app);
            app.tap("layout_scan");
            app.settle(1000);
            assertEquals("ScanCodeActivity", app.activity().getClass().getSimpleName());
            // txt opens manual code entry on the scan screen.
            app.tap("txt");
            app.settle(500);
            // ZZ12 matches no known code kind, so the screen must report the code as not valid.
            app.type("edit_code", "ZZ12");
            app.tap("txt_confirm");
            app.settle(300);
            String screen = app.screen();
            assertTrue(screen, screen.contains("The code is not valid"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void typedCodeAddsTheSubDevice() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            login(app);
            openAddMenu(app);
            app.tap("layout_scan");
            app.settle(1000);
            app.tap("txt");
            app.settle(500);
            // 01000000000099-123: the part before the dash is the serial that hasDevice looks for
            // afterwards.
            app.type("edit_code", "01000000000099-123");
            app.tap("txt_confirm");
            app.settle(1500);
            assertEquals(app.screen(), "AddDeviceActivity", app.activity().getClass().getSimpleName());
            app.tap("txt_add");
            app.settle(3000);
            assertTrue(app.screen(), hasDevice("01000000000099"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void safeGatewayOneKeyConfigAddsIt() throws Exception {
        // Built with the default constructor; this path checks the password and the stored serial,
        // but not the SSID.
        GatewayStandIn gateway = new GatewayStandIn();
        gateway.start();
        AppDriver app = new AppDriver().launch();
        try {
            oneKey(app, "layout_wifi_safe_device", "layout_safe_onekey", "ConfigSafeGateWayOnekeyActivity", "secret-2", 10000);
            assertEquals("secret-2", gateway.getPassword());
            assertTrue(app.screen(), hasDevice("00" + GatewayStandIn.MAC));
        } finally {
            app.stop();
            gateway.stop();
        }
    }

    @Test
    public void hotspotConfigAddsTheGateway() throws Exception {
        GatewayStandIn gateway = new GatewayStandIn();
        gateway.start();
        AppDriver app = new AppDriver().launch();
        try {
            login(app);
            openAddMenu(app);
            app.tap("layout_wifi_device");
            app.tap("layout_ap");
            app.settle(500);
            app.tap("txt_next");
            app.settle(1000);
            app.type("edit_pwd", "secret-4");
            app.tap("txt_config");
            app.settle(1000);
            // Picks the gateway's hotspot by its listed name and confirms; the 25000 ms settle
            // gives the hotspot exchange time to finish.
            app.tapText("Gateway_AP_00A1");
            app.tap("txt_confirm");
            app.settle(25000);
            assertEquals("home-net", gateway.getSsid());
            assertEquals("secret-4", gateway.getPassword());
            assertTrue(app.screen(), hasDevice("00" + GatewayStandIn.MAC));
        } finally {
            app.stop();
            gateway.stop();
        }
    }

    @Test
    public void noAnswerFromTheGatewayEndsInTheTimeout() throws Exception {
        // No gateway is started here, so Config gets no answer.
        AppDriver app = new AppDriver().launch();
        try {
            onWifi();
            login(app);
            openAddMenu(app);
            app.tap("layout_wifi_device");
            app.tap("layout_onekey");
            app.settle(500);
            app.tap("txt_next");
            app.settle(1000);
            app.type("edit_pwd", "wrong-pass");
            app.tap("txt_config");
            // The 63000 ms settle must reach the timeout message, and no gateway may be stored.
            app.settle(63000);
            String screen = app.screen();
            assertTrue(screen, screen.contains("Configuration timed out"));
            assertTrue(screen, !hasDevice("00" + GatewayStandIn.MAC));
        } finally {
            app.stop();
        }
    }

    /** Feeds a scanned code to the scanner screen as the capture manager hands it on. */
    private static void scan(AppDriver app, String code) throws Exception {
        // Builds the result intent of a ZXing scan, with the code in SCAN_RESULT, and hands it
        // straight to the scan screen's onActivityResult, so no camera is used. The current
        // activity must implement MyCaptureManager.ScanCodeListener, or the cast fails.
        Intent result = new Intent("com.google.zxing.client.android.SCAN");
        result.putExtra("SCAN_RESULT", code);
        result.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        ((MyCaptureManager.ScanCodeListener) app.activity()).onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, result);
        app.settle(1500);
    }

    @Test
    public void scannedCodeAddsTheSubDevice() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            login(app);
            openAddMenu(app);
            app.tap("layout_scan");
            app.settle(1000);
            // Same route as the typed code but through scanning, with serial 01000000000098.
            scan(app, "01000000000098-123");
            assertEquals(app.screen(), "AddDeviceActivity", app.activity().getClass().getSimpleName());
            app.tap("txt_add");
            app.settle(3000);
            assertTrue(app.screen(), hasDevice("01000000000098"));
        } finally {
            app.stop();
        }
    }

    /** From the add menu, the code on the camera typed in, then the Wi-Fi password and Config. */
    private static void openCameraConfig(AppDriver app, String code) throws Exception {
        // Ends right after Config with a short settle, so each caller waits for success or timeout
        // itself.
        onWifi();
        login(app);
        openAddMenu(app);
        app.tap("layout_scan");
        app.settle(1000);
        app.tap("txt");
        app.settle(500);
        app.type("edit_code", code);
        app.tap("txt_confirm");
        app.settle(1500);
        // The typed code must lead to the camera config screen, not the sub-device screen.
        assertEquals(app.screen(), "ConfigCameraActivity", app.activity().getClass().getSimpleName());
        app.type("edit_pwd", "secret-3");
        app.tap("txt_config");
        app.settle(500);
    }

    @Test
    public void cameraBySoundWaveIsAdded() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            openCameraConfig(app, "VSTB12-34567-WXYZ"); // the new camera on the home network (its MAC 02:00:00:00:00:C1)
            app.settle(3000);
            // The stored serial is FF followed by the MAC without colons: 02:00:00:00:00:C1
            // becomes FF0200000000C1.
            assertTrue(app.screen(), hasDevice("FF0200000000C1"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void cameraThatNeverAnswersTimesOut() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            openCameraConfig(app, "ZZZZZZ-99999-ZZZZ"); // no such camera on the home network
            // Advances the main looper's clock by 91 s at once instead of waiting that long, so
            // the camera setup reaches its timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
            app.settle(300);
            String screen = app.screen();
            assertTrue(screen, screen.contains("Configuration timed out"));
        } finally {
            app.stop();
        }
    }
}
