/*
 * Tests the door lock's screens: password unlock, its history, its users, alert times and scene
 * linkage. Each test launches its own AppDriver, and openLock logs it in and opens the lock at its
 * fixed position in the home list. Steps are taps, keypad entry and waits, and the assertions read
 * the screen dump; stop runs in finally. bindAScene first writes a scene into the cloud's account
 * data by reflection, before the app logs in.
 */
package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lyzn.smart.R;

import com.prirolia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The door lock's jobs, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    private static final int DOOR_LOCK = 18; // its place in the home tab's list (cloud.json order)

    /**
     * Takes a driver that is already launched, unlike the login() used in other tests, so each
     * test here owns the driver it stops.
     */
    private static void openLock(AppDriver app) throws Exception {
        login(app);
        open(app, DOOR_LOCK);
    }

    /**
     * A wrong PIN, 1111, must not open the door and shows the failure text. After img_clear, the
     * right PIN, 123456, opens it.
     */
    @Test
    public void unlockWithItsPasswordAfterAWrongOneIsRefused() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            openLock(app);
            assertTrue(app.screen(), app.screen().contains("== LockDoorMainActivity"));
            keys(app, "1111");
            assertFalse(app.screen(), app.screen().contains("Door open"));
            assertTrue(app.screen(), app.screen().contains("Password unlock failed"));
            app.tap("img_clear");
            keys(app, "123456");
            assertTrue(app.screen(), app.screen().contains("Door open"));
        } finally {
            app.stop();
        }
    }

    /** Long-presses row position of the list on screen, as the history and user lists take a delete. */
    static void longPress(AppDriver app, int position) throws Exception {
        // The press goes to the row's R.id.layout child, and the 500 wait comes before the
        // dialog's button is tapped by its text.
        app.longTap(row((RecyclerView) app.view("recyclerView"), position).findViewById(R.id.layout));
        app.settle(500);
    }

    /**
     * After a successful unlock, the history list must show it. Deleting one row must then leave
     * exactly one row fewer.
     */
    @Test
    public void seeAndDeleteItsHistory() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            openLock(app);
            keys(app, "123456");
            // btn_right opens the history list for the lock.
            app.tap("btn_right");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("Password unlock succeeded"));
            assertFalse(app.screen(), app.screen().contains("(unseen)")); // each row tells its event
            int rows = ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount();
            longPress(app, 0);
            app.tapText("Confirm");
            app.settle(1500);
            int left = app.screen().contains("No records for this day") ? 0 // the list hides when the day has none
                    : ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount();
            // For example, with 1 row before the delete, the day is left with none and left is 0,
            // which matches rows - 1.
            assertEquals(app.screen(), rows - 1, left);
        } finally {
            app.stop();
        }
    }

    /**
     * The user list must show Alice, and after Delete and Confirm from the long press she must be
     * gone.
     */
    @Test
    public void seeAndDeleteItsUsers() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            openLock(app);
            app.tap("layout_set");
            app.tap("layout_user_maneger");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("Alice"));
            longPress(app, 0);
            app.tapText("Delete");
            app.tapText("Confirm");
            app.settle(1500);
            assertFalse(app.screen(), app.screen().contains("Alice"));
        } finally {
            app.stop();
        }
    }

    /**
     * Adding an alert time with its defaults and saving must return to the alert screen with
     * exactly one item in the list.
     */
    @Test
    public void addAnAlertTime() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            openLock(app);
            app.tap("layout_set");
            app.tap("layout_alert_phus");
            app.settle(1000);
            app.tap("txt_add");
            app.tap("txt_save");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("== LockDoorAlertSetActivity"));
            assertTrue(app.screen(), app.screen().contains("[recyclerView: 1 items]"));
        } finally {
            app.stop();
        }
    }

    /**
     * A scene added to the first account's home must be listed, picked and bound on the lock's
     * linkage screen, and read back when that screen opens again.
     */
    @Test
    public void bindAScene() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            // Reflection reaches the cloud's private field state and then its accounts field. The
            // first account's home scenes array gets a new scene, added before openLock logs in.
            Field state = app.cloud.getClass().getDeclaredField("state"), accounts;
            state.setAccessible(true);
            (accounts = state.getType().getDeclaredField("accounts")).setAccessible(true);
            JsonObject home = ((JsonArray) accounts.get(state.get(app.cloud))).get(0).getAsJsonObject().getAsJsonObject("home");
            // JsonParser.parseString reads leniently, so the unquoted keys and single-quoted
            // values parse.
            home.getAsJsonArray("scenes").add(JsonParser.parseString("{id: '77', name: 'Leave home', imageno: 1, order: 0}"));
            openLock(app);
            app.tap("layout_set");
            app.tap("layout_linkage");
            app.settle(1500);
            app.tap("layout_alert_hijack");
            app.tap("txt"); // Refresh: the scenes from the cloud
            app.settle(1500);
            // Row 0 of the refreshed scene list is selected before confirming.
            app.item("recyclerView", 0);
            app.tap("txt_confirm");
            app.settle(2000);
            app.back(); // opened again, the screen reads the binding back
            app.tap("layout_linkage");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("== LockDoorLinkageSystemActivity"));
            assertTrue(app.screen(), app.screen().contains("Leave home"));
        } finally {
            app.stop();
        }
    }
}
