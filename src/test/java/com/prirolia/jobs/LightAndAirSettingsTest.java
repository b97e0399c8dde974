package com.prirolia.jobs;

import com.prirolia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An RGBCW light's slider changes only its own value; the room list and the camera's resolution popup open; an IR air conditioner of type 10 offers no settings. */
@RunWith(RobolectricTestRunner.class)
public class LightAndAirSettingsTest {

    @Test
    public void rgbcwSliderKeepsTheLightOnAndItsOtherValues() throws Exception {
        AppDriver app = login();
        try {
            open(app, 8);
            app.tap("btn_right");
            app.tap("img_switch");
            app.settle(2000);
            app.seek("seek_cw_brightness", 30);
            app.settle(2000);
            String screen = app.screen();
            assertTrue(screen, screen.contains("[img_switch selected]") && screen.contains("[seek_cw_colortemp 50]")
                    && screen.contains("[seek_cw_brightness 30]"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void roomListAndCameraResolutionOpen() throws Exception {
        AppDriver app = login();
        try {
            app.tap("img_room_list");
            app.settle(1000);
            assertTrue(app.screen(), app.screen().startsWith("== RoomListActivity") && app.screen().contains("Living room"));
            app.back();
            open(app, 40);
            app.settle(2000);
            app.tap("img_switch"); // the phone turns to landscape, where the resolution shows
            app.tap("btn_resolution");
            assertTrue(app.screen(), app.screen().contains("-- popup") && app.screen().contains("[btn_vga]"));
            app.tap("btn_vga");
            assertFalse(app.screen(), app.screen().contains("[btn_vga]"));
            app.tap("btn_resolution"); // the camera stand-in keeps its resolution for the tests after this one
            app.tap("btn_max");
        } finally {
            app.stop();
        }
    }

    @Test
    public void airConditionerOfType10HasNoSettings() throws Exception {
        AppDriver app = login();
        try {
            open(app, 7);
            assertFalse(app.screen(), app.screen().contains("[img_set]"));
        } finally {
            app.stop();
        }
    }
}
