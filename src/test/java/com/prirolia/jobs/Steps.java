package com.prirolia.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lyzn.smart.R;
import com.prirolia.AppDriver;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** Steps the job tests share: the seeded user's login, a device opened from the home list, rows and views shown, the cloud stand-in's home. */
final class Steps {

    private Steps() {
    }

    /** Starts the app and logs in as the seeded user. */
    static AppDriver login() throws Exception {
        AppDriver app = new AppDriver().launch();
        login(app);
        return app;
    }

    /** Logs in as the seeded user from the login screen; the main screen opens. */
    static void login(AppDriver app) throws Exception {
        app.type("edit_username", "demo");
        app.type("edit_password", "demo123");
        app.tap("txt_login");
        app.settle(4000);
        assertEquals(app.screen(), "MainActivity", app.activity().getClass().getSimpleName());
    }

    /** Taps row position of the list on screen where its layout takes the tap: a device of the home tab's list (cloud.json order). */
    static void open(AppDriver app, int position) throws Exception {
        app.tap(row((RecyclerView) app.view("recyclerView"), position).findViewById(R.id.layout));
        app.settle(1500);
    }

    /** Taps the home tab's row titled name where its layout takes the tap. */
    static void open(AppDriver app, String name) throws Exception {
        View row = row(app, name);
        if (row == null) {
            throw new AssertionError("no " + name + " on the home list\n" + app.screen());
        }
        app.tap(row.findViewById(R.id.layout));
        app.settle(1500);
    }

    /** Types the digits on a door lock's keypad and sends them. */
    static void keys(AppDriver app, String digits) throws Exception {
        String[] names = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        for (char c : digits.toCharArray()) {
            app.tap("img_number_" + names[c - '0']);
        }
        app.tap("img_number_sure");
        app.settle(2000);
    }

    /** Row position of the list, scrolled to and laid out as on the screen, or null. */
    static View row(RecyclerView list, int position) {
        return AppDriver.row(list, position);
    }

    /** The row titled name in a shown list of the activity, or null. */
    static View row(AppDriver app, String name) {
        return row(app.activity().getWindow().getDecorView(), name);
    }

    private static View row(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = row(list, i);
                TextView title = row == null ? null : (TextView) row.findViewById(R.id.txt_title);
                if (title != null && name.equals(title.getText().toString())) {
                    return row;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view of this id on the activity (a hidden tab may hold a view of the same id). */
    static View shown(AppDriver app, String id) {
        int res = app.activity().getResources().getIdentifier(id, "id", app.activity().getPackageName());
        View found = shown(app.activity().getWindow().getDecorView(), res);
        if (found == null) {
            throw new AssertionError("no view " + id + " on screen\n" + app.screen());
        }
        return found;
    }

    static View shown(View view, int res) {
        return AppDriver.shown(view, res);
    }

    /** The demo account's home in the cloud stand-in. */
    static JsonObject home(AppDriver app) throws Exception {
        Field state = app.cloud.getClass().getDeclaredField("state");
        state.setAccessible(true);
        Object cloudState = state.get(app.cloud);
        Field accounts = cloudState.getClass().getDeclaredField("accounts");
        accounts.setAccessible(true);
        for (JsonElement account : (JsonArray) accounts.get(cloudState)) {
            if ("demo".equals(account.getAsJsonObject().get("name").getAsString())) {
                return account.getAsJsonObject().getAsJsonObject("home");
            }
        }
        throw new AssertionError("no demo account");
    }

    static JsonObject device(AppDriver app, String id) throws Exception {
        for (JsonElement d : home(app).getAsJsonArray("devices")) {
            if (id.equals(d.getAsJsonObject().get("id").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        throw new AssertionError("no device " + id);
    }
}
