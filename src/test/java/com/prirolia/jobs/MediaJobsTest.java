package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prirolia.AppDriver;
import com.prirolia.other.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The camera's and the music's jobs, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    private static final int SPEAKER = 39, CAMERA = 40; // places in the home tab's list (cloud.json order)

    private static AppDriver open(int position) throws Exception {
        AppDriver app = login();
        app.settle(4000); // the music device is found on the home network 5 s after the main screen opens
        Steps.open(app, position);
        return app;
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void connectTurnAndTakeASnapshot() throws Exception {
        AppDriver app = open(CAMERA);
        try {
            assertEquals("CameraWSDKActvity", app.activity().getClass().getSimpleName());
            assertTrue(app.screen(), app.view("img_photograph").isEnabled()); // connected: the controls are on
            swipe(app.view("surfaceView"), 600, 100);
            app.settle(2000);
            app.tap("img_photograph");
            app.settle(2000);
            String screen = app.screen();
            assertTrue(screen, screen.contains(app.activity().getString(R.string.o_tip_takephoto_success)));
        } finally {
            app.stop();
        }
    }

    @Test
    public void listTheSdCardsRecordings() throws Exception {
        AppDriver app = open(CAMERA);
        try {
            app.tap("layout_history");
            app.tap("layout_sd");
            app.settle(2000);
            assertEquals("CameraWSDKRemoteSDActvity", app.activity().getClass().getSimpleName());
            // the card holds a recording a record period since it was formatted 65 minutes before the camera first
            // connected in this run: four then, more as the run goes on
            assertTrue(app.screen(), ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount() >= 4);
        } finally {
            app.stop();
        }
    }

    @Test
    public void browsePlayPauseNextAndSetTheVolume() throws Exception {
        AppDriver app = open(SPEAKER);
        try {
            assertEquals("MusicMainActivity", app.activity().getClass().getSimpleName());
            app.tapText("Classical");
            app.tapText("Piano");
            app.tapText("Moonlight Sonata");
            app.settle(1000);
            assertEquals("Moonlight Sonata", ((TextView) app.view("txt_song_name")).getText().toString());
            PopupWindow player = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(player.isShowing());
            View controls = player.getContentView();
            app.tap(controls.findViewById(R.id.img_playorpasue)); // pause
            app.settle(500);
            app.tap(controls.findViewById(R.id.img_next));
            app.settle(500);
            assertEquals("Gymnopedie No. 1", ((TextView) app.view("txt_song_name")).getText().toString());
            app.tap(controls.findViewById(R.id.img_volume));
            SeekBar volume = controls.findViewById(R.id.seek_volume);
            volume.setProgress(30);
            Shadows.shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
            app.settle(500);
            volume.setProgress(0);
            app.tap("img_close"); // the player's popup closes
            app.tap("layout_buttom"); // the screen's bar shows the player again with what the device reported
            assertEquals(30, volume.getProgress());
        } finally {
            app.stop();
        }
    }

    @Test
    public void changeTheCamerasWifi() throws Exception {
        AppDriver app = open(CAMERA);
        try {
            app.tap("layout_set");
            app.tap("layout_wifi");
            app.settle(2000);
            assertEquals("Home-WiFi", ((TextView) app.view("txt_current")).getText().toString());
            app.tapText("Home-WiFi-5G"); // by its name: the scan's rows come in no fixed order
            app.type("editText", "secret-5g");
            app.tap("txt");
            app.settle(6000);
            assertEquals("CameraWSDKSetActvity", app.activity().getClass().getSimpleName());
            app.tap("layout_wifi");
            app.settle(2000);
            assertEquals("Home-WiFi-5G", ((TextView) app.view("txt_current")).getText().toString());
        } finally {
            app.stop();
        }
    }
}
