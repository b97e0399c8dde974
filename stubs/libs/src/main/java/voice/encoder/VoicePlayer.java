/*
 * Stand-in for the sound-wave Wi-Fi encoder's VoicePlayer (voice.encoder), which no registry serves.
 * The camera that would listen can't be had here, so nothing is played: play returns at once and
 * the tone frequencies are only kept.
 */
package voice.encoder;

public class VoicePlayer {

    private int[] freqs = new int[0];

    /** The tone frequencies in Hz. */
    public int[] getFreqs() {
        return freqs;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    /**
     * Would play text as tones, repeated, with a pause between rounds: plays nothing.
     *
     * @param text       from DataEncoder
     * @param repeat     rounds
     * @param intervalMs pause between rounds in milliseconds
     */
    public void play(String text, long repeat, int intervalMs) {
    }

    public void stop() {
    }
}
