package com.prirolia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import stubs.IrCodeStandIn;

/**
 * The app's start here: runs it under Robolectric as Android starts it (BaseApplication, then the
 * launcher the manifest names) against the stand-ins on loopback, and prints each screen. The steps
 * come from -Dsteps, separated by ';' (see AppDriver.step), e.g.
 * -Dsteps='type:edit_username=demo;type:edit_password=demo123;tap:txt_login;wait:3000';
 * without -Dsteps, from standard input, one a line (README: run it with java then).
 * Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        IrCodeStandIn irCodes = new IrCodeStandIn(0); // the universal remote's pairing reads it
        irCodes.start();
        AppDriver app = new AppDriver();
        ConfigPlatfrom.irCodeRoot = "http://127.0.0.1:" + irCodes.getPort();
        app.launch();
        System.out.println(app.screen());
        String steps = System.getProperty("steps");
        BufferedReader in = steps == null ? new BufferedReader(new InputStreamReader(System.in, "UTF-8")) : null;
        String[] given = steps == null ? new String[0] : steps.split(";");
        for (int i = 0; ; i++) {
            String step = in != null ? in.readLine() : i < given.length ? given[i] : null;
            if (step == null) {
                break;
            }
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            try {
                app.step(step.trim());
            } catch (AssertionError | RuntimeException e) {
                if (in == null) {
                    throw e;
                }
                System.out.println("! " + e.getMessage()); // typed by hand: the person tries another step
                continue;
            }
            System.out.println(app.screen());
        }
        app.stop();
        irCodes.stop();
    }
}
