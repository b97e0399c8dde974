package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.prirolia.AppDriver;
import com.prirolia.view.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device timers, from the app's start: a device's screen, its timer list and its timer screens. */
@RunWith(RobolectricTestRunner.class)
public class TimerJobsTest {

    private static final int SWITCH = 1; // place in the home tab's list (cloud.json order)

    /** Opens the device at position of the home list, then its timer list through entry. */
    private static void timers(AppDriver app, int position, String entry) throws Exception {
        app.item("recyclerView", position);
        app.settle(1500);
        app.tap(entry);
        app.settle(1500);
    }

    /** Drags a time wheel as a finger does until it shows value. */
    private static void pick(AppDriver app, String id, int value) throws Exception {
        NumberPickerView picker = (NumberPickerView) app.view(id);
        float row = 40 * picker.getResources().getDisplayMetrics().density;
        float y = -row * (value - picker.getValue());
        long t = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, y, 0));
        app.settle(300);
    }

    @Test
    public void addListSwitchChangeAndDeleteASwitchsTimer() throws Exception {
        AppDriver app = login();
        try {
            timers(app, SWITCH, "txt_timer");
            app.tap("btn");
            app.settle(1000);
            assertEquals("TimerSetCurrencyActivity", app.activity().getClass().getSimpleName());
            pick(app, "numberpicker_hour", 7);
            pick(app, "numberpicker_minute", 30);
            app.tap("txt_one");
            app.tap("txt_three");
            app.tap("switchButton");
            app.tap("txt_timer_close");
            app.tap("txt_save");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("07:30\n  Device:Close\n  Repeat: days 1  3  \n  [switchButton on]"));

            app.tap("switchButton");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[switchButton off]"));
            app.tap("switchButton");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("07:30\n  Device:Close\n  Repeat: days 1  3  \n  [switchButton on]"));

            // the timer screen opens on the stored timer
            app.item("recyclerView", 0);
            app.settle(1500);
            assertEquals(7, ((NumberPickerView) app.view("numberpicker_hour")).getValue());
            assertEquals(30, ((NumberPickerView) app.view("numberpicker_minute")).getValue());
            assertTrue(app.screen(), app.screen().contains("[txt_three] Wed (selected)"));
            assertTrue(app.screen(), app.screen().contains("[txt_timer_close] Turn off (selected)"));
            pick(app, "numberpicker_hour", 21);
            app.tap("txt_one");
            app.tap("txt_timer_open");
            app.tap("txt_save");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 1 items]\n  21:30\n  Device:Open\n  Repeat: days 3  \n"));

            app.item("recyclerView", 0);
            app.settle(1500);
            app.tap("txt_delete");
            app.tapText("Confirm");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 0 items]"));
        } finally {
            app.stop();
        }
    }

    /** A one-off timer with no day at a time already past today: neither refused nor moved, saved on and listed as once. */
    @Test
    public void aOneOffTimerAtAPastTimeIsSavedAndListedAsOnce() throws Exception {
        AppDriver app = login();
        try {
            timers(app, SWITCH, "txt_timer");
            app.tap("btn");
            app.settle(1000);
            pick(app, "numberpicker_hour", 0);
            pick(app, "numberpicker_minute", 0);
            app.tap("txt_save");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("00:00\n  Device:Open\n  Once\n  [switchButton on]"));
        } finally {
            app.stop();
        }
    }

    /** Each other timer screen the stand-in's devices lead to: opened from its device, its action set, saved and listed. */
    @Test
    public void eachTimerScreenSavesItsAction() throws Exception {
        String[][] kinds = {
                // home list place, timer entry, timer screen, its actions, the listed state
                {"2", "txt_timer", "TimerSetRoadManyActivity", "txt_close", "Device:Close"},
                {"5", "img_timer", "TimerSetAirActivity", "img_mode_hot", "Mode :Heat"},
                {"8", "txt_timer", "TimerSetLightRGBCWActivity", "txt_rgb", "Colour:Open"},
                {"13", "layout_timer", "TimerSetAirPurifierActivity", "img_model_right", "Mode :Quiet"},
                {"22", "txt_timer", "TimerSetCurtainPercentActivity", "img_plus", "Open:60%"},
                {"26", "txt_timer", "TimerSetBathHeaterActivity", "txt_light_open", "Light:Open"},
                {"27", "img_timer", "TimerSetSweepFloorActivity", "img_edgeclean", "Device:Edge clean"},
                {"30", "iv_timer", "TimerSetSmartControllerActivity", "txt_timer_close", "Device:Close"},
                {"33", "layout_timer", "TimerSetElectricBoxActivity", "tv_open", "Once"}, // its row shows no state
                {"34", "iv_timer", "TimerSetAirFreshActivity", "iv_air_low", "Mode :Fan only Fan speed:Low"},
                {"36", "iv_timer", "TimerSetControlGCActivity", "txt_timer_close", "Device:Close"},
                {"44", "txt_timer", "TimerSetCurtainPercentBSActivity", "txt_open_close,txt_close", "Device:Close"},
                {"45", "iv_timer", "TimerSetSmartController2Activity", "tv_brightness2", "Brightness:50%"},
                {"46", "iv_timer", "TimerSetSmartController3Activity", "tv_brightness2", "Brightness:50%"},
        };
        // not here: the central air conditioner's timer (place 14), which needs its units' addresses (below)
        AppDriver app = login();
        try {
            for (String[] kind : kinds) {
                timers(app, Integer.parseInt(kind[0]), kind[1]);
                app.tap("btn");
                app.settle(1000);
                assertEquals(kind[2], app.activity().getClass().getSimpleName());
                for (String action : kind[3].split(",")) {
                    app.tap(action);
                }
                app.tap("txt_save");
                app.settle(2000);
                String list = app.screen();
                assertTrue(list, list.contains("== TimerActivity") && list.contains("[recyclerView: 1 items]"));
                assertTrue(list, list.contains(kind[4]));
                app.back();
                app.back();
            }
        } finally {
            app.stop();
        }
    }

    /**
     * The central air conditioner's (ZH) timer: its address picked, its units found by asking it (the outdoor units
     * its state lists, then each one's indoor units) and one chosen, saved and listed.
     */
    @Test
    public void theCentralAirConditionersTimerAtAUnitItFinds() throws Exception {
        AppDriver app = login();
        try {
            timers(app, 14, "img_timer");
            app.tap("btn");
            app.settle(1000);
            assertEquals("TimerSetAirCentralZHActivity", app.activity().getClass().getSimpleName());
            SceneJobsTest.pickAddressAndUnit(app, "llt_wan_address", 1, "llt_device_switch", 1, 0);
            assertTrue(app.screen(), app.screen().contains("2-4"));
            app.tap("iv_make_hot");
            app.tap("txt_save");
            app.settle(2000);
            String list = app.screen();
            assertTrue(list, list.contains("== TimerActivity") && list.contains("[recyclerView: 1 items]"));
            assertTrue(list, list.contains("Device:Open") && list.contains("Mode :Heat"));

            // the timer screen opens on the stored timer, at the unit chosen
            app.item("recyclerView", 0);
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("2-4"));
        } finally {
            app.stop();
        }
    }
}
