package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.prirolia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The climate kinds with screens of their own, opened from the home list (after the devices that came before them):
 * the enhanced water heater switched on, the second airer lowered and lit; the cloud stand-in keeps and pushes their
 * state, which the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class ClimateDevicesTest {

    private static AppDriver openAfterLogin(String name) throws Exception {
        AppDriver app = login();
        open(app, name);
        return app;
    }

    @Test
    public void enhancedWaterHeaterSwitchesOn() throws Exception {
        AppDriver app = openAfterLogin("Water heater (enhanced)");
        try {
            assertEquals("HeaterEnhanceActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("45°C") && app.screen().contains("22°C") && app.screen().contains("75°C"));
            app.tap("img_switch");
            app.settle(2000);
            assertEquals("80", device(app, "17020000000017").get("devdata").getAsString().substring(12, 14));
            assertTrue(app.screen(), app.screen().contains("[img_switch selected]") && app.screen().contains("45°C"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void secondAirerLowers() throws Exception {
        AppDriver app = openAfterLogin("Clothes airer 2");
        try {
            assertEquals("AirerJuDoctorMainActivity", app.activity().getClass().getSimpleName());
            app.tap("iv_down");
            app.settle(2000);
            String status = device(app, "1C05000000001C").get("devdata").getAsString();
            assertEquals(status, "02", status.substring(18, 20));
            assertTrue(app.screen(), app.screen().contains("[iv_down selected]"));
            app.tap("iv_illumination");
            app.settle(2000);
            status = device(app, "1C05000000001C").get("devdata").getAsString();
            assertEquals(status, 1, Integer.parseInt(status.substring(10, 12), 16) & 1);
            assertTrue(app.screen(), app.screen().contains("[iv_illumination selected]"));
        } finally {
            app.stop();
        }
    }

    /** Off, the set temperature stays where the model refuses it; on, a step is sent and shown. */
    @Test
    public void centralAirConditionerStepsOnlyWhenOn() throws Exception {
        AppDriver app = openAfterLogin("Central air conditioner 1");
        try {
            app.tap("img_temp_plus");
            assertEquals("26", ((TextView) app.view("txt_set_temp")).getText().toString());
            app.tap("txt_open");
            app.settle(1500);
            app.tap("img_temp_plus");
            app.settle(1500);
            assertEquals(app.screen(), "27", ((TextView) app.view("txt_state_temp")).getText().toString());
        } finally {
            app.stop();
        }
    }
}
