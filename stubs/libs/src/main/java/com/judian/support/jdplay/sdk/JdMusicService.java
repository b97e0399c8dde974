/*
 * Part of the music SDK stand-in (com.judian.support.jdplay.sdk): what stands for the music service
 * and the devices. Reads library.txt (next to this class) once: the music devices on the home network
 * and the music library (categories and their songs). Keeps the device the app selected and its
 * player: the play list, the song playing and how far it is, playing or paused, volume and play mode,
 * advancing with the clock while it plays (the next song when one ends, as the mode says). The
 * presenters call it on the main thread; it tells the player views of every change there.
 */
package com.judian.support.jdplay.sdk;

import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.api.data.resource.BCategory;
import com.judian.support.jdplay.api.data.resource.EglSong;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class JdMusicService {

    static final String[] MODES = {"REPEAT_ALL", "REPEAT_ONE", "SHUFFLE", "SINGLE"};

    private static final List<String> DEVICES = new ArrayList<>();
    /** Category path to its songs; a path's sub-categories are the paths under it. */
    private static final Map<String, List<EglSong>> LIBRARY = new LinkedHashMap<>();

    private static Handler handler;
    private static final List<JdPlayControlContract.View> VIEWS = new ArrayList<>();
    private static final Random RANDOM = new Random();

    private static String selected;
    private static final List<EglSong> playlist = new ArrayList<>();
    private static int index, volume = 50, mode;
    private static boolean playing;
    /** Milliseconds played of the current song, as of playedAt. */
    private static long played, playedAt;

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            advance();
            for (JdPlayControlContract.View view : new ArrayList<>(VIEWS)) {
                view.setPosition((int) played);
                view.setSeekProgress(progress());
            }
            if (playing) {
                handler().postDelayed(this, 1000);
            }
        }
    };

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                JdMusicService.class.getResourceAsStream("library.txt"), StandardCharsets.UTF_8))) {
            List<EglSong> songs = null;
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("device ")) {
                    DEVICES.add(line.substring(7).trim());
                } else if (line.startsWith("[")) {
                    String path = line.substring(1, line.length() - 1);
                    for (int i = path.indexOf('/'); i > 0; i = path.indexOf('/', i + 1)) {
                        if (!LIBRARY.containsKey(path.substring(0, i))) {
                            LIBRARY.put(path.substring(0, i), new ArrayList<EglSong>());
                        }
                    }
                    songs = new ArrayList<>();
                    LIBRARY.put(path, songs);
                } else if (songs != null) {
                    String[] parts = line.split("\\|");
                    songs.add(new EglSong(parts[0].trim(), "", parts[1].trim(), Integer.parseInt(parts[2].trim())));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("library.txt", e);
        }
    }

    private JdMusicService() {
    }

    /** The main thread's handler (a new one when the main looper is new). */
    private static Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    static List<String> devices() {
        return DEVICES;
    }

    static void select(String uuid) {
        selected = uuid;
    }

    /** Whether the selected device is on the network. */
    static boolean online() {
        return selected != null && DEVICES.contains(selected);
    }

    /** The entries under the category path ("" the top): its sub-categories, or else its songs. */
    static List<Object> entries(String path) {
        List<Object> entries = new ArrayList<>();
        String prefix = path.isEmpty() ? "" : path + "/";
        for (String key : LIBRARY.keySet()) {
            String rest = key.startsWith(prefix) ? key.substring(prefix.length()) : null;
            if (rest != null && !rest.isEmpty() && rest.indexOf('/') < 0) {
                entries.add(new BCategory(key, rest, ""));
            }
        }
        if (entries.isEmpty() && LIBRARY.containsKey(path)) {
            entries.addAll(LIBRARY.get(path));
        }
        return entries;
    }

    /** Every song under the category path. */
    static List<EglSong> songs(String path) {
        List<EglSong> songs = new ArrayList<>();
        for (Map.Entry<String, List<EglSong>> entry : LIBRARY.entrySet()) {
            if (entry.getKey().equals(path) || entry.getKey().startsWith(path + "/")) {
                songs.addAll(entry.getValue());
            }
        }
        return songs;
    }

    // ---------------------------------------------------------------- the selected device's player

    static void addView(JdPlayControlContract.View view) {
        if (!VIEWS.contains(view)) {
            VIEWS.add(view);
        }
        tell(view);
    }

    static void removeViews() {
        VIEWS.clear();
        handler().removeCallbacks(TICK);
    }

    static void play(List<EglSong> songs, int position) {
        playlist.clear();
        playlist.addAll(songs);
        start(position);
    }

    static void togglePlay() {
        if (playlist.isEmpty()) {
            return;
        }
        advance();
        playing = !playing;
        changed();
    }

    static void next() {
        if (!playlist.isEmpty()) {
            start(MODES[mode].equals("SHUFFLE") ? RANDOM.nextInt(playlist.size()) : (index + 1) % playlist.size());
        }
    }

    static void prev() {
        if (!playlist.isEmpty()) {
            start((index + playlist.size() - 1) % playlist.size());
        }
    }

    static void changePlayMode() {
        mode = (mode + 1) % MODES.length;
        changed();
    }

    static void playAt(int position) {
        if (position >= 0 && position < playlist.size()) {
            start(position);
        }
    }

    static void setVolume(int percent) {
        volume = Math.max(0, Math.min(100, percent));
        changed();
    }

    static void seekTo(int percent) {
        if (!playlist.isEmpty()) {
            advance();
            played = duration() * Math.max(0, Math.min(100, percent)) / 100L;
            changed();
        }
    }

    private static void start(int position) {
        index = position;
        played = 0;
        playedAt = System.currentTimeMillis();
        playing = true;
        changed();
    }

    private static int duration() {
        return playlist.isEmpty() ? 0 : playlist.get(index).getSeconds() * 1000;
    }

    private static int progress() {
        return duration() == 0 ? 0 : (int) (played * 100 / duration());
    }

    /** Brings the player up to now: time played, and at a song's end what the mode says comes next. */
    private static void advance() {
        long now = System.currentTimeMillis();
        if (playing) {
            played += now - playedAt;
            while (playing && played >= duration()) {
                played -= duration();
                switch (MODES[mode]) {
                    case "REPEAT_ONE":
                        break;
                    case "SINGLE":
                        playing = false;
                        played = 0;
                        break;
                    case "SHUFFLE":
                        index = RANDOM.nextInt(playlist.size());
                        break;
                    default:
                        index = (index + 1) % playlist.size();
                        break;
                }
            }
        }
        playedAt = now;
    }

    private static void changed() {
        for (JdPlayControlContract.View view : new ArrayList<>(VIEWS)) {
            tell(view);
        }
        handler().removeCallbacks(TICK);
        if (playing) {
            handler().postDelayed(TICK, 1000);
        }
    }

    /** Tells a view the whole state. */
    private static void tell(JdPlayControlContract.View view) {
        advance();
        List<JdSong> songs = new ArrayList<>();
        for (EglSong song : playlist) {
            songs.add(new JdSong(song.getName(), song.getSinger()));
        }
        EglSong current = playlist.isEmpty() ? null : playlist.get(index);
        view.setPlaylist(songs);
        view.setPlaylistPosition(index);
        view.setSongName(current == null ? "" : current.getName());
        view.setSingerName(current == null ? "" : current.getSinger());
        view.setAlbumPic(current == null ? "" : current.getImgPath());
        view.setDuration(duration());
        view.setPosition((int) played);
        view.setSeekProgress(progress());
        view.setVolume(volume);
        view.setPlayMode(MODES[mode]);
        view.setPlayOrPause(playing);
    }
}
