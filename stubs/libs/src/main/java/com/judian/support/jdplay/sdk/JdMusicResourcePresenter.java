/*
 * Stand-in for the music SDK's JdMusicResourcePresenter (com.judian.support.jdplay.sdk), which no
 * registry serves: there is no music service, so every library level is empty and every play
 * request fails as it would with the device offline. Callbacks come on the main thread.
 */
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.data.resource.BCategory;
import com.judian.support.jdplay.api.data.resource.EglSong;

import java.util.ArrayList;
import java.util.List;

public class JdMusicResourcePresenter {

    private static final int ERROR_OFFLINE = -1;
    private static final String MESSAGE_OFFLINE = "No music service: the device is offline";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private JdMusicResourceContract.View view;

    public JdMusicResourcePresenter(Context context, JdMusicResourceContract.View view) {
        this.view = view;
    }

    /** The entries under category (null: the top level): always none. */
    public void getMusicResource(BCategory category) {
        final JdMusicResourceContract.View current = view;
        if (current == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                current.setMusicResource(new ArrayList<Object>(), true, false);
            }
        });
    }

    /** Fails: nothing can be played. */
    public void play(List<EglSong> songs, int position) {
        fail();
    }

    /** Fails: nothing can be played. */
    public void play(BCategory category) {
        fail();
    }

    public void destroy() {
        view = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void fail() {
        final JdMusicResourceContract.View current = view;
        if (current == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                current.onOperationFail(ERROR_OFFLINE, MESSAGE_OFFLINE);
            }
        });
    }
}
