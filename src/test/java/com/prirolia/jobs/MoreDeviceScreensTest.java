package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirolia.AppDriver;
import com.prirolia.ConfigPlatfrom;
import com.prirolia.adapter.HomeDeviceAdapter;
import com.prirolia.sdk.bean.device.SmartControllerBean;
import com.prirolia.sdk.interf.PublicCmd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.IrCodeStandIn;

/** More device screens (air conditioners, smart plug, scene panels, ...), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MoreDeviceScreensTest {

    /** Logs in as demo and taps the device named name in the home list. */
    private static void open(AppDriver app, String name) throws Exception {
        login(app);
        open2(app, name);
    }

    /** Taps the device named name in the home list. */
    private static void open2(AppDriver app, String name) throws Exception {
        RecyclerView list = null;
        for (int i = 0; i < 60 && (list == null || !(list.getAdapter() instanceof HomeDeviceAdapter) || list.getAdapter().getItemCount() == 0); i++) {
            app.settle(250);
            list = app.activity().findViewById(com.lyzn.smart.R.id.recyclerView);
        }
        if (list == null || !(list.getAdapter() instanceof HomeDeviceAdapter)) throw new AssertionError("no home list\n" + app.screen());
        HomeDeviceAdapter adapter = (HomeDeviceAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getDatas().get(i).getName())) {
                app.tap(row(list, i)); // the row is the layout that takes the tap (HomeDeviceAdapter)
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
            assertEquals("Cool", text(app, "txt_state_mode"));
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

    /** Taps the view childId of row position of the list listId. */
    private static void tapRow(AppDriver app, String listId, int position, String childId) throws Exception {
        int res = app.activity().getResources().getIdentifier(childId, "id", app.activity().getPackageName());
        app.tap(row((RecyclerView) app.view(listId), position).findViewById(res));
        app.settle(1000);
    }

    /** Smart controller: on and off reach the device and come back in its push; a control renamed shows on its screen. */
    @Test
    public void smartControllerSwitchesAndRenamesAControl() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            open(app, "Smart controller");
            assertEquals("SmartControllerMainActivity", app.activity().getClass().getSimpleName());
            Field model = app.activity().getClass().getDeclaredField("model");
            model.setAccessible(true);
            Object m = model.get(app.activity());
            app.tap("tv_open");
            app.settle(1500);
            SmartControllerBean pushed = (SmartControllerBean) m.getClass().getMethod("getBaseData").invoke(m);
            assertEquals("01", pushed.getFunctionCode());
            app.tap("tv_close");
            app.settle(1500);
            pushed = (SmartControllerBean) m.getClass().getMethod("getBaseData").invoke(m);
            assertEquals("02", pushed.getFunctionCode());
            app.tap("iv_control_setting");
            app.settle(800);
            assertEquals("SmartControllerControlListActivity", app.activity().getClass().getSimpleName());
            app.item("rv_control", 0);
            app.settle(800);
            assertEquals("SmartControllerNameModifyActivity", app.activity().getClass().getSimpleName());
            app.type("et_control", "Hall lights");
            app.tap("txt");
            app.settle(2000);
            assertEquals(app.screen(), "SmartControllerControlListActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("Hall lights"));
            app.back();
            app.settle(1500);
            assertEquals("Hall lights", text(app, "tv_control"));
        } finally {
            app.stop();
        }
    }

    /** Smart controller: a mistyped remote code refused; a seven-key remote's code, its third key (open) paired to control 1, sub-control 1. */
    @Test
    public void smartControllerPairsARemoteByItsCode() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            open(app, "Smart controller");
            app.tap("iv_scan");
            app.settle(1000);
            app.tap("txt");
            app.type("edit_code", "C1000000000001-006-0104-0G"); // a key count that is not hex: refused here, no crash later
            app.tap("txt_confirm");
            app.settle(500);
            assertEquals(app.screen(), "ManualInputActivity", app.activity().getClass().getSimpleName());
            app.type("edit_code", "C1000000000001-006-0104-07");
            app.tap("txt_confirm");
            app.settle(1000);
            app.tap("tv_add");
            app.settle(1000);
            app.item("gv_control", 0);
            app.item("gv_sub_control", 0);
            app.tap("txt_three");
            app.tap("txt_save");
            app.settle(2000);
            JsonArray history = home(app).getAsJsonArray("history");
            String sent = history.get(history.size() - 1).getAsJsonObject().getAsJsonObject("data").get("devdata").getAsString();
            assertTrue(sent, sent.startsWith("FFFF00C100000000000104"));
        } finally {
            app.stop();
        }
    }

    /** Light station: key 1 bound to a scene from the cloud, the binding shows after reopening its scene screen. */
    @Test
    public void lightStationKeyBoundToScene() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            home(app).getAsJsonArray("scenes").add(JsonParser.parseString("{id: '78', name: 'Reading', imageno: 1, order: 0}"));
            open(app, "Light station");
            assertEquals("LightStationMainActivity", app.activity().getClass().getSimpleName());
            app.tap("txt_scene");
            app.settle(1500);
            assertEquals("LightStationSetActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("Not set"));
            tapRow(app, "recyclerView", 0, "layout");
            app.tap("txt"); // Refresh: the scenes from the cloud
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("Reading"));
            app.item("recyclerView", 0);
            app.tap("txt_confirm");
            app.settle(2000);
            assertEquals(app.screen(), "LightStationSetActivity", app.activity().getClass().getSimpleName());
            app.back();
            app.tap("txt_scene");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("Reading"));
            app.tap("layout_description");
            assertEquals("LightStationHelpActivity", app.activity().getClass().getSimpleName());
        } finally {
            app.stop();
        }
    }

    /** Air conditioner pairing: a brand picked, its first code group tried on the device. */
    @Test
    public void airConditionerPairsByBrand() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            open(app, "Air conditioner A");
            app.tap("img_pair");
            app.settle(1500);
            assertEquals("AirPairActivity", app.activity().getClass().getSimpleName());
            app.tap("layout_brand");
            app.settle(800);
            assertEquals("AirSelectBrandActivity", app.activity().getClass().getSimpleName());
            app.tapText("Midea");
            app.settle(800);
            assertEquals("Midea", text(app, "txt_brand_name"));
            app.tap("btn_pair_down");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("1/10"));
            assertEquals(11, device(app, "0A00000000000A").get("group").getAsInt());
            app.tap("btn_pair_down");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("2/10"));
            assertEquals(12, device(app, "0A00000000000A").get("group").getAsInt());
        } finally {
            app.stop();
        }
    }

    /** Universal remote: a TV added from its list reaches the device and shows in the list. */
    @Test
    public void universalRemoteAddsATv() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            open(app, "IR remote");
            assertEquals("OmnipotentMainActivity", app.activity().getClass().getSimpleName());
            tapRow(app, "recyclerView", 0, "layout_add");
            assertEquals("OmnipotentAddActivity", app.activity().getClass().getSimpleName());
            app.tapText("TV");
            app.tap("txt");
            app.settle(2000);
            assertEquals(app.screen(), "OmnipotentMainActivity", app.activity().getClass().getSimpleName());
            assertEquals("00010001" + "00000200000000000000", device(app, "20000000000020").get("devdata").getAsString());
            assertTrue(app.screen(), app.screen().contains("TV"));
        } finally {
            app.stop();
        }
    }

    /** The IR-code stand-in, started on a free port the app asks. */
    private static IrCodeStandIn irCodes() throws Exception {
        IrCodeStandIn ir = new IrCodeStandIn(0);
        ir.start();
        ConfigPlatfrom.irCodeRoot = "http://127.0.0.1:" + ir.getPort();
        return ir;
    }

    /** Opens the universal remote's TV (put in its cloud record) and pairs it by brand Corvid, trying its first remote. */
    private static void pairTv(AppDriver app) throws Exception {
        device(app, "20000000000020").addProperty("devdata", "00010001" + "00000200000000000000");
        open(app, "IR remote");
        tapRow(app, "recyclerView", 0, "layout");
        assertEquals("OmnipotentTVActivity", app.activity().getClass().getSimpleName());
        app.tap("btn_pair");
        app.settle(1500);
        app.tap("layout_brand");
        app.settle(800);
        assertEquals("OmnipotentBrandActivity", app.activity().getClass().getSimpleName());
        app.tapText("Corvid");
        app.settle(1500);
        app.tap("btn_pair_down");
        app.settle(1500);
    }

    /** Universal remote: a TV remote paired by brand, the first of the brand's remotes tried on the device. */
    @Test
    public void universalRemotePairsATvByBrand() throws Exception {
        IrCodeStandIn ir = irCodes();
        AppDriver app = new AppDriver().launch();
        try {
            pairTv(app);
            assertEquals("Corvid", text(app, "txt_brand_name"));
            assertTrue(app.screen(), app.screen().contains("1/2 - CV-32"));
            assertEquals("04FB10EF", device(app, "20000000000020").get("ircode").getAsString());
        } finally {
            app.stop();
            ir.stop();
        }
    }

    /** Universal remote: the paired TV remote's codes saved to the device, its mute key sends the kept code out. */
    @Test
    public void universalRemoteTvKeySendsItsCode() throws Exception {
        IrCodeStandIn ir = irCodes();
        AppDriver app = new AppDriver().launch();
        try {
            pairTv(app);
            app.tap("txt_save");
            app.tap("txt_confirm");
            app.settle(5000);
            String screen = app.screen(); // the toast shows once
            assertTrue(screen, screen.contains("Saved"));
            app.back();
            app.settle(800);
            assertEquals("OmnipotentTVActivity", app.activity().getClass().getSimpleName());
            app.tap("btn_mute");
            app.settle(1500);
            assertEquals("04FB15EA", device(app, "20000000000020").get("ircode").getAsString());
        } finally {
            app.stop();
            ir.stop();
        }
    }

    /** Universal remote: a custom remote learns its first key on the device, which reports it learnt. */
    @Test
    public void universalRemoteCustomLearnsAKey() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            device(app, "20000000000020").addProperty("devdata", "00010001" + "0001FA00000000000000");
            open(app, "IR remote");
            tapRow(app, "recyclerView", 0, "layout");
            assertEquals("OmnipotentCustomActivity", app.activity().getClass().getSimpleName());
            tapRow(app, "recyclerView", 0, "img_icon");
            app.tap("btn_config");
            app.settle(1500);
            String screen = app.screen(); // the toast shows once
            assertTrue(screen, screen.contains("Key learned"));
            assertEquals("00010001" + "0001FA8000B100000000", device(app, "20000000000020").get("devdata").getAsString());
        } finally {
            app.stop();
        }
    }

}
