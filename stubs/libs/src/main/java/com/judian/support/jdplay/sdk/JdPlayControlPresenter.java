/*
 * Stand-in for the music SDK's JdPlayControlPresenter (com.judian.support.jdplay.sdk), which no
 * registry serves: there is no music service and so no playback. A view added is told that
 * nothing plays and the play list is empty; the controls reach no device, and no device answers.
 * Callbacks come on the main thread.
 */
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.data.JdSong;

import java.util.ArrayList;

public class JdPlayControlPresenter {

    private static JdPlayControlPresenter instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private JdPlayControlPresenter() {
    }

    public static synchronized JdPlayControlPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new JdPlayControlPresenter();
        }
        return instance;
    }

    /** Tells the view the idle state: not playing, empty play list. */
    public void addJdPlayControlContractView(final JdPlayControlContract.View view) {
        if (view == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.setPlayOrPause(false);
                view.setPlaylist(new ArrayList<JdSong>());
            }
        });
    }

    public void togglePlay() {
    }

    public void next() {
    }

    public void prev() {
    }

    public void changePlayMode() {
    }

    public void playPlaylistWithPos(int position) {
    }

    public void setVolume(int percent) {
    }

    public void seekTo(int percent) {
    }

    /** Drops the callbacks not yet delivered; the next getInstance makes a new presenter. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        synchronized (JdPlayControlPresenter.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
