/*
 * Tests settings-tab and voice-control flows by logging in through Steps.login, driving screens
 * with AppDriver and checking the dumped screen text, stored preferences, device state in
 * PriroliaDBOperation, the WebView's loaded URL and the bytes written to a BluetoothGatt. Voice
 * tests share the system property "iflytek.phrase": say() sets it and clearPhrase() clears it
 * after every test. Each test stops its driver in a finally block, so a failed assertion still
 * shuts the app down.
 */
package com.prirolia.jobs;

import android.bluetooth.BluetoothGatt;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prirolia.AppDriver;
import com.prirolia.BaseApplication;
import com.prirolia.ConfigPlatfrom;
import com.prirolia.database.PriroliaDBOperation;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.PowerBean;
import com.prirolia.utils.PFUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab's About, Help and serial-number backup, and voice control. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @After
    public void clearPhrase() {
        // Runs after every test, so a phrase left by say() cannot reach the next test's voice
        // screen.
        System.clearProperty("iflytek.phrase");
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        AppDriver app = login();
        try {
            app.tap("txt_tab_setting");
            app.tapText("About us");
            String screen = app.screen();
            // The screen dump starts with "== " and the current activity's name, so this checks
            // which screen is in front as well as its text.
            assertTrue(screen, screen.startsWith("== AboutActivity"));
            assertTrue(screen, screen.contains("Version 1.0"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void helpLoadsItsPageFromTheHelpLocation() throws Exception {
        AppDriver app = login();
        try {
            app.tap("txt_tab_setting");
            app.tapText("Common problems");
            assertEquals("HelpActivity", app.activity().getClass().getSimpleName());
            // Robolectric's WebView shadow records the last URL passed to load, so this reads the
            // help page address without rendering it.
            String url = shadowOf((WebView) app.view("webView")).getLastLoadedUrl();
            assertEquals(ConfigPlatfrom.webRoot + "/rsq/HelpDocument/zh/app_help.html", url);
            // This makes a real HTTP request, so the test needs the webRoot host to be reachable
            // and to answer 200.
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, page.getResponseCode());
            try (InputStream in = page.getInputStream()) {
                // The "\\A" delimiter makes next() return the whole stream as one token, so the
                // contains check sees the entire page.
                assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>"));
            }
        } finally {
            app.stop();
        }
    }

    @Test
    public void backupKeepsTheSerialNumbersAndListsThem() throws Exception {
        AppDriver app = login();
        try {
            app.tap("txt_tab_setting");
            app.tapText("Back up serial numbers");
            assertTrue(app.screen(), app.screen().contains("No backup yet"));
            app.tap("btn_backups");
            app.settle(2500);
            // Reads key "backups_sn" for user "demo" with "-1" as the default; if nothing was
            // stored, "-1" matches neither check below and the assertion fails.
            String stored = (String) PFUtils.get(BaseApplication.getInstance(), "backups_sn", "demo", "-1");
            assertTrue(stored, stored.contains("\"sn\":\"01000000000001\"") || stored.contains("Switch"));
            app.tap("tv_time");
            assertEquals("BackupsSNDesActivity", app.activity().getClass().getSimpleName());
            android.widget.ListView list = (android.widget.ListView) app.view("lv_backups");
            // The backup list must show one row per device stored for "demo", so its adapter count
            // must equal the database list size.
            int devices = PriroliaDBOperation.getInstance().queryBaseList("demo").size();
            assertEquals(devices, list.getAdapter().getCount());
        } finally {
            app.stop();
        }
    }

    /**
     * Sets the phrase first, then sends a press at time 0 and a release 10 ms later on the
     * microphone image. It then waits 3000 ms so the reply can appear in the conversation.
     */
    private static void say(AppDriver app, String phrase) throws Exception {
        System.setProperty("iflytek.phrase", phrase);
        View mic = app.view("img_voice");
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        app.settle(3000);
    }

    /** The screen with the conversation list laid out, so its messages show. */
    private static String conversation(AppDriver app) {
        // A RecyclerView only creates its rows during measure and layout, so the list is laid out
        // at an exact 1080 by 1920 before the dump. Without this, its messages would be missing
        // from the screen text.
        View list = app.view("recyclerView");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return app.screen();
    }

    /**
     * Returns the first device for "demo" whose name matches. It throws an AssertionError naming
     * the device when none matches, so a missing device fails the test with that name.
     */
    private static BaseBean device(String name) {
        for (BaseBean bean : PriroliaDBOperation.getInstance().queryBaseList("demo")) {
            if (name.equals(bean.getName())) {
                return bean;
            }
        }
        throw new AssertionError("no device " + name);
    }

    @Test
    public void turnOnTheSwitchByVoice() throws Exception {
        AppDriver app = login();
        try {
            // Precondition: the Switch's first power entry starts off, so the later check proves
            // the voice command turned it on.
            assertTrue(!device("Switch").getPower().get(0).isOn());
            app.tap("txt_voice");
            app.settle(1500);
            say(app, "打开Switch");
            String screen = conversation(app);
            assertTrue(screen, screen.contains("打开Switch"));
            assertTrue(screen, screen.contains("执行成功"));
            assertTrue(device("Switch").getPower().get(0).isOn());
            say(app, "打开CW light");
            screen = conversation(app);
            // Counts occurrences by splitting with limit -1, which keeps trailing empty parts. For
            // example, "a执行成功b执行成功" splits into three parts, giving 2. A screen ending with the
            // phrase still counts it, because the trailing "" is kept.
            assertEquals(screen, 2, screen.split("执行成功", -1).length - 1);
            // The second command, for CW light, must not produce the unsupported reply.
            assertTrue(screen, !screen.contains("不支持"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void aPhraseThatNamesNoDeviceSaysSo() throws Exception {
        AppDriver app = login();
        try {
            app.tap("txt_voice");
            app.settle(1500);
            say(app, "打开Teapot");
            String screen = conversation(app);
            assertTrue(screen, screen.contains("不知道你说什么"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void runASceneByVoice() throws Exception {
        AppDriver app = login();
        try {
            app.tap("txt_tab_scene");
            app.settle(1500);
            // Finds img_add through shown() because a hidden tab may hold a view with the same id.
            app.tap(shown(app.activity().getWindow().getDecorView(), com.lyzn.smart.R.id.img_add));
            app.settle(500);
            app.tap("img_party");
            app.type("edit_name", "Evening");
            app.tap("txt_save");
            app.settle(3000);
            app.tapText("Evening");
            app.tap("btn");
            app.settle(700);
            app.tapText("Switch");
            app.tap("txt_open");
            app.tap("txt_confirm");
            app.settle(1000);
            app.back();
            // Saving the scene must not run it: the Switch is still off until the scene name is
            // spoken.
            assertTrue(!device("Switch").getPower().get(0).isOn());
            app.tap("txt_voice");
            app.settle(1500);
            say(app, "Evening");
            // Saying only the scene's name must run its action; the conversation dump is the
            // failure message.
            assertTrue(conversation(app), device("Switch").getPower().get(0).isOn());
        } finally {
            app.stop();
        }
    }

    @Test
    public void voiceSettingsAreKept() throws Exception {
        AppDriver app = login();
        try {
            app.tap("txt_voice");
            app.settle(1500);
            app.tap("img_set");
            app.tap("layout_language");
            app.tapText("Cantonese");
            app.tap("layout_punctuation");
            app.tapText("No punctuation");
            app.back();
            assertEquals("VoiceMainActivity", app.activity().getClass().getSimpleName());
            // The language and punctuation choices are stored as soon as they are picked, before
            // the settings screen reopens; no punctuation is stored as "0".
            assertEquals("cantonese", com.prirolia.utils.Tool_SharePreference.getIflytekLanguage());
            assertEquals("0", com.prirolia.utils.Tool_SharePreference.getIflytekPunc());
            app.tap("img_set");
            app.tap("layout_front");
            app.type("editText", "3000");
            app.tap("txt");
            app.tap("layout_back");
            app.type("editText", "700");
            app.tap("txt");
            // Values typed into the front and back dialogs and confirmed with "txt" are stored as
            // strings.
            assertEquals("3000", com.prirolia.utils.Tool_SharePreference.getIflytekVadbos());
            assertEquals("700", com.prirolia.utils.Tool_SharePreference.getIflytekVadeos());
            app.back();
            app.tap("img_set");
            String screen = app.screen();
            // Reopening the settings reads the stored values back, with the millisecond suffix
            // added to the durations.
            assertTrue(screen, screen.contains("Cantonese") && screen.contains("No punctuation"));
            assertTrue(screen, screen.contains("3000ms") && screen.contains("700ms"));
        } finally {
            app.stop();
        }
    }

    /** Scans, connects to the BLE device that shows up, searches, and sends the pairing frame of a serial it reports. */
    @Test
    public void pairADeviceOverBluetooth() throws Exception {
        AppDriver app = login();
        try {
            // ble() is called once before the pairing screen opens and again after it; the
            // BluetoothGatt from the second call is the one whose writes are checked.
            app.ble("00:11:22:33:44:55");
            app.tap("txt_tab_setting");
            app.tap("layout_config_device");
            app.tap("layout_bluetooth");
            assertEquals("BluetoothPairActivity", app.activity().getClass().getSimpleName());
            BluetoothGatt gatt = app.ble("00:11:22:33:44:55");
            app.settle(3000);
            assertTrue(app.screen(), app.screen().contains("Connected"));
            app.tap("tv_read");
            app.settle(500);
            // the device answers the search with the serials it keeps
            String screen = app.screen();
            assertTrue(screen, screen.contains("Stop searching") && screen.contains("01000000000001-001"));
            RecyclerView list = (RecyclerView) app.view("rv_list");
            View row = row(list, 0);
            // Walks the rows from index 0 and stops at the first row whose tv_sn text is the
            // reported serial.
            for (int i = 1; !"01000000000001-001".equals(((TextView) row.findViewById(com.lyzn.smart.R.id.tv_sn)).getText().toString()); i++) {
                row = row(list, i);
            }
            app.tap(row.findViewById(com.lyzn.smart.R.id.tv_operating));
            app.tapText("Pair");
            // The exact 11 bytes last written to the GATT must equal this frame.
            assertArrayEquals(new byte[]{(byte) 0xA5, 0x50, 0, 1, 0, 0, 0, 0, 0, 1, 0x5A}, shadowOf(gatt).getLatestWrittenBytes());
        } finally {
            app.stop();
        }
    }
}
