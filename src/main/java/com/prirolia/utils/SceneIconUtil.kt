/*
 * Maps a scene type number to its selected-state drawable id and remembers the last mapped icon in
 * a field.
 */
package com.prirolia.utils

import com.prirolia.other.R

class SceneIconUtil {

    var icon = R.drawable.ic_model_sport_selected

    /**
     * Types 0 to 11 set the field, and any other type leaves it unchanged. Such a type returns the
     * previous result, or the sport icon on a fresh instance. For example, icon(4) then icon(20)
     * both return the movie icon.
     */
    fun icon(type: Int): Int {
        when (type) {
            0 -> this.icon = R.drawable.ic_model_sport_selected
            1 -> this.icon = R.drawable.ic_model_gohome_selected
            2 -> this.icon = R.drawable.ic_model_leavehome_selected
            3 -> this.icon = R.drawable.ic_model_girl_selected
            4 -> this.icon = R.drawable.ic_model_movie_selected
            5 -> this.icon = R.drawable.ic_model_sleep_selected
            6 -> this.icon = R.drawable.ic_model_dinner_selected
            7 -> this.icon = R.drawable.ic_model_communicate_selected
            8 -> this.icon = R.drawable.ic_model_clean_selected
            9 -> this.icon = R.drawable.ic_model_party_selected
            10 -> this.icon = R.drawable.ic_model_read_selected
            11 -> this.icon = R.drawable.ic_model_music_selected
        }
        return this.icon
    }

}
