/*
 * Stand-in for the IP camera's P2P SDK (vstc2.nativecaller.NativeCaller), which no registry serves
 * and whose camera can't be had here. No native library: the SDK's own set-up and the LAN search
 * succeed and find nothing; every call for a camera (by uid) fails with NOT_CONNECTED, and no
 * callback ever comes.
 */
package vstc2.nativecaller;

public final class NativeCaller {

    private static final int OK = 0;
    /** What every call for a camera returns: no camera is connected. */
    private static final int NOT_CONNECTED = -1;

    private NativeCaller() {
    }

    // ---------------------------------------------------------------- the SDK itself

    public static int PPPPInitialOther(String initString) {
        return OK;
    }

    public static int SetAPPDataPath(String path) {
        return OK;
    }

    public static int Init() {
        return OK;
    }

    public static int Free() {
        return OK;
    }

    /** Searches the LAN for cameras: none answer. */
    public static int StartSearch() {
        return OK;
    }

    public static int StopSearch() {
        return OK;
    }

    // ---------------------------------------------------------------- a camera

    public static int StartPPPP(String uid, String user, String pwd, int bEnableLanSearch, String accountName, int p2pType) {
        return NOT_CONNECTED;
    }

    public static int StartPPPPExt(String uid, String user, String pwd, int bEnableLanSearch, String accountName,
            String serverString, int p2pType) {
        return NOT_CONNECTED;
    }

    public static int StopPPPP(String uid) {
        return NOT_CONNECTED;
    }

    public static int StartPPPPLivestream(String uid, int streamId, int substream) {
        return NOT_CONNECTED;
    }

    public static int StopPPPPLivestream(String uid) {
        return NOT_CONNECTED;
    }

    public static int PPPPCameraControl(String uid, int param, int value) {
        return NOT_CONNECTED;
    }

    public static int PPPPPTZControl(String uid, int command) {
        return NOT_CONNECTED;
    }

    public static int PPPPGetSystemParams(String uid, int paramType) {
        return NOT_CONNECTED;
    }

    public static int PPPPStartAudio(String uid) {
        return NOT_CONNECTED;
    }

    public static int PPPPStopAudio(String uid) {
        return NOT_CONNECTED;
    }

    public static int PPPPStartTalk(String uid) {
        return NOT_CONNECTED;
    }

    public static int PPPPStopTalk(String uid) {
        return NOT_CONNECTED;
    }

    public static int PPPPTalkAudioData(String uid, byte[] data, int length) {
        return NOT_CONNECTED;
    }

    public static int RecordLocal(String uid, String path, int start) {
        return NOT_CONNECTED;
    }

    public static int FormatSD(String uid) {
        return NOT_CONNECTED;
    }

    public static int PPPPWifiSetting(String uid, int enable, String ssid, int channel, int mode, int authtype,
            int encryp, int keyformat, int defkey, String key1, String key2, String key3, String key4,
            int key1Bits, int key2Bits, int key3Bits, int key4Bits, String wpaPsk) {
        return NOT_CONNECTED;
    }

    public static int UpgradeFirmware(String uid, String server, String file, int type) {
        return NOT_CONNECTED;
    }

    public static int PPPPGetSDCardRecordFileList(String uid, int pageIndex, int pageSize) {
        return NOT_CONNECTED;
    }

    public static int StartPlayBack(String uid, String path, int offset, int fileSize, String cacheDir,
            int sdkInt, int memoryFlag) {
        return NOT_CONNECTED;
    }

    public static int StopPlayBack(String uid) {
        return NOT_CONNECTED;
    }
}
