package com.prirolia;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.util.Pair;

import com.prirolia.view.NumberPickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import stubs.CloudStandIn;
import stubs.GatewayStandIn;
import stubs.HttpStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a user would: starts the cloud and web stand-ins on free
 * loopback ports and points the app's settings at them, launches the activity the manifest names
 * as the launcher, and keeps a task stack of the activities the app starts, with their results.
 * Steps: type into a field by id, tap a view by id or by its text, tap item N of a list, back, wait.
 * A tap scrolls its view into sight as a finger would and refuses a view a user can't see or hit.
 * {@link #screen()} prints what the user sees.
 */
public class AppDriver {

    public final CloudStandIn cloud;
    public final HttpStandIn web;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsSeen;
    private Pair<Integer, Boolean> wifiEnabled;

    public AppDriver() throws Exception {
        cloud = new CloudStandIn(0);
        cloud.start();
        web = new HttpStandIn(0);
        web.start();
        ConfigPlatfrom.port = cloud.getPort();
        ConfigPlatfrom.webRoot = "http://127.0.0.1:" + web.getPort();
        ConfigPlatfrom.firmwareRoot = ConfigPlatfrom.webRoot;
        phoneWifi();
        phonePictures();
    }

    /** The phone's photos: two small pictures of plain colours in Pictures, which the app may read, and its camera, which it may use. */
    private static void phonePictures() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        int[] colours = {Color.rgb(70, 130, 180), Color.rgb(230, 180, 40)};
        for (int i = 0; i < colours.length; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "IMG_000" + (i + 1) + ".jpg"))) {
                photo(colours[i]).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /** A picture of one plain colour, as the phone's photos and its camera make them. */
    private static Bitmap photo(int colour) {
        Bitmap picture = Bitmap.createBitmap(96, 72, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(colour);
        return picture;
    }

    /**
     * The phone's Wi-Fi: on the saved home network "home-net", the scan shows it and the gateway's
     * hotspot (its bssid the gateway stand-in's mac). {@link #followWifi()} joins what the app enables.
     */
    private void phoneWifi() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        String gateway = GatewayStandIn.MAC.replaceAll("(..)(?!$)", "$1:");
        shadowOf(wm).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home-net", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", 2412, -50),
                ShadowScanResult.newInstance("Gateway_AP_" + GatewayStandIn.MAC.substring(8), gateway, "[WPA2-PSK-CCMP][ESS]", 2437, -40)));
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"home-net\"";
        join(wm, wm.addNetwork(home));
    }

    /** When the app has enabled a saved network, the phone joins it. */
    private void followWifi() {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        Pair<Integer, Boolean> enabled = shadowOf(wm).getLastEnabledNetwork();
        if (enabled != null && enabled != wifiEnabled) {
            wifiEnabled = enabled;
            join(wm, enabled.first);
        }
    }

    private static void join(WifiManager wm, int networkId) {
        WifiConfiguration config = shadowOf(wm).getWifiConfiguration(networkId);
        if (config == null) {
            return;
        }
        String ssid = config.SSID.replace("\"", "");
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        for (ScanResult result : wm.getScanResults()) {
            if (ssid.equals(result.SSID)) {
                shadowOf(info).setBSSID(result.BSSID);
            }
        }
        shadowOf(wm).setConnectionInfo(info);
    }

    /** Launches the manifest's launcher activity, as Android starts the app. */
    public AppDriver launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(intent);
        settle(1500);
        return this;
    }

    public void stop() throws Exception {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        stack.clear();
        settle(100); // what the app posted before its screens closed (a camera's last frame) reaches it, not the next run
        cloud.stop();
        web.stop();
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Parcel parcel = Parcel.obtain(); // as on a phone, the next screen gets copies of the extras
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(getClass().getClassLoader());
        stack.add(Robolectric.buildActivity(type, copy).setup());
    }

    /** Runs the main looper for about ms, letting replies from the stand-ins arrive, and follows the app's navigation. */
    public void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            followWifi();
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void follow() throws Exception {
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
            }
        }
        Activity top = activity();
        if (top == null) {
            return;
        }
        ShadowActivity shadow = shadowOf(top);
        Intent next = shadow.getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
            return;
        }
        if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) { // the phone's camera app: a green picture
            shadow.receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("data", photo(Color.rgb(60, 170, 90))));
            return;
        }
        if (top.isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            int resultCode = shadow.getResultCode();
            Intent result = shadow.getResultIntent();
            Intent request = done.getIntent();
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> previous = stack.get(stack.size() - 1);
                shadowOf(previous.get()).receiveResult(request, resultCode, result);
                previous.restart().resume();
            }
        }
        turn();
    }

    /** Turns the phone as Android does when the top activity asks for landscape or portrait and the screen is not so. */
    private void turn() {
        Activity top = activity();
        if (top == null) {
            return;
        }
        int asked = top.getRequestedOrientation(), now = top.getResources().getConfiguration().orientation;
        boolean land = ActivityInfo.isFixedOrientationLandscape(asked);
        if (land && now != Configuration.ORIENTATION_LANDSCAPE
                || ActivityInfo.isFixedOrientationPortrait(asked) && now != Configuration.ORIENTATION_PORTRAIT) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            stack.get(stack.size() - 1).configurationChange(); // onConfigurationChanged, or a new activity
        }
    }

    // ---- steps ----

    /**
     * One step of AppRun: type:ID=TEXT, tap:ID, tap:"TEXT", item:ID=N, item:ID=N,CHILD, hold:ID, long:ID, long:ID=N,
     * seek:ID=VALUE, swipe:ID=DX,DY, wheel:ID=N, back, wait:MS, ble:ADDRESS.
     */
    public void step(String step) throws Exception {
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : null;
        switch (parts[0]) {
            case "hold":
                hold(id);
                break;
            case "long":
                if (value == null) {
                    longTap(view(id));
                } else {
                    longItem(id, Integer.parseInt(value));
                }
                break;
            case "seek":
                seek(id, Integer.parseInt(value));
                break;
            case "swipe":
                swipe(id, Float.parseFloat(value.split(",")[0]), Float.parseFloat(value.split(",")[1]));
                break;
            case "wheel":
                wheel(id, Integer.parseInt(value));
                break;
            case "type":
                type(id, value);
                break;
            case "tap":
                if (arg.startsWith("\"")) {
                    tapText(arg.replace("\"", ""));
                } else {
                    tap(arg);
                }
                break;
            case "item":
                if (value.contains(",")) {
                    item(id, Integer.parseInt(value.split(",")[0]), value.split(",")[1]);
                } else {
                    item(id, Integer.parseInt(value));
                }
                break;
            case "back":
                back();
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "ble":
                ble(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * The phone's Bluetooth on, and a BLE device at address: shown to the scans running now, it
     * accepts the connections made to it, offers its serial service (0xFFE0, characteristic
     * 0xFFE1: write and notify) and answers the frames written to it ({@link BleDevice}).
     * Returns its latest GATT connection, or null before any.
     */
    public BluetoothGatt ble(String address) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // frames only as the clock runs: an endless animation (a scan's) would otherwise run it away
        ShadowChoreographer.setPaused(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -50, new byte[0]);
        }
        BluetoothGatt gatt = null;
        for (BluetoothGatt connection : shadowOf(device).getBluetoothGatts()) {
            if (connection.getServices().isEmpty() && !shadowOf(connection).isClosed()) {
                BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), 0);
                service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
                shadowOf(connection).addDiscoverableService(service);
                shadowOf(connection).setGattCallback(new BleDevice(shadowOf(connection).getGattCallback(), connection));
                shadowOf(connection).notifyConnection(address);
            }
            gatt = connection;
        }
        settle(300);
        return gatt;
    }

    /**
     * The device ble() plays on one connection: it passes the app's callback what the connection
     * reports, and answers each frame the app writes to its serial characteristic with the
     * notifications a device sends, a moment later. 14-byte frames A5 cmd distance … 5A: B5 (hello)
     * gets A5; B1 keeps byte 2 as its distance and gets A1 with it; B2 starts a search and gets an
     * A0 for each serial it keeps (A5 A0 distance, the 7 serial bytes, the 3-character type code,
     * 5A); B3 gets A3 while it searches; B4 stops the search. 11-byte frames A5 cmd 00, a serial,
     * 5A: 50 (pair) gets 51 and 5C (locate) gets 5D, A5 cmd 00 state … 5A, the state 3 (done) for
     * a serial it keeps, else 2 (failed).
     */
    private static class BleDevice extends BluetoothGattCallback {
        /** Its serials: 7 bytes in hex, the type code, the distance in metres. */
        private static final String[][] SERIALS = {{"01000000000001", "001", "3"}, {"0B000000000002", "002", "5"},
                {"23000000000003", "001", "8"}};
        private final BluetoothGattCallback app;
        private final BluetoothGatt gatt;
        private final Handler radio = new Handler(Looper.getMainLooper());
        private int distance = 1;
        private boolean searching;

        BleDevice(BluetoothGattCallback app, BluetoothGatt gatt) {
            this.app = app;
            this.gatt = gatt;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            byte[] in = c.getValue();
            if (in == null || in.length < 3 || in[0] != (byte) 0xA5 || in[in.length - 1] != 0x5A) {
                return;
            }
            int cmd = in[1] & 0xff;
            if (in.length == 14) {
                if (cmd == 0xB5) {
                    answer(c, frame(14, 0xA5, 0));
                } else if (cmd == 0xB1) {
                    distance = in[2] & 0xff;
                    answer(c, frame(14, 0xA1, distance));
                } else if (cmd == 0xB2) {
                    searching = true;
                    for (String[] serial : SERIALS) {
                        byte[] found = frame(14, 0xA0, Integer.parseInt(serial[2]));
                        System.arraycopy(bytes(serial[0]), 0, found, 3, 7);
                        System.arraycopy(serial[1].getBytes(), 0, found, 10, 3);
                        answer(c, found);
                    }
                } else if (cmd == 0xB3 && searching) {
                    answer(c, frame(14, 0xA3, distance));
                } else if (cmd == 0xB4) {
                    searching = false;
                }
            } else if (in.length == 11 && (cmd == 0x50 || cmd == 0x5C)) {
                byte[] serial = Arrays.copyOfRange(in, 3, 10);
                int state = 2;
                for (String[] kept : SERIALS) {
                    if (Arrays.equals(bytes(kept[0]), serial)) {
                        state = 3;
                    }
                }
                byte[] reply = frame(11, cmd + 1, 0);
                reply[3] = (byte) state;
                answer(c, reply);
            }
        }

        /** A5 cmd byte2, zeros, 5A. */
        private static byte[] frame(int length, int cmd, int byte2) {
            byte[] frame = new byte[length];
            frame[0] = (byte) 0xA5;
            frame[1] = (byte) cmd;
            frame[2] = (byte) byte2;
            frame[length - 1] = 0x5A;
            return frame;
        }

        private static byte[] bytes(String hex) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }

        /** Notifies the frame a moment later, while the connection is open. */
        private void answer(BluetoothGattCharacteristic c, byte[] frame) {
            radio.postDelayed(() -> {
                if (!shadowOf(gatt).isClosed()) {
                    c.setValue(frame);
                    app.onCharacteristicChanged(gatt, c);
                }
            }, 50);
        }
    }

    public void type(String id, String text) throws Exception {
        View view = view(id);
        while (view instanceof ViewGroup) { // a field drawn as boxes keeps its EditText inside
            view = ((ViewGroup) view).getChildAt(0);
        }
        ((EditText) view).setText(text);
        settle(100);
    }

    public void tap(String id) throws Exception {
        click(view(id));
    }

    public void tapText(String text) throws Exception {
        View found = null;
        for (View root : roots()) {
            found = findText(root, text);
            if (found != null) {
                break;
            }
        }
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on screen\n" + screen());
        }
        click(found);
    }

    /** Taps row position of the list where a finger on the row's centre lands: the deepest clickable view there. */
    public void item(String id, int position) throws Exception {
        View row = shownRow(id, position);
        if (row.getParent() instanceof AbsListView) { // a grid's cell: the grid takes the finger and clicks the cell under it
            reach(row);
            press((View) row.getParent(), row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
            return;
        }
        View target = under(row, row.getWidth() / 2f, row.getHeight() / 2f, false);
        click(target == null ? row : target);
    }

    /** Taps the view of id child inside row position of the list, as a finger does: it must be in sight. */
    public void item(String id, int position, String child) throws Exception {
        int res = RuntimeEnvironment.getApplication().getResources().getIdentifier(child, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        View target = res == 0 ? null : shown(shownRow(id, position), res);
        if (target == null) {
            throw new AssertionError("no view " + child + " in item " + position + " of " + id + "\n" + screen());
        }
        click(target);
    }

    /** Long-presses row position of the list at its centre: the deepest long-clickable view there. */
    public void longItem(String id, int position) throws Exception {
        View row = shownRow(id, position);
        View target = under(row, row.getWidth() / 2f, row.getHeight() / 2f, true);
        longTap(target == null ? row : target);
    }

    private View shownRow(String id, int position) {
        View list = view(id);
        View row = list instanceof AbsListView ? cell((AbsListView) list, position) : row((RecyclerView) list, position);
        if (row == null) {
            throw new AssertionError("no item " + position + " in " + id + "\n" + screen());
        }
        return row;
    }

    /** The deepest shown view under (x, y) of view that takes a tap (or a long press), or null. */
    private static View under(View view, float x, float y, boolean longPress) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (child.isShown() && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View found = under(child, cx, cy, longPress);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return (longPress ? view.isLongClickable() : view.isClickable()) ? view : null;
    }

    /** Presses the view of this id at its centre, holds it a second and releases it, as a finger does (hold to talk). */
    public void hold(String id) throws Exception {
        View view = view(id);
        reach(view);
        press(view, 1000);
    }

    /** A finger down at the view's centre, held for ms, and up, as the window hands them to the view. */
    private void press(View view, long ms) throws Exception {
        press(view, view.getWidth() / 2f, view.getHeight() / 2f, ms);
    }

    private void press(View view, float x, float y, long ms) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (ms > 0) {
            settle(ms);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle(500);
    }

    /** Drags the slider of this id to value as a finger does: a bar from its progress to value, another view across value % of its width. */
    public void seek(String id, int value) throws Exception {
        View view = view(id);
        reach(view);
        float from = view.getWidth() / 2f, to = view.getWidth() * value / 100f;
        if (view instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) view;
            float track = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(), range = Math.max(1, bar.getMax() - bar.getMin());
            from = view.getPaddingLeft() + track * (bar.getProgress() - bar.getMin()) / range;
            to = view.getPaddingLeft() + track * (value - bar.getMin()) / range;
        }
        drag(view, from, view.getHeight() / 2f, to, view.getHeight() / 2f);
    }

    /** Swipes across the view of this id from its centre by dx, dy dp. */
    public void swipe(String id, float dx, float dy) throws Exception {
        View view = view(id);
        reach(view);
        float density = view.getResources().getDisplayMetrics().density, x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        drag(view, x, y, x + dx * density, y + dy * density);
    }

    /** Turns the picker wheel of this id to row n, a finger dragging it a row height a row. */
    public void wheel(String id, int n) throws Exception {
        View view = view(id);
        reach(view);
        int current = view instanceof NumberPickerView ? ((NumberPickerView) view).getValue()
                : ReflectionHelpers.<Integer>getField(view, "selected"); // a CustomWheelView's row
        float row = ReflectionHelpers.<Float>getField(view, "itemHeight"), x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        drag(view, x, y, x, y - row * (n - current));
    }

    private void drag(View view, float fromX, float fromY, float toX, float toY) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        if (view instanceof ViewPager) { // no frames are drawn here: the pager's scroll ends on the page its fling heads to
            ReflectionHelpers.callInstanceMethod(ViewPager.class, view, "completeScroll",
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        settle(500);
    }

    /** Row position of a shown list, scrolled to and laid out as on the screen, or null. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < 10 && (holder == null || !holder.itemView.isShown()); i++) { // until the list has laid it out
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    /** Cell position of a shown grid, scrolled to and laid out, or null. */
    private static View cell(AbsListView grid, int position) {
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    public void back() throws Exception {
        Dialog dialog = topDialog();
        View popup = focusablePopup();
        if (popup != null) { // the popup's window has the key focus: its back closes it
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                popup.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            }
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        settle(300);
    }

    /** Drags the view of this id up by dp as a finger does (a wheel of 40 dp rows moves on a row each 40). */
    public void drag(String id, float dp) throws Exception {
        View view = view(id);
        float y = -dp * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.onTouchEvent(MotionEvent.obtain(t, t, action, 0, action == MotionEvent.ACTION_DOWN ? 0 : y, 0));
        }
        settle(300);
    }

    /** Taps a view found on screen (a row's control, say) as a finger does: it must be in sight. */
    public void tap(View view) throws Exception {
        click(view);
    }

    /** Presses a view found on screen for long, as a finger does: it must be in sight. */
    public void longTap(View view) throws Exception {
        reach(view);
        view.performLongClick();
        settle(500);
    }

    private void click(View view) throws Exception {
        reach(view);
        if (listensToTouch(view)) { // a view that answers the finger's touch itself gets the touch, not a click
            press(view, 0);
            return;
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // A CheckBox toggles even when performClick answers false (no listener): click it once only
        if (!target.performClick() && target != view) {
            view.performClick();
        }
        settle(500);
    }

    private static boolean listensToTouch(View view) {
        Object listeners = ReflectionHelpers.getField(view, "mListenerInfo");
        return listeners != null && ReflectionHelpers.getField(listeners, "mOnTouchListener") != null;
    }

    /** Scrolls the view into sight as a finger would, then refuses it if a user can't see or hit it. */
    private void reach(View view) throws Exception {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(100);
        String why = unseen(view, true);
        if (why != null) {
            throw new AssertionError("a user can't tap " + describeView(view) + ": " + why + "\n" + screen());
        }
    }

    /** Why a user can't see or hit the view, or null; offScreen: a view out of sight counts too. */
    private static String unseen(View view, boolean offScreen) {
        if (!view.isShown()) {
            return "not shown";
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "size " + view.getWidth() + "x" + view.getHeight();
        }
        if ((offScreen || !scrolls(view)) && !view.getGlobalVisibleRect(new Rect())) {
            return "not on the screen";
        }
        if (!drawn(view)) {
            return "nothing drawn in it";
        }
        return null;
    }

    /** Whether a scrolling parent can bring the view into sight. */
    private static boolean scrolls(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof RecyclerView
                    || p instanceof AbsListView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** Whether the view or a shown child draws something: text, image, background, check box, or its own drawing. */
    private static boolean drawn(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view.getBackground() != null || view instanceof CompoundButton || view instanceof SurfaceView // live pictures
                || drawsItself(view.getClass())) {
            return true;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) {
            return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (drawn(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A view class of the app or a library (not Android's) that draws itself in onDraw. */
    private static boolean drawsItself(Class<?> type) {
        for (Class<?> c = type; c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onDraw", Canvas.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return false;
    }

    private static String describeView(View view) {
        return (view.getId() > 0 ? name(view.getId()) + " " : "") + view.getClass().getSimpleName();
    }

    public View view(String id) {
        int res = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        // a view with no id goes by the class name the screen prints for it
        Predicate<View> match = res != 0 ? v -> v.getId() == res : v -> v.getId() <= 0 && v.getClass().getSimpleName().equals(id);
        for (View root : roots()) {
            View found = shown(root, match, true); // one in sight (a pager's page) before one scrolled away
            if (found == null) {
                found = shown(root, match, false);
            }
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id + " on screen\n" + screen());
    }

    /** The first shown view of this id under view (a hidden tab may hold another of the same id), or null. */
    public static View shown(View view, int res) {
        return shown(view, v -> v.getId() == res, false);
    }

    private static View shown(View view, Predicate<View> match, boolean inSight) {
        if (!view.isShown() || (inSight && !view.getGlobalVisibleRect(new Rect()))) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), match, inSight);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>(popups());
        Dialog dialog = topDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (activity() != null) {
            roots.add(activity().getWindow().getDecorView());
        }
        return roots;
    }

    /** The shown popup windows, the newest first. */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
            List<View> views = ReflectionHelpers.getField(windows, "mViews");
            for (int i = views.size() - 1; i >= 0; i--) {
                View view = views.get(i);
                if (view.getClass().getEnclosingClass() == PopupWindow.class && view.isShown()) {
                    popups.add(view);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return popups;
    }

    /** The newest shown popup that takes the keys (a focusable one), or null. */
    private static View focusablePopup() {
        for (View popup : popups()) {
            int flags = ((WindowManager.LayoutParams) popup.getLayoutParams()).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return popup;
            }
        }
        return null;
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- what the user sees ----

    /** The screen as a user sees it: activity, title, texts, controls with their state, dialog and new toasts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = activity();
        out.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append('\n');
        if (top != null) {
            describe(top.getWindow().getDecorView(), out);
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            out.append("-- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            describe(dialog.getWindow().getDecorView(), out);
        }
        for (View popup : popups()) {
            out.append("-- popup\n");
            describe(popup, out);
        }
        if (toastsSeen < ShadowToast.shownToastCount()) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("-- toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 ? name(view.getId()) : null;
        if (id != null && (view.isClickable() || view.isLongClickable()) && !(view instanceof EditText)
                && unseen(view, false) != null) {
            out.append("  [").append(id).append("] (unseen)\n");
        } else if (view instanceof CompoundButton) {
            out.append("  [").append(id).append(((CompoundButton) view).isChecked() ? " on" : " off").append("] ")
                    .append(((CompoundButton) view).getText()).append('\n');
        } else if (view instanceof EditText) {
            out.append("  [").append(id).append(" = \"").append(((EditText) view).getText()).append("\"]\n");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0 || (id != null && view.isClickable())) {
                out.append("  ").append(id != null && view.isClickable() ? "[" + id + "] " : "").append(text)
                        .append(view.isSelected() ? " (selected)" : "").append('\n');
            }
        } else if (view instanceof ProgressBar && id != null) {
            out.append("  [").append(id).append(" ").append(((ProgressBar) view).getProgress()).append("]\n");
        } else if (view instanceof ImageView && id != null && view.isClickable()) {
            out.append("  [").append(id).append(view.isSelected() ? " selected" : "").append("]\n");
        } else if (view instanceof RecyclerView && id != null) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            out.append("  [").append(id).append(": ").append(adapter == null ? 0 : adapter.getItemCount()).append(" items]\n");
        } else if (view instanceof AbsListView) { // a grid of pictures shows no text
            out.append("  [").append(id != null ? id : view.getClass().getSimpleName()).append(": ")
                    .append(((AbsListView) view).getCount()).append(" items]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }
}
