package com.prirolia.jobs;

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
 * Device screens, part 1: each kind's screen opened from the home list as a user opens it, its
 * controls used against the cloud stand-in, and the state it pushes back seen on the screen and in
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class Issue10DeviceScreensTest {

    /** Logs in as demo and taps the device at position in the home list. */
    private static AppDriver open(int position) throws Exception {
        AppDriver app = new AppDriver().launch();
        app.settle(2500);
        app.type("edit_username", "demo");
        app.type("edit_password", "demo123");
        app.tap("txt_login");
        app.settle(4000);
        RecyclerView list = (RecyclerView) app.view("recyclerView");
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle(2000);
        return app;
    }

    @Test
    public void switchOneWayTurnsOnAndTheListShowsIt() throws Exception {
        AppDriver app = open(1);
        try {
            assertEquals("RoadMainActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("[img_switch]"));
            app.tap("img_switch");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[img_switch selected]"));
            app.back();
            app.settle(500);
            String list = app.screen();
            assertTrue(list, list.contains("[switchButton on] \n  Open\n  Switch\n"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void switchTwoWaysListsItsRoadsAndSwitchesOne() throws Exception {
        AppDriver app = open(2);
        try {
            app.settle(1500);
            String screen = app.screen();
            assertTrue(screen, screen.contains("[recyclerView: 2 items]"));
            assertTrue(screen, screen.contains("1Road") && screen.contains("2Road"));
            // the second road's switch, as the app's adapter binds it
            RecyclerView list = (RecyclerView) app.view("recyclerView");
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.prirolia.other.R.id.img_switch).performClick();
            app.settle(2000);
            assertTrue(app.screen(), list.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(com.prirolia.other.R.id.img_switch).isSelected());
            app.back();
            app.settle(500);
            assertTrue(app.screen(), app.screen().contains("OneClose TwoOpen"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void lightCSwitchesAndSetsItsBrightness() throws Exception {
        AppDriver app = open(4);
        try {
            assertEquals("LightCMainActivty", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("[seek_c_brightness 100]"));
            app.tap("img_switch");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[img_switch selected]"));
            SeekBar seek = (SeekBar) app.view("seek_c_brightness");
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
            app.tap("img_switch");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[img_switch selected]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void floorHeatingSwitchesOn() throws Exception {
        AppDriver app = open(25);
        try {
            assertEquals("FloorHeatMainActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("[iv_switch]") && app.screen().contains("Already shut down"));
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
            assertTrue(app.screen(), app.screen().contains("[txt_pause] Pause (selected)"));
            app.tap("txt_up");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[txt_up]  (selected)"));
        } finally {
            app.stop();
        }
    }
}
