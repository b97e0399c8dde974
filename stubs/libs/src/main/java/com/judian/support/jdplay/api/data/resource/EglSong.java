/*
 * Stand-in for the music SDK's EglSong (com.judian.support.jdplay.api.data.resource): a song of the
 * music library, with its singer and length.
 */
package com.judian.support.jdplay.api.data.resource;

public class EglSong {

    private final String name;
    private final String imgPath;
    private final String singer;
    private final int seconds;

    public EglSong(String name, String imgPath, String singer, int seconds) {
        this.name = name;
        this.imgPath = imgPath;
        this.singer = singer;
        this.seconds = seconds;
    }

    public String getName() {
        return name;
    }

    /** The cover's address; may be empty. */
    public String getImgPath() {
        return imgPath;
    }

    public String getSinger() {
        return singer;
    }

    public int getSeconds() {
        return seconds;
    }
}
