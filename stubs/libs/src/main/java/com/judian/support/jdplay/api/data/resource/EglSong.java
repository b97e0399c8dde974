/*
 * Stand-in for the music SDK's EglSong (com.judian.support.jdplay.api.data.resource): a song of the
 * music library.
 */
package com.judian.support.jdplay.api.data.resource;

public class EglSong {

    private final String name;
    private final String imgPath;

    public EglSong(String name, String imgPath) {
        this.name = name;
        this.imgPath = imgPath;
    }

    public String getName() {
        return name;
    }

    /** The cover's address; may be empty. */
    public String getImgPath() {
        return imgPath;
    }
}
