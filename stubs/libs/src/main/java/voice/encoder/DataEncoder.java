/*
 * Stand-in for the sound-wave Wi-Fi encoder's DataEncoder (voice.encoder), which no registry serves:
 * it joins the mac bytes and the password into the text VoicePlayer would play, in the stand-in's own
 * form: the mac as lower-case hex, a newline, the password.
 */
package voice.encoder;

import java.util.Locale;

public final class DataEncoder {

    private DataEncoder() {
    }

    public static String encodeMacWiFi(byte[] mac, String password) {
        StringBuilder text = new StringBuilder();
        for (byte b : mac) {
            text.append(String.format(Locale.ROOT, "%02x", b & 0xFF));
        }
        return text.append('\n').append(password).toString();
    }
}
