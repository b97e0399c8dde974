/*
 * Runs the local database through one PriroliaDBOperation per test, making the same calls the
 * screens make. Before each test, the static singleton is cleared by reflection, rebuilt and
 * initialised on Robolectric's application context. Small builders make users, rooms and devices
 * with fixed field values. Each test writes rows, reads them back, and checks overwrites, per-user
 * scoping, replacement of a whole set, deletes, and the default value returned for a missing row.
 * The tests count rows from zero, so each one relies on starting with empty tables.
 */
package com.prirolia.database;

import com.prirolia.bean.AirCentralZHAddressBean;
import com.prirolia.bean.HeaterAdditionalInfoBean;
import com.prirolia.bean.LockDoorSNBean;
import com.prirolia.bean.RoadNameBean;
import com.prirolia.bean.SceneKeyBean;
import com.prirolia.bean.SmartControllerControlBean;
import com.prirolia.bean.SmartControllerKeyBean;
import com.prirolia.bean.WSDKCameraLocationBean;
import com.prirolia.bean.WifiBean;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.bean.PowerBean;
import com.prirolia.sdk.bean.RoomBean;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.bean.UserBean;
import com.prirolia.sdk.bean.device.AirPurifierBean;
import com.prirolia.sdk.bean.device.CurtainPercentBean;
import com.prirolia.sdk.bean.device.LightCBean;
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean;
import com.prirolia.sdk.bean.device.MusicJDBean;
import com.prirolia.sdk.bean.device.RoadBean;
import com.prirolia.sdk.bean.device.SafeSmokeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The local database through PriroliaDBOperation, called the way the screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class PriroliaDBOperationTest {

    /**
     * Assigned again before every test, so no test holds on to the object a previous test used.
     */
    private PriroliaDBOperation db;

    @Before
    public void freshDatabase() throws Exception {
        // The operation objects keep the helper of the first init, so each test starts from a new
        // instance on its own application context.
        Field instance = PriroliaDBOperation.class.getDeclaredField("priroliaDBOperation");
        // Lets reflection write the static field even if it is not public.
        instance.setAccessible(true);
        // The target is null because the field is static; clearing it makes getInstance on the
        // next line build a new object instead of returning the old one.
        instance.set(null, null);
        db = PriroliaDBOperation.getInstance();
        // init has to run before any insert or query; Robolectric's application object is the
        // context it is given.
        db.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The suffix is always "suf" so the round trip can check that column too; tenantPwd may be
     * null, and the first user in the test passes null for it.
     */
    private static UserBean user(String name, String pwd, String tenantPwd, int version) {
        UserBean bean = new UserBean();
        bean.setUsername(name);
        bean.setPassword(pwd);
        bean.setTenantPassword(tenantPwd);
        bean.setSuffix("suf");
        bean.setVersion(version);
        return bean;
    }

    private static RoomBean room(String id, String name, int sortidx) {
        RoomBean bean = new RoomBean();
        bean.setId(id);
        bean.setRoomName(name);
        bean.setSortidx(sortidx);
        return bean;
    }

    /**
     * Generic so it returns the caller's own subclass, letting the caller set type-specific fields
     * on the result. Every device gets pid GW01 and group room1; the device test checks that room1
     * is still there after a read.
     */
    private static <T extends BaseBean> T device(T bean, String sn, int type, int subtype) {
        bean.setSn(sn);
        bean.setType(type);
        bean.setSubtype(subtype);
        bean.setPid("GW01");
        bean.setName("dev " + sn);
        bean.setGroupid("room1");
        return bean;
    }

    /**
     * Keys beans by serial, so the assertions do not depend on the order queryBaseList returns
     * them; a repeated serial would keep only the last bean.
     */
    private static Map<String, BaseBean> bySn(List<BaseBean> list) {
        Map<String, BaseBean> map = new HashMap<>();
        for (BaseBean bean : list) {
            map.put(bean.getSn(), bean);
        }
        return map;
    }

    @Test
    public void usersAreRememberedOverwrittenAndDeleted() {
        // Inserting alice twice must overwrite her row, not add one, so the list holds two users,
        // not three. The second write's password, tenant password and version 42 are the values
        // read back.
        db.inserOrupdateUser(user("alice", "old", null, 1));
        db.inserOrupdateUser(user("alice", "secret", "tenant", 42));
        db.inserOrupdateUser(user("bob", "pw", null, 7));

        List<UserBean> users = db.queryUesrList();
        assertEquals(2, users.size());
        // The test does not rely on the order of the list, so alice is picked out by name.
        UserBean alice = "alice".equals(users.get(0).getUsername()) ? users.get(0) : users.get(1);
        assertEquals("secret", alice.getPassword());
        assertEquals("tenant", alice.getTenantPassword());
        assertEquals("suf", alice.getSuffix());
        assertEquals(42, alice.getVersion());

        // Deletes by username only; bob's row stays.
        db.delUser("alice");
        users = db.queryUesrList();
        assertEquals(1, users.size());
        assertEquals("bob", users.get(0).getUsername());
    }

    @Test
    public void roomsAreKeptPerUserAndReplacedAsASet() {
        // Rooms are stored under a username; bob's single room, added next, must not show up in
        // alice's query.
        db.insertAllRoom(new ArrayList<>(Arrays.asList(room("r1", "Kitchen", 2), room("r2", "Hall", 1))), "alice");
        db.insertRoom(room("r9", "Attic", 0), "bob");

        List<RoomBean> rooms = db.queryRoomList("alice");
        assertEquals(2, rooms.size());
        // The test does not rely on list order here, so the kitchen is found by its id.
        RoomBean kitchen = "r1".equals(rooms.get(0).getId()) ? rooms.get(0) : rooms.get(1);
        assertEquals("Kitchen", kitchen.getRoomName());
        assertEquals(2, kitchen.getSortidx());

        // A new list from the server is the user's whole set: r2 goes, r1 is renamed.
        db.insertAllRoom(new ArrayList<>(Arrays.asList(room("r1", "Cuisine", 3))), "alice");
        // Adds one room on top of the replaced set. The checks at positions 0 and 1 then expect r1
        // (sortidx 3) to come before r3 (sortidx 4).
        db.insertOrupdateRoom(room("r3", "Study", 4), "alice");
        rooms = db.queryRoomList("alice");
        assertEquals(2, rooms.size());
        assertEquals("Cuisine", rooms.get(0).getRoomName());
        assertEquals("r3", rooms.get(1).getId());

        // Deletes by room id with no username; bob's r9 is untouched and still counts 1.
        db.delRoom("r1");
        assertEquals(1, db.queryRoomList("alice").size());
        assertEquals(1, db.queryRoomList("bob").size());
    }

    @Test
    public void scenesAreStoredUpdatedAndClearedPerUser() {
        // The constructor arguments are id, name, image number and order, as the reads below show:
        // s2 comes back as "Away", 5, 2.
        db.insertScene(new SceneBean("s1", "Evening", 3, 1), "alice");
        db.insertScene(new SceneBean("s2", "Away", 5, 2), "alice");
        db.insertScene(new SceneBean("s9", "Bob's", 1, 1), "bob");

        assertEquals(2, db.querySceneList("alice").size());
        SceneBean away = db.queryScene("s2");
        assertEquals("Away", away.getName());
        assertEquals(5, away.getImageno());
        assertEquals(2, away.getOrder());

        // The update takes no username and rewrites name, image number and order by scene id.
        db.updateScene(new SceneBean("s2", "Out", 6, 7));
        away = db.queryScene("s2");
        assertEquals("Out", away.getName());
        assertEquals(6, away.getImageno());
        assertEquals(7, away.getOrder());

        db.delScene("s1");
        // A missing scene reads as null, not as an empty bean.
        assertNull(db.queryScene("s1"));
        // Clears only alice's scenes; bob keeps his one.
        db.delAllScene("alice");
        assertTrue(db.querySceneList("alice").isEmpty());
        assertEquals(1, db.querySceneList("bob").size());
    }

    @Test
    public void devicesComeBackAsTheirOwnBeanKinds() {
        RoadBean road = device(new RoadBean(), "03AA0001", 3, 0);
        // The second PowerBean argument is the way number, read back as 2. The third argument is
        // the on flag, read back as true for the first way.
        road.setPower(Arrays.asList(new PowerBean("", 0, true), new PowerBean("", 2, false)));
        LightCBean light = device(new LightCBean(), "04AA0001", 4, 0);
        light.setBrightness(70);
        light.setON(true);
        LockDoorOrdinaryBean lock = device(new LockDoorOrdinaryBean(), "19AA0001", 25, 0);
        lock.setUnlockState(1);
        SafeSmokeBean smoke = device(new SafeSmokeBean(), "2C52531AA01", 44, 0);
        smoke.setState(1);
        AirPurifierBean purifier = device(new AirPurifierBean(), "12AA0004", 18, 4);
        CurtainPercentBean curtain = device(new CurtainPercentBean(), "1EAA0001", 30, 1);
        curtain.setProportion(40);

        // All six subclasses go in as one list; the checks after the read require the same class
        // and its own fields back for each serial, e.g. brightness 70 on the light and proportion
        // 40 on the curtain.
        db.insertAllBase(new ArrayList<BaseBean>(Arrays.asList(road, light, lock, smoke, purifier, curtain)), "alice");
        db.insertBase(device(new RoadBean(), "01BB0001", 1, 0), "bob");

        Map<String, BaseBean> devices = bySn(db.queryBaseList("alice"));
        assertEquals(6, devices.size());
        assertEquals(RoadBean.class, devices.get("03AA0001").getClass());
        assertTrue(devices.get("03AA0001").getPower().get(0).isOn());
        assertEquals(2, devices.get("03AA0001").getPower().get(1).getWay());
        assertEquals(70, ((LightCBean) devices.get("04AA0001")).getBrightness());
        assertEquals(1, ((LockDoorOrdinaryBean) devices.get("19AA0001")).getUnlockState());
        assertEquals(1, ((SafeSmokeBean) devices.get("2C52531AA01")).getState());
        assertEquals(AirPurifierBean.class, devices.get("12AA0004").getClass());
        assertEquals(40, ((CurtainPercentBean) devices.get("1EAA0001")).getProportion());
        assertEquals("room1", devices.get("04AA0001").getGroupid());

        // A later server list replaces the user's set.
        db.insertAllBase(new ArrayList<BaseBean>(Arrays.asList(light)), "alice");
        assertEquals(1, db.queryBaseList("alice").size());
        assertEquals(1, db.queryBaseList("bob").size());
    }

    @Test
    public void aStatusPushRewritesTheStoredDeviceAndDeleteRemovesIt() {
        LightCBean light = device(new LightCBean(), "04AA0001", 4, 0);
        light.setBrightness(10);
        db.insertBase(light, "alice");

        light.setBrightness(90);
        light.setName("renamed");
        // Returns true because the serial is already stored. The write replaces the stored fields
        // as a whole, so the new name is saved as well as the brightness.
        assertTrue(db.updateBaseState(light));
        LightCBean stored = (LightCBean) db.queryBase("04AA0001");
        assertEquals(90, stored.getBrightness());
        assertEquals("renamed", stored.getName());

        // An unknown serial gives false and adds no row, as the null read on the next line shows.
        assertFalse(db.updateBaseState(device(new LightCBean(), "04FFFFFF", 4, 0)));
        assertNull(db.queryBase("04FFFFFF"));

        db.delBase("04AA0001");
        assertNull(db.queryBase("04AA0001"));
        // Deleting by serial also removes the device from its owner's list.
        assertTrue(db.queryBaseList("alice").isEmpty());
    }

    @Test
    public void aMusicDeviceTakesItsOnlineStateFromTheMusicTable() {
        MusicJDBean music = device(new MusicJDBean(), "FE0001", 254, 0);
        music.setUUid("uuid-1");
        music.setOnline(false);
        // The device row itself is stored as offline.
        db.insertBase(music, "alice");

        MusicJDBean cached = new MusicJDBean();
        cached.setSn("FE0001");
        cached.setUUid("uuid-1");
        cached.setOnline(true);
        // The music table row for the same serial says online. Both queryBase and queryBaseList
        // below then report online, so reading a music device takes this flag over the device
        // row's own.
        db.insertOrupdateJDMusic(cached);

        MusicJDBean read = db.queryJDMusic("FE0001");
        assertEquals("uuid-1", read.getUUid());
        assertTrue(read.isOnline());
        assertTrue(db.queryBase("FE0001").isOnline());
        assertTrue(db.queryBaseList("alice").get(0).isOnline());
    }

    @Test
    public void favouritesAreListedInOrderAndRemoved() {
        // NormalBean takes the device id and the order; the list comes back sorted by that order,
        // so c (1), a (2), b (10).
        db.insertNormal(new NormalBean("dev-b", 10, null), "alice");
        db.insertNormal(new NormalBean("dev-a", 2, null), "alice");
        db.insertNormal(new NormalBean("dev-c", 1, null), "alice");
        // Bob's favourite shares order 1 with dev-c but must not appear in alice's list.
        db.insertNormal(new NormalBean("dev-x", 1, null), "bob");

        List<NormalBean> list = db.queryNormalList("alice");
        assertEquals(3, list.size());
        assertEquals("dev-c", list.get(0).getDevid());
        assertEquals("dev-a", list.get(1).getDevid());
        assertEquals("dev-b", list.get(2).getDevid());
        assertEquals(10, db.queryNormal("dev-b").getOrder());

        db.delNormal("dev-a");
        assertNull(db.queryNormal("dev-a"));
        db.delAllNormal("alice");
        assertTrue(db.queryNormalList("alice").isEmpty());
        assertEquals(1, db.queryNormalList("bob").size());
    }

    @Test
    public void roadNamesAndTheRoadCountOfASwitch() {
        // A switch with no stored names reads as one way.
        assertEquals(1, db.queryRoadTatol("03AA0001"));

        db.insertOrupdateRoadName("03AA0001", Arrays.asList(
                new RoadNameBean("03AA0001", "0", "Lamp"),
                new RoadNameBean("03AA0001", "1", "Fan"),
                new RoadNameBean("03AA0001", "2", "Spot")));
        db.insertOrupdateRoadName("02BB0001", Arrays.asList(new RoadNameBean("02BB0001", "0", "Porch")));

        List<RoadNameBean> names = db.queryRoadName("03AA0001");
        assertEquals(3, names.size());
        assertEquals("1", names.get(1).getWay());
        assertEquals("Fan", names.get(1).getName());
        assertEquals(3, db.queryRoadTatol("03AA0001"));
        // Four names in all: three for 03AA0001 and one for 02BB0001.
        assertEquals(4, db.queryAllRoadName().size());

        // Setting the count keeps the names.
        db.insertOrupdateRoadTatol("03AA0001", 2);
        assertEquals(2, db.queryRoadTatol("03AA0001"));
        assertEquals(3, db.queryRoadName("03AA0001").size());

        db.delRoadName("03AA0001");
        assertTrue(db.queryRoadName("03AA0001").isEmpty());
        // Deleting the names also drops the explicit count, so the default of one way is back.
        assertEquals(1, db.queryRoadTatol("03AA0001"));

        // A count can be set for a serial that has no names at all.
        db.insertOrupdateRoadTatol("01CC0001", 2);
        assertEquals(2, db.queryRoadTatol("01CC0001"));
    }

    @Test
    public void lockSnHeaterWifiAndPasswordAreKeptPerDevice() {
        db.insertOrupdateLockDoorSN(new LockDoorSNBean("19AA0001", "LOCK-77"));
        assertEquals("LOCK-77", db.queryLockDoorSN("19AA0001"));
        db.delLockDoorSN("19AA0001");
        // A missing lock serial reads as an empty string, not null; the management password below
        // behaves the same.
        assertEquals("", db.queryLockDoorSN("19AA0001"));

        HeaterAdditionalInfoBean heater = new HeaterAdditionalInfoBean();
        heater.setSn("17AA0001");
        heater.setIr(true);
        heater.setName0("Bath");
        heater.setName5("Kitchen");
        heater.setIcon0("i0");
        heater.setIcon5("i5");
        db.insertOrupdateHeater(heater);
        HeaterAdditionalInfoBean read = db.queryHeater("17AA0001");
        assertTrue(read.isIr());
        assertEquals("Bath", read.getName0());
        assertEquals("Kitchen", read.getName5());
        assertEquals("i0", read.getIcon0());
        assertEquals("i5", read.getIcon5());
        db.delHeater("17AA0001");
        // A missing heater reads as null, unlike the string lookups.
        assertNull(db.queryHeater("17AA0001"));

        db.insertOrupdateWifi(new WifiBean("home", "pw1", 3));
        // Keyed by network name: the second write replaces the first, so pw2 and network id 5 are
        // read back.
        db.insertOrupdateWifi(new WifiBean("home", "pw2", 5));
        WifiBean wifi = db.queryWifi("home");
        assertEquals("pw2", wifi.getPwd());
        assertEquals(5, wifi.getNetworkId());
        assertNull(db.queryWifi("other"));

        db.insertManagementPassword("19AA0002", "123456");
        assertEquals("123456", db.queryManagementPassword("19AA0002"));
        db.delManagementPassword("19AA0002");
        assertEquals("", db.queryManagementPassword("19AA0002"));
    }

    @Test
    public void cameraUidAndPresetPictures() {
        db.insertOrupdateWSDKCamera("FF0001", "UID-1");
        assertEquals("UID-1", db.queryWSDKCamera("FF0001"));
        db.delWSDKCamera("FF0001");
        assertEquals("", db.queryWSDKCamera("FF0001"));

        // The location query never returned null here: for a uid with no row it gives a bean
        // carrying that uid and null picture paths, and the test saves that same bean after
        // filling it.
        WSDKCameraLocationBean empty = db.queryWSDKCameraLocation("FF0001");
        assertEquals("FF0001", empty.getUid());
        assertNull(empty.getUrl1());

        empty.setUrl1("/p1.jpg");
        empty.setUrl5("/p5.jpg");
        db.insertOrupdateWSDKCameraLocation("FF0001", empty);
        WSDKCameraLocationBean location = db.queryWSDKCameraLocation("FF0001");
        assertEquals("/p1.jpg", location.getUrl1());
        assertEquals("/p5.jpg", location.getUrl5());
        // Slots that were never set stay null.
        assertNull(location.getUrl3());

        db.delWSDKCameraLocation("FF0001");
        // After the delete the query again returns the empty bean, so getUrl1 is safe to call.
        assertNull(db.queryWSDKCameraLocation("FF0001").getUrl1());
    }

    @Test
    public void scenePanelKeysAndTheirCount() {
        // A panel with no stored count reads as four keys.
        assertEquals(4, db.querySceneKeyTatol("29AA0001"));
        db.insertOrupdateSceneKey("29AA0001", Arrays.asList(
                new SceneKeyBean("29AA0001", "SCN_1", "s1", null),
                new SceneKeyBean("29AA0001", "SCN_2", "s2", null)));
        // Sets the count separately from the keys: 2 keys are stored but the count reads 6.
        db.updateSceneKeyTatol("29AA0001", 6);

        List<SceneKeyBean> keys = db.querySceneKey("29AA0001");
        assertEquals(2, keys.size());
        assertEquals("SCN_2", keys.get(1).getKey());
        assertEquals("s2", keys.get(1).getSceneID());
        assertEquals(6, db.querySceneKeyTatol("29AA0001"));

        db.delSceneKey("29AA0001");
        assertTrue(db.querySceneKey("29AA0001").isEmpty());
        // Deleting the keys also resets the count to the default of four.
        assertEquals(4, db.querySceneKeyTatol("29AA0001"));
    }

    @Test
    public void smartControllerGroupsAndCurrentControl() {
        db.insertOrupdateSmartControllerKey("2BAA0001", Arrays.asList(
                new SmartControllerControlBean("Lights", 0, null),
                new SmartControllerControlBean("Blinds", 1, null)));
        db.insertOrupdateSmartControllerKey("2BAA0002", Arrays.asList(
                new SmartControllerControlBean("Fan", 0, null)));
        // Marks group index 1 as the current one; it reads back as 1, and as 0 once the serial is
        // deleted.
        db.updateSmartControllerKeyCurrentControl("2BAA0001", 1);

        List<SmartControllerControlBean> groups = db.querySmartControllerKey("2BAA0001");
        assertEquals(2, groups.size());
        assertEquals("Blinds", groups.get(1).getControl_name());
        assertEquals(1, groups.get(1).getIndex());
        assertEquals(1, db.querySmartControllerKeyCurrentControl("2BAA0001"));

        // One bean per serial, two here, in no fixed order, so the second serial is found by
        // comparing serials.
        List<SmartControllerKeyBean> all = db.queryAllSmartControllerKey();
        assertEquals(2, all.size());
        SmartControllerKeyBean second = "2BAA0002".equals(all.get(0).getSn()) ? all.get(0) : all.get(1);
        assertEquals("Fan", second.getDatas().get(0).getControl_name());

        db.delSmartControllerKey("2BAA0001");
        assertTrue(db.querySmartControllerKey("2BAA0001").isEmpty());
        assertEquals(0, db.querySmartControllerKeyCurrentControl("2BAA0001"));
    }

    @Test
    public void airCentralZhAddresses() {
        db.insertOrupdateAirCentralZHAddress("14AA0004", Arrays.asList(
                new AirCentralZHAddressBean("01", Arrays.asList("01", "02"))));
        db.insertOrupdateAirCentralZHAddress("14AA0005", Arrays.asList(
                new AirCentralZHAddressBean("02", Arrays.asList("03"))));

        List<AirCentralZHAddressBean> list = db.queryAirCentralZHAddress("14AA0004");
        assertEquals(1, list.size());
        assertEquals("01", list.get(0).getOutdoor());
        assertEquals(Arrays.asList("01", "02"), list.get(0).getIndoorList());
        // Two entries, one stored under each serial.
        assertEquals(2, db.queryAllAirCentralZHAddress().size());

        // Deleting by serial empties that serial's list.
        db.delAirCentralZHAddress("14AA0004");
        assertTrue(db.queryAirCentralZHAddress("14AA0004").isEmpty());
    }
}
