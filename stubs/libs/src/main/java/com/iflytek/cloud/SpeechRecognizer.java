/*
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer (com.iflytek.cloud), which no registry
 * serves and whose cloud service can't be had here. It is created and initialised, takes the
 * parameters, and every listening session ends at once in an error through the listener: no speech
 * was recognised. It records nothing and reports no results. Callbacks come on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());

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

    /** Accepted and not used: there is no engine to configure. */
    public void setParameter(String key, String value) {
    }

    /** Ends the session at once: listener.onError, no speech recognised. */
    public void startListening(final RecognizerListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError("No speech recognised: there is no speech recognition service"));
            }
        });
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
