/*
 * Stand-in for the music SDK's JdPlayControlPresenter (com.judian.support.jdplay.sdk), which no
 * registry serves: the controls of the selected device's player that JdMusicService keeps (play or
 * pause, next, previous, play mode, a song of the play list, volume, seek). A view added is told the
 * player's whole state at once, and again on every change; while a song plays, its position each
 * second. Callbacks come on the main thread.
 */
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

    public void addJdPlayControlContractView(final JdPlayControlContract.View view) {
        if (view == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                JdMusicService.addView(view);
            }
        });
    }

    public void togglePlay() {
        JdMusicService.togglePlay();
    }

    public void next() {
        JdMusicService.next();
    }

    public void prev() {
        JdMusicService.prev();
    }

    public void changePlayMode() {
        JdMusicService.changePlayMode();
    }

    public void playPlaylistWithPos(int position) {
        JdMusicService.playAt(position);
    }

    public void setVolume(int percent) {
        JdMusicService.setVolume(percent);
    }

    public void seekTo(int percent) {
        JdMusicService.seekTo(percent);
    }

    /** Drops the views and the callbacks not yet delivered; the next getInstance makes a new presenter. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        JdMusicService.removeViews();
        synchronized (JdPlayControlPresenter.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
