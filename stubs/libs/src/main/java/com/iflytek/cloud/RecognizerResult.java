/*
 * Stand-in for the iFlytek speech SDK's RecognizerResult (com.iflytek.cloud): the stand-in
 * recognizer makes one for the phrase it is given.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /** The result as text (JSON when the result type is "json"). */
    public String getResultString() {
        return resultString;
    }
}
