package com.prirolia.jobs;

import com.google.gson.JsonObject;
import com.prirolia.AppDriver;
import com.prirolia.ConfigPlatfrom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.IrCodeStandIn;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;

/** The universal remote's air conditioner opens, its box's more keys send their own codes, pairing saved before a brand is chosen says so. */
@RunWith(RobolectricTestRunner.class)
public class UniversalRemoteTest {

    /** Logs in and opens the universal remote's child of this kind (1 box, 2 TV, 7 air conditioner), put in its cloud record. */
    private static AppDriver openChild(String kind) throws Exception {
        AppDriver app = new AppDriver().launch();
        device(app, "20000000000020").addProperty("devdata", "00010001" + "0000" + kind + "00000000000000");
        login(app);
        open(app, 23);
        app.item("recyclerView", 0);
        app.settle(1000);
        return app;
    }

    @Test
    public void airConditionerRemoteOpens() throws Exception {
        AppDriver app = openChild("07");
        try {
            assertEquals(app.screen(), "OmnipotentAirActivity", app.activity().getClass().getSimpleName());
        } finally {
            app.stop();
        }
    }

    @Test
    public void setTopBoxMoreKeySendsItsOwnCode() throws Exception {
        AppDriver app = openChild("01");
        try {
            JsonObject codes = new JsonObject(), child = new JsonObject();
            child.addProperty("42", "FAVOURITE-CODE"); // the box's favourite key, kept as if uploaded
            codes.add("00", child);
            device(app, "20000000000020").add("ircodes", codes);
            app.tap("btn_more");
            app.tap("btn_love");
            app.settle(1500);
            assertEquals(app.screen(), "FAVOURITE-CODE", device(app, "20000000000020").get("ircode").getAsString());
        } finally {
            app.stop();
        }
    }

    @Test
    public void pairingSavedBeforeABrandSaysTheLibraryFailed() throws Exception {
        IrCodeStandIn ir = new IrCodeStandIn(0);
        ir.start();
        AppDriver app = openChild("02");
        ConfigPlatfrom.irCodeRoot = "http://127.0.0.1:" + ir.getPort();
        try {
            app.tap("btn_pair");
            app.settle(1500);
            app.tap("txt_save");
            app.tapText("Confirm");
            app.settle(3000);
            assertEquals(app.screen(), "Could not get the code library. Please choose again.", ShadowToast.getTextOfLatestToast());
        } finally {
            app.stop();
            ir.stop();
        }
    }
}
