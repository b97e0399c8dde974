/*
 * Drives the alarm centre and door sensor screens from a logged-in start: arming and disarming, a
 * sensor's state and history, alert times, and linkages. Each test gets its driver from
 * Steps.login, opens a device by its place in the home list and stops the driver in finally.
 * Checks are substring searches of the screen dump, with the dump as the failure message.
 */
package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertTrue;

import com.prirolia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sensors' and the alarm centre's jobs, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    /**
     * These places are fixed, so a change to the seeded list order must change these numbers too.
     */
    private static final int DOOR_SENSOR = 15, ALARM_CENTRE = 21; // places in the home tab's list (cloud.json order)

    @Test
    public void armAndDisarmTheAlarmCentre() throws Exception {
        AppDriver app = login();
        try {
            open(app, ALARM_CENTRE);
            // contains is case-sensitive, so "Disarmed" does not satisfy the later check for
            // "Armed".
            assertTrue(app.screen(), app.screen().contains("Disarmed"));
            app.tap("txt_arming");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("Armed"));
            app.tap("txt_disarm");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("Disarmed"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void seeASensorsStateAndHistory() throws Exception {
        AppDriver app = login();
        try {
            open(app, DOOR_SENSOR);
            assertTrue(app.screen(), app.screen().contains(app.activity().getString(com.prirolia.other.R.string.o_shut_down)));
            // btn_right opens the sensor's history, which must list today's entries.
            app.tap("btn_right");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("Today"));
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 2 items]")); // the seeded alarm and its end
        } finally {
            app.stop();
        }
    }

    @Test
    public void addASensorsAlertTime() throws Exception {
        AppDriver app = login();
        try {
            open(app, DOOR_SENSOR);
            app.tap("layout_alarm_set");
            app.settle(1000);
            // Adds one alert time with its default values and saves; the screen must stay on
            // SafeAlertSetActivity with one row.
            app.tap("txt_add");
            app.tap("txt_save");
            app.settle(2000);
            System.out.println(app.screen());
            assertTrue(app.screen(), app.screen().contains("== SafeAlertSetActivity"));
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 1 items]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void createEditAndDeleteALinkage() throws Exception {
        AppDriver app = login();
        try {
            open(app, ALARM_CENTRE);
            app.tap("txt_linkage");
            app.settle(1500);
            app.tap("btn");
            app.type("edit_name", "Night");
            app.tap("layout_condition");
            open(app, 0); // the flood sensor on the centre
            app.tap("txt_trigger");
            app.tap("btn_enter");
            // txt saves the linkage; the list shows it with a two-digit prefix, so the first one
            // is 01.Night.
            app.tap("txt");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("01.Night"));
            open(app, 0);
            // Inside the new linkage, adds a Switch 3-way action and confirms, then goes back to
            // the list.
            app.tap("img_add");
            app.settle(1500);
            app.tapText("Switch 3-way");
            app.tap("txt_confirm");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("== LinkageEditActiviy"));
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 1 items]"));
            app.back();
            // Long-presses row 0 with LockJobsTest's helper, then deletes and confirms, leaving
            // the list empty.
            LockJobsTest.longPress(app, 0);
            app.tapText("Delete");
            app.tapText("Confirm");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 0 items]"));
        } finally {
            app.stop();
        }
    }
}
