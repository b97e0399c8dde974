/*
 * Stand-in for the app's cloud server (see CloudStandIn): the data it keeps in memory and its answer to each
 * request. Everything is kept as JSON in the shapes the app sends and reads; it starts from /stubs/cloud.json
 * and nothing is written back. Each account holds its "home": rooms, devices, scenes, sceneDevices (scene id ->
 * [{scenedev, ctrlinfo}]), favourites ([{devid, order}]), timers ([{schedinfo, ctrlinfo}]), linkage (gateway id
 * -> triggers), info (device id -> key/value map) and history (rows).
 *
 * Error codes (CMDFF) as the app's screens read them: 7 account or password empty, or a wrong tenant (guest)
 * password; 623 no such user; 109 wrong password (login, old password) or wrong device password (device add);
 * 613 account already registered; 413 nowhere to send a code; 416 wrong or expired verification code; 8 not
 * logged in; 108 no record (unknown device, gateway, room, scene, timer, trigger, history row); 110 device
 * already added; 105 device offline; 805 room name taken; 414 scene name taken; 626 empty name; 604 device
 * already in the scene.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

import static stubs.CloudStandIn.log;

class CloudState {
    /** Fields of a device that a control request does not change. */
    private static final List<String> FIXED = Arrays.asList(
            "type", "id", "pid", "name", "place", "groupid", "catid", "subtype", "firmver", "online", "iscenter", "netinfo");
    private static final List<Integer> CENTRES = Arrays.asList(9, 14, 29, 45);
    private static final List<String> LINKAGE_ACTS = Arrays.asList(
            "list", "add_trigger", "edit_trigger", "del_trigger", "pair_dev", "del_dev");

    private final JsonArray accounts = new JsonArray();
    private final Map<String, JsonObject> codes = new HashMap<>(); // token -> {code, query, account}
    private final Map<String, String> lastCodes = new HashMap<>(); // phone or e-mail -> the last code sent there
    private final Random random = new SecureRandom();
    private int lastId = 100;

    CloudState() {
        try (Reader in = new InputStreamReader(CloudState.class.getResourceAsStream("/stubs/cloud.json"),
                StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(new JsonReader(in)).getAsJsonObject();
            JsonObject account = seed.getAsJsonObject("account"), home = newHome();
            JsonArray rooms = seed.getAsJsonArray("rooms"), devices = seed.getAsJsonArray("devices");
            JsonObject room = rooms.get(0).getAsJsonObject();
            for (JsonElement e : devices) {
                JsonObject d = e.getAsJsonObject();
                boolean centre = d.has("iscenter") && d.get("iscenter").getAsBoolean();
                fill(d, "pid", centre ? "" : s(devices.get(0), "id"));
                fill(d, "place", s(room, "name"));
                fill(d, "groupid", s(room, "id"));
                fill(d, "online", true);
                fill(d, "iscenter", false);
                fill(d, "subtype", 0);
                fill(d, "power", ways(i(d, "type")));
            }
            home.add("rooms", rooms);
            home.add("devices", devices);
            if (seed.has("history")) home.add("history", recent(seed.getAsJsonArray("history")));
            if (seed.has("info")) home.add("info", seed.getAsJsonObject("info"));
            account.add("home", home);
            accounts.add(account);
        } catch (Exception e) {
            throw new IllegalStateException("can't read /stubs/cloud.json", e);
        }
    }

    /** Answers one request of a connection; body is null when the request had none. */
    synchronized void answer(CloudStandIn.Conn c, int cmd, JsonElement body) {
        JsonObject b = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (cmd) {
            case 0x02: login(c, b); return;
            case 0x0A: {
                JsonObject acc = newAccount(c, s(b, "name"), s(b, "pass"), s(b, "phone"), s(b, "email"), s(b, "nickname"));
                if (acc != null) c.send(0x0B, userResult(acc, false));
                return;
            }
            case 0x48: case 0x4C: sendCode(c, cmd, b); return;
            case 0x4A: case 0x4E: case 0x50: withCode(c, cmd, b); return;
            case 0x46: forgotPassword(c, b); return;
            case 0x04: case 0x06: case 0x08: case 0x0C: case 0x0E: case 0x10: case 0x12: case 0x14: case 0x16:
            case 0x18: case 0x20: case 0x22: case 0x24: case 0x26: case 0x28: case 0x2A: case 0x2C: case 0x2E:
            case 0x30: case 0x32: case 0x34: case 0x36: case 0x38: case 0x3A: case 0x3C: case 0x44: case 0x5E:
            case 0x60: case 0x64: case 0x66: case 0x68: case 0x7A: case 0x7E:
                if (c.user == null) {
                    c.error(8, "not logged in");
                } else {
                    home(c, c.user.getAsJsonObject("home"), cmd, body, b);
                }
                return;
            default:
                log(String.format("unknown command 0x%02X ignored", cmd));
        }
    }

    // ---- accounts and codes ----

    private void login(CloudStandIn.Conn c, JsonObject b) {
        String name = s(b, "name"), pass = s(b, "pass"), guest = s(b, "guestpwd");
        if (empty(name) || empty(pass) && empty(guest)) {
            c.error(7, "account or password is empty");
            return;
        }
        JsonObject acc = account(name);
        if (acc == null) {
            c.error(623, "no such user: " + name);
            return;
        }
        String guestpwd = s(acc, "guestpwd");
        boolean owner = s(acc, "pass").equals(pass);
        boolean tenant = !owner && !empty(guestpwd) && (guestpwd.equals(pass) || guestpwd.equals(guest));
        if (!owner && !tenant) { // 7 for a tenant login (the password sent as guestpwd), else 109
            c.error(empty(pass) ? 7 : 109, "wrong password for " + name);
            return;
        }
        c.user = acc;
        c.guest = tenant;
        c.send(0x03, userResult(acc, tenant));
    }

    private JsonObject newAccount(CloudStandIn.Conn c, String name, String pass, String phone, String email,
                                  String nickname) {
        if (empty(name) || empty(pass)) {
            c.error(7, "account or password is empty");
            return null;
        }
        if (account(name) != null || account(phone) != null || account(email) != null) {
            c.error(613, "already registered: " + name);
            return null;
        }
        JsonObject acc = o("name", name, "pass", pass, "guestpwd", "", "nickname", nickname == null ? name : nickname,
                "phone", phone == null ? "" : phone, "email", email == null ? "" : email, "home", newHome());
        accounts.add(acc);
        log("registered " + name);
        return acc;
    }

    /** 0x48 (register) and 0x4C (reset): issues a 6-digit code, "sends" it to stdout, answers with a token. */
    private void sendCode(CloudStandIn.Conn c, int cmd, JsonObject q) {
        String to = first(s(q, "phone"), s(q, "email"), s(q, "user"));
        if (empty(to)) {
            c.error(413, "no phone number or e-mail to send the code to");
            return;
        }
        JsonObject acc = account(first(s(q, "user"), to));
        if (acc == null) acc = account(s(q, "phone"));
        if (acc == null) acc = account(s(q, "email"));
        if (cmd == 0x48 && acc != null) {
            c.error(613, "already registered: " + to);
            return;
        }
        if (cmd == 0x4C && acc == null) {
            c.error(623, "no such user: " + to);
            return;
        }
        String token = UUID.randomUUID().toString(), code = String.format("%06d", random.nextInt(1000000));
        codes.put(token, o("code", code, "query", q, "account", acc == null ? null : s(acc, "name")));
        lastCodes.put(to, code);
        System.out.println("[cloud] " + (to.contains("@") ? "e-mail" : "SMS") + " to " + to
                + ": your verification code is " + code);
        c.send(cmd + 1, o("token", token, "query", q));
    }

    /** The last code "sent" to a phone number or e-mail address, null if none. */
    synchronized String lastCode(String to) {
        return lastCodes.get(to);
    }

    /** A field of an account as the stand-in keeps it ("pass", "email", ...), null if no such account. */
    synchronized String accountField(String name, String field) {
        JsonObject acc = account(name);
        return acc == null ? null : s(acc, field);
    }

    /** 0x4A register, 0x4E verify, 0x50 new password: each needs the code issued for its token. */
    private void withCode(CloudStandIn.Conn c, int cmd, JsonObject b) {
        JsonObject p = codes.get(String.valueOf(s(b, "token")));
        if (p == null) { // a sender without the token: find the code itself
            for (JsonObject e : codes.values()) if (s(e, "code").equals(s(b, "code"))) p = e;
        }
        if (p == null || !s(p, "code").equals(s(b, "code"))) {
            c.error(416, "wrong or expired verification code");
            return;
        }
        JsonObject q = p.getAsJsonObject("query"), acc = account(s(p, "account"));
        if (cmd == 0x4A) {
            JsonObject info = obj(b, "info");
            acc = newAccount(c, first(s(info, "name"), s(q, "user"), s(q, "phone"), s(q, "email")), s(info, "pass"),
                    first(s(info, "phone"), s(q, "phone")), first(s(info, "email"), s(q, "email")), s(info, "nickname"));
            if (acc == null) return;
            codes.values().remove(p);
            c.send(0x4B, userResult(acc, false));
        } else if (cmd == 0x4E) {
            c.send(0x4F, o("result", true, "isguest", false, "info", acc != null ? userInfo(acc)
                    : o("name", s(q, "user"), "phone", s(q, "phone"), "email", s(q, "email")), "vuser", null));
        } else {
            if (acc == null) acc = account(s(b, "name"));
            if (acc == null) {
                c.error(623, "no such user: " + s(b, "name"));
            } else if (empty(s(b, "newpass"))) {
                c.error(7, "the new password is empty");
            } else {
                acc.addProperty("pass", s(b, "newpass"));
                codes.values().remove(p);
                c.send(0x51, userResult(acc, false));
            }
        }
    }

    /** 0x46: the legacy reset by e-mail; "mails" a new password to stdout. */
    private void forgotPassword(CloudStandIn.Conn c, JsonObject b) {
        JsonObject acc = account(s(b, "user"));
        if (acc == null) acc = account(s(b, "email"));
        if (acc == null) {
            c.error(623, "no such user: " + first(s(b, "user"), s(b, "email")));
            return;
        }
        String pass = String.format("%08d", random.nextInt(100000000));
        acc.addProperty("pass", pass);
        System.out.println("[cloud] e-mail to " + first(s(acc, "email"), s(acc, "name"))
                + ": your password was reset, the new one is " + pass);
        c.send(0x47, o("result", true));
    }

    private JsonObject account(String who) {
        if (empty(who)) return null;
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (who.equalsIgnoreCase(s(a, "name")) || who.equalsIgnoreCase(s(a, "phone"))
                    || who.equalsIgnoreCase(s(a, "email"))) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject userInfo(JsonObject acc) {
        return o("name", s(acc, "name"), "nickname", s(acc, "nickname"), "phone", s(acc, "phone"),
                "email", s(acc, "email"));
    }

    private static JsonObject userResult(JsonObject acc, boolean guest) {
        return o("result", true, "isguest", guest, "info", userInfo(acc), "vuser", null);
    }

    private static JsonObject newHome() {
        return o("rooms", new JsonArray(), "devices", new JsonArray(), "scenes", new JsonArray(),
                "sceneDevices", new JsonObject(), "favourites", new JsonArray(), "timers", new JsonArray(),
                "linkage", new JsonObject(), "info", new JsonObject(), "history", new JsonArray());
    }

    // ---- the requests of a logged-in session ----

    private void home(CloudStandIn.Conn c, JsonObject h, int cmd, JsonElement body, JsonObject b) {
        JsonArray devices = h.getAsJsonArray("devices");
        switch (cmd) {
            case 0x14: modifyUser(c, b); break;
            case 0x16: c.send(0x17, userInfo(c.user)); break;
            case 0x68: rooms(c, h.getAsJsonArray("rooms"), b); break;
            case 0x04: c.send(0x05, devices); break;
            case 0x06:
                for (String id : String.valueOf(s(b, "devid")).split(",")) {
                    JsonObject d = device(c, h, id.trim());
                    if (d != null) c.send(0x07, d);
                }
                break;
            case 0x08: control(c, h, b); break;
            case 0x0C: case 0x0E: addDevice(c, devices, cmd, b); break;
            case 0x10: deleteDevice(c, h, b); break;
            case 0x12: {
                JsonObject d = device(c, h, s(b, "id"));
                if (d == null) break;
                for (String k : Arrays.asList("name", "place", "groupid", "catid", "alarmconfig")) {
                    if (b.has(k)) d.add(k, b.get(k));
                }
                c.send(0x13, o("result", true, "info", d));
                break;
            }
            case 0x7E: {
                String sn = s(b, "sn");
                if (sn == null || !sn.matches("[0-9A-Fa-f]{4,}")) {
                    c.error(108, "no record of " + sn);
                    break;
                }
                JsonObject d = find(devices, "id", sn.toUpperCase());
                c.send(0x7F, o("pass", s(b, "pass"), "sn", sn,
                        "type", d != null ? i(d, "type") : Integer.parseInt(sn.substring(0, 2), 16),
                        "subtype", d != null ? i(d, "subtype") : Integer.parseInt(sn.substring(2, 4), 16)));
                break;
            }
            case 0x60:
                c.send(0x61, o("mask", i(b, "mask"), "sn", s(b, "sn"), "success", find(devices, "id", s(b, "sn")) != null));
                break;
            case 0x2C: case 0x26: case 0x28: case 0x2A: favourites(c, h, cmd, body, b); break;
            case 0x34: case 0x2E: case 0x30: case 0x32: case 0x44: scenes(c, h, cmd, body, b); break;
            case 0x3C: case 0x36: case 0x3A: case 0x38: sceneDevices(c, h, cmd, b); break;
            case 0x24: case 0x18: case 0x20: case 0x22: timers(c, h, cmd, b); break;
            case 0x7A: linkage(c, h, b); break;
            case 0x66: additionalInfo(c, h, b); break;
            case 0x5E: case 0x64: history(c, h, cmd, b); break;
        }
    }

    private void modifyUser(CloudStandIn.Conn c, JsonObject b) {
        JsonObject acc = c.user, info = obj(b, "info");
        if (bool(b, "changepass")) {
            if (!s(acc, "pass").equals(s(b, "oldpass"))) {
                c.error(109, "wrong old password");
                return;
            }
            if (empty(s(info, "pass"))) {
                c.error(7, "the new password is empty");
                return;
            }
            acc.addProperty("pass", s(info, "pass"));
        }
        if (bool(b, "changeguestpwd")) acc.addProperty("guestpwd", s(info, "guestpwd") == null ? "" : s(info, "guestpwd"));
        for (String k : Arrays.asList("nickname", "phone", "email")) {
            if (!empty(s(info, k))) acc.addProperty(k, s(info, k));
        }
        c.send(0x15, userResult(acc, c.guest));
    }

    /** 0x68: act list, add, modify, delete; the answer carries the same act. */
    private void rooms(CloudStandIn.Conn c, JsonArray rooms, JsonObject b) {
        String act = s(b, "act");
        if (!Arrays.asList("list", "add", "modify", "delete").contains(act)) {
            log("rooms: unknown act " + act + " ignored");
            return;
        }
        JsonArray out = new JsonArray();
        if ("list".equals(act)) {
            sortBy(rooms, "sortidx");
            out = rooms;
        } else {
            for (JsonElement e : list(b, "groups")) {
                String name = s(e, "name");
                JsonObject room = find(rooms, "id", s(e, "id")), same = find(rooms, "name", name);
                if ("add".equals(act) ? empty(name) : room == null) {
                    c.error("add".equals(act) ? 626 : 108, "add".equals(act) ? "empty room name" : "no such room");
                    return;
                }
                if (same != null && same != room && !"delete".equals(act)) {
                    c.error(805, "room name taken: " + name);
                    return;
                }
                if ("add".equals(act)) {
                    room = o("id", String.format("R%06d", ++lastId), "name", name, "sortidx", e.getAsJsonObject().has("sortidx") ? i(e, "sortidx") : rooms.size());
                    rooms.add(room);
                } else if ("modify".equals(act)) {
                    if (!empty(name)) room.addProperty("name", name);
                    if (e.getAsJsonObject().has("sortidx")) room.addProperty("sortidx", i(e, "sortidx"));
                } else {
                    rooms.remove(room);
                }
                out.add(room);
            }
        }
        c.send(0x69, o("act", act, "groups", out));
    }

    // ---- devices ----

    private JsonObject device(CloudStandIn.Conn c, JsonObject h, String id) {
        JsonObject d = find(h.getAsJsonArray("devices"), "id", id);
        if (d == null) c.error(108, "no such device: " + id);
        return d;
    }

    /** 0x08: takes the new state into the device, answers 0x09 and pushes 0x07 to the account's sessions. */
    private void control(CloudStandIn.Conn c, JsonObject h, JsonObject b) {
        JsonObject d = device(c, h, s(b, "id"));
        if (d == null) return;
        if (!bool(d, "online")) {
            c.error(105, "device offline: " + s(d, "id"));
            return;
        }
        String dd = s(b, "devdata"); // a central air conditioner answers a command (A0) with its state report (80), its units (from 24) its own
        if (i(d, "type") == 20 && dd != null && dd.startsWith("A0", 4)) b.addProperty("devdata", dd.substring(0, 4) + "80" + dd.substring(6, 24) + first(s(d, "devdata"), dd).substring(24));
        if (i(d, "type") == 20 && unitsQuery(c, d, String.valueOf(dd).toUpperCase())) return;
        lockKindCommand(d, b);
        if (d.has("lockpwd")) lockCommand(d, b);
        if (i(d, "type") == 29) centreCommand(d, b);
        if (i(d, "type") == 46 && boxCommand(c, d, String.valueOf(s(b, "devdata")).toUpperCase())) return;
        if (i(d, "type") == 23 && i(d, "subtype") == 2) heaterReset(c, d, String.valueOf(s(b, "devdata")).toUpperCase());
        String status = commandStatus(d, String.valueOf(s(b, "devdata")).toUpperCase());
        if (status != null) b.addProperty("devdata", status);
        JsonObject state = new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (FIXED.contains(e.getKey())) continue;
            state.add(e.getKey(), e.getValue());
            if (!e.getKey().equals("power")) {
                d.add(e.getKey(), e.getValue());
                continue;
            }
            JsonArray ways = list(d, "power"); // power is merged way by way
            for (JsonElement p : list(b, "power")) {
                JsonObject old = find(ways, "way", s(p, "way"));
                if (old != null) ways.remove(old);
                ways.add(p);
            }
            sortBy(ways, "way");
            d.add("power", ways);
        }
        state.addProperty("time", now());
        // a door lock reports an event (its history row) only for an unlock; its other commands change no event
        if (i(d, "type") != 25 || String.valueOf(dd).toUpperCase().startsWith("A1"))
            h.getAsJsonArray("history").add(o("logid", newId(), "key", s(d, "id"), "cnt", 1, "datatype", "status", "data", state));
        c.send(0x09, d);
        c.server.push(c.user, 0x07, d);
    }

    /**
     * A lock's command in place of its status: A1 (remote open: A1, lock SN, IMEI, length, password) sets the unlock
     * mode/state bytes to password/opened when the password is the lock's (lockpwd), else password/not opened; the
     * other commands (wake, sleep, ...) leave the status as it was.
     */
    private static void lockCommand(JsonObject d, JsonObject b) {
        String cmd = String.valueOf(s(b, "devdata")).toUpperCase(), status = s(d, "devdata");
        if (!b.has("devdata") || status == null || status.length() != 32) return;
        if (cmd.startsWith("A1") && cmd.length() > 42) status = status.substring(0, 16) + opened(d, cmd) + status.substring(20);
        b.addProperty("devdata", status);
    }

    /** The unlock mode/state bytes after a remote open (A1, its password as ASCII from 42): opened with the lock's password. */
    private static String opened(JsonObject d, String cmd) {
        StringBuilder pwd = new StringBuilder();
        for (int k = 42; k + 2 <= cmd.length(); k += 2) pwd.append((char) Integer.parseInt(cmd.substring(k, k + 2), 16));
        return pwd.toString().equals(s(d, "lockpwd")) ? "4040" : "4000";
    }

    /**
     * A deputy lock's (type 25 subtype 2, status of 44) or an apartment lock's (subtype 4, status of 68) command in place
     * of its status; the face lock (subtype 3) has the door lock's 32 and frames (lockCommand). A1 (remote open) sets the
     * unlock mode/state as lockCommand does; A6 (pair a deputy: A6, its code, the seconds) puts the code's last eight
     * characters as the deputy's SN (32-40); A9 (dynamic password: A9, lock SN, start and end as year-2000, month, day,
     * hour, minute, the length and the password as ASCII) puts its start, end, length and password at 32-66; AB (lock
     * SN, 01 or 00) the dynamic password's switch at 66. The other commands (wake, sleep, clock, ...) leave the status.
     */
    private static void lockKindCommand(JsonObject d, JsonObject b) {
        String cmd = String.valueOf(s(b, "devdata")).toUpperCase(), status = s(d, "devdata");
        int sub = i(d, "subtype");
        if (i(d, "type") != 25 || sub != 2 && sub != 4 || !b.has("devdata") || status == null
                || status.length() != (sub == 2 ? 44 : 68)) return;
        if (cmd.startsWith("A1") && cmd.length() > 42) {
            status = status.substring(0, 16) + opened(d, cmd) + status.substring(20);
        } else if (cmd.startsWith("A6") && sub == 2 && cmd.length() >= 12) {
            status = status.substring(0, 32) + cmd.substring(cmd.length() - 10, cmd.length() - 2) + "0000";
        } else if (cmd.startsWith("A9") && sub == 4 && cmd.length() == 44) {
            status = status.substring(0, 32) + cmd.substring(10, 44) + status.substring(66);
        } else if (cmd.startsWith("AB") && sub == 4 && cmd.length() == 12) {
            status = status.substring(0, 66) + cmd.substring(10, 12);
        }
        b.addProperty("devdata", status);
    }

    /** An alarm centre's command A2 <sn> FD (arm) or BD (disarm) in place of its status: sets or clears the arming bit. */
    private static void centreCommand(JsonObject d, JsonObject b) {
        String cmd = String.valueOf(s(b, "devdata")).toUpperCase(), status = s(d, "devdata");
        if (!cmd.startsWith("A2") || status == null || status.length() < 6) return;
        int bits = Integer.parseInt(status.substring(4, 6), 16);
        bits = cmd.endsWith("FD") ? bits | 0x40 : cmd.endsWith("BD") ? bits & ~0x40 : bits;
        b.addProperty("devdata", status.substring(0, 4) + String.format("%02X", bits) + status.substring(6));
    }

    /**
     * The status a device reports after a command of a kind whose command frame differs from its status frame (the
     * frames each kind's converter in com.prirolia.sdk.convert reads and writes), or null where the command is the
     * new status as it stands. Offsets below are of hex characters.
     * <ul>
     * <li>water heater (23): the byte at 8 names the command where the status has the water temperature: 67 power
     * takes the on-enable and on-state bytes (10-14), 69 key study marks the studied key learnt (key-state byte
     * 18-20), 64, 66, 68 and 6A leave the status;</li>
     * <li>air conditioner 2A (42): the byte at 4 names the command (66 protection temperature, 67 indicator, 69
     * control) where the status has the room temperature; the room temperature, the byte at 10 and the meters
     * (18-40) stay, the rest is the command's;</li>
     * <li>fresh air (18, subtype 5): the byte at 4, the temperature in the status, is 67 for a control (the rest is
     * the command's) and 64 for a read (status unchanged);</li>
     * <li>air detector (18, subtypes 2 and 3): the byte at 4, the temperature in the status, is 64 for a read
     * (status unchanged) and 65 for setting the clock (28-42);</li>
     * <li>bath heater (39): 80 mask values sets the switch-state bits (6-8) of the mask, F8 turns them all off, 81 01/00
     * sets the overheat protection bit (8-10, 80), 82 the temperature limit (14-16), 83 restores the factory settings
     * (bit 40 at 8-10);</li>
     * <li>robot vacuum (40): the command code goes into byte 4-6; 81 power puts it to sleep (6) or, asleep, to standby
     * (0), 82 auto, 83 centre and 84 edge cleaning (1, 2, 9), 85 recharging (4), 86-89 moves (remote control, 3),
     * 8A and 8B 01/00 the voice and fan bits (12-14, 80 and 40); 80 (read) and 8C (timer) change no state;</li>
     * <li>electric box (46): A4 and a byte per way (80 enabled, 02 open, 01 close) switches each enabled way of the
     * status (0001, the number of ways, five bytes a way: switch bit 40 of its first);</li>
     * <li>universal remote (32): the status is a header (8) and a 20-character record a child (00, id, type, group,
     * version, state); A0 id type adds the child, A1 id removes it, A4 (upload) keeps the code (from 30) of a child's
     * key number (20-22) in ircodes, A3 (try a code: from 16) and A2 (a key, 12-14) send the code out, kept in
     * ircode; A5 (learn key n: 12-14) sets the key's bit in the child's group (key 1 the top one) and its version
     * B1 (learnt); A2 to an air conditioner (child type 07) sets its state (airState); the rest leave the status.</li>
     * <li>timer plug (35): the status word at 8-12 (80 on, 60 the power-on state 00/20/40, 10 overheat reminder); 80
     * and 81 switch it off and on, 89 sets the power-on state (00, 01, 02), 8A 01/00 the overheat reminder, 83 the
     * brightness (12-14), 8B the overheat limit (16-18), 84 the clock (18-24), 85 (flag byte: 10 on, low nibble the
     * slot 0-5; hour, minute, repeat) a timer slot (24 + 6 a slot) and its bit in the switch byte (60-62); 86-88 leave
     * the status;</li>
     * <li>floor heating (36): 81, 82 and 92 80/00 set or clear the on, key-lock and antifreeze bits (01, 08 and 04 at
     * 6-8), 83 the mode (32-34), 88-8F, 90 and 91 the setting each names (8-24 a byte each, 26-28, 30-32); 80 (read),
     * 84-86 (run time, clock) and 93 leave the status.</li>
     * </ul>
     */
    private static String commandStatus(JsonObject d, String cmd) {
        String st = s(d, "devdata");
        int type = i(d, "type"), sub = i(d, "subtype");
        if (st == null || cmd.length() < 2) return null;
        if (type == 23 && st.length() == 40 && cmd.length() == 40 && cmd.substring(8, 10).matches("6[4-9A]")) {
            if (cmd.startsWith("67", 8)) return st.substring(0, 10) + cmd.substring(10, 14) + st.substring(14);
            if (cmd.startsWith("69", 8)) return st.substring(0, 18) + x(h(st, 18) | h(cmd, 16)) + st.substring(20);
            return st;
        }
        if (type == 42 && st.length() == 50 && cmd.length() == 50 && cmd.substring(4, 6).matches("6[679]")) {
            return cmd.substring(0, 4) + st.substring(4, 6) + cmd.substring(6, 10) + st.substring(10, 12)
                    + cmd.substring(12, 18) + st.substring(18, 40) + cmd.substring(40);
        }
        if (type == 18 && sub == 5 && st.length() == 14 && cmd.length() == 14 && cmd.substring(4, 6).matches("6[47]")) {
            return cmd.startsWith("67", 4) ? st.substring(0, 6) + cmd.substring(6) : st;
        }
        if (type == 18 && (sub == 2 || sub == 3) && st.length() == 42 && cmd.length() == 42 && cmd.substring(4, 6).matches("6[45]")) {
            return cmd.startsWith("65", 4) ? st.substring(0, 28) + cmd.substring(28) : st;
        }
        if (type == 39 && st.length() == 16) {
            int states = h(st, 6), flags = h(st, 8);
            if (cmd.startsWith("80") && cmd.length() == 6) states = states & ~h(cmd, 2) | h(cmd, 4) & h(cmd, 2);
            else if (cmd.equals("F800")) states = 0;
            else if (cmd.startsWith("81") && cmd.length() == 4) flags = cmd.endsWith("01") ? flags | 0x80 : flags & ~0x80;
            else if (cmd.startsWith("82") && cmd.length() == 4) return st.substring(0, 14) + cmd.substring(2);
            else if (cmd.equals("83")) flags |= 0x40;
            else return null;
            return st.substring(0, 6) + x(states) + x(flags) + st.substring(10);
        }
        if (type == 40 && st.length() == 16 && cmd.matches("8[0-9A-C].*")) {
            int state = h(st, 8), flags = h(st, 12), code = h(cmd, 0);
            if (code == 0x81) state = state == 6 ? 0 : 6;
            else if (code >= 0x82 && code <= 0x85) state = new int[] {1, 2, 9, 4}[code - 0x82];
            else if (code >= 0x86 && code <= 0x89) state = 3;
            else if (code == 0x8A || code == 0x8B) {
                int bit = code == 0x8A ? 0x80 : 0x40;
                flags = cmd.endsWith("01") ? flags | bit : flags & ~bit;
            }
            return st.substring(0, 4) + cmd.substring(0, 2) + st.substring(6, 8) + x(state) + st.substring(10, 12)
                    + x(flags) + st.substring(14);
        }
        if (type == 32 && st.length() >= 8 && cmd.matches("A[0-6][0-9A-F]{4}.*")) {
            String id = cmd.substring(2, 4);
            JsonObject codes = obj(obj(d, "ircodes"), id);
            StringBuilder out = new StringBuilder(st.substring(0, 8));
            boolean has = false;
            for (int k = 8; k + 20 <= st.length(); k += 20) {
                String rec = st.substring(k, k + 20);
                has |= rec.startsWith(id, 2);
                if (cmd.startsWith("A5") && cmd.length() >= 14 && rec.startsWith(id, 2)) rec = rec.substring(0, 6)
                        + String.format("%04XB1", Integer.parseInt(rec.substring(6, 10), 16) | 0x8000 >> h(cmd, 12) - 1) + rec.substring(12);
                if (cmd.startsWith("A2") && cmd.length() == 20 && rec.startsWith(id + "07", 2)) rec = rec.substring(0, 12)
                        + airState(rec.substring(12), cmd.substring(10));
                if (!cmd.startsWith("A1") || !rec.startsWith(id, 2)) out.append(rec);
            }
            if (cmd.startsWith("A0") && !has) out.append("00").append(cmd, 2, 6).append("00000000000000");
            if (cmd.startsWith("A4") && cmd.length() > 30) {
                codes.addProperty(cmd.substring(20, 22), cmd.substring(30));
                JsonObject all = obj(d, "ircodes");
                all.add(id, codes);
                d.add("ircodes", all);
            }
            if (cmd.startsWith("A3") && cmd.length() > 16) d.addProperty("ircode", cmd.substring(16));
            if (cmd.startsWith("A2") && cmd.length() >= 14 && codes.has(cmd.substring(12, 14))) d.addProperty("ircode", s(codes, cmd.substring(12, 14)));
            return out.toString();
        }
        if (type == 35 && st.length() == 62 && cmd.matches("8[0-9AB]([0-9A-F]{2})*")) {
            int code = h(cmd, 0), bits = h(st, 8), value = cmd.length() >= 4 ? h(cmd, 2) : 0;
            StringBuilder out = new StringBuilder(st);
            if (code == 0x80 || code == 0x81) bits = code == 0x81 ? bits | 0x80 : bits & ~0x80;
            else if (code == 0x89 && cmd.length() == 4) bits = bits & ~0x60 | (value == 0 ? 0 : value == 1 ? 0x20 : 0x40);
            else if (code == 0x8A && cmd.length() == 4) bits = value == 1 ? bits | 0x10 : bits & ~0x10;
            else if (code == 0x83 && cmd.length() == 4) out.replace(12, 14, cmd.substring(2));
            else if (code == 0x8B && cmd.length() == 4) out.replace(16, 18, cmd.substring(2));
            else if (code == 0x84 && cmd.length() == 8) out.replace(18, 24, cmd.substring(2));
            else if (code == 0x85 && cmd.length() == 10 && (value & 0x0F) < 6) {
                int slot = value & 0x0F, on = h(st, 60);
                out.replace(24 + 6 * slot, 30 + 6 * slot, cmd.substring(4));
                out.replace(60, 62, x((value & 0x10) != 0 ? on | 1 << slot : on & ~(1 << slot)));
            }
            return out.replace(8, 10, x(bits)).toString();
        }
        if (type == 36 && st.length() == 34 && cmd.matches("(8[0-9A-F]|9[0-3])([0-9A-F]{2})*")) {
            String code = cmd.substring(0, 2);
            int bit = code.equals("81") ? 0x01 : code.equals("82") ? 0x08 : code.equals("92") ? 0x04 : 0, flags = h(st, 6);
            if (bit != 0 && cmd.length() == 4) return st.substring(0, 6) + x(cmd.endsWith("80") ? flags | bit : flags & ~bit) + st.substring(8);
            int at = 8 + 2 * Arrays.asList("88", "89", "8A", "8B", "8C", "8D", "8E", "8F", "", "90", "", "91", "83").indexOf(code);
            return at >= 8 && cmd.length() == 4 ? st.substring(0, at) + cmd.substring(2) + st.substring(at + 2) : st;
        }
        if (type == 46 && st.startsWith("0001") && cmd.startsWith("A4")) {
            StringBuilder out = new StringBuilder(st);
            for (int w = 0; w < h(st, 4) && 4 + 2 * w <= cmd.length(); w++) {
                int way = h(cmd, 2 + 2 * w), at = 6 + 10 * w, bits = h(st, at);
                if ((way & 0x80) != 0 && (way & 0x03) != 0) out.replace(at, at + 2, x((way & 0x02) != 0 ? bits | 0x40 : bits & ~0x40));
            }
            return out.toString();
        }
        // Enhanced water heater (23, subtype 2; status of 44): the byte at 8 names the command as the ordinary one's
        // does: 67 power takes the on-enable and on-state bytes (10-14), 69 key study marks the studied key learnt
        // (18-20), 6A (factory reset) forgets the learnt keys, 6B takes the maximum water temperature (42-44); 64, 66
        // and 68 leave the status. Second airer (28, subtypes 5 and 6; 22): the command is the status but for the
        // version (4-8) and the position (18-20), which an up (motor bits 01 at 10) makes 01, the top, and a down (10)
        // 02. Central air conditioners (20, subtypes 0 to 2; 18): the command is the status but for the child type,
        // the version and the room temperature (0-10).
        if (type == 23 && sub == 2 && st.length() == 44 && cmd.length() == 44 && cmd.substring(8, 10).matches("6[4-9A-C]")) {
            if (cmd.startsWith("67", 8)) return st.substring(0, 10) + cmd.substring(10, 14) + st.substring(14);
            if (cmd.startsWith("69", 8)) return st.substring(0, 18) + x(h(st, 18) | h(cmd, 16)) + st.substring(20);
            if (cmd.startsWith("6A", 8)) return st.substring(0, 18) + "00" + st.substring(20);
            if (cmd.startsWith("6B", 8)) return st.substring(0, 42) + cmd.substring(42);
            return st;
        }
        if (type == 28 && (sub == 5 || sub == 6) && st.length() == 22 && cmd.length() == 22) {
            int motor = h(cmd, 10) >> 6;
            return st.substring(0, 8) + cmd.substring(8, 18) + (motor == 1 ? "01" : motor == 2 ? "02" : st.substring(18, 20)) + st.substring(20);
        }
        if (type == 20 && sub <= 2 && st.length() == 18 && cmd.length() == 18) return st.substring(0, 10) + cmd.substring(10);
        return null;
    }

    /**
     * A universal remote's air conditioner's state, mode, speed, swing (up/down, left/right) and temperature as its
     * record ends (12-20, OmnipotentConvert), after its A2 command's version and state (from 10, OmnipotentControl's
     * controlAirDevice): version 01 sends one key (00 on, 01 off, 02 auto, 03-11 cold at 16-30 degrees, 12 dry, 13
     * fan, 14-22 heat at 16-30), any other the state as the record has it; on (06) and off (07) change the mode alone.
     */
    private static String airState(String now, String cmd) {
        String to = cmd.substring(2);
        if (cmd.startsWith("01")) {
            int key = h(cmd, 8), mode = key < 3 ? new int[] {6, 7, 1}[key] : key < 0x12 ? 2 : key < 0x14 ? key - 15 : key <= 0x22 ? 5 : 0;
            if (mode == 0) return now;
            to = x(mode) + now.substring(2, 6) + x(mode == 2 ? key + 13 : mode == 5 ? key - 4 : h(now, 6));
        }
        return to.startsWith("06") || to.startsWith("07") ? to.substring(0, 2) + now.substring(2) : to;
    }

    /**
     * An enhanced water heater's factory reset (6A at 8) is answered to the sender with the heater's reply, 6C at 8;
     * its status follows half a second later, once the heater has restarted (the app takes each answer on a thread
     * of its own, so the reply must come first for the status to stay on the screen).
     */
    private static void heaterReset(CloudStandIn.Conn c, JsonObject d, String cmd) {
        if (cmd.length() != 44 || !cmd.startsWith("6A", 8)) return;
        JsonObject answer = d.deepCopy();
        answer.addProperty("devdata", cmd.substring(0, 8) + "6C" + cmd.substring(10));
        c.send(0x09, answer);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The byte of hex text s at character offset at. */
    private static int h(String s, int at) {
        return Integer.parseInt(s.substring(at, at + 2), 16);
    }

    /** A byte as two hex digits. */
    private static String x(int value) {
        return String.format("%02X", value & 0xFF);
    }

    /**
     * An electric box's reads and its password, answered to the sender and leaving its status as it was: A5 and four
     * digit bytes (FFFFFFFF: none) sets the password (answer A501), A6 reads it (answer A6 and the bytes, FFFFFFFF
     * when none is set), A7 reads the settings (answer: the status). A0 and a way reads the way's readings and alarm
     * limits (answer A0, the way and its boxways entry: current, voltage, leakage, electricity (the status's),
     * temperature, five limits of two bytes, the lock byte); A1, a way, a flag byte (80 the first limit ... 08 the
     * fifth, 04 the lock), the five limits and the lock byte sets the flagged ones (answer A1, the way, 01).
     */
    private static boolean boxCommand(CloudStandIn.Conn c, JsonObject d, String cmd) {
        if (!cmd.matches("A5[0-9A-F]{8}|A6|A7|A0[0-9A-F]{2}|A1[0-9A-F]{26}")) return false;
        if (cmd.startsWith("A5")) d.addProperty("boxpwd", cmd.substring(2));
        JsonObject answer = d.deepCopy(), ways = obj(d, "boxways");
        String way = cmd.length() > 2 ? cmd.substring(2, 4) : "";
        StringBuilder detail = new StringBuilder(first(s(ways, way), String.format("%042d", 0)));
        if (cmd.startsWith("A0")) {
            int at = 12 + 10 * (h(cmd, 2) - 1);
            if (s(d, "devdata").length() >= at + 4) detail.replace(12, 16, s(d, "devdata").substring(at, at + 4));
            answer.addProperty("devdata", "A0" + way + detail);
        } else if (cmd.startsWith("A1")) {
            for (int k = 0; k < 6; k++) {
                int from = 6 + 4 * k, to = k < 5 ? from + 4 : from + 2;
                if ((h(cmd, 4) & 0x80 >> k) != 0) detail.replace(14 + from, 14 + to, cmd.substring(from, to));
            }
            ways.addProperty(way, detail.toString());
            d.add("boxways", ways);
            answer.addProperty("devdata", "A1" + way + "01");
        } else if (!cmd.equals("A7")) {
            answer.addProperty("devdata", cmd.equals("A6") ? "A6" + first(s(d, "boxpwd"), "FFFFFFFF") : "A501");
        }
        c.send(0x09, answer);
        return true;
    }

    /**
     * A central air conditioner's query of an outdoor unit's indoor units (A1 06, the outdoor unit's code at 24),
     * answered to the sender and leaving its status as it was: B3 06, the status, the code and the bitmap (bit n:
     * indoor unit n) its record keeps under units and the code, none where it has no such outdoor unit. Its status
     * lists the outdoor units the same way, marked FF at 24.
     */
    private static boolean unitsQuery(CloudStandIn.Conn c, JsonObject d, String cmd) {
        if (!cmd.startsWith("A106", 4)) return false;
        String st = s(d, "devdata");
        JsonObject answer = d.deepCopy();
        answer.addProperty("devdata", st.substring(0, 4) + "B306" + st.substring(8, 24) + cmd.substring(24, 26)
                + first(s(d, "units." + cmd.substring(24, 26)), "0000000000000000"));
        c.send(0x09, answer);
        return true;
    }

    /** 0x0C master device (12-hex MAC: a gateway "00"+MAC; 14-hex sn: type from its first byte), 0x0E sub-device. */
    private void addDevice(CloudStandIn.Conn c, JsonArray devices, int cmd, JsonObject b) {
        boolean master = cmd == 0x0C;
        String sn = s(b, master ? "mac" : "sn"), pass = s(b, "pass");
        if (sn == null || !sn.matches(master ? "([0-9A-Fa-f]{2})?[0-9A-Fa-f]{12}" : "[0-9A-Fa-f]{14}")) {
            c.error(108, "no record of " + sn);
            return;
        }
        if (!master && (pass == null || !pass.matches("[0-9A-Za-z]{3}"))
                || master && !empty(pass) && !pass.matches("[0-9A-Za-z]{3}")) {
            c.error(109, "wrong device password for " + sn);
            return;
        }
        String id = (sn.length() == 12 ? "00" + sn : sn).toUpperCase();
        if (find(devices, "id", id) != null) {
            c.error(110, "already added: " + id);
            return;
        }
        JsonObject parent = master ? null : find(devices, "id", s(b, "pid"));
        if (!master && (parent == null || !bool(parent, "iscenter"))) {
            c.error(108, "no such gateway: " + s(b, "pid"));
            return;
        }
        int type = sn.length() == 12 ? 9 : Integer.parseInt(sn.substring(0, 2), 16);
        String subtype = s(b, "subtype");
        JsonObject d = o("type", type, "id", id, "pid", master ? "" : s(parent, "id"), "name", s(b, "name"),
                "place", s(b, "place"), "groupid", s(b, "groupid"), "online", true, "iscenter", CENTRES.contains(type),
                "subtype", !empty(subtype) ? Integer.parseInt(subtype) : sn.length() == 14 ? Integer.parseInt(sn.substring(2, 4), 16) : 0,
                "power", ways(type), "devdata", "");
        if (CENTRES.contains(type)) d.add("netinfo", o("id", id, "apmac", id.substring(2), "iscenter", true));
        devices.add(d);
        c.send(cmd + 1, o("result", true, "info", d));
    }

    /** 0x10: deletes the device (a centre with its sub-devices) and whatever refers to it. */
    private void deleteDevice(CloudStandIn.Conn c, JsonObject h, JsonObject b) {
        JsonObject d = device(c, h, s(b, "devid"));
        if (d == null) return;
        List<String> gone = new ArrayList<>(Collections.singletonList(s(d, "id")));
        if (bool(d, "iscenter")) {
            for (JsonElement e : h.getAsJsonArray("devices")) if (gone.get(0).equals(s(e, "pid"))) gone.add(s(e, "id"));
        }
        for (String id : gone) {
            removeIf(h.getAsJsonArray("devices"), e -> id.equals(s(e, "id")));
            removeIf(h.getAsJsonArray("favourites"), e -> id.equals(s(e, "devid")));
            removeIf(h.getAsJsonArray("timers"), e -> id.equals(s(e, "ctrlinfo.id")));
            for (Map.Entry<String, JsonElement> e : h.getAsJsonObject("sceneDevices").entrySet()) {
                removeIf(e.getValue().getAsJsonArray(), x -> id.equals(s(x, "ctrlinfo.id")));
            }
            for (Map.Entry<String, JsonElement> e : h.getAsJsonObject("linkage").entrySet()) {
                for (JsonElement t : e.getValue().getAsJsonArray()) removeIf(list(t, "actionlist"), x -> id.equals(s(x, "sn")));
            }
            h.getAsJsonObject("linkage").remove(id);
            h.getAsJsonObject("info").remove(id);
        }
        renumber(h.getAsJsonArray("favourites"), "order");
        c.send(0x11, o("result", true, "info", d, "deleteall", gone.size() > 1));
    }

    // ---- favourites, scenes, timers ----

    private void favourites(CloudStandIn.Conn c, JsonObject h, int cmd, JsonElement body, JsonObject b) {
        JsonArray favs = h.getAsJsonArray("favourites");
        String id = first(s(b, "devid"), s(b, "devinfo.id"));
        JsonObject fav = find(favs, "devid", id);
        if (cmd == 0x26) {
            if (device(c, h, id) == null) return;
            if (fav == null) favs.add(fav = o("devid", id, "order", favs.size()));
        } else if (cmd == 0x28) {
            if (fav == null) {
                c.error(108, "not a favourite: " + id);
                return;
            }
            favs.remove(fav);
            renumber(favs, "order");
        } else if (cmd == 0x2A) {
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject f = find(favs, "devid", s(e, "devid"));
                if (f != null) f.addProperty("order", i(e, "order"));
            }
            renumber(favs, "order");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : favs) all.add(withDevice(h, e.getAsJsonObject()));
        if (cmd == 0x2C) c.send(0x2D, all);
        else c.send(cmd + 1, o("result", true, "info", cmd == 0x2A ? all : withDevice(h, fav)));
    }

    private static JsonObject withDevice(JsonObject h, JsonObject fav) {
        return o("devid", s(fav, "devid"), "order", i(fav, "order"), "devinfo", find(h.getAsJsonArray("devices"), "id", s(fav, "devid")));
    }

    private void scenes(CloudStandIn.Conn c, JsonObject h, int cmd, JsonElement body, JsonObject b) {
        JsonArray scenes = h.getAsJsonArray("scenes");
        String name = s(b, "name");
        JsonObject scene = find(scenes, "id", cmd == 0x30 ? s(b, "sceneid") : s(b, "id")), same = find(scenes, "name", name);
        if ((cmd == 0x30 || cmd == 0x32) && scene == null) {
            c.error(108, "no such scene");
            return;
        }
        if (cmd == 0x2E && empty(name)) {
            c.error(626, "empty scene name");
            return;
        }
        if ((cmd == 0x2E || cmd == 0x32) && same != null && same != scene) {
            c.error(414, "scene name taken: " + name);
            return;
        }
        switch (cmd) {
            case 0x34: renumber(scenes, "order"); c.send(0x35, scenes); return;
            case 0x2E:
                scene = o("id", newId(), "name", name, "imageno", i(b, "imageno"), "order", scenes.size());
                scenes.add(scene);
                h.getAsJsonObject("sceneDevices").add(s(scene, "id"), new JsonArray());
                break;
            case 0x32:
                if (!empty(name)) scene.addProperty("name", name);
                if (b.has("imageno")) scene.addProperty("imageno", i(b, "imageno"));
                break;
            case 0x30:
                scenes.remove(scene);
                renumber(scenes, "order");
                h.getAsJsonObject("sceneDevices").remove(s(scene, "id"));
                break;
            case 0x44:
                for (JsonElement e : body.getAsJsonArray()) {
                    JsonObject other = find(scenes, "id", s(e, "id"));
                    if (other != null) other.addProperty("order", i(e, "order"));
                }
                renumber(scenes, "order");
                c.send(0x45, o("result", true));
                return;
        }
        c.send(cmd + 1, o("result", true, "scene", scene));
    }

    private void sceneDevices(CloudStandIn.Conn c, JsonObject h, int cmd, JsonObject b) {
        String sceneId = cmd == 0x36 || cmd == 0x3A ? s(b, "scenedev.sceneid") : s(b, "sceneid");
        String devId = cmd == 0x36 || cmd == 0x3A ? s(b, "ctrlinfo.id") : s(b, "devid");
        JsonElement list = h.getAsJsonObject("sceneDevices").get(String.valueOf(sceneId));
        if (list == null) {
            c.error(108, "no such scene: " + sceneId);
            return;
        }
        JsonArray entries = list.getAsJsonArray();
        if (cmd == 0x3C) {
            c.send(0x3D, entries);
            return;
        }
        JsonObject old = find(entries, "ctrlinfo.id", devId);
        if (cmd == 0x36 && old != null) {
            c.error(604, "already in the scene: " + devId);
            return;
        }
        if (cmd != 0x36 && old == null) {
            c.error(108, "not in the scene: " + devId);
            return;
        }
        if (cmd != 0x38 && device(c, h, devId) == null) return;
        entries.remove(old);
        JsonObject entry = cmd == 0x38 ? old : o("scenedev", obj(b, "scenedev"), "ctrlinfo", obj(b, "ctrlinfo"));
        if (cmd != 0x38) entries.add(entry);
        c.send(cmd + 1, o("result", true, "scenedev", entry.get("scenedev"), "ctrlinfo", entry.get("ctrlinfo")));
    }

    private void timers(CloudStandIn.Conn c, JsonObject h, int cmd, JsonObject b) {
        JsonArray timers = h.getAsJsonArray("timers");
        if (cmd == 0x24) {
            JsonArray out = new JsonArray();
            for (JsonElement e : timers) if (String.valueOf(s(e, "ctrlinfo.id")).equals(s(b, "devid"))) out.add(e);
            c.send(0x25, out);
            return;
        }
        JsonObject old = find(timers, "schedinfo.id", cmd == 0x22 ? s(b, "schedid") : s(b, "schedinfo.id"));
        if (cmd != 0x18 && old == null) {
            c.error(108, "no such timer");
            return;
        }
        if (cmd == 0x22) {
            timers.remove(old);
            c.send(0x23, o("result", true, "schedinfo", old.get("schedinfo")));
            return;
        }
        JsonObject sched = obj(b, "schedinfo"), ctrl = obj(b, "ctrlinfo");
        if (device(c, h, s(ctrl, "id")) == null) return;
        if (empty(s(sched, "id"))) sched.addProperty("id", newId());
        timers.remove(old);
        timers.add(o("schedinfo", sched, "ctrlinfo", ctrl));
        c.send(cmd + 1, o("result", true, "schedinfo", sched, "ctrlinfo", ctrl));
    }

    // ---- linkage, additional info, history ----

    /**
     * 0x7A, per gateway: triggers {keycode, name, condition, actionlist}. pair_dev adds (or replaces) the given
     * action devices of a trigger, and removes those sent with an empty controlcode; del_dev removes them. Every
     * answer carries the same act, the gateway's sub-devices as devicelist and all its triggers.
     */
    private void linkage(CloudStandIn.Conn c, JsonObject h, JsonObject b) {
        String act = s(b, "act"), gateway = s(b, "gatewaysn");
        if (!LINKAGE_ACTS.contains(act)) {
            log("linkage: unknown act " + act + " ignored");
            return;
        }
        if (device(c, h, gateway) == null) return;
        JsonObject all = h.getAsJsonObject("linkage");
        JsonArray triggers = all.has(gateway) ? all.getAsJsonArray(gateway) : new JsonArray();
        for (JsonElement e : list(b, "triggerlist")) {
            JsonObject t = e.getAsJsonObject(), old = find(triggers, "keycode", s(t, "keycode"));
            if (!act.equals("add_trigger") && !act.equals("list") && old == null) {
                c.error(108, "no such trigger: " + s(t, "keycode"));
                return;
            }
            if (act.equals("add_trigger")) {
                triggers.remove(old);
                if (!t.has("actionlist") || !t.get("actionlist").isJsonArray()) t.add("actionlist", new JsonArray());
                triggers.add(t);
            } else if (act.equals("edit_trigger")) {
                for (String k : Arrays.asList("name", "condition", "actionlist")) if (t.has(k)) old.add(k, t.get(k));
            } else if (act.equals("del_trigger")) {
                triggers.remove(old);
            } else if (!act.equals("list")) {
                JsonArray actions = list(old, "actionlist");
                for (JsonElement a : list(t, "actionlist")) {
                    removeIf(actions, x -> String.valueOf(s(x, "sn")).equals(s(a, "sn")));
                    if (act.equals("pair_dev") && !empty(s(a, "controlcode"))) actions.add(a);
                }
                old.add("actionlist", actions);
            }
        }
        all.add(gateway, triggers);
        JsonArray children = new JsonArray();
        for (JsonElement d : h.getAsJsonArray("devices")) {
            if (gateway.equals(s(d, "pid"))) {
                children.add(o("sn", s(d, "id"), "type", i(d, "type"), "subtype", i(d, "subtype"), "name", s(d, "name")));
            }
        }
        c.send(0x7B, o("act", act, "gatewaysn", gateway, "devicelist", children, "triggerlist", triggers));
    }

    /** 0x66: act load, save (puts the keys) or delete (removes them); answers with all of the device's keys. */
    private void additionalInfo(CloudStandIn.Conn c, JsonObject h, JsonObject b) {
        String id = s(b, "id"), act = s(b, "act");
        JsonObject all = h.getAsJsonObject("info"), map = obj(all, String.valueOf(id));
        if ("save".equals(act)) {
            for (Map.Entry<String, JsonElement> e : obj(b, "info").entrySet()) map.add(e.getKey(), e.getValue());
        } else if ("delete".equals(act)) {
            for (String k : obj(b, "info").keySet()) map.remove(k);
        } else if (!"load".equals(act)) {
            log("additional info: unknown act " + act + " ignored");
            return;
        }
        all.add(String.valueOf(id), map);
        JsonObject answer = o("id", id, "act", act, "info", map);
        JsonObject d = find(h.getAsJsonArray("devices"), "id", id);
        if (d != null) answer.add("devinfo", d);
        c.send(0x67, answer);
    }

    /**
     * 0x5E: the rows of device `id` (rows come from cloud.json, moved to end today, each control (a door lock's unlock only) and 0x64 add) whose time lies between
     * start and end, oldest first (desc: newest first; group day with func avg: a row a day, see dailyAverages), page 1
     * (or 0) first, pagesize 0 = all. 0x64: act add or
     * delete (any act starting with "del") of one row.
     */
    private void history(CloudStandIn.Conn c, JsonObject h, int cmd, JsonObject b) {
        JsonArray rows = h.getAsJsonArray("history");
        if (cmd == 0x5E) {
            String start = s(b, "start"), end = s(b, "end");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : rows) {
                String time = String.valueOf(s(e, "data.time"));
                if (String.valueOf(s(e, "key")).equals(s(b, "id")) && (empty(start) || time.compareTo(start) >= 0)
                        && (empty(end) || time.compareTo(end) <= 0)) {
                    hits.add(e.getAsJsonObject());
                }
            }
            hits.sort(Comparator.comparing(e -> String.valueOf(s(e, "data.time"))));
            if ("day".equals(s(b, "group")) && "avg".equals(s(b, "func"))) hits = dailyAverages(hits);
            if (bool(b, "desc")) Collections.reverse(hits);
            int size = i(b, "pagesize") > 0 ? i(b, "pagesize") : Math.max(hits.size(), 1);
            int from = Math.min(Math.max(i(b, "page") - 1, 0) * size, hits.size());
            JsonArray page = new JsonArray();
            for (JsonObject e : hits.subList(from, Math.min(from + size, hits.size()))) page.add(e);
            c.send(0x5F, o("query", b, "total", hits.size(), "rows", page));
            return;
        }
        String act = String.valueOf(s(b, "act"));
        if (act.startsWith("del")) {
            JsonObject row = find(rows, "logid", s(b, "logid"));
            if (row == null) {
                c.error(108, "no such history row: " + s(b, "logid"));
                return;
            }
            rows.remove(row);
        } else if (act.equals("add")) {
            JsonObject data = obj(b, "info");
            if (!data.has("time")) data.addProperty("time", now());
            b.addProperty("logid", newId());
            rows.add(o("logid", s(b, "logid"), "key", first(s(b, "json.id"), s(b, "json.key")), "cnt", 1,
                    "datatype", s(b, "json.datatype"), "data", data));
        } else {
            log("history: unknown act " + act + " ignored");
            return;
        }
        c.send(0x65, b);
    }

    /**
     * An air detector's week (group day, func avg): a row a day, oldest first, its status the day's last with each
     * reading the day's average (from character 4: temperature and humidity a byte each; PM2.5, formaldehyde, VOC
     * and CO2 two bytes each).
     */
    private static List<JsonObject> dailyAverages(List<JsonObject> rows) {
        Map<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject e : rows) days.computeIfAbsent(s(e, "data.time").substring(0, 10), k -> new ArrayList<>()).add(e);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
            List<JsonObject> of = day.getValue();
            StringBuilder status = new StringBuilder(s(of.get(of.size() - 1), "data.devdata"));
            for (int at = 4, width = 2; at < 24; at += width, width = at < 8 ? 2 : 4) {
                int sum = 0;
                for (JsonObject e : of) sum += Integer.parseInt(s(e, "data.devdata").substring(at, at + width), 16);
                status.replace(at, at + width, String.format("%0" + width + "X", Math.round(sum / (float) of.size())));
            }
            out.add(o("logid", day.getKey(), "key", s(of.get(0), "key"), "cnt", of.size(), "datatype", "avg",
                    "data", o("time", day.getKey() + " 00:00:00", "devdata", status.toString())));
        }
        return out;
    }

    /**
     * The seeded history rows moved by whole days so that the latest falls on today: the history screens show a
     * day at a time, today first.
     */
    private static JsonArray recent(JsonArray rows) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDate latest = LocalDate.MIN;
        for (JsonElement e : rows) {
            LocalDate day = LocalDateTime.parse(s(e, "data.time"), f).toLocalDate();
            if (day.isAfter(latest)) latest = day;
        }
        long days = ChronoUnit.DAYS.between(latest, LocalDate.now());
        for (JsonElement e : rows) {
            JsonObject data = e.getAsJsonObject().getAsJsonObject("data");
            data.addProperty("time", LocalDateTime.parse(s(data, "time"), f).plusDays(days).format(f));
        }
        return rows;
    }

    // ---- small JSON helpers ----

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) {
            Object v = pairs[k + 1];
            o.add((String) pairs[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** The text at a dotted path ("ctrlinfo.id"), or null. */
    private static String s(JsonElement e, String path) {
        for (String k : path.split("\\.")) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(k) : null;
        }
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static int i(JsonElement e, String path) {
        String v = s(e, path);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static boolean bool(JsonElement e, String path) {
        return Boolean.parseBoolean(s(e, path));
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray list(JsonElement o, String key) {
        JsonElement e = o != null && o.isJsonObject() ? o.getAsJsonObject().get(key) : null;
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject find(JsonArray a, String path, String value) {
        if (value != null) for (JsonElement e : a) if (value.equals(s(e, path))) return e.getAsJsonObject();
        return null;
    }

    private static void removeIf(JsonArray a, Predicate<JsonObject> test) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) if (test.test(it.next().getAsJsonObject())) it.remove();
    }

    private static void sortBy(JsonArray a, String key) {
        List<JsonElement> sorted = new ArrayList<>();
        a.forEach(sorted::add);
        sorted.sort(Comparator.comparingInt(e -> i(e, key)));
        while (a.size() > 0) a.remove(0);
        sorted.forEach(a::add);
    }

    /** Sorts by key, then numbers 0, 1, 2 ... as the app's list handlers expect. */
    private static void renumber(JsonArray a, String key) {
        sortBy(a, key);
        for (int k = 0; k < a.size(); k++) a.get(k).getAsJsonObject().addProperty(key, k);
    }

    private static void fill(JsonObject o, String key, Object value) {
        if (!o.has(key)) o.add(key, o("v", value).get("v"));
    }

    /** The power list of a new device: 1 to 3 ways for the switches 1-3, 3 for a curtain, else 1. */
    private static JsonArray ways(int type) {
        JsonArray a = new JsonArray();
        for (int w = 0; w < (type >= 1 && type <= 3 ? type : type == 16 ? 3 : 1); w++) a.add(o("way", w, "on", false));
        return a;
    }

    private static String first(String... values) {
        for (String v : values) if (!empty(v)) return v;
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
