/*
 * Tests three lock variants, each found by its row name in the home list: the deputy, face and
 * apartment door locks. openLock logs in, opens the row and checks that the lock's main screen is
 * showing. unlock types a PIN and checks that the door opened. The tests then walk the settings
 * screens and check both the screen dump and the device's devdata as read through device().
 */
package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.prirolia.AppDriver;
import com.prirolia.view.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;

/** The deputy, face and apartment door locks' jobs, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LockKindsTest {

    /** Logs in and opens the home list's row of that name. */
    private static AppDriver openLock(String name) throws Exception {
        AppDriver app = login();
        open(app, name);
        // All three variants open on LockDoorMainActivity, and the assertion fails early if the
        // row opened something else.
        assertTrue(app.screen(), app.screen().contains("== LockDoorMainActivity"));
        return app;
    }

    /** Types the digits on the lock's keypad and sends them: the door opens. */
    private static void unlock(AppDriver app, String digits) throws Exception {
        keys(app, digits);
        assertTrue(app.screen(), app.screen().contains("Door open"));
    }

    /**
     * The deputy lock opens and shows Bob among its users. A deputy added by its typed code must
     * then appear in the main lock's devdata.
     */
    @Test
    public void deputyLockOpensSeesItsUsersAndPairsADeputy() throws Exception {
        AppDriver app = openLock("Door lock (deputy)");
        try {
            unlock(app, "222222");
            app.tap("btn_right");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("Password unlock succeeded")); // its 44-character row read
            app.tap("btn_left");
            app.tap("layout_set");
            app.settle(1000);
            assertTrue(app.screen(), app.screen().contains("== LockDoorMDeputySetActivity"));
            app.tap("layout_user_maneger");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("Bob"));
            app.back();
            app.tap("layout_add_vice");
            app.settle(1000);
            app.tap("txt"); // Enter manually
            app.settle(500);
            // The code typed by hand ends in 00000022, the eight characters the last assertion
            // expects to find in the main lock's devdata.
            app.type("edit_code", "C1525500000022");
            app.tap("txt_confirm");
            app.settle(1000);
            assertTrue(app.screen(), app.screen().contains("== LockDoorMDeputyAddViceActivity"));
            app.tap("txt_add");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("== LockDoorMDeputySetActivity"));
            assertTrue(app.screen(), app.screen().contains("Added"));
            // substring(32, 40) takes characters 32 to 39 of the devdata of device 19020000000019.
            assertEquals("00000022", device(app, "19020000000019").get("devdata").getAsString().substring(32, 40));
        } finally {
            app.stop();
        }
    }

    /**
     * The face lock opens, lists Carol among its users, and reaches its door-open id screen from
     * the linkage settings.
     */
    @Test
    public void faceLockOpensAndShowsItsUsersAndDoorOpenIds() throws Exception {
        AppDriver app = openLock("Door lock (face)");
        try {
            unlock(app, "333333");
            app.tap("layout_set");
            app.tap("layout_user_maneger");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("Carol"));
            app.back();
            app.tap("layout_linkage");
            app.settle(1500);
            app.tap("layout_open");
            app.settle(1000);
            assertTrue(app.screen(), app.screen().contains("== LockDoorOpenDoorIdActivity"));
        } finally {
            app.stop();
        }
    }

    /** The field the dynamic password's boxes take their digits from. */
    private static EditText pin(AppDriver app) {
        // payPwdEditText is a ViewGroup whose first child is the EditText holding the digits. pin
        // reads that child when the screen is opened again.
        return (EditText) ((ViewGroup) app.view("payPwdEditText")).getChildAt(0);
    }

    /**
     * The apartment lock opens, turns on dynamic passwords, checks the day picker's range, then
     * saves a password and reads it back.
     */
    @Test
    public void apartmentLockOpensAndSetsADynamicPassword() throws Exception {
        AppDriver app = openLock("Door lock (apartment)");
        try {
            unlock(app, "444444");
            app.tap("layout_dynamic_password");
            app.settle(1000);
            app.tap("switchButton"); // the switch answers the finger's touch itself
            app.tapText("Calibrate now");
            app.settle(1500);
            assertTrue(app.screen(), app.screen().contains("[switchButton on]"));
            assertTrue(app.screen(), app.screen().contains("Not set"));
            // substring(66) takes devdata from index 66 to the end, which must be "01" once the
            // switch is on.
            assertEquals("01", device(app, "19040000000019").get("devdata").getAsString().substring(66));
            app.tap("layout_dynamic_password_set");
            app.settle(1000);
            app.type("payPwdEditText", "135790");
            app.tap("layout_end_left");
            NumberPickerView year = (NumberPickerView) app.view("numberpicker_year");
            // The day picker's maximum must equal the length of the month shown: 28 or 29 for
            // February depending on the leap year, 30 for April. YearMonth.lengthOfMonth works
            // that out.
            int days = YearMonth.of(year.getValue(), ((NumberPickerView) app.view("numberpicker_month")).getValue()).lengthOfMonth();
            assertEquals(days, ((NumberPickerView) app.view("numberpicker_day")).getMaxValue());
            app.back();
            // Each of the four time fields is opened and confirmed with its default value, so all
            // four are set before Save.
            for (String time : new String[] {"layout_start_left", "layout_start_right", "layout_end_left", "layout_end_right"}) {
                app.tap(time);
                app.tap("txt_confirm");
            }
            app.tap("layout_save");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("== LockDoorApartmentDynamicSetActivity"));
            assertEquals(app.screen(), "Set", ((TextView) app.view("txt_set")).getText().toString());
            app.tap("layout_dynamic_password_set"); // opened again, the screen reads the password back
            app.settle(1000);
            assertEquals(app.screen(), "135790", pin(app).getText().toString());
        } finally {
            app.stop();
        }
    }
}
