package com.prirolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirolia.AppDriver;
import com.prirolia.adapter.HomeDeviceAdapter;
import com.prirolia.sdk.interf.PublicCmd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 11: device screens part 2 (air conditioners, smart plug, scene panels, ...), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class Issue11JobsTest {

    /** Logs in as demo and taps the device named name in the home list. */
    private static void open(AppDriver app, String name) throws Exception {
        login(app);
        open2(app, name);
    }

    private static void login(AppDriver app) throws Exception {
        app.type("edit_username", "demo");
        app.type("edit_password", "demo123");
        app.tap("txt_login");
    }

    /** Taps the device named name in the home list. */
    private static void open2(AppDriver app, String name) throws Exception {
        RecyclerView list = null;
        for (int i = 0; i < 60 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            app.settle(250);
            list = app.activity().findViewById(com.lyzn.smart.R.id.recyclerView);
        }
        HomeDeviceAdapter adapter = (HomeDeviceAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getDatas().get(i).getName())) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                // the row's own layout takes the tap (HomeDeviceAdapter)
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(com.lyzn.smart.R.id.layout).performClick();
                app.settle(1500);
                return;
            }
        }
        throw new AssertionError("no device " + name + "\n" + app.screen());
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** IR air conditioner (type 10): its state, power and set-point pushed back, its electricity screen. */
    @Test
    public void airConditionerShowsAndPushesState() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            open(app, "Air conditioner A");
            assertEquals("AirMainActivity", app.activity().getClass().getSimpleName());
            assertEquals("24", text(app, "txt_set_temp"));
            assertEquals("Off", text(app, "txt_state_power"));
            assertEquals("Cold", text(app, "txt_state_mode"));
            app.tap("txt_open");
            app.settle(1500);
            assertEquals("On", text(app, "txt_state_power"));
            app.tap("img_temp_plus");
            app.settle(1500);
            assertEquals("25", text(app, "txt_state_temp"));
            app.tap("img_cost");
            app.settle(800);
            assertEquals("ElectricityInfoActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("220.00"));
        } finally {
            app.stop();
        }
    }

    /** Smart plug: switch and power-on state sent and shown from the push; its info screen. */
    @Test
    public void timerPlugSwitchesAndKeepsPowerOnState() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            open(app, "Timer plug");
            assertEquals("Close", text(app, "txt_state"));
            assertFalse(app.view("img_switch").isSelected());
            app.tap("img_switch");
            app.settle(1500);
            assertTrue(app.view("img_switch").isSelected());
            app.tap("img_state_right");
            app.settle(2000);
            assertEquals("Open", text(app, "txt_state"));
            app.tap("txt");
            app.settle(800);
            assertEquals("TimerPlugInfoActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("SN:23000000000023"));
        } finally {
            app.stop();
        }
    }

    /** Online scene panel: bind key 1 to a scene, the binding shows after reopening. */
    @Test
    public void scenePanelKeyBoundToScene() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            login(app);
            app.settle(4000);
            // a scene to bind, as the Scenes tab adds it; the tab keeps the account's scenes
            PublicCmd.getInstance().receiveSceneAdd("Movie", 1);
            app.settle(1000);
            app.tap("txt_tab_scene");
            app.settle(1500);
            app.tap("txt_tab_home");
            open2(app, "Scene panel (online)");
            assertTrue(app.screen(), app.screen().contains("Not set"));
            app.item("recyclerView", 0);
            app.settle(800);
            assertTrue(app.screen(), app.screen().contains("Movie"));
            app.tap("txt_confirm");
            app.settle(1500);
            app.back();
            app.settle(1000);
            open2(app, "Scene panel (online)");
            assertTrue(app.screen(), app.screen().contains("Movie"));
        } finally {
            app.stop();
        }
    }

    /** Central air conditioner (ZH gateway): its state, power on and a set-point pushed back. */
    @Test
    public void centralAirConditionerPushesState() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            open(app, "Central air conditioner");
            assertEquals("AirCentralZHMainActivity", app.activity().getClass().getSimpleName());
            assertEquals("Off", text(app, "txt_state_power"));
            assertEquals("24", text(app, "txt_set_temp"));
            app.tap("txt_open");
            app.settle(1500);
            assertEquals("On", text(app, "txt_state_power"));
            app.tap("img_temp_plus");
            app.settle(1500);
            assertEquals("25", text(app, "txt_state_temp"));
        } finally {
            app.stop();
        }
    }

    /** Air conditioner 2A (type 42): power and set-point pushed back, its room temperature kept. */
    @Test
    public void airConditioner2AKeepsItsRoomTemperature() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            open(app, "Air conditioner 2A");
            assertEquals("AirMainActivity", app.activity().getClass().getSimpleName());
            assertEquals("Off", text(app, "txt_state_power"));
            app.tap("txt_open");
            app.settle(1500);
            assertEquals("On", text(app, "txt_state_power"));
            app.tap("img_temp_plus");
            app.settle(1500);
            assertEquals("25", text(app, "txt_state_temp"));
            assertTrue(text(app, "txt_state_room_temp"), text(app, "txt_state_room_temp").endsWith(":26°C"));
        } finally {
            app.stop();
        }
    }

}
