/*
 * Stand-in for the IP camera's P2P SDK (vstc2.nativecaller.NativeCaller), which no registry serves
 * and whose camera can't be had here. No native library: it keeps, in memory, a camera for each uid
 * the app connects to (factory state: user admin, password 888888) and answers as the SDK does,
 * through the app's com.prirolia.config.wsdk.BridgeService static callbacks (found by name, as the
 * native library finds them), called on the SDK's own thread: connection state, picture settings,
 * live frames (YUV 4:2:0 of the scene where the camera points), snapshots (JPEG of the same),
 * pan/tilt with presets and cruising, the SD card (state, and the recordings the camera made every
 * record period since the card was last formatted) and their playback (the scene's frames through the
 * recording), the Wi-Fi settings with a scan of the networks around it, the firmware version and its
 * upgrade, the sound it hears while listening (a tone, PCM) and the talk it hears (kept: heard). A call
 * for a camera that is not connected returns NOT_CONNECTED. The LAN search finds the cameras on the
 * home network (LAN): the home's camera and a new one the user is adding.
 */
package vstc2.nativecaller;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class NativeCaller {

    private static final int OK = 0;
    /** What a call for a camera that is not connected returns. */
    private static final int NOT_CONNECTED = -1;

    private static final String BRIDGE = "com.prirolia.config.wsdk.BridgeService";

    // connection states (BSMsgNotifyData type 0)
    private static final int CONNECTING = 0, INITIALING = 1, ONLINE = 2, INVALID_ID = 5, WRONG_PASSWORD = 8;

    // PPPPGetSystemParams types
    private static final int GET_CAMERA_PARAMS = 2, GET_PARAMS = 4, SNAPSHOT = 5, GET_FIRMWARE = 13,
            WIFI_SCAN = 20, GET_RECORD = 22;
    // PPPPCameraControl params
    private static final int BRIGHTNESS = 1, CONTRAST = 2, MODE = 3, FLIP = 5, IR = 14, RESOLUTION = 16;
    // result of a setting (callBackSetSystemParamsResult)
    private static final int SET_WIFI = 0x08, FORMAT_SD = 0x29;

    private static final int FPS = 4, ROUND_TRIP = 50;
    /** Degrees a turn moves each second. */
    private static final double TURN_SPEED = 30;
    private static final int PAN_MAX = 350, TILT_MAX = 90;
    /** Minutes of each recording on the SD card, and the card's size and its bytes per minute (MB). */
    private static final int RECORD_MINUTES = 15, SD_TOTAL_MB = 7500, MB_PER_MINUTE = 4;

    /** The networks around the camera: ssid, mac, security (0 open, 1 WEP, 4 WPA2), dBm, channel. */
    private static final Object[][] AIR = {
            {"Home-WiFi", "A0:B1:C2:00:00:01", 4, 80, 6},
            {"Home-WiFi-5G", "A0:B1:C2:00:00:02", 4, 62, 36},
            {"Neighbour", "A0:B1:C2:00:00:03", 1, 40, 1},
            {"Cafe-Guest", "A0:B1:C2:00:00:04", 0, 25, 11},
    };

    /**
     * The cameras on the home network, which answer the LAN search: uid, MAC, name, address, port. The
     * home's camera (the cloud seed's FF0000000000FF) and a new one in factory state that the user is
     * adding (the code on it: VSTB12-34567-WXYZ).
     */
    private static final Object[][] LAN = {
            {"ABCDEF12345ABCD", "00:00:00:00:00:FF", "IPCAM", "127.0.0.1", 81},
            {"VSTB1234567WXYZ", "02:00:00:00:00:C1", "IPCAM", "127.0.0.1", 81},
    };

    /** The sound where the camera is: a tone (Hz) as 16-bit mono PCM at RATE, in frames of AUDIO_MS. */
    private static final int TONE = 440, RATE = 8000, AUDIO_MS = 40;

    private static final Map<String, Camera> CAMERAS = new HashMap<>();
    private static ScheduledExecutorService sdk;

    private NativeCaller() {
    }

    /** One camera: what it keeps and where it points. */
    private static final class Camera {
        final String uid;
        final String pwd = "888888";
        boolean connected;
        int resolution = 1, brightness = 128, contrast = 128, hue = 128, saturation = 128, flip, mode, ir;
        // Wi-Fi: on the first network around it
        int wifiEnable = 1, channel = (Integer) AIR[0][4], authtype = (Integer) AIR[0][2];
        String ssid = (String) AIR[0][0], key1 = "", wpaPsk = "home-secret";
        // pan/tilt: where it points, and the move in progress (direction per second, since when)
        double pan = 175, tilt = 45, panSpeed, tiltSpeed;
        long moveSince;
        final double[][] presets = new double[5][];
        /** When the SD card was last formatted: it holds the recordings made since then. */
        long formatted = System.currentTimeMillis() - 65 * 60 * 1000L;
        String firmware = "48.1.70.112";
        ScheduledFuture<?> stream, audio, playback;
        FileOutputStream recording;
        /** Samples of the tone sent so far; the talk it is hearing, and what it heard in the last one. */
        long samples;
        ByteArrayOutputStream talk;
        byte[] heard = new byte[0];

        Camera(String uid) {
            this.uid = uid;
        }

        /** Brings pan and tilt up to now; cruising turns back at the ends. */
        synchronized void move() {
            long now = System.currentTimeMillis();
            double seconds = (now - moveSince) / 1000.0;
            moveSince = now;
            pan += panSpeed * seconds;
            tilt += tiltSpeed * seconds;
            if (pan < 0 || pan > PAN_MAX) {
                pan = Math.max(0, Math.min(PAN_MAX, pan));
                panSpeed = cruisingH ? -panSpeed : 0;
            }
            if (tilt < 0 || tilt > TILT_MAX) {
                tilt = Math.max(0, Math.min(TILT_MAX, tilt));
                tiltSpeed = cruisingV ? -tiltSpeed : 0;
            }
        }

        boolean cruisingH, cruisingV;

        int width() {
            return resolution <= 1 ? 1280 : resolution <= 3 ? 640 : 640;
        }

        int height() {
            return resolution <= 1 ? 720 : resolution <= 3 ? 360 : 480;
        }

        /** The scene where the camera points: brightness over a landscape that shifts as it turns. */
        int luma(int x, int y, int w, int h) {
            int sx = (int) (x * 360.0 / w + pan * 4), sy = (int) (y * 90.0 / h + tilt * 4);
            int v = ((sx / 40 + sy / 40) % 2 == 0 ? 90 : 160) + (brightness - 128) / 2;
            v = 128 + (v - 128) * contrast / 128;
            return Math.max(0, Math.min(255, v));
        }

        /** One frame, YUV 4:2:0 planar. */
        synchronized byte[] frame() {
            move();
            int w = width(), h = height();
            byte[] yuv = new byte[w * h * 3 / 2];
            for (int y = 0; y < h; y++) {
                int row = (flip & 1) != 0 ? h - 1 - y : y;
                for (int x = 0; x < w; x++) {
                    int col = (flip & 2) != 0 ? w - 1 - x : x;
                    yuv[y * w + x] = (byte) luma(col, row, w, h);
                }
            }
            java.util.Arrays.fill(yuv, w * h, yuv.length, (byte) 128);
            return yuv;
        }

        /** A snapshot: the current picture as a JPEG. */
        byte[] snapshot() throws IOException {
            byte[] yuv = frame();
            int w = width(), h = height();
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int v = yuv[y * w + x] & 0xFF;
                    image.setRGB(x, y, v << 16 | v << 8 | v);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        }

        /** The next frame of the sound it hears, 16-bit little-endian. */
        byte[] sound() {
            byte[] pcm = new byte[RATE * AUDIO_MS / 1000 * 2];
            for (int i = 0; i < pcm.length; i += 2, samples++) {
                int v = (int) (8000 * Math.sin(2 * Math.PI * TONE * samples / RATE));
                pcm[i] = (byte) v;
                pcm[i + 1] = (byte) (v >> 8);
            }
            return pcm;
        }

        /** The recordings on the card: one per record period since it was formatted, up to now. */
        List<String> recordings() {
            SimpleDateFormat name = new SimpleDateFormat("yyyyMMddHHmmss");
            List<String> files = new ArrayList<>();
            long period = RECORD_MINUTES * 60 * 1000L;
            for (long start = formatted; start + period <= System.currentTimeMillis(); start += period) {
                files.add(name.format(new Date(start)) + "_010.h264");
            }
            return files;
        }
    }

    private static synchronized ScheduledExecutorService sdk() {
        if (sdk == null) {
            sdk = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "camera-sdk");
                thread.setDaemon(true);
                return thread;
            });
        }
        return sdk;
    }

    /**
     * Calls BridgeService's static callback of that name on the SDK's thread, as the native library
     * does, after the round trip to the camera (in the order asked).
     */
    private static void callback(final String name, final Object... args) {
        sdk().schedule(() -> invoke(name, args), ROUND_TRIP, TimeUnit.MILLISECONDS);
    }

    private static void invoke(String name, Object... args) {
        try {
            for (Method method : Class.forName(BRIDGE).getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length
                        && java.lang.reflect.Modifier.isStatic(method.getModifiers())) {
                    method.invoke(null, args);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    private static synchronized Camera connected(String uid) {
        Camera camera = uid == null ? null : CAMERAS.get(uid);
        return camera != null && camera.connected ? camera : null;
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

    /** Ends every connection and stream. */
    public static synchronized int Free() {
        for (Camera camera : CAMERAS.values()) {
            stopStream(camera);
            stopAudio(camera);
            StopPlayBack(camera.uid);
            camera.connected = false;
        }
        return OK;
    }

    /** Searches the LAN for cameras: each camera on the home network answers. */
    public static int StartSearch() {
        for (Object[] camera : LAN) {
            callback("callBackSearchResultData", 0, camera[1], camera[2], camera[0], camera[3], camera[4]);
        }
        return OK;
    }

    public static int StopSearch() {
        return OK;
    }

    // ---------------------------------------------------------------- a camera

    /** Connects: connecting, then initialising and online, or the reason it can't. */
    public static int StartPPPP(String uid, String user, String pwd, int bEnableLanSearch, String accountName, int p2pType) {
        String did = uid == null ? "" : uid;
        callback("BSMsgNotifyData", did, 0, CONNECTING);
        if (did.isEmpty()) {
            callback("BSMsgNotifyData", did, 0, INVALID_ID);
            return OK;
        }
        Camera camera;
        synchronized (NativeCaller.class) {
            camera = CAMERAS.get(did);
            if (camera == null) {
                camera = new Camera(did);
                CAMERAS.put(did, camera);
            }
        }
        if (!"admin".equals(user) || !camera.pwd.equals(pwd)) {
            callback("BSMsgNotifyData", did, 0, WRONG_PASSWORD);
            return OK;
        }
        camera.connected = true;
        callback("BSMsgNotifyData", did, 0, INITIALING);
        callback("BSMsgNotifyData", did, 0, ONLINE);
        return OK;
    }

    public static int StartPPPPExt(String uid, String user, String pwd, int bEnableLanSearch, String accountName,
            String serverString, int p2pType) {
        return StartPPPP(uid, user, pwd, bEnableLanSearch, accountName, p2pType);
    }

    public static int StopPPPP(String uid) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        stopStream(camera);
        stopAudio(camera);
        StopPlayBack(uid);
        camera.connected = false;
        return OK;
    }

    /** Sends the live picture, FPS frames a second, until stopped. */
    public static int StartPPPPLivestream(String uid, int streamId, int substream) {
        final Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        synchronized (camera) {
            if (camera.stream == null) {
                camera.stream = sdk().scheduleAtFixedRate(() -> {
                    byte[] frame = camera.frame();
                    synchronized (camera) {
                        if (camera.recording != null) {
                            try {
                                camera.recording.write(frame);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    invoke("callBackVideoData", frame, 1, frame.length, camera.width(), camera.height());
                }, 0, 1000 / FPS, TimeUnit.MILLISECONDS);
            }
        }
        return OK;
    }

    public static int StopPPPPLivestream(String uid) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        stopStream(camera);
        return OK;
    }

    private static void stopStream(Camera camera) {
        synchronized (camera) {
            if (camera.stream != null) {
                camera.stream.cancel(false);
                camera.stream = null;
            }
        }
    }

    private static void stopAudio(Camera camera) {
        synchronized (camera) {
            if (camera.audio != null) {
                camera.audio.cancel(false);
                camera.audio = null;
            }
        }
    }

    public static int PPPPCameraControl(String uid, int param, int value) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        synchronized (camera) {
            switch (param) {
                case BRIGHTNESS: camera.brightness = value; break;
                case CONTRAST: camera.contrast = value; break;
                case MODE: camera.mode = value; break;
                case FLIP: camera.flip = value; break;
                case IR: camera.ir = value; break;
                case RESOLUTION: camera.resolution = value; break;
                default: break; // zoom: the lens has none
            }
        }
        return OK;
    }

    /**
     * Turns: up 0, down 2, left 4, right 6 start a move that the next code (1, 3, 5, 7) stops;
     * 26/27 and 28/29 start and stop cruising up and down, left and right; 30 + 2n keeps where it
     * points as preset n, 31 + 2n turns back to it.
     */
    public static int PPPPPTZControl(String uid, int command) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        synchronized (camera) {
            camera.move();
            switch (command) {
                case 0: camera.tiltSpeed = -TURN_SPEED; break;
                case 2: camera.tiltSpeed = TURN_SPEED; break;
                case 4: camera.panSpeed = -TURN_SPEED; break;
                case 6: camera.panSpeed = TURN_SPEED; break;
                case 1: case 3: case 27: camera.tiltSpeed = 0; camera.cruisingV = false; break;
                case 5: case 7: case 29: camera.panSpeed = 0; camera.cruisingH = false; break;
                case 26: camera.tiltSpeed = TURN_SPEED; camera.cruisingV = true; break;
                case 28: camera.panSpeed = TURN_SPEED; camera.cruisingH = true; break;
                default:
                    if (command >= 30 && command <= 39) {
                        int n = (command - 30) / 2;
                        if (command % 2 == 0) {
                            camera.presets[n] = new double[]{camera.pan, camera.tilt};
                        } else if (camera.presets[n] != null) {
                            camera.pan = camera.presets[n][0];
                            camera.tilt = camera.presets[n][1];
                        }
                    }
                    break;
            }
        }
        return OK;
    }

    /** Asks for a group of the camera's settings; each comes back through its callback. */
    public static int PPPPGetSystemParams(String uid, int paramType) {
        final Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        final String did = camera.uid;
        switch (paramType) {
            case GET_CAMERA_PARAMS:
                callback("callBackCameraParamNotify", did, camera.resolution, camera.brightness, camera.contrast,
                        camera.hue, camera.saturation, camera.flip, camera.mode);
                break;
            case GET_PARAMS:
                callback("callBackUserParams", did, "", "", "", "", "admin", camera.pwd);
                callback("callBackWifiParams", did, camera.wifiEnable, camera.ssid, camera.channel, 0,
                        camera.authtype, 0, 0, 0, camera.key1, "", "", "", 0, 0, 0, 0, camera.wpaPsk);
                callback("callBackDatetimeParams", did, (int) (System.currentTimeMillis() / 1000),
                        -TimeZone.getDefault().getRawOffset() / 1000, 0, "");
                break;
            case SNAPSHOT:
                sdk().schedule(() -> {
                    try {
                        byte[] jpeg = camera.snapshot();
                        invoke("BSSnapshotNotify", did, jpeg, jpeg.length);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }, ROUND_TRIP, TimeUnit.MILLISECONDS);
                break;
            case GET_FIRMWARE:
                callback("CallBack_UpdateFirmware", did, camera.firmware, camera.firmware, "");
                break;
            case WIFI_SCAN:
                for (Object[] network : AIR) {
                    callback("callBackWifiScanResult", did, network[0], network[1], network[2], network[3], 0, 0,
                            network[4], 0);
                }
                callback("callBackWifiScanResult", did, "", "", 0, 0, 0, 0, 0, 1);
                break;
            case GET_RECORD:
                int used = camera.recordings().size() * RECORD_MINUTES * MB_PER_MINUTE;
                Object[] args = new Object[30];
                args[0] = did;
                args[1] = 1;                // overwrite the oldest when full
                args[2] = RECORD_MINUTES;   // minutes a recording
                args[3] = 0;
                args[4] = 1;                // recording by schedule
                for (int i = 5; i < 26; i++) {
                    args[i] = -1;           // every quarter hour of every day
                }
                args[26] = 1;               // card inserted
                args[27] = SD_TOTAL_MB;
                args[28] = SD_TOTAL_MB - used;
                args[29] = 1;
                callback("callBackRecordSchParams", args);
                break;
            default:
                break;
        }
        return OK;
    }

    /** Sends the sound where the camera is, a frame each AUDIO_MS, until stopped. */
    public static int PPPPStartAudio(String uid) {
        final Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        ScheduledExecutorService sdk = sdk();
        synchronized (camera) {
            if (camera.audio == null) {
                camera.audio = sdk.scheduleAtFixedRate(() -> {
                    byte[] pcm = camera.sound();
                    invoke("callBackAudioData", pcm, pcm.length);
                }, 0, AUDIO_MS, TimeUnit.MILLISECONDS);
            }
        }
        return OK;
    }

    public static int PPPPStopAudio(String uid) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        stopAudio(camera);
        return OK;
    }

    /** From now until PPPPStopTalk the camera hears the talk sent to it (and keeps it). */
    public static int PPPPStartTalk(String uid) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        synchronized (camera) {
            camera.talk = new ByteArrayOutputStream();
        }
        return OK;
    }

    public static int PPPPStopTalk(String uid) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        synchronized (camera) {
            if (camera.talk != null) {
                camera.heard = camera.talk.toByteArray();
                camera.talk = null;
            }
        }
        return OK;
    }

    public static int PPPPTalkAudioData(String uid, byte[] data, int length) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        synchronized (camera) {
            if (camera.talk != null) {
                camera.talk.write(data, 0, length);
            }
        }
        return OK;
    }

    /**
     * Not of the SDK: what the camera of this uid heard in its last talk (16-bit PCM, 8000 Hz), as one
     * beside it would hear it from its speaker; empty if none.
     */
    public static synchronized byte[] heard(String uid) {
        Camera camera = CAMERAS.get(uid);
        return camera == null ? new byte[0] : camera.heard;
    }

    /** Writes the live frames to path while the stream runs (start 1), and closes it (start 0). */
    public static int RecordLocal(String uid, String path, int start) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        synchronized (camera) {
            try {
                if (camera.recording != null) {
                    camera.recording.close();
                    camera.recording = null;
                }
                if (start == 1) {
                    camera.recording = new FileOutputStream(path);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return NOT_CONNECTED;
            }
        }
        return OK;
    }

    public static int FormatSD(String uid) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        camera.formatted = System.currentTimeMillis();
        callback("callBackSetSystemParamsResult", camera.uid, FORMAT_SD, 0);
        return OK;
    }

    /** Keeps the new Wi-Fi settings; the camera joins that network. */
    public static int PPPPWifiSetting(String uid, int enable, String ssid, int channel, int mode, int authtype,
            int encryp, int keyformat, int defkey, String key1, String key2, String key3, String key4,
            int key1Bits, int key2Bits, int key3Bits, int key4Bits, String wpaPsk) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        synchronized (camera) {
            camera.wifiEnable = enable;
            camera.ssid = ssid;
            camera.channel = channel;
            camera.authtype = authtype;
            camera.key1 = key1;
            camera.wpaPsk = wpaPsk;
        }
        callback("callBackSetSystemParamsResult", camera.uid, SET_WIFI, 0);
        return OK;
    }

    /**
     * Installs the firmware file, whose name is its version (as the firmware server names them:
     * .../48.1.70.118.bin); the camera reports that version from then on. A file of no version
     * changes nothing.
     */
    public static int UpgradeFirmware(String uid, String server, String file, int type) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        String name = file == null ? "" : file.substring(file.lastIndexOf('/') + 1).replaceFirst("\\.[a-z]+$", "");
        if (name.matches("\\d+(\\.\\d+)+")) {
            camera.firmware = name;
        }
        return OK;
    }

    /** Lists the recordings on the card, newest last, then an entry that marks the end (bEnd 1). */
    public static int PPPPGetSDCardRecordFileList(String uid, int pageIndex, int pageSize) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        List<String> files = camera.recordings();
        int size = RECORD_MINUTES * MB_PER_MINUTE * 1024 * 1024;
        int pages = Math.max(1, (files.size() + pageSize - 1) / pageSize);
        int from = Math.min(files.size(), pageIndex * pageSize), to = Math.min(files.size(), from + pageSize);
        for (String file : files.subList(from, to)) {
            callback("callBackRecordFileSearchResult", camera.uid, file, size, files.size(), pages, pageIndex,
                    pageSize, 0);
        }
        callback("callBackRecordFileSearchResult", camera.uid, "", 0, files.size(), pages, pageIndex, pageSize, 1);
        return OK;
    }

    /**
     * Plays a recording on the card: its frames (the scene where the camera points), FPS a second, each
     * with the seconds into the recording, to its end or StopPlayBack. A file not on the card plays nothing.
     */
    public static int StartPlayBack(String uid, String path, int offset, int fileSize, String cacheDir,
            int sdkInt, int memoryFlag) {
        final Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        StopPlayBack(uid);
        if (!camera.recordings().contains(path)) {
            return OK;
        }
        final int frames = RECORD_MINUTES * 60 * FPS;
        final int[] played = {0};
        ScheduledExecutorService sdk = sdk();
        synchronized (camera) {
            camera.playback = sdk.scheduleAtFixedRate(() -> {
                if (played[0] >= frames) {
                    StopPlayBack(camera.uid);
                    return;
                }
                byte[] frame = camera.frame();
                invoke("callBackPlaybackVideoData", frame, 1, frame.length, camera.width(), camera.height(),
                        played[0]++ / FPS, 0, frame.length);
            }, ROUND_TRIP, 1000 / FPS, TimeUnit.MILLISECONDS);
        }
        return OK;
    }

    public static int StopPlayBack(String uid) {
        Camera camera = connected(uid);
        if (camera == null) {
            return NOT_CONNECTED;
        }
        synchronized (camera) {
            if (camera.playback != null) {
                camera.playback.cancel(false);
                camera.playback = null;
            }
        }
        return OK;
    }
}
