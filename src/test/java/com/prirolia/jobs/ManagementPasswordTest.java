/*
 * Tests the management password. setPassword goes from Settings through the emailed code to the
 * device's keypad, saves, and returns to the home tab. openDevice taps a home row, and overlaid
 * checks whether the password layout is in the opened activity. The tests cover a wrong code, a
 * roller gate that asks for the password until it is cleared, and an electric box that asks for
 * it.
 */
package com.prirolia.jobs;

import android.widget.EditText;

import com.lyzn.smart.R;
import com.prirolia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The management password, set with the code the account is sent, asked for when a guarded device opens. */
@RunWith(RobolectricTestRunner.class)
public class ManagementPasswordTest {

    /**
     * The current activity's simple class name, which the assertions use to tell which screen is
     * on top.
     */
    static String name(AppDriver app) {
        return app.activity().getClass().getSimpleName();
    }

    /** Settings, Management password: the code sent to the account's e-mail, then the device, its digits, Save. */
    static void setPassword(AppDriver app, String device, String digits) throws Exception {
        app.tap("txt_tab_setting");
        app.tap("layout_set_management");
        assertEquals(app.screen(), "ManagementAuthActivity", name(app));
        app.tap("txt_get_code");
        app.settle(2000);
        // The code is taken from the cloud driver's record of the last code sent to that address.
        app.type("edit_code", app.cloud.lastCode("demo@example.com"));
        app.tap("txt_verification");
        app.settle(2000);
        assertEquals(app.screen(), "ManagementListActivity", name(app));
        app.tapText(device);
        app.settle(2000);
        assertEquals(app.screen(), "ManagementSetActivity", name(app));
        // Deleting until the field is empty removes any digits set before. With "" as digits,
        // nothing is typed, so the saved password is empty.
        while (((EditText) app.view("et_password")).length() > 0) {
            app.tap("iv_delete");
        }
        for (char digit : digits.toCharArray()) {
            // Keypad buttons have ids tv_num0 to tv_num9, so each digit character picks its own
            // button.
            app.tap("tv_num" + digit);
        }
        app.tap("txt");
        app.settle(2000);
        assertEquals(app.screen(), "ManagementListActivity", name(app));
        // The two backs leave the management screens before the home tab is tapped.
        app.back();
        app.back();
        app.tap("txt_tab_home");
    }

    /** Taps the device's row in the home list and lets its screen load. */
    static void openDevice(AppDriver app, String device) throws Exception {
        app.tap(row(app, device));
        app.settle(2500);
    }

    /**
     * True when layout_psw_view is anywhere in the activity's view tree, whether or not it is
     * visible.
     */
    static boolean overlaid(AppDriver app) {
        return app.activity().findViewById(R.id.layout_psw_view) != null;
    }

    /**
     * Taps the same keypad ids as setPassword, with no save tap afterwards.
     */
    static void enter(AppDriver app, String digits) throws Exception {
        for (char digit : digits.toCharArray()) {
            app.tap("tv_num" + digit);
        }
    }

    @Test
    public void aWrongCodeSetsNothing() throws Exception {
        AppDriver app = login();
        try {
            app.tap("txt_tab_setting");
            app.tap("layout_set_management");
            app.tap("txt_get_code");
            app.settle(2000);
            String code = app.cloud.lastCode("demo@example.com");
            assertNotNull(app.screen(), code);
            // A wrong code is chosen so it always differs from the real one: "111111" if the code
            // sent was "000000", and "000000" otherwise.
            app.type("edit_code", code.equals("000000") ? "111111" : "000000");
            app.tap("txt_verification");
            app.settle(2000);
            assertEquals(app.screen(), "ManagementAuthActivity", name(app));
            // The toast is compared with the app's own string resource, not with fixed text.
            assertEquals(app.activity().getString(R.string.o_tip_verification_code_error),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            app.stop();
        }
    }

    /**
     * With no password the gate opens with no overlay. After setting 2468 it asks until the digits
     * are entered, and after the password is cleared it no longer asks.
     */
    @Test
    public void theRollerGateAsksForItsPasswordUntilItIsCleared() throws Exception {
        AppDriver app = login();
        try {
            openDevice(app, "Roller gate");
            assertEquals(app.screen(), "CurtainVolumeGateMainActivity", name(app));
            assertNull(app.screen(), app.activity().findViewById(R.id.layout_psw_view));
            app.back();

            setPassword(app, "Roller gate", "2468");
            openDevice(app, "Roller gate");
            assertTrue(app.screen(), overlaid(app));
            enter(app, "2468");
            assertTrue(app.screen(), !overlaid(app));
            app.tap("curtain_open");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[curtain_open] Open (selected)"));
            app.back();

            // An empty digit string saves a cleared password.
            setPassword(app, "Roller gate", "");
            openDevice(app, "Roller gate");
            assertTrue(app.screen(), !overlaid(app));
        } finally {
            app.stop();
        }
    }

    /**
     * With 1357 set, the electric box opens under the overlay, and entering the digits removes it.
     */
    @Test
    public void theElectricBoxAsksForItsPassword() throws Exception {
        AppDriver app = login();
        try {
            setPassword(app, "Electric box", "1357");
            openDevice(app, "Electric box");
            assertEquals(app.screen(), "ElectricBoxMainActivity", name(app));
            assertTrue(app.screen(), overlaid(app));
            enter(app, "1357");
            assertTrue(app.screen(), !overlaid(app));
        } finally {
            app.stop();
        }
    }
}
