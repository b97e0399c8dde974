package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lyzn.smart.R;
import com.prirolia.AppDriver;
import com.prirolia.adapter.SceneAdapter;
import com.prirolia.ui.activity.scene.SceneCreateOrEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The scene tab and the scene screens, from the app's start against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {

    /** Creates a scene: an empty name is refused with its message, then a name and an icon make the scene. */
    @Test
    public void createSceneWithNameAndIcon_emptyNameRefused() throws Exception {
        // Each test launches its own app, so no state carries over between tests, and stops it in
        // finally.
        AppDriver app = new AppDriver().launch();
        try {
            loginToScenes(app);
            click(app, "img_add");
            assertTrue(app.activity() instanceof SceneCreateOrEditActivity);
            app.type("edit_name", "");
            app.tap("txt_save");
            assertTrue(app.screen().contains("Please enter a scene name"));
            assertEquals(0, scenes(app).size());

            // Tapping the icon while the name is empty fills in "Party". The typed name then
            // replaces it, and only the icon's imageno, which the test expects to be 9, comes from
            // that tap.
            app.tap("img_party");
            assertEquals("Party", ((android.widget.EditText) app.view("edit_name")).getText().toString());
            app.type("edit_name", "Evening");
            app.tap("txt_save");
            app.settle(3000);
            String screen = app.screen();
            assertFalse(app.activity() instanceof SceneCreateOrEditActivity);
            assertTrue(screen, screen.contains("Evening"));
            JsonObject scene = scenes(app).get(0).getAsJsonObject();
            assertEquals("Evening", scene.get("name").getAsString());
            assertEquals(9, scene.get("imageno").getAsInt());
        } finally {
            app.stop();
        }
    }

    /** Renames, deletes and reorders scenes from the list; the new order holds after a refresh. */
    @Test
    public void renameDeleteAndReorderScenes() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            // Seeding gives ids "90A", "91B" and "92C", with orders 0, 1 and 2. The list therefore
            // shows A, B, C, and row positions match those orders.
            seedScene(app, "A", 0);
            seedScene(app, "B", 1);
            seedScene(app, "C", 2);
            loginToScenes(app);

            longPress(app, 0);
            app.tapText("Modify");
            assertTrue(app.activity() instanceof SceneCreateOrEditActivity);
            app.type("edit_name", "Morning");
            app.tap("txt_save");
            app.settle(3000);
            assertEquals("Morning", scenes(app).get(0).getAsJsonObject().get("name").getAsString());
            assertTrue(app.screen().contains("Morning"));

            // After the rename, row 1 is still B. Deleting it and confirming leaves Morning and C,
            // which is 2 scenes.
            longPress(app, 1);
            app.tapText("Delete");
            app.tapText("Confirm");
            app.settle(1500);
            assertEquals(2, scenes(app).size());
            String screen = app.screen();
            assertFalse(screen, screen.contains("  B\n"));

            // In sort mode, calling the adapter's onItemMove(0, 1) takes the place of a drag and
            // swaps Morning and C. Saving must then store C first, with order 0.
            click(app, "txt_sort");
            ((SceneAdapter) ((RecyclerView) shown(app, "recyclerView")).getAdapter()).onItemMove(0, 1);
            click(app, "txt_save");
            app.settle(1500);
            assertEquals("C", scenes(app).get(0).getAsJsonObject().get("name").getAsString());
            assertEquals(0, scenes(app).get(0).getAsJsonObject().get("order").getAsInt());

            SwipeRefreshLayout refresh = (SwipeRefreshLayout) shown(app, "swipeRefreshLayout");
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            app.settle(1500);
            screen = app.screen();
            assertTrue(screen, screen.indexOf("C\n") >= 0 && screen.indexOf("C\n") < screen.indexOf("Morning"));
        } finally {
            app.stop();
        }
    }

    /** Runs a scene from its switch: each of its devices gets its control, and the pushed states show it. */
    @Test
    public void runSceneFromItsSwitch() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            String id = seedScene(app, "Home", 0);
            // This array is the empty one seedScene registered under the scene's id. Each entry
            // added to it pairs the scene link with the state the device should get.
            JsonArray entries = home(app).getAsJsonObject("sceneDevices").getAsJsonArray(id);
            entries.add(sceneDevice(id, "01000000000001", 1, "{\"power\":[{\"way\":0,\"on\":true}]}"));
            entries.add(sceneDevice(id, "04000000000004", 4, "{\"power\":[{\"way\":0,\"on\":true}],\"light\":40}"));
            loginToScenes(app);

            app.tap("img_swith");
            app.settle(2500);
            JsonObject sw = device(app, "01000000000001"), light = device(app, "04000000000004");
            assertTrue(sw.getAsJsonArray("power").get(0).getAsJsonObject().get("on").getAsBoolean());
            assertTrue(light.getAsJsonArray("power").get(0).getAsJsonObject().get("on").getAsBoolean());
            assertEquals(40, light.get("light").getAsInt());
        } finally {
            app.stop();
        }
    }

    /**
     * Adds one device of each kind of action dialog the stand-in's devices open, each with an action set in its
     * dialog, changes one action and removes one device; reopened, the scene holds them.
     */
    @Test
    public void addDevicesWithTheirActions_changeOne_removeOne() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            String id = seedScene(app, "Home", 0);
            loginToScenes(app);
            // Each kinds row gives the device name to pick, the dialog class it must open, the
            // control to tap, the confirm button's id, and the text the row's state must then
            // contain.
            app.tapText("Home");
            // device, its dialog, the control set there, the confirm button, the state the list then shows
            String[][] kinds = {
                    {"Switch", "RoadSingleDialog", "txt_close", "txt_confirm", "Close"},
                    {"Switch 2-way", "RoadManyDialog", "txt_close", "txt_confirm", "Close"},
                    {"Light", "LightCDialog", "txt_close", "txt_confirm", "Close"},
                    {"Air conditioner", "AirDialog", "txt_close", "txt_confirm", "Close"},
                    {"RGBCW light", "LightRGBCWDialog", "txt_close", "txt_confirm", "Close"},
                    {"RGBC light", "LightRGBCDialog", "txt_close", "txt_confirm", "Close"},
                    {"CW light", "LightCWDialog", "txt_close", "txt_confirm", "Close"},
                    {"RGB light", "LightRGBDialog", "txt_close", "txt_confirm", "Close"},
                    {"Curtain", "CurtainDialog", "txt_close", "txt_confirm", "Close"},
                    {"Air purifier", "AirPurifierDialog", "txt_close", "txt_confirm", "Close"},
                    {"Water heater", "HeaterDialog", "txt_close", "txt_confirm", "Close"},
                    {"Clothes airer", "AirerDialog", "switch_lighting", "txt_confirm", "Light:Open"},
                    {"Curtain motor", "CurtainPercentDialog", "img_percent_right", "txt_confirm", "60%"},
                    {"Timer plug", "TimerPlugDialog", "txt_close", "txt_confirm", "Close"},
                    {"Floor heating", "FloorHeatDialog", "txt_close", "txt_confirm", "Close"},
                    {"Bath heater", "BathHeaterDialog", "switch_lighting", "txt_confirm", "Light:Open"},
                    {"Robot vacuum", "SweepFloorDialog", "img_edgewiseclean", "txt_confirm", "Edge clean"},
                    {"Smart controller", "SmartControllerDialog", "btn_close", "btn_confirm", "Close"},
                    {"Hotel air conditioner", "AirCentralDialog", "txt_open", "txt_confirm", "Open"},
                    {"Fresh air", "AirFreshDialog", "tv_close", "btn_confirm", "Close"},
                    {"Control box", "ControlGCDialog", "txt_close", "txt_confirm", "Close"},
                    {"Curtain motor (BS)", "CurtainPercentBSDialog", "txt_close", "txt_confirm", "Close"},
                    {"Smart controller 3", "SmartController3Dialog", "tv_close", "btn_confirm", "Device:Close"}};
            // Each pass taps "btn" to add a device, picks the device by name, and checks the most
            // recent dialog's class name. It then sets the control, confirms, and reads the new
            // row's state.
            for (String[] kind : kinds) {
                app.tap("btn");
                app.settle(700);
                app.tap(row(app, kind[0]));
                app.settle(300);
                assertEquals(kind[1], ShadowDialog.getLatestDialog().getClass().getSimpleName());
                app.tap(app.view(kind[2]));
                app.tap(kind[3]);
                app.settle(1000);
                assertTrue(kind[0] + "\n" + app.screen(), state(app, kind[0]).contains(kind[4]));
            }

            // Tapping the Light row opens its dialog again, and choosing open replaces the close
            // action set in the loop.
            app.tap(row(app, "Light"));
            app.tap("txt_open");
            app.tap("txt_confirm");
            app.settle(1000);
            // A long tap and Confirm remove Curtain, so one entry fewer than kinds should remain.
            app.longTap(row(app, "Curtain"));
            app.tapText("Confirm");
            app.settle(1000);

            app.back();
            app.tapText("Home");
            app.settle(1000);
            assertEquals(kinds.length - 1, home(app).getAsJsonObject("sceneDevices").getAsJsonArray(id).size());
            assertEquals(kinds.length - 1, ((RecyclerView) shown(app, "recyclerView")).getAdapter().getItemCount());
            assertTrue(app.screen(), state(app, "Light").startsWith("Open"));
            assertTrue(app.screen(), row(app, "Curtain") == null);
        } finally {
            app.stop();
        }
    }

    // ---- helpers ----

    private static void loginToScenes(AppDriver app) throws Exception {
        // The scene tab is opened only after login, followed by a 1.5 s wait for its list.
        login(app);
        app.tap("txt_tab_scene");
        app.settle(1500);
    }

    private static String state(AppDriver app, String name) {
        // The state text is read from txt_state inside the row found by its device name.
        return ((TextView) row(app, name).findViewById(R.id.txt_state)).getText().toString();
    }

    private static void click(AppDriver app, String id) throws Exception {
        app.tap(shown(app, id));
        app.settle(500);
    }

    private static void longPress(AppDriver app, int position) throws Exception {
        // The position counts rows of the shown recyclerView from 0.
        app.longTap(row((RecyclerView) shown(app, "recyclerView"), position));
        app.settle(500);
    }

    private static JsonArray scenes(AppDriver app) throws Exception {
        return home(app).getAsJsonArray("scenes");
    }

    private static String seedScene(AppDriver app, String name, int order) throws Exception {
        // The id is "9", then the order, then the name; for example, order 1 and name "B" give
        // "91B". The id stays distinct only while no two seeded scenes share both order and name.
        String id = "9" + order + name;
        JsonObject scene = new JsonObject();
        scene.addProperty("id", id);
        scene.addProperty("name", name);
        // imageno is set to the order, so each seeded scene gets its own icon number.
        scene.addProperty("imageno", order);
        scene.addProperty("order", order);
        scenes(app).add(scene);
        // An empty device array is registered under the id, so tests can add entries to it, as
        // runSceneFromItsSwitch does.
        home(app).getAsJsonObject("sceneDevices").add(id, new JsonArray());
        return id;
    }

    private static JsonObject sceneDevice(String sceneId, String devId, int type, String state) {
        JsonObject scenedev = new JsonObject();
        scenedev.addProperty("sceneid", sceneId);
        scenedev.addProperty("devid", devId);
        scenedev.addProperty("enabled", true);
        // ctrlinfo starts as the parsed state, and then the device id and type are added. For
        // example, type 1 with {"power":[...]} gives
        // {"power":[...],"id":"01000000000001","type":1}.
        JsonObject ctrlinfo = com.google.gson.JsonParser.parseString(state).getAsJsonObject();
        ctrlinfo.addProperty("id", devId);
        ctrlinfo.addProperty("type", type);
        JsonObject entry = new JsonObject();
        entry.add("scenedev", scenedev);
        entry.add("ctrlinfo", ctrlinfo);
        return entry;
    }

    /**
     * Adds the central air conditioner (ZH) to a scene: its address picked, its units found by asking it (the outdoor
     * units its state lists, then each one's indoor units) and one chosen; saved, the scene holds it at that unit.
     */
    @Test
    public void addTheCentralAirConditionerAtAUnitItFinds() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            String id = seedScene(app, "Home", 0);
            loginToScenes(app);
            app.tapText("Home");
            app.tap("btn");
            app.settle(700);
            app.tap(row(app, "Central air conditioner"));
            // Choices count rows from 0: address row 2, outdoor row 0, indoor row 1. The screen
            // shows these as unit "1-2", and the devdata stores address 3.
            pickAddressAndUnit(app, "rlt_wan_address", 2, "rlt_device_switch", 0, 1);
            assertTrue(app.screen(), app.screen().contains("1-2"));
            app.tap("btn_confirm");
            app.settle(1000);
            assertTrue(app.screen(), state(app, "Central air conditioner").startsWith("Open"));
            // The first entry in the scene's array is the air conditioner, the only device this
            // test adds.
            String devdata = home(app).getAsJsonObject("sceneDevices").getAsJsonArray(id).get(0).getAsJsonObject()
                    .getAsJsonObject("ctrlinfo").get("devdata").getAsString();
            // Characters 8 to 12 of devdata hold the outdoor and indoor unit, one byte each, in
            // hex.
            assertEquals("0102", devdata.substring(8, 12)); // outdoor unit 1, indoor unit 2
            assertEquals("03", devdata.substring(22, 24)); // address 3
        } finally {
            app.stop();
        }
    }

    /**
     * On a central air conditioner's (ZH) screen or dialog: picks its address, then a unit from those it finds when
     * asked (the outdoor units and each one's indoor units); each choice as rows on from the first.
     */
    static void pickAddressAndUnit(AppDriver app, String addressRow, int address, String unitRow, int outdoor, int indoor)
            throws Exception {
        app.tap(addressRow);
        // The wheel is dragged 40 for each row, so address row 2 is a drag of 80.
        app.drag("cw_address", 40 * address);
        app.tap("tv_confirm");
        app.tap(unitRow);
        // The first submit asks the device for its units, and the 3 s wait lets the replies arrive
        // before the second submit moves on.
        app.tap("tv_submit"); // find the units
        app.settle(3000);
        app.tap("tv_submit");
        app.settle(500);
        // The outdoor wheel is set before the indoor one, because the indoor units offered belong
        // to the chosen outdoor unit.
        app.drag("cw_out", 40 * outdoor);
        app.drag("cw_int", 40 * indoor);
        app.tap("tv_confirm2");
    }
}
