/*
 * Drives the camera's detail screen from a logged-in start: firmware check and upgrade, listening,
 * talking and SD-card playback. openCamera logs in, opens place 40 and asserts the camera screen
 * before each test goes on. The sound tests hook Robolectric's audio shadows: a listener collects
 * what the app plays, and a generated tone acts as the microphone. Both hooks are removed in
 * finally, so they do not carry into later tests. The talk test compares the spoken bytes with
 * what NativeCaller.heard returns for UID, and the playback test reads the player's frame width by
 * reflection.
 */
package com.prirolia.jobs;

import static com.prirolia.jobs.Steps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prirolia.AppDriver;
import com.prirolia.bean.WSDKCameraPlayBackBean;
import com.prirolia.other.R;
import com.prirolia.ui.activity.device.camerawsdk.CameraWSDKRemoteSDActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import vstc2.nativecaller.NativeCaller;

/** The camera's firmware, sound and recordings, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CameraSoundAndFirmwareTest {

    private static final int CAMERA = 40; // its place in the home tab's list (cloud.json order)
    /**
     * The camera's id, passed to NativeCaller.heard to read back the audio it received.
     */
    private static final String UID = "ABCDEF12345ABCD";

    private static AppDriver openCamera() throws Exception {
        AppDriver app = login();
        Steps.open(app, CAMERA);
        assertEquals(app.screen(), "CameraWSDKActvity", app.activity().getClass().getSimpleName());
        return app;
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** The loudest sample of 16-bit little-endian PCM. */
    private static int peak(byte[] pcm) {
        int peak = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xFF) | pcm[i + 1] << 8)));
        }
        return peak;
    }

    @Test
    public void firmwareOffersTheNewerVersionAndUpgradesToIt() throws Exception {
        AppDriver app = openCamera();
        try {
            app.tap("layout_set");
            app.tap("layout_firmware");
            app.settle(2000);
            // Before the upgrade the current and offered versions differ; after it, the newer one
            // must show as current.
            assertEquals(app.screen(), "48.1.70.112", text(app, "txt_current"));
            assertEquals(app.screen(), "48.1.70.118", text(app, "txt_new"));
            app.tap("layout_update");
            // Confirms the dialog by its localised update text.
            app.tapText(app.activity().getString(R.string.o_update));
            app.settle(1000);
            app.tap("layout_firmware");
            app.settle(2000);
            assertEquals(app.screen(), "48.1.70.118", text(app, "txt_current"));
            assertEquals(app.screen(), "", text(app, "txt_new")); // nothing newer for a current camera
        } finally {
            app.stop();
        }
    }

    @Test
    public void listeningPlaysTheCamerasSound() throws Exception {
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Collects every chunk any AudioTrack writes; writes and the test's read are guarded by
        // the same lock.
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = new ShadowAudioTrack.OnAudioDataWrittenListener() {
            public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
                synchronized (played) {
                    played.write(data, 0, data.length);
                }
            }
        };
        ShadowAudioTrack.addAudioDataListener(speaker);
        AppDriver app = openCamera();
        try {
            app.tap("img_monitor");
            app.settle(1500);
            app.tap("img_monitor");
            synchronized (played) {
                // More than 8000 bytes and a peak above 4000 rule out silence and a short burst.
                assertTrue("played " + played.size() + " bytes", played.size() > 8000 && peak(played.toByteArray()) > 4000);
            }
        } finally {
            ShadowAudioTrack.removeAudioDataListener(speaker);
            app.stop();
        }
    }

    @Test
    public void talkReachesTheCamera() throws Exception {
        final ByteArrayOutputStream spoken = new ByteArrayOutputStream();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() { // the user's voice: a 300 Hz tone, in real time
            long n;

            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // 8000 samples a second at 2 bytes each is 16 bytes a millisecond, so a
                    // 1600-byte read sleeps 100 ms.
                    Thread.sleep(size / 16); // 16 bytes a millisecond
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = offset; i + 1 < offset + size; i += 2, n++) {
                    // 300 Hz sine at amplitude 6000, sampled at 8000 Hz. n counts samples across
                    // reads, so the wave stays continuous, and each sample is written
                    // little-endian.
                    int v = (int) (6000 * Math.sin(2 * Math.PI * 300 * n / 8000));
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                // Keeps every byte produced, for comparison with what the camera got.
                synchronized (spoken) {
                    spoken.write(data, offset, size);
                }
                return size;
            }
        });
        AppDriver app = openCamera();
        try {
            View talk = app.view("btn_intercom");
            long t = SystemClock.uptimeMillis();
            // A raw down event, 1000 ms of settle, then up, to hold the talk button for that long.
            talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            app.settle(1000);
            talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
            app.settle(300);
            byte[] heard = NativeCaller.heard(UID);
            // 6400 bytes is 400 ms of audio at 16 bytes a millisecond.
            assertTrue("heard " + heard.length + " bytes", heard.length >= 6400);
            synchronized (spoken) {
                // What the camera heard must equal the start of what was spoken, byte for byte and
                // in order.
                assertArrayEquals(Arrays.copyOf(spoken.toByteArray(), heard.length), heard);
            }
        } finally {
            ShadowAudioRecord.clearSource();
            app.stop();
        }
    }

    @Test
    public void aRecordingPlaysItsFrames() throws Exception {
        AppDriver app = openCamera();
        try {
            app.tap("layout_history");
            app.tap("layout_sd");
            app.settle(2000);
            WSDKCameraPlayBackBean same = new WSDKCameraPlayBackBean();
            same.setPath("20261218013000_010.h264");
            // two recordings of the same second sort as equal, as a sort's comparator must
            assertEquals(0, ((CameraWSDKRemoteSDActvity) app.activity()).new SortComparator().compare(same, same));
            // Opens the first recording in the SD list.
            app.item("recyclerView", 0);
            app.settle(1500);
            Activity playback = app.activity();
            assertEquals(app.screen(), "CameraWSDKPlayBackActvity", playback.getClass().getSimpleName());
            // Reads the private render field and its frameWidth by reflection; a width of 1280
            // shows that frames reached the renderer.
            Field render = playback.getClass().getDeclaredField("render");
            render.setAccessible(true);
            Object shown = render.get(playback); // the frame the screen draws
            Field width = shown.getClass().getDeclaredField("frameWidth");
            width.setAccessible(true);
            assertEquals(1280, width.getInt(shown));
        } finally {
            app.stop();
        }
    }
}
