/*
 * Tests two button devices opened by their position in the home tab's list after login: the SOS
 * button's call history and alert switch, and the JD arming button's arming history. Checks run on
 * the dumped screen text and, for the alert switch, on the demo account's home JSON read through
 * Steps.home.
 */
package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirolia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SOS button's own screen and the JD arming button's history, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SosAndArmingButtonTest {

    /**
     * These positions follow the home list's order in cloud.json, so reordering that data moves
     * which device each test opens.
     */
    private static final int SOS_BUTTON = 60; // place in the home tab's list (cloud.json order)
    private static final int JD_ARMING_BUTTON = 66;

    @Test
    public void seeTheSosButtonsCallsAndTurnOnItsAlerts() throws Exception {
        AppDriver app = login();
        try {
            open(app, SOS_BUTTON);
            assertEquals(app.screen(), "SafeSOSMainActivity", app.activity().getClass().getSimpleName());
            // The history lists two entries, with 07:45 shown above 07:40.
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 2 items]\n  07:45\n  Low battery\n  07:40\n  Emergency call"));
            app.tap("layout_alarm_set");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("[switchButton off]"));
            app.tap("switchButton");
            app.settle(1500);
            // Turning the switch on must store WeChatAlarmEnable as the string "true" under device
            // 1A05000000001A in the home's info object.
            assertEquals("true", home(app).getAsJsonObject("info").getAsJsonObject("1A05000000001A").get("WeChatAlarmEnable").getAsString());
            app.back();
            app.tap("layout_alarm_set");
            app.settle(1500);
            // Reopening the alert screen must show the switch on, read back from the stored
            // setting.
            assertTrue(app.screen(), app.screen().contains("[switchButton on]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void seeTheJdArmingButtonsArmingInItsHistory() throws Exception {
        AppDriver app = login();
        try {
            open(app, JD_ARMING_BUTTON);
            assertTrue(app.screen(), app.screen().contains("Armed (home)"));
            app.tap("btn_right");
            app.settle(1500);
            // The history opened from btn_right holds exactly one entry, the 07:30 arming.
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 1 items]\n  07:30\n  Armed (home)"));
        } finally {
            app.stop();
        }
    }
}
