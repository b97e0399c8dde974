/*
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer (com.iflytek.cloud), which no registry
 * serves and whose cloud service can't be had here. It hears nothing: each listening session
 * "recognises" the phrase it is given, the system property iflytek.phrase, or else the text of the
 * file the system property iflytek.phrase.file names, and hands it back as the SDK does, one
 * dictation result in JSON ({"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]},...]}, a word each) marked
 * last. With no phrase, the session ends in onError: no speech recognised. Callbacks come on the
 * main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** The phrase each session recognises. */
    public static final String PHRASE = "iflytek.phrase";
    /** The path of a file holding the phrase, read when PHRASE is not set. */
    public static final String PHRASE_FILE = "iflytek.phrase.file";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    /** A recognizer; listener.onInit(ErrorCode.SUCCESS) follows on the main thread. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /** Kept; PARAMS with null clears them, as in the SDK. */
    public void setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** Hands back the given phrase as one final result, or ends in onError when there is none. */
    public void startListening(final RecognizerListener listener) {
        if (listener == null) {
            return;
        }
        final String phrase = phrase();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (phrase == null || phrase.isEmpty()) {
                    listener.onError(new SpeechError("No speech recognised: no phrase given (" + PHRASE + ")"));
                    return;
                }
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult(result(phrase)), true);
            }
        });
    }

    private static String phrase() {
        String phrase = System.getProperty(PHRASE);
        if (phrase == null && System.getProperty(PHRASE_FILE) != null) {
            try {
                phrase = new String(Files.readAllBytes(Paths.get(System.getProperty(PHRASE_FILE))),
                        StandardCharsets.UTF_8);
            } catch (Exception e) {
                return null;
            }
        }
        return phrase == null ? null : phrase.trim();
    }

    /** The SDK's dictation result: each word (with the space after it) a ws entry of one candidate. */
    private static String result(String phrase) {
        try {
            JSONArray ws = new JSONArray();
            for (String word : phrase.split("(?<=\\s)")) {
                ws.put(new JSONObject().put("bg", 0)
                        .put("cw", new JSONArray().put(new JSONObject().put("sc", 0).put("w", word))));
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void stopListening() {
    }

    /** Drops the callbacks not yet delivered. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
