/*
 * Exercises two things through the running app. The first is device commands that change a kept
 * status, checked by leaving and opening the device again or by waiting for the screen's next
 * read. The second is room pictures on the home pager, whose scrolling is driven by hand. Each
 * test logs in and stops the driver in a finally block. The pager helpers work together: frames
 * runs the pager's scroll forward, swipe sends a synthetic finger drag with frames before and
 * after, and page finds a room's page among the views the pager holds, so a room must be near the
 * current page before page can find it.
 */
package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lyzn.smart.R;
import com.prirolia.AppDriver;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A device's one-field command changes its kept status (floor heating, timer plug); a room's picture stays on its page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatusAndRoomPictureTest {

    private static final int TIMER_PLUG = 24, FLOOR_HEATING = 25; // home list rows (cloud.json order)

    /**
     * Reads the text of the TextView with this id; a view of any other type fails the cast.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void floorHeatingStartsIndoorModeAndShowsIt() throws Exception {
        AppDriver app = login();
        try {
            open(app, FLOOR_HEATING);
            assertEquals("FloorHeatMainActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("Current temperature:20°C"));
            // The heater is switched on first, then indoor mode is chosen and started; both the
            // mode text and the switch are read afterwards, so starting a mode must not turn the
            // heater off.
            app.tap("iv_switch");
            app.settle(2000);
            app.tap("tv_mode_indoor_temp");
            app.tap("tv_start_up");
            app.settle(2000);
            assertEquals(app.screen(), "Room temperature mode", text(app, "tv_current_mode"));
            assertTrue(app.screen(), app.view("iv_switch").isSelected());
        } finally {
            app.stop();
        }
    }

    @Test
    public void floorHeatingSettingsKeepAValueSet() throws Exception {
        AppDriver app = login();
        try {
            open(app, FLOOR_HEATING);
            app.tap("iv_set");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("Room temperature setting\n  22°C"));
            app.tap("f_indoorSetTemp");
            app.settle(500);
            // Drags the picker by 40 × 3 = 120, which the next assertion expects to move it three
            // values, from 22°C to 25°C.
            app.drag("numberpicker", 40 * 3);
            app.tap("txt_confirm");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("Room temperature setting\n  25°C"));
            app.settle(6000); // the screen reads the state again every 5 s
            // Leaving and opening the settings reads them anew: the room value must still be 25°C
            // and the floor value must stay at 28°C.
            app.back();
            app.tap("iv_set");
            app.settle(1500);
            String screen = app.screen();
            assertTrue(screen, screen.contains("Room temperature setting\n  25°C") && screen.contains("Floor temperature setting\n  28°C"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void timerPlugKeepsPowerOnStateAndStaysOn() throws Exception {
        AppDriver app = login();
        try {
            open(app, TIMER_PLUG);
            assertEquals("TimerPlugMainActivity", app.activity().getClass().getSimpleName());
            app.tap("img_switch");
            app.settle(1500);
            // With the plug on, img_state_right sets its power-on state, which txt_state then
            // shows as Open.
            app.tap("img_state_right");
            app.settle(2000);
            assertEquals("Open", text(app, "txt_state"));
            assertTrue(app.screen(), app.view("img_switch").isSelected());
            app.back();
            app.settle(500);
            // Opening the plug again from the list checks that both the power-on state and the
            // switch were kept.
            open(app, TIMER_PLUG);
            assertEquals("Open", text(app, "txt_state"));
            assertTrue(app.screen(), app.view("img_switch").isSelected());
        } finally {
            app.stop();
        }
    }

    /** The bitmap the home pager shows on the page of the room named name. */
    private static Bitmap picture(AppDriver app, String name) {
        Drawable d = ((ImageView) page(app, name).findViewById(R.id.img_pic)).getDrawable();
        // Null when the room's image holds anything other than a BitmapDrawable.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static GridView grid(View v) {
        // Depth-first search of the view tree for the first GridView, giving null when none is
        // found; the loop condition ends at once for a view that is not a ViewGroup.
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    /** Adds a room from the home pager's last ("add") page, swiped to. */
    private static void addRoom(AppDriver app, String name) throws Exception {
        swipe(app);
        // The add page is the one whose room-name text is empty; its picture opens the naming
        // form, txt confirms the name and 2.5 s is left for the room to be created.
        app.tap(page(app, "").findViewById(R.id.img_pic));
        app.settle(500);
        app.type("edit_name", name);
        app.tap("txt");
        app.settle(2500);
    }

    @Test
    public void aRoomsPictureShowsOnThatRoomsPage() throws Exception {
        AppDriver app = login();
        try {
            app.settle(2000);
            addRoom(app, "Study");
            addRoom(app, "Office");
            frames(app);
            // The pager must have settled on index 2 after the two additions.
            assertEquals(app.screen(), 2, ((ViewPager) app.view("viewpager")).getCurrentItem());

            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            // A 64 × 32 PNG is written into the public pictures folder so the picker has an image
            // to offer; its width of 64 is what marks it on the room pages later.
            Bitmap photo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "office.png"))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Both the newer and the older image-read permissions are granted, so the picker can
            // list the file whichever of the two the app checks.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE");
            app.tap(page(app, "Office").findViewById(R.id.img_edit));
            app.settle(500);
            assertEquals("RoomEditActivity", app.activity().getClass().getSimpleName());
            // The picture row opens a list of choices; row 1's layout is tapped, then the first
            // item of the grid in the window is clicked to choose the image there.
            app.tap("img_pic");
            app.tap(row((RecyclerView) app.view("recyclerView"), 1).findViewById(R.id.layout));
            app.settle(1000);
            grid(app.activity().getWindow().getDecorView()).performItemClick(null, 0, 0);
            app.settle(1500);
            app.back();
            app.settle(2000);
            assertEquals("MainActivity", app.activity().getClass().getSimpleName());
            // Office's page must show the 64-pixel-wide photo and Study's page must not, so the
            // picture went only to the room that was edited.
            assertEquals(64, picture(app, "Office").getWidth());
            assertNotEquals(64, picture(app, "Study").getWidth());

            // another phone puts Living room last; the home tab swiped back to its first room deletes that room
            for (JsonElement room : home(app).getAsJsonArray("rooms")) {
                if ("Living room".equals(room.getAsJsonObject().get("name").getAsString())) room.getAsJsonObject().addProperty("sortidx", 3);
            }
            app.tap("txt_refresh");
            app.settle(2000);
            frames(app);
            // Two swipes of 300 in x bring the pager back toward its first pages, where Study's
            // page must be a child of the pager for page() to find it.
            app.swipe("viewpager", 300, 0);
            app.swipe("viewpager", 300, 0);
            app.tap(page(app, "Study").findViewById(R.id.img_edit));
            app.tap("layout_delete");
            app.tap("txt_confirm");
            app.settle(2500);
            frames(app);
            assertEquals("MainActivity", app.activity().getClass().getSimpleName());
            assertEquals(app.screen(), "Office", text(app, "txt_room_name"));
        } finally {
            app.stop();
        }
    }

    /** The frames drawn while the home pager settles on its page (nothing draws here). */
    private static void frames(AppDriver app) throws Exception {
        // Twenty rounds of computeScroll with 50 ms waits, 1 s in all, let the pager's scroller
        // run to its end as drawn frames would.
        for (int frame = 0; frame < 20; frame++) {
            ((ViewPager) app.view("viewpager")).computeScroll();
            app.settle(50);
        }
    }

    /** Swipes the home pager to the next page as a finger does. */
    private static void swipe(AppDriver app) throws Exception {
        frames(app);
        ViewPager pager = (ViewPager) app.view("viewpager");
        // The drag starts at 90% of the width at half height and moves left by 8% of the width per
        // event; for a width of 1000, ten moves go from 900 to 100, a drag of 80% of the page.
        float y = pager.getHeight() / 2f, x = pager.getWidth() * 0.9f, step = pager.getWidth() * 0.08f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            // Moves are 16 ms apart and the up comes at 176 ms, 16 ms after the last move and at
            // the same x, so the pager sees a steady leftward drag and turns to the next page.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * k, MotionEvent.ACTION_MOVE, x - step * k, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x - step * 10, y, 0));
        frames(app);
    }

    /** The page of the home pager showing the room named name ("" the add page). */
    private static View page(AppDriver app, String name) {
        ViewPager pager = (ViewPager) app.view("viewpager");
        // Only the pages the pager holds as child views are searched, by default the current page
        // and its neighbours, and each is matched on its txt_room_name text; with no match, the
        // AssertionError carries the screen dump.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (name.equals(((TextView) page.findViewById(R.id.txt_room_name)).getText().toString())) return page;
        }
        throw new AssertionError("no page of " + name + "\n" + app.screen());
    }
}
