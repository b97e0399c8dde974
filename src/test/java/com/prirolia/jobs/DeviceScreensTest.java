/*
 * Drives one device screen per test through the running app under Robolectric. Each test logs in,
 * taps a home-list row by its position, works the screen's controls with AppDriver taps and waits
 * a fixed number of milliseconds with settle for the cloud's answer. It then reads the result from
 * the text dump that app.screen() returns. Many tests leave with reopen and open the same row
 * again, so they check the state the list hands the screen on opening, not only the screen's own
 * toggle. The positions are rows of the home list, so they depend on the order in which the home's
 * devices are listed.
 */
package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.prirolia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device screens: each kind's screen opened from the home list as a user opens it, its
 * controls used against the cloud stand-in, and the state it pushes back seen on the screen and in
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /** Logs in as demo and taps the device at position in the home list. */
    private static AppDriver open(int position) throws Exception {
        // The 2.5 s wait after launch gives the first screen time to come up before login(app)
        // acts on it.
        AppDriver app = new AppDriver().launch();
        app.settle(2500);
        login(app);
        // Qualified because the open(int) declared in this class shadows the open methods
        // statically imported from Steps, so an unqualified two-argument call would be looked up
        // only against this one-argument method and fail to compile.
        Steps.open(app, position);
        return app;
    }

    @Test
    public void switchOneWayTurnsOnAndTheListShowsIt() throws Exception {
        AppDriver app = open(1);
        try {
            assertEquals("RoadMainActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("[img_switch]"));
            // Tapping only sends the command; the selected mark is checked only after the 2 s wait
            // that lets the cloud's answer arrive.
            app.tap("img_switch");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[img_switch selected]"));
            app.back();
            app.settle(500);
            // Back on the home list, the dump gives this device its name, its state word and its
            // switch on lines indented by two spaces, so the list must show the new state as well
            // as the screen.
            String list = app.screen();
            assertTrue(list, list.contains("Switch\n  Open\n  [switchButton on]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void switchTwoWaysListsItsRoadsAndSwitchesOne() throws Exception {
        AppDriver app = open(2);
        try {
            // An extra wait before reading the dump, so the roads list has been filled with its
            // two rows.
            app.settle(1500);
            String screen = app.screen();
            assertTrue(screen, screen.contains("[recyclerView: 2 items]"));
            assertTrue(screen, screen.contains("1 channel") && screen.contains("2 channel"));
            // the second road's switch, as the app's adapter binds it
            RecyclerView list = (RecyclerView) app.view("recyclerView");
            // Both rows carry a view with the same img_switch id, so the second road's switch is
            // reached through the view holder at adapter position 1 and its own item view.
            app.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.prirolia.other.R.id.img_switch));
            app.settle(2000);
            assertTrue(app.screen(), list.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(com.prirolia.other.R.id.img_switch).isSelected());
            app.back();
            app.settle(500);
            // Back on the list, both roads are summed up in one line: road 1 still closed, road 2
            // now open.
            assertTrue(app.screen(), app.screen().contains("1 Close 2 Open"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void lightCSwitchesAndSetsItsBrightness() throws Exception {
        AppDriver app = open(4);
        try {
            assertEquals("LightCMainActivty", app.activity().getClass().getSimpleName());
            // Brightness starts at 100, so the later reading of 40 shows a change.
            assertTrue(app.screen(), app.screen().contains("[seek_c_brightness 100]"));
            app.tap("img_switch");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[img_switch selected]"));
            SeekBar seek = (SeekBar) app.view("seek_c_brightness");
            // setProgress alone is not a user drag; calling the listener's onStopTrackingTouch
            // through Robolectric's shadow acts as a finger lifting off the bar, so the screen
            // handles it as a released slider.
            seek.setProgress(40);
            org.robolectric.Shadows.shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[seek_c_brightness 40]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void curtainOpensPausesAndCloses() throws Exception {
        AppDriver app = open(12);
        try {
            assertEquals("CurtainMainActivity", app.activity().getClass().getSimpleName());
            // Each of the three buttons is checked to be selected after its own tap, in the order
            // open, pause, close.
            app.tap("curtain_open");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[curtain_open] Open (selected)"));
            app.tap("curtain_pause");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[curtain_pause] Pause (selected)"));
            app.tap("curtain_close");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[curtain_close] Close (selected)"));
        } finally {
            app.stop();
        }
    }
    @Test
    public void waterHeaterSwitchesOn() throws Exception {
        AppDriver app = open(17);
        try {
            assertEquals("HeaterOrdinaryActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("Water heater") && app.screen().contains("[img_switch]"));
            // The 55°C reading is checked both before and after switching on, so turning the
            // heater on must leave the shown temperature as it was.
            assertTrue(app.screen(), app.screen().contains("55°C"));
            app.tap("img_switch");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[img_switch selected]"));
            assertTrue(app.screen(), app.screen().contains("55°C"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void floorHeatingSwitchesOn() throws Exception {
        AppDriver app = open(25);
        try {
            assertEquals("FloorHeatMainActivity", app.activity().getClass().getSimpleName());
            // Floor heating starts off, shown both by the unselected switch and by the Turned off
            // text.
            assertTrue(app.screen(), app.screen().contains("[iv_switch]") && app.screen().contains("Turned off"));
            app.tap("iv_switch");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[iv_switch selected]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void airerRises() throws Exception {
        AppDriver app = open(20);
        try {
            assertEquals("AirerLBMainActivity", app.activity().getClass().getSimpleName());
            // The airer opens with Pause selected, so the later Raise selection shows a change
            // made by the tap.
            assertTrue(app.screen(), app.screen().contains("[txt_pause] Pause (selected)"));
            app.tap("txt_up");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[txt_up] Raise (selected)"));
        } finally {
            app.stop();
        }
    }

    /** Leaves the device screen and opens the device at position again, as the list now holds it. */
    private static void reopen(AppDriver app, int position) throws Exception {
        // Leaves with back, waits for the list, taps the row by its position in recyclerView and
        // waits for the screen to load again; callers pass the same position they opened with, so
        // the same device comes back.
        app.back();
        app.settle(800);
        app.item("recyclerView", position);
        app.settle(1500);
    }

    private static String text(AppDriver app, int res) {
        // Resolves a string resource through the current activity, so assertions compare with the
        // text the app's own resources give rather than with a literal.
        return app.activity().getString(res);
    }

    @Test
    public void rgbcLightSwitchesItsRgbThenItsCLight() throws Exception {
        AppDriver app = open(9);
        try {
            assertEquals("LightRGBCMainActivty", app.activity().getClass().getSimpleName());
            app.tap("irr_switch");
            app.settle(2000);
            // Reopened so that the selected switch is read from the state the screen is given on
            // opening.
            reopen(app, 9);
            assertTrue(app.screen(), app.screen().contains("[irr_switch selected]"));
            // btn_right shows the white-light tab first, so the img_switch tapped next is that
            // tab's switch.
            app.tap("btn_right");
            app.tap("img_switch");
            app.settle(2000);
            reopen(app, 9);
            // the C light on opens its tab
            assertTrue(app.screen(), app.screen().contains("[btn_right] White (selected)") && app.screen().contains("[img_switch selected]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void rgbcwLightSwitchesItsCwLight() throws Exception {
        AppDriver app = open(8);
        try {
            assertEquals("LightRGBCWMainActivty", app.activity().getClass().getSimpleName());
            app.tap("btn_right");
            app.tap("img_switch");
            app.settle(2000);
            reopen(app, 8);
            assertTrue(app.screen(), app.screen().contains("[btn_right] White (selected)") && app.screen().contains("[img_switch selected]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void cwLightSwitchesOn() throws Exception {
        AppDriver app = open(10);
        try {
            // The CW light opens at brightness 80 and colour temperature 50; after switching on
            // and reopening, brightness must still read 80.
            assertTrue(app.screen(), app.screen().contains("[seek_cw_brightness 80]") && app.screen().contains("[seek_cw_colortemp 50]"));
            app.tap("img_switch");
            app.settle(2000);
            reopen(app, 10);
            assertTrue(app.screen(), app.screen().contains("[img_switch selected]") && app.screen().contains("[seek_cw_brightness 80]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void rgbLightSwitchesOn() throws Exception {
        AppDriver app = open(11);
        try {
            assertEquals("LightRGBMainActivty", app.activity().getClass().getSimpleName());
            app.tap("irr_switch");
            app.settle(2000);
            reopen(app, 11);
            assertTrue(app.screen(), app.screen().contains("[irr_switch selected]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void curtainPercentCloses() throws Exception {
        AppDriver app = open(22);
        try {
            assertEquals("CurtainPercentMainActivity", app.activity().getClass().getSimpleName());
            app.tap("curtain_close");
            app.settle(2000);
            reopen(app, 22);
            assertTrue(app.screen(), app.screen().contains("[curtain_close] Close (selected)"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void airPurifierShowsItsState() throws Exception {
        AppDriver app = open(13);
        try {
            // Only reads the screen: the purifier's switch on, its lock off, and 35 and 26 each on
            // a line of its own as the dump indents them.
            String screen = app.screen();
            assertEquals("AirPurifierMainActivity", app.activity().getClass().getSimpleName());
            assertTrue(screen, screen.contains("[switchButton on]") && screen.contains("[switchButton_lock off]"));
            assertTrue(screen, screen.contains("\n  35\n") && screen.contains("\n  26\n"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void bathHeaterWarmsAndKeepsItsTemperatures() throws Exception {
        AppDriver app = open(26);
        try {
            assertTrue(app.screen(), app.screen().contains("26°C") && app.screen().contains("40°C"));
            app.tap("switchButton_warm_one");
            app.settle(2000);
            reopen(app, 26);
            String screen = app.screen();
            assertTrue(screen, screen.contains("[switchButton_warm_one on]") && screen.contains("[switchButton_warm_two off]"));
            // Both temperatures are read again after reopening, so switching the first warmer on
            // must leave them unchanged and the second warmer off.
            assertTrue(screen, screen.contains("26°C") && screen.contains("40°C"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void robotVacuumCleansTheCentre() throws Exception {
        AppDriver app = open(27);
        try {
            assertEquals("SweepFloorMainActivity", app.activity().getClass().getSimpleName());
            app.tap("img_core_clean");
            app.settle(2000);
            reopen(app, 27);
            String screen = app.screen();
            // The mode text is taken from the app's resources and must show along with the
            // selected core-clean button.
            assertTrue(screen, screen.contains("[img_core_clean selected]") && screen.contains(text(app, com.prirolia.other.R.string.o_sf_auto_core_clean)));
        } finally {
            app.stop();
        }
    }

    @Test
    public void offlineRobotVacuumShowsOfflineAndSendsNothing() throws Exception {
        AppDriver app = open(38);
        try {
            // This row opens as offline, shown by the screen's own offline string.
            assertTrue(app.screen(), app.screen().contains(text(app, com.prirolia.other.R.string.o_sf_offline)));
            app.tap("btn_switch");
            app.settle(2000);
            // the screen's own hint, and no answer of the cloud (it refuses an offline device's control)
            assertEquals(text(app, com.prirolia.other.R.string.o_sf_on_click_hint), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            app.stop();
        }
    }

    @Test
    public void freshAirSwitchesOn() throws Exception {
        AppDriver app = open(34);
        try {
            assertEquals("AirFreshMainActivity", app.activity().getClass().getSimpleName());
            app.tap("tv_open");
            app.settle(2000);
            reopen(app, 34);
            assertTrue(app.screen(), app.screen().contains(text(app, com.prirolia.other.R.string.o_start_open)));
        } finally {
            app.stop();
        }
    }

    @Test
    public void airDetectorShowsReadingsAndItsWeek() throws Exception {
        AppDriver app = open(35);
        try {
            String screen = app.screen();
            assertTrue(screen, screen.contains("\n  55(") && screen.contains("\n  35(") && screen.contains("\n  26("));
            app.tap("iv_history");
            app.settle(2500);
            assertEquals("AirDetectorHistoryActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains(text(app, com.prirolia.other.R.string.o_airdetector_yesterday)));
        } finally {
            app.stop();
        }
    }

    @Test
    public void controlBoxSwitchesOn() throws Exception {
        AppDriver app = open(36);
        try {
            assertEquals("ControlGCMainActivity", app.activity().getClass().getSimpleName());
            app.tap("iv_switch");
            app.settle(2000);
            reopen(app, 36);
            assertTrue(app.screen(), app.screen().contains("[iv_switch selected]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void helpOnlySceneSwitchListsItsSteps() throws Exception {
        AppDriver app = open(37);
        try {
            assertEquals("ElizabethHelpActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 18 items]") && app.screen().contains("Step 1"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void electricBoxSwitchesAWayOff() throws Exception {
        AppDriver app = open(33);
        try {
            assertEquals("ElectricBoxMainActivity", app.activity().getClass().getSimpleName());
            // no management password set: the code overlay leaves once the box says so
            assertTrue(app.screen(), app.activity().findViewById(com.lyzn.smart.R.id.layout_psw_view) == null);
            // The way starts on; after tapping, a longer 3 s wait for the command and a further 2
            // s after reopening come before the dump is read.
            assertTrue(app.screen(), app.screen().contains("[sb_switch on]"));
            app.tap("sb_switch");
            app.settle(3000);
            reopen(app, 33);
            app.settle(2000);
            // The way must now read off while its 100W reading still shows.
            assertTrue(app.screen(), app.screen().contains("[sb_switch off]") && app.screen().contains("100W"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void electricBoxWayShowsItsReadingsAndKeepsANewLimit() throws Exception {
        AppDriver app = open(33);
        try {
            app.tap("iv_parameter");
            // The parameter screen is given 4 s to fill its readings before the dump is read.
            app.settle(4000);
            assertEquals("ElectricBoxInformationActivity", app.activity().getClass().getSimpleName());
            String screen = app.screen();
            // Each reading is checked with its unit; 4000W is matched as a whole indented line, so
            // a longer value such as 14000W would not match it.
            assertTrue(screen, screen.contains("220.5V") && screen.contains("10.0A") && screen.contains("500W.H")
                    && screen.contains("30.0°C") && screen.contains("\n  4000W\n"));
            // Edits the limit: its row opens an input, 5000 is typed into editText and txt
            // confirms it.
            app.tap("lyout_limited_power");
            app.type("editText", "5000");
            app.tap("txt");
            app.settle(3000);
            assertTrue(app.screen(), app.screen().contains("\n  5000W\n"));
            // Leaving and opening the parameter screen again checks that 5000W was kept rather
            // than only shown, and that the other readings came back with it.
            app.back();
            app.tap("iv_parameter");
            app.settle(4000);
            assertTrue(app.screen(), app.screen().contains("\n  5000W\n") && app.screen().contains("220.5V"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void airDetectorHistoryChartsTheDailyAverages() throws Exception {
        AppDriver app = open(35);
        try {
            app.tap("iv_history");
            app.settle(2500);
            // PM2.5 of the last three days (yesterday read 40 and 50), the four before with no readings
            float[] bars = org.robolectric.util.ReflectionHelpers.getField(app.view("bcv"), "datas");
            // The last bar is yesterday's average, (40 + 50) / 2 = 45, so the bars run in day
            // order with the oldest first and days with no readings at 0.
            assertEquals("[0.0, 0.0, 0.0, 0.0, 74.0, 101.0, 45.0]", java.util.Arrays.toString(bars));
            String screen = app.screen();
            // The same averages appear as labels, with 45 on the line directly above the yesterday
            // label.
            assertTrue(screen, screen.contains("\n  45\n  " + text(app, com.prirolia.other.R.string.o_airdetector_yesterday))
                    && screen.contains("\n  101\n") && screen.contains("\n  74\n"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void gateControllerOpensForTheTimeSetInItsDialog() throws Exception {
        AppDriver app = open(36);
        try {
            // Opens the timing dialog and sets its two pickers directly to 1 and 30 before
            // confirming.
            app.tap("llt_timeing_btn");
            ((com.prirolia.view.NumberPickerView) app.view("numberpicker_hour")).setValue(1);
            ((com.prirolia.view.NumberPickerView) app.view("numberpicker_minute")).setValue(30);
            app.tap("txt_confirm");
            // The expected label joins the numbers with the app's own minute and second strings,
            // so it reads 1 minute 30 seconds in the app's wording.
            String time = "1" + text(app, com.prirolia.other.R.string.o_minute) + "30" + text(app, com.prirolia.other.R.string.o_second);
            assertTrue(app.screen(), app.screen().contains(time));
            app.tap("iv_switch");
            app.settle(2000);
            reopen(app, 36);
            assertTrue(app.screen(), app.screen().contains("[iv_switch selected]"));
            com.prirolia.ui.activity.device.controlbox.ControlGCMainActivity screen =
                    (com.prirolia.ui.activity.device.controlbox.ControlGCMainActivity) app.activity();
            // The model keeps the delay in seconds: 1 minute 30 seconds is 1 × 60 + 30 = 90.
            assertEquals(90, ((com.prirolia.sdk.bean.device.ControlGCBean) screen.getModel().getBaseData()).getDelayTime());
        } finally {
            app.stop();
        }
    }

    @Test
    public void helpSceneSwitchesOfTheSecondKindListAllTheirSteps() throws Exception {
        // Logs in once and opens both devices by name in turn, so each pass must end where the
        // previous one started.
        AppDriver app = login();
        try {
            for (String device : new String[] {"Scene switch (help 2)", "Scene switch (help 3)"}) {
                ManagementPasswordTest.openDevice(app, device);
                assertEquals("ElizabethHelpActivity", app.activity().getClass().getSimpleName());
                assertTrue(app.screen(), app.screen().contains("[recyclerView: 20 items]"));
                // Position 19 is the 20th and last row, so moving there brings Step 20 into the
                // dump.
                app.item("recyclerView", 19);
                assertTrue(app.screen(), app.screen().contains("Step 20"));
                // txt on the help screen leads to the device's info screen, which must name the
                // device that was opened.
                app.tap("txt");
                assertEquals("DeviceInfoActivity", app.activity().getClass().getSimpleName());
                assertTrue(app.screen(), app.screen().contains(device));
                // Two backs leave the info screen and then the help screen before the next device
                // is opened.
                app.back();
                app.back();
            }
        } finally {
            app.stop();
        }
    }
}
