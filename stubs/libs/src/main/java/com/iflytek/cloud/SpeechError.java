/*
 * Stand-in for the iFlytek speech SDK's SpeechError (com.iflytek.cloud): why recognition failed.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private static final long serialVersionUID = 1L;

    public SpeechError(String description) {
        super(description);
    }
}
