/*
 * Stand-in for the music SDK's JdMusicResourceContract (com.judian.support.jdplay.sdk).
 */
package com.judian.support.jdplay.sdk;

import java.util.List;

public interface JdMusicResourceContract {

    interface View {
        /**
         * The entries of a library level: BCategory and EglSong items.
         *
         * @param isLast     whether the level holds songs, not further categories
         * @param isLoadMore whether the entries continue the previous ones
         */
        void setMusicResource(List<?> objs, boolean isLast, boolean isLoadMore);

        void onOperationFail(int errorCode, String message);
    }
}
