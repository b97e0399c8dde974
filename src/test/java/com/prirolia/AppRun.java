package com.prirolia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: runs it under Robolectric as Android starts it (BaseApplication, then the
 * launcher the manifest names) against the stand-ins on loopback, and prints each screen. The steps
 * come from -Dsteps, separated by ';' (see AppDriver.step), e.g.
 * -Dsteps='type:edit_username=demo;type:edit_password=demo123;tap:txt_login;wait:3000'.
 * Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().launch();
        System.out.println(app.screen());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            app.step(step.trim());
            System.out.println(app.screen());
        }
        app.stop();
    }
}
