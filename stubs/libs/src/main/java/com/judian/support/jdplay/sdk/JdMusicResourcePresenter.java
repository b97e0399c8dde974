/*
 * Stand-in for the music SDK's JdMusicResourcePresenter (com.judian.support.jdplay.sdk), which no
 * registry serves: browses the music library JdMusicService keeps (library.txt) and plays a song list
 * or a whole category on the selected device; with no device selected, or one not on the network,
 * a play request fails as the SDK's does. Callbacks come on the main thread.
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
    private static final String MESSAGE_OFFLINE = "The music device is offline";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private JdMusicResourceContract.View view;

    public JdMusicResourcePresenter(Context context, JdMusicResourceContract.View view) {
        this.view = view;
    }

    /** The entries under category (null: the top level): its sub-categories, or else its songs (isLast). */
    public void getMusicResource(BCategory category) {
        final List<Object> entries = JdMusicService.entries(category == null ? "" : category.getPath());
        final boolean isLast = !entries.isEmpty() && entries.get(0) instanceof EglSong;
        post(new Runnable() {
            @Override
            public void run() {
                view.setMusicResource(entries, isLast, false);
            }
        });
    }

    /** Plays songs from position on. */
    public void play(List<EglSong> songs, final int position) {
        final List<EglSong> list = new ArrayList<EglSong>(songs);
        post(new Runnable() {
            @Override
            public void run() {
                if (JdMusicService.online() && position >= 0 && position < list.size()) {
                    JdMusicService.play(list, position);
                } else {
                    view.onOperationFail(ERROR_OFFLINE, MESSAGE_OFFLINE);
                }
            }
        });
    }

    /** Plays every song of the category. */
    public void play(BCategory category) {
        play(JdMusicService.songs(category.getPath()), 0);
    }

    public void destroy() {
        view = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void post(final Runnable callback) {
        if (view == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    callback.run();
                }
            }
        });
    }
}
