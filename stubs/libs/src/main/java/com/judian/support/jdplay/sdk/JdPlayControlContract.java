/*
 * Stand-in for the music SDK's JdPlayControlContract (com.judian.support.jdplay.sdk): the player
 * state a device reports.
 */
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.api.data.JdSong;

import java.util.List;

public interface JdPlayControlContract {

    interface View {
        void setDuration(int duration);

        void setSeekProgress(int percent);

        void setPlayOrPause(boolean isPlaying);

        void setVolume(int percent);

        void setPosition(int position);

        void setSongName(String name);

        void setPlaylist(List<JdSong> songs);

        void setPlaylistPosition(int position);

        void setSingerName(String name);

        void setAlbumPic(String url);

        void setPlayMode(String playMode);
    }
}
