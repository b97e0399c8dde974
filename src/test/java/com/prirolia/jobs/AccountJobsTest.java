/*
 * Drives the app's account flows end to end under Robolectric: start-up routing, logging in and
 * out, the saved-account list, SMS registration and password reset, password and info changes, the
 * minimum-version gate and the device code overlay. Each test builds its driver, acts through view
 * ids and stops the driver in a finally block, so a failed assertion does not leave the app
 * running into the next test. The private helpers login, logOut and sms chain the taps each screen
 * needs, in order. Assertions read results from the activity class, the latest toast,
 * Tool_SharePreference or the driver's cloud record. Most of them pass app.screen() as the JUnit
 * message, so a failure prints the whole screen.
 */
package com.prirolia.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lyzn.smart.R;
import com.prirolia.AppDriver;
import com.prirolia.utils.Tool_SharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start and the account screens, each job as a user walks it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Fills both fields and taps login, then settles 4000 ms before the caller inspects the
     * result. With remember false the checkbox is left as it is.
     */
    private static void login(AppDriver app, String name, String password, boolean remember) throws Exception {
        app.type("edit_username", name);
        app.type("edit_password", password);
        // A tap toggles a CheckBox, so it is tapped only when remember is wanted and the box is
        // still unticked; tapping an already ticked box would clear it.
        if (remember && !((android.widget.CheckBox) app.view("checkbox_remember")).isChecked()) {
            app.tap("checkbox_remember");
        }
        app.tap("txt_login");
        app.settle(4000);
    }

    /**
     * Simple class name of the current activity, compared with expected names such as
     * LoginActivity.
     */
    private static String name(AppDriver app) {
        return app.activity().getClass().getSimpleName();
    }

    @Test
    public void firstStartOpensLogin() throws Exception {
        // A fresh launch must settle on the login screen; the screen dump is the failure message,
        // and the actual activity name is the compared value.
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            assertEquals(app.screen(), "LoginActivity", name(app));
        } finally {
            app.stop();
        }
    }

    @Test
    public void seededAccountOpensMainWithFourTabs() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            // Logs in as demo/demo123 with remember off, so the login is not kept for a later
            // start.
            login(app, "demo", "demo123", false);
            String screen = app.screen();
            assertEquals(screen, "MainActivity", name(app));
            // Each of the four bottom-tab ids must resolve to a view on the main screen.
            for (String tab : new String[]{"txt_tab_home", "txt_tab_scene", "txt_tab_common", "txt_tab_setting"}) {
                assertNotNull(app.view(tab));
            }
        } finally {
            app.stop();
        }
    }

    @Test
    public void emptyNameOrPasswordShowsItsMessage() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            // Both fields are empty, so the username prompt comes first; the name is checked
            // before the password.
            app.tap("txt_login");
            assertEquals(app.activity().getString(R.string.o_tip_input_username), ShadowToast.getTextOfLatestToast());
            // With a name but no password the password prompt follows, and neither refused tap
            // leaves the login screen.
            app.type("edit_username", "demo");
            app.tap("txt_login");
            assertEquals(app.activity().getString(R.string.o_tip_input_password), ShadowToast.getTextOfLatestToast());
            assertEquals("LoginActivity", name(app));
        } finally {
            app.stop();
        }
    }

    @Test
    public void wrongPasswordSaysIncorrectAndStays() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            // The toast is lowercased and searched for "incorrect" instead of being compared with
            // a string resource.
            login(app, "demo", "wrong1", false);
            String screen = app.screen();
            assertTrue(screen, ShadowToast.getTextOfLatestToast().toLowerCase().contains("incorrect"));
            assertEquals(screen, "LoginActivity", name(app));
        } finally {
            app.stop();
        }
    }

    @Test
    public void rememberedLoginLogsInByItselfOnTheNextStart() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            // Remember is on, so this login is stored before the first driver stops.
            login(app, "demo", "demo123", true);
            assertEquals(app.screen(), "MainActivity", name(app));
        } finally {
            app.stop();
        }
        // A second driver starts the app again in the same test. The 6000 ms settle must end on
        // MainActivity with nothing typed.
        app = new AppDriver().launch();
        try {
            app.settle(6000);
            assertEquals(app.screen(), "MainActivity", name(app));
        } finally {
            app.stop();
        }
    }

    @Test
    public void savedAccountListPicksAndDeletes() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            // Logs in with remember on so demo enters the saved list, then logs out to the login
            // screen.
            login(app, "demo", "demo123", true);
            logOut(app);
            // Both fields are cleared first, so any text found after the pick can only have come
            // from the list.
            app.type("edit_username", "");
            app.type("edit_password", "");
            // img_more opens the saved-account list; picking row 0 must fill in both the name and
            // the password.
            app.tap("img_more");
            app.item("recyclerView", 0);
            assertEquals(app.screen(), "demo", ((EditText) app.view("edit_username")).getText().toString());
            assertEquals("demo123", ((EditText) app.view("edit_password")).getText().toString());

            // Reopens the list and taps the clear icon inside row 0, found through Steps.row,
            // rather than tapping the row itself.
            app.tap("img_more");
            app.tap(Steps.row((RecyclerView) app.view("recyclerView"), 0).findViewById(R.id.img_clear));
            app.settle(500);
            // The stored user-info string must no longer contain demo; that string is also the
            // failure message.
            assertFalse(Tool_SharePreference.getUserInfos(), Tool_SharePreference.getUserInfos().contains("demo"));
            app.tap("img_more");
            // With demo removed, tapping img_more must no longer show the list.
            assertFalse(app.screen(), app.activity().findViewById(R.id.recyclerView).isShown());
        } finally {
            app.stop();
        }
    }

    /**
     * Settings tab, exit row, then confirm in the dialog, with 1000 ms to settle. It needs the
     * main screen, where the settings tab exists, so callers log in first.
     */
    private static void logOut(AppDriver app) throws Exception {
        app.tap("txt_tab_setting");
        app.tap("layout_exit");
        app.tap("txt_confirm");
        app.settle(1000);
    }

    @Test
    public void logOutFromSettingsReturnsToLogin() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            login(app, "demo", "demo123", false);
            logOut(app);
            assertEquals(app.screen(), "LoginActivity", name(app));
            // Logging out must also clear the login flag in preferences, as well as changing the
            // screen.
            assertFalse(Tool_SharePreference.isLogin());
        } finally {
            app.stop();
        }
    }

    /** On an SMS screen: asks a code for phone, sends it (or, wrong, another) with the password twice by submit. */
    private static void sms(AppDriver app, String phone, boolean wrong, String password, String submit) throws Exception {
        // Types the phone number and requests a code. The code is then read from the driver's
        // cloud record, so no real SMS is needed, and a null code fails at once.
        app.type("edit_username", phone);
        app.tap("txt_get_code");
        app.settle(2000);
        String code = app.cloud.lastCode(phone);
        assertNotNull(app.screen(), code);
        // For wrong, sends a code that must differ from the real one: 111111 when the real code is
        // 000000, and 000000 otherwise.
        app.type("edit_code", !wrong ? code : code.equals("000000") ? "111111" : "000000");
        app.type("edit_password", password);
        app.type("edit_confirm_password", password);
        app.tap(submit);
        app.settle(2000);
    }

    @Test
    public void registerBySmsCodeThenLogIn() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            app.tap("txt_register");
            assertEquals(app.screen(), "RegisterSMSActivity", name(app));
            // The submit id on this screen is txt_register, the same id as the start-screen link
            // that opened it.
            sms(app, "13800000077", false, "fresh77", "txt_register");
            // The cloud must hold fresh77 under the phone number as the account name; the app then
            // returns to login, where that number logs in.
            assertEquals(app.screen(), "fresh77", app.cloud.accountField("13800000077", "pass"));
            assertEquals(app.screen(), "LoginActivity", name(app));
            login(app, "13800000077", "fresh77", false);
            assertEquals(app.screen(), "MainActivity", name(app));
        } finally {
            app.stop();
        }
    }

    @Test
    public void resetPasswordBySmsCodeThenLogIn() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            app.tap("txt_forget");
            assertEquals(app.screen(), "ForgetSMSActivity", name(app));
            // The reset goes through 13800000001, yet the password checked is demo's, so in the
            // cloud's data that number belongs to demo.
            sms(app, "13800000001", false, "renewed1", "txt_reset");
            assertEquals(app.screen(), "renewed1", app.cloud.accountField("demo", "pass"));
            assertEquals(app.screen(), "LoginActivity", name(app));
            login(app, "demo", "renewed1", false);
            assertEquals(app.screen(), "MainActivity", name(app));
        } finally {
            app.stop();
        }
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            app.tap("txt_forget");
            // wrong is true, so a differing code is sent; the refusal toast shows, demo123 is
            // unchanged and the reset form stays open.
            sms(app, "13800000001", true, "renewed1", "txt_reset");
            String screen = app.screen();
            assertEquals(screen, app.activity().getString(R.string.o_tip_verification_code_error), ShadowToast.getTextOfLatestToast());
            assertEquals(screen, "demo123", app.cloud.accountField("demo", "pass"));
            assertEquals(screen, "ForgetSMSActivity", name(app));
        } finally {
            app.stop();
        }
    }

    @Test
    public void changePasswordInSettings() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            login(app, "demo", "demo123", false);
            app.tap("txt_tab_setting");
            app.tap("layout_modify_pwd");
            assertEquals(app.screen(), "ModifyPasswordActivity", name(app));
            // The old password matches demo123 and the new and confirm fields agree; txt is then
            // tapped to submit.
            app.type("edit_password_old", "demo123");
            app.type("edit_password_new", "changed9");
            app.type("edit_password_confirm_new", "changed9");
            app.tap("txt");
            app.settle(2000);
            String screen = app.screen();
            // Reading the cloud record shows the new password reached the account, not just the
            // success toast.
            assertEquals(screen, "changed9", app.cloud.accountField("demo", "pass"));
            assertEquals(screen, app.activity().getString(R.string.o_tip_modify_success), ShadowToast.getTextOfLatestToast());
        } finally {
            app.stop();
        }
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            login(app, "demo", "demo123", false);
            app.tap("txt_tab_setting");
            app.tap("layout_modify_pwd");
            // Only the old password is wrong and the new pair agrees, so the refusal can only come
            // from the old-password check.
            app.type("edit_password_old", "notmine");
            app.type("edit_password_new", "changed9");
            app.type("edit_password_confirm_new", "changed9");
            app.tap("txt");
            app.settle(2000);
            String screen = app.screen();
            assertEquals(screen, app.activity().getString(R.string.o_tip_password_old_error), ShadowToast.getTextOfLatestToast());
            assertEquals(screen, "demo123", app.cloud.accountField("demo", "pass"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void changeAccountInfoInSettings() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            app.settle(2500);
            login(app, "demo", "demo123", false);
            app.tap("txt_tab_setting");
            app.tap("layout_modify_info");
            // This screen settles 1500 ms before its class is checked, unlike the password screen,
            // which is checked at once.
            app.settle(1500);
            assertEquals(app.screen(), "ModifyInfodActivity", name(app));
            app.type("edit_email", "demo@example.org");
            app.tap("txt");
            app.settle(2000);
            String screen = app.screen();
            // The typed email must be stored in demo's email field in the cloud.
            assertEquals(screen, "demo@example.org", app.cloud.accountField("demo", "email"));
            assertEquals(screen, app.activity().getString(R.string.o_tip_modify_success), ShadowToast.getTextOfLatestToast());
        } finally {
            app.stop();
        }
    }

    @Test
    public void newerMinimumVersionStopsTheNextStartAtTheUpdateDialog() throws Exception {
        AppDriver app = new AppDriver().launch();
        try {
            // Serves an upgrade record with version and minVersion both 2 before the first settle.
            app.web.put("/rsq/path/upgradePath.json", "[{\"appid\":\"com.lyzn.smart\",\"version\":\"2\","
                    + "\"minVersion\":\"2\",\"appurl\":\"http://127.0.0.1/app.apk\",\"content\":\"2.0\"}]");
            app.settle(2500);
            // Remember is on, so the next start would log in by itself; visiting settings then
            // stores minVersion 2 in preferences.
            login(app, "demo", "demo123", true);
            app.tap("txt_tab_setting");
            app.settle(2000);
            assertEquals(app.screen(), "2", Tool_SharePreference.getMinVersion());
        } finally {
            app.stop();
        }
        // The second start, with minVersion 2 stored, must stay on WelcomeActivity with
        // DialogWithUpdate in the screen dump.
        app = new AppDriver().launch();
        try {
            app.settle(6000);
            String screen = app.screen();
            assertTrue(screen, screen.contains("-- dialog DialogWithUpdate"));
            assertEquals(screen, "WelcomeActivity", name(app));
        } finally {
            app.stop();
        }
    }

    @Test
    public void codeOverlayRefusesAWrongCodeAndOpensForTheRightOne() throws Exception {
        AppDriver app = Steps.login();
        try {
            // Sets the code 1234 on the roller gate; opening the gate afterwards must show the
            // code overlay.
            ManagementPasswordTest.setPassword(app, "Roller gate", "1234");
            ManagementPasswordTest.openDevice(app, "Roller gate");
            assertTrue(app.screen(), ManagementPasswordTest.overlaid(app));
            // 1243 swaps the last two digits. The error toast shows, all four boxes are emptied
            // for a new try, and the overlay stays up.
            ManagementPasswordTest.enter(app, "1243");
            String screen = app.screen();
            assertEquals(screen, app.activity().getString(R.string.o_tip_verification_code_error), ShadowToast.getTextOfLatestToast());
            for (String box : new String[]{"et_code1", "et_code2", "et_code3", "et_code4"}) {
                assertEquals(screen, "", ((EditText) app.view(box)).getText().toString());
            }
            assertTrue(screen, ManagementPasswordTest.overlaid(app));
            // The right code lifts the overlay, and the close control then works and reads as
            // selected.
            ManagementPasswordTest.enter(app, "1234");
            assertFalse(app.screen(), ManagementPasswordTest.overlaid(app));
            app.tap("curtain_close");
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("[curtain_close] Close (selected)"));
        } finally {
            app.stop();
        }
    }
}
