/*
 * Drives the app from login through the home tab with Robolectric, checking rooms, the device
 * list, device editing and favourites. Each test gets an AppDriver from login(), acts through
 * taps, typing and settle waits, and asserts on the screen dump, the current activity's simple
 * class name, the row count of the visible list or the local database. Each test stops its driver
 * in a finally block. The private helpers find views: count reads the visible list's size, pick
 * and longPress tap list rows, and the page overloads move the home ViewPager and return a view
 * from the page actually on screen. addPage relies on the "add" page being the pager's last
 * position.
 */
package com.prirolia.jobs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.lyzn.smart.R;
import com.prirolia.AppDriver;
import com.prirolia.database.PriroliaDBOperation;
import com.prirolia.utils.Tool_SharePreference;
import com.prirolia.view.recyclerviewItemTouch.AdapterCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, rooms, the device list and favourites, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Gives 0 when shown finds no visible recyclerView, so a hidden list counts as empty instead
     * of failing on null. Otherwise it gives the adapter's item count, which can be larger than
     * the number of rows laid out.
     */
    private static int count(AppDriver app) {
        RecyclerView list = ((RecyclerView) shown(app.activity().getWindow().getDecorView(), R.id.recyclerView));
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Long-presses the row and picks option N of the dialog of operations. */
    private static void longPress(AppDriver app, String name, int option) throws Exception {
        // The press goes to the row's R.id.layout child, the view that takes the touch. The 300
        // wait comes before pick reads the dialog's list.
        app.longTap(row(app, name).findViewById(R.id.layout));
        app.settle(300);
        pick(app, option);
    }

    /** Taps the row of item N of the list on top (a dialog's first), where its adapter listens. */
    private static void pick(AppDriver app, int position) throws Exception {
        // Options are zero-based adapter positions, so longPress(app, "Switch", 2) taps the third
        // row of the operations dialog.
        app.tap(row((RecyclerView) app.view("recyclerView"), position).findViewById(R.id.layout));
        app.settle(500);
    }

    /** The pages of the home pager with the given id (one per room, then the "add" page). */
    private static List<View> pages(AppDriver app, int id) {
        // Only the child views the pager holds at the moment are searched, and a match counts only
        // while it is VISIBLE. Child order need not follow page order, which is why page() picks
        // by on-screen rect rather than by index.
        ViewPager pager = (ViewPager) app.view("viewpager");
        List<View> found = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                found.add(v);
            }
        }
        return found;
    }

    /** Swipes the home pager to page position, as a finger does, and returns the view of id shown on it. */
    private static View page(AppDriver app, int position, int id) throws Exception {
        ((ViewPager) app.view("viewpager")).setCurrentItem(position, false);
        // setCurrentItem with smoothScroll false jumps straight to the page, and the wait lets the
        // pager lay it out before the search.
        app.settle(300);
        for (View v : pages(app, id)) {
            // getGlobalVisibleRect is true only for a view with some area on screen, so
            // neighbouring pages that the pager holds off screen are passed over.
            if (v.getGlobalVisibleRect(new Rect())) {
                return v;
            }
        }
        throw new AssertionError("no page " + position + " on screen\n" + app.screen());
    }

    /** Swipes the home pager to the page of the room named name and returns the view of id shown on it. */
    private static View page(AppDriver app, String name, int id) throws Exception {
        // Each position is swiped to in turn and its room name read, so the pager stops on the
        // first page whose name matches. The second page() call then fetches the wanted id from
        // that same page.
        for (int position = 0; position < ((ViewPager) app.view("viewpager")).getAdapter().getCount(); position++) {
            if (name.equals(((TextView) page(app, position, R.id.txt_room_name)).getText().toString())) {
                return page(app, position, id);
            }
        }
        throw new AssertionError("no room " + name + "\n" + app.screen());
    }

    /** Swipes the home pager to its last page, the "add" page, and returns its picture. */
    private static View addPage(AppDriver app) throws Exception {
        // The last position is count minus one: with one room the adapter counts 2, and position 1
        // is the "add" page.
        return page(app, ((ViewPager) app.view("viewpager")).getAdapter().getCount() - 1, R.id.img_pic);
    }

    /**
     * Depth-first search of the view tree that returns the first GridView in child order, or null
     * when there is none.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so the caller always compares two
     * strings.
     */
    private static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the first screen, then refresh. Deleting one base from the local database leaves the
     * user with 70, and tapping refresh must bring the count back to 71, with "Air conditioner A"
     * shown and 71 rows in the list.
     */
    @Test
    public void homeListsRoomsAndDevicesWithStatesAndRefreshReloads() throws Exception {
        AppDriver app = login();
        try {
            String screen = app.screen();
            assertTrue(screen, screen.contains("Living room"));
            assertTrue(screen, screen.contains("Switch 2-way"));
            assertTrue(screen, screen.contains("[switchButton off]"));
            PriroliaDBOperation db = PriroliaDBOperation.getInstance();
            db.delBase("0A00000000000A");
            assertEquals(70, db.queryBaseList(Tool_SharePreference.getUserName()).size());
            app.tap("txt_refresh");
            app.settle(3000);
            assertEquals(71, db.queryBaseList(Tool_SharePreference.getUserName()).size());
            assertNotNull(app.screen(), row(app, "Air conditioner A"));
            screen = app.screen();
            assertTrue(screen, screen.contains("Living room"));
            // The list's row count has to match the database count of 71 after the reload, not
            // just the database.
            assertEquals(app.screen(), 71, count(app));
        } finally {
            app.stop();
        }
    }

    /**
     * Turns the "Switch" row on and then off again from its switchButton.
     */
    @Test
    public void switchDeviceOnAndOffFromTheList() throws Exception {
        AppDriver app = login();
        try {
            CompoundButton button = row(app, "Switch").findViewById(R.id.switchButton);
            app.tap(button);
            app.settle(2500);
            // The row and its button are looked up again after each wait instead of reusing
            // button, so the check reads the view that is bound to "Switch" at that moment.
            assertTrue(app.screen(), ((CompoundButton) row(app, "Switch").findViewById(R.id.switchButton)).isChecked());
            app.tap(((CompoundButton) row(app, "Switch").findViewById(R.id.switchButton)));
            app.settle(2500);
            assertFalse(app.screen(), ((CompoundButton) row(app, "Switch").findViewById(R.id.switchButton)).isChecked());
        } finally {
            app.stop();
        }
    }

    /**
     * Room life cycle: add one from the pager's last page, rename it, give it a picture, then
     * delete it.
     */
    @Test
    public void addRenameAndDeleteARoom() throws Exception {
        AppDriver app = login();
        try {
            app.tap(addPage(app));
            app.settle(500);
            assertEquals("RoomAddActivity", app.activity().getClass().getSimpleName());
            // Saving before a name is typed tests the empty-name case, which must give the exact
            // toast text.
            app.tap("txt");
            assertEquals("Please enter the room name", lastToast());
            app.type("edit_name", "Study");
            app.tap("txt");
            app.settle(2500);
            assertEquals("MainActivity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.screen().contains("Study"));

            // The new room is found by its name, so the step works wherever its page falls in the
            // pager.
            app.tap(page(app, "Study", R.id.img_edit));
            app.settle(500);
            assertEquals("RoomEditActivity", app.activity().getClass().getSimpleName());
            app.tap("layout_room_name");
            app.type("editText", "Office");
            app.tap("txt");
            app.settle(2000);
            assertEquals("Office", ((TextView) app.view("txt_name")).getText().toString());

            // A 64x32 PNG goes into the public Pictures folder so the picker has an image to list.
            // Its width of 64 later identifies the copy the app saves.
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            Bitmap picked = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "office.png"))) {
                picked.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Both permissions are granted so image reading passes on either API level:
            // READ_MEDIA_IMAGES on newer Android, READ_EXTERNAL_STORAGE on older.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE");
            app.tap("img_pic");
            // Option 1 of the picture dialog must open ImageGridActivity, as the next assertion
            // checks.
            pick(app, 1);
            app.settle(1000);
            assertEquals("ImageGridActivity", app.activity().getClass().getSimpleName());
            GridView grid = findGrid(app.activity().getWindow().getDecorView());
            // performItemClick at position 0 picks the first image without needing a laid-out
            // child view.
            grid.performItemClick(null, 0, 0);
            app.settle(1500);
            assertEquals("RoomEditActivity", app.activity().getClass().getSimpleName());
            File saved = null;
            // Looks in the app's catalogue folder under external storage for a file that decodes
            // to width 64. The loop expects that folder to exist and every file in it to decode as
            // an image.
            for (File f : new File(Environment.getExternalStorageDirectory(), Tool_SharePreference.getCataLogName()).listFiles()) {
                if (BitmapFactory.decodeFile(f.getPath()).getWidth() == 64) {
                    saved = f;
                }
            }
            assertTrue("the picked picture is the room's", saved != null);

            // After the confirmed delete, refresh reloads the home tab, so neither the room's old
            // name nor its new one may still be shown.
            app.tap("layout_delete");
            app.tapText("Confirm");
            app.settle(2500);
            assertEquals(app.screen(), "MainActivity", app.activity().getClass().getSimpleName());
            app.tap("txt_refresh");
            app.settle(2500);
            String screen = app.screen();
            assertFalse(screen, screen.contains("Office"));
            assertFalse(screen, screen.contains("Study"));
        } finally {
            app.stop();
        }
    }

    /**
     * Device life cycle through the long-press dialog: option 2 renames, option 1 moves, option 3
     * deletes.
     */
    @Test
    public void renameMoveAndDeleteADevice() throws Exception {
        AppDriver app = login();
        try {
            longPress(app, "Switch", 2);
            assertEquals("EditActivity", app.activity().getClass().getSimpleName());
            app.type("editText", "Hall switch");
            app.tap("txt");
            app.settle(2500);
            assertNotNull(app.screen(), row(app, "Hall switch"));
            // The loading dialog must be gone from the screen dump, which shows the save has
            // finished.
            assertFalse(app.screen(), app.screen().contains("DialogWithProgressLoading"));

            // A second room, Kitchen, is added so the move has somewhere to go.
            app.tap(addPage(app));
            app.settle(500);
            app.type("edit_name", "Kitchen");
            app.tap("txt");
            app.settle(2500);
            page(app, 0, R.id.img_pic); // back to the living room's devices

            longPress(app, "Hall switch", 1);
            assertEquals("DeviceMoveToRoomActivity", app.activity().getClass().getSimpleName());
            // pick(app, 1) chooses the second row of the room list.
            pick(app, 1);
            app.tap("txt_confirm");
            app.settle(2500);
            assertEquals("MainActivity", app.activity().getClass().getSimpleName());
            // The expected counts of 70 and then 69 each drop by one, first for the device moved
            // out of the room and then for the deleted Light.
            assertEquals(app.screen(), 70, count(app));

            longPress(app, "Light", 3);
            app.tapText("Confirm");
            app.settle(2500);
            assertFalse(app.screen(), app.screen().contains("DialogWithProgressLoading"));
            assertEquals(app.screen(), 69, count(app));

        } finally {
            app.stop();
        }
    }

    /** The info page opens from a device screen's title text; it renames and moves the device. */
    @Test
    public void deviceInfoFromItsScreenRenamesAndMoves() throws Exception {
        // A Kitchen room is added first so the info page's room picker has a second room to move
        // the device to.
        AppDriver app = login();
        try {
            app.tap(addPage(app));
            app.settle(500);
            app.type("edit_name", "Kitchen");
            app.tap("txt");
            app.settle(2500);
            page(app, 0, R.id.img_pic); // back to the living room's devices
            open(app, "Door sensor");
            app.tap("txt");
            String screen = app.screen();
            assertEquals(screen, "DeviceInfoActivity", app.activity().getClass().getSimpleName());
            // The expected block checks the serial, name, room and gateway lines in that order,
            // each indented by two spaces in the screen dump.
            assertTrue(screen, screen.contains("SN:15000000000015\n  Name\n  Door sensor\n  Room\n  Living room\n  Gateway\n  Gateway\n  00A1B2C3D4E5F6"));
            app.tap("layout_name");
            app.type("editText", "Hall door");
            app.tap("txt");
            app.settle(2500);
            app.tap("layout_room");
            // The second row of the room picker is chosen, and the final assertion requires it to
            // be Kitchen.
            pick(app, 1);
            app.tap("txt_confirm");
            app.settle(2500);
            screen = app.screen();
            assertTrue(screen, screen.contains("Name\n  Hall door\n  Room\n  Kitchen"));
        } finally {
            app.stop();
        }
    }

    /**
     * Favourites: option 0 adds Switch, Light and Scene panel. On the favourites tab option 1
     * removes one, the sort moves a row, and the order must hold after a pull refresh.
     */
    @Test
    public void favouritesAddRemoveAndReorderHoldsAfterRefresh() throws Exception {
        AppDriver app = login();
        try {
            longPress(app, "Switch", 0);
            app.settle(1500);
            longPress(app, "Light", 0);
            app.settle(1500);
            longPress(app, "Scene panel", 0);
            app.settle(1500);
            app.tap("txt_tab_common");
            app.settle(2000);
            // Three favourites, one for each device long-pressed above.
            assertEquals(app.screen(), 3, count(app));

            longPress(app, "Scene panel", 1);
            app.tapText("Confirm");
            app.settle(2500);
            assertEquals(app.screen(), 2, count(app));

            app.tap("txt_sort");
            ((AdapterCallBack) ((RecyclerView) shown(app.activity().getWindow().getDecorView(), R.id.recyclerView)).getAdapter()).onItemMove(0, 1);
            app.tap("txt_save");
            app.settle(2500);
            // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
            // reflection and calling onRefresh runs the same reload a pull gesture would.
            java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            pull.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(app.view("swipeRefreshLayout"))).onRefresh();
            app.settle(2500);
            String screen = app.screen();
            // indexOf compares where each name first appears in the screen dump, so Light must
            // come before Switch after the reload.
            assertTrue(screen, screen.indexOf("Light") < screen.indexOf("Switch"));
        } finally {
            app.stop();
        }
    }
}

