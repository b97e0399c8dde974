/*
 * Stand-in for the music SDK's JdSong (com.judian.support.jdplay.api.data): a song of the play list.
 */
package com.judian.support.jdplay.api.data;

public class JdSong {

    private final String song_name;
    private final String singers;

    public JdSong(String songName, String singers) {
        this.song_name = songName;
        this.singers = singers;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getSingers() {
        return singers;
    }
}
