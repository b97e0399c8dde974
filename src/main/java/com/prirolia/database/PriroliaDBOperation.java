/*
 * Gives the app one shared entry point to its local database. A single lazily created instance
 * holds one database helper and a set of operation objects, one per kind of stored data, and each
 * public data method forwards to one of them. init must be called with a Context first, because it
 * builds the helper that every operation object is constructed with, and it then runs the JD music
 * delete-all. Each operation object is built on first use and reused afterwards. Every data method
 * is synchronized on the instance, so calls from different threads run one at a time, and the lazy
 * creation happens under that lock.
 */
package com.prirolia.database;

import android.content.Context;

import com.prirolia.bean.AirCentralZHAddressBean;
import com.prirolia.bean.HeaterAdditionalInfoBean;
import com.prirolia.bean.LockDoorSNBean;
import com.prirolia.bean.RoadNameBean;
import com.prirolia.bean.SceneKeyBean;
import com.prirolia.bean.SmartControllerControlBean;
import com.prirolia.bean.SmartControllerKeyBean;
import com.prirolia.bean.WSDKCameraLocationBean;
import com.prirolia.bean.WifiBean;
import com.prirolia.database.operation.PriroliaOperationAirCentralZHAddress;
import com.prirolia.database.operation.PriroliaOperationBase;
import com.prirolia.database.operation.PriroliaOperationHeater;
import com.prirolia.database.operation.PriroliaOperationJDMusic;
import com.prirolia.database.operation.PriroliaOperationLockDoorSN;
import com.prirolia.database.operation.PriroliaOperationManagementPassword;
import com.prirolia.database.operation.PriroliaOperationNormal;
import com.prirolia.database.operation.PriroliaOperationRoadName;
import com.prirolia.database.operation.PriroliaOperationRoom;
import com.prirolia.database.operation.PriroliaOperationScene;
import com.prirolia.database.operation.PriroliaOperationSceneKey;
import com.prirolia.database.operation.PriroliaOperationSmartControllerKey;
import com.prirolia.database.operation.PriroliaOperationUser;
import com.prirolia.database.operation.PriroliaOperationWIFI;
import com.prirolia.database.operation.PriroliaOperationWSDKCamera;
import com.prirolia.database.operation.PriroliaOperationWSDKCameraLocation;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.bean.RoomBean;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.bean.UserBean;
import com.prirolia.sdk.bean.device.MusicJDBean;

import java.util.ArrayList;
import java.util.List;

public class PriroliaDBOperation {

	/**
	 * Holds the one instance. It is created on the first getInstance call and never reset, so it
	 * lives as long as the class stays loaded.
	 */
	private static PriroliaDBOperation priroliaDBOperation = null;

	/**
	 * Set by init and passed to each operation object when that object is built. It stays null
	 * until init runs, so a data call made before init would build its operation object with a
	 * null helper.
	 */
	private VanhitchDBHelper vanhitchDBHelper;

	/**
	 * Each operation field below starts null and is filled by its matching init method on first
	 * use. After that, the same object serves every later call.
	 */
	private PriroliaOperationUser priroliaOperationUser;// 用户操作

	private PriroliaOperationScene priroliaOperationScene;// 场景的操作

	private PriroliaOperationNormal priroliaOperationNormal;// Normal操作

	private PriroliaOperationBase priroliaOperationBase;// 设备的操作

	private PriroliaOperationRoom priroliaOperationRoom;// 房间的操作

	private PriroliaOperationWIFI priroliaOperationWIFI;// WIFI信息操作

	private PriroliaOperationLockDoorSN priroliaOperationLockDoorSN;// 门锁的SN码操作

	private PriroliaOperationJDMusic priroliaOperationJDMusic;// JD歌曲操作

	private PriroliaOperationRoadName priroliaOperationRoadName;// 路名操作

	private PriroliaOperationHeater priroliaOperationHeater;// Heater附加信息

	private PriroliaOperationWSDKCamera priroliaOperationWSDKCamera;// WSDK摄像头信息

	private PriroliaOperationWSDKCameraLocation priroliaOperationWSDKCameraLocation;// WSDK摄像头定位信息

	private PriroliaOperationSceneKey priroliaOperationSceneKey;// 情景键值

	private PriroliaOperationSmartControllerKey priroliaOperationSmartControllerKey;// 智能控制器键值

	private PriroliaOperationAirCentralZHAddress priroliaOperationAirCentralZHAddress;// AirCentralZH设备地址

	private PriroliaOperationManagementPassword priroliaOperationManagementPassword;// 管理员密码

	/**
	 * Being static synchronized, it locks on the class, so two threads calling at once still end
	 * up with a single instance. The returned object needs init before any data method is used.
	 */
	public static synchronized PriroliaDBOperation getInstance() {
		if (priroliaDBOperation == null)
			priroliaDBOperation = new PriroliaDBOperation();
		return priroliaDBOperation;
	}

	/**
	 * Replaces the helper with one built from the given context. Operation objects created earlier
	 * keep the helper they were built with, so only objects created after this call use the new
	 * one. This method takes no lock itself; only the delete-all call inside it runs under the
	 * instance lock.
	 */
	public void init(Context context) {
		vanhitchDBHelper = new VanhitchDBHelper(context);
		// This has to come after the helper is assigned, because delAllJDMusic may build the JD
		// music operation object from that helper. On a later init the existing JD music object is
		// reused, along with its earlier helper.
		delAllJDMusic();
	}

	/**
	 * Every init method below follows the same pattern: check the field for null, then build it
	 * with the current helper. These methods take no lock of their own but are only called from
	 * synchronized methods, so the check and the creation run under the instance lock and at most
	 * one object is made per field.
	 */
	private void initUserOperation() {
		if (priroliaOperationUser == null)
			priroliaOperationUser = new PriroliaOperationUser(vanhitchDBHelper);
	}

	private void initSceneOperation() {
		if (priroliaOperationScene == null)
			priroliaOperationScene = new PriroliaOperationScene(vanhitchDBHelper);
	}

	private void initNorMalOperation() {
		if (priroliaOperationNormal == null)
			priroliaOperationNormal = new PriroliaOperationNormal(vanhitchDBHelper);
	}

	private void initDeviceOperation() {
		if (priroliaOperationBase == null)
			priroliaOperationBase = new PriroliaOperationBase(vanhitchDBHelper);
	}

	private void initRoomOperation() {
		if (priroliaOperationRoom == null)
			priroliaOperationRoom = new PriroliaOperationRoom(vanhitchDBHelper);
	}

	private void initWIFIOperation() {
		if (priroliaOperationWIFI == null)
			priroliaOperationWIFI = new PriroliaOperationWIFI(vanhitchDBHelper);
	}

	private void initLockDoorSNOperation() {
		if (priroliaOperationLockDoorSN == null)
			priroliaOperationLockDoorSN = new PriroliaOperationLockDoorSN(vanhitchDBHelper);
	}

	private void initJDMusiOperation() {
		if (priroliaOperationJDMusic == null)
			priroliaOperationJDMusic = new PriroliaOperationJDMusic(vanhitchDBHelper);

	}

	private void initRoadNameOperation() {
		if (priroliaOperationRoadName == null)
			priroliaOperationRoadName = new PriroliaOperationRoadName(vanhitchDBHelper);
	}

	private void initHeaterOperation() {
		if (priroliaOperationHeater == null)
			priroliaOperationHeater = new PriroliaOperationHeater(vanhitchDBHelper);
	}

	private void initWSDKCameraOperation() {
		if (priroliaOperationWSDKCamera == null)
			priroliaOperationWSDKCamera = new PriroliaOperationWSDKCamera(vanhitchDBHelper);
	}

	private void initWSDKCameraLocationOperation() {
		if (priroliaOperationWSDKCameraLocation == null)
			priroliaOperationWSDKCameraLocation = new PriroliaOperationWSDKCameraLocation(vanhitchDBHelper);
	}

	private void initSceneKeyOperation() {
		if (priroliaOperationSceneKey == null)
			priroliaOperationSceneKey = new PriroliaOperationSceneKey(vanhitchDBHelper);
	}

	private void initSmartControllerKeyOperation() {
		if (priroliaOperationSmartControllerKey == null)
			priroliaOperationSmartControllerKey = new PriroliaOperationSmartControllerKey(vanhitchDBHelper);
	}

	private void initAirCentralZHAddressOperation() {
		if (priroliaOperationAirCentralZHAddress == null)
			priroliaOperationAirCentralZHAddress = new PriroliaOperationAirCentralZHAddress(vanhitchDBHelper);
	}

	private void initManagementPasswordOperation() {
		if (priroliaOperationManagementPassword == null)
			priroliaOperationManagementPassword = new PriroliaOperationManagementPassword(vanhitchDBHelper);
	}

	/**
	 * Goes through replaceUser, so a single call covers both adding a new user and overwriting an
	 * existing one.
	 */
	public synchronized void inserOrupdateUser(UserBean userBean) {
		initUserOperation();
		priroliaOperationUser.replaceUser(userBean);
	}

	/**
	 * Returns the list built by the user operation unchanged; this class does no copying or
	 * filtering.
	 */
	public synchronized ArrayList<UserBean> queryUesrList() {
		initUserOperation();
		return priroliaOperationUser.queryUesrList();
	}

	/**
	 * Removal is keyed by uuid.
	 */
	public synchronized void delUser(String uuid) {
		initUserOperation();
		priroliaOperationUser.delUser(uuid);
	}

	/**
	 * Looks up one scene by its scene number; an empty result is whatever the scene operation
	 * returns.
	 */
	public synchronized SceneBean queryScene(String sceneno) {
		initSceneOperation();
		return priroliaOperationScene.queryScene(sceneno);
	}

	/**
	 * The name argument is passed through unchanged; the scene operation decides how it narrows
	 * the list.
	 */
	public synchronized ArrayList<SceneBean> querySceneList(String name) {
		initSceneOperation();
		return priroliaOperationScene.querySceneList(name);
	}

	/**
	 * Despite its name, this goes through replaceScene, so inserting a scene that already exists
	 * takes the same path as a new one.
	 */
	public synchronized void insertScene(SceneBean sceneBean, String name) {
		initSceneOperation();
		priroliaOperationScene.replaceScene(sceneBean, name);
	}

	/**
	 * Unlike insertScene, this takes no name argument; only the bean itself is passed down.
	 */
	public synchronized void updateScene(SceneBean sceneBean) {
		initSceneOperation();
		priroliaOperationScene.updateScene(sceneBean);
	}

	public synchronized void delScene(String sceneno) {
		initSceneOperation();
		priroliaOperationScene.delScene(sceneno);
	}

	/**
	 * Deletes all scenes under the given name, not a single scene number.
	 */
	public synchronized void delAllScene(String name) {
		initSceneOperation();
		priroliaOperationScene.delAllScene(name);
	}

	/**
	 * Single lookup by normal number, parallel to queryScene.
	 */
	public synchronized NormalBean queryNormal(String normalno) {
		initNorMalOperation();
		return priroliaOperationNormal.queryNormal(normalno);
	}

	public synchronized ArrayList<NormalBean> queryNormalList(String name) {
		initNorMalOperation();
		return priroliaOperationNormal.queryNormalList(name);
	}

	/**
	 * Writes through replaceNormal along with the name, the same insert-or-overwrite pattern as
	 * insertScene.
	 */
	public synchronized void insertNormal(NormalBean normalBean, String name) {
		initNorMalOperation();
		priroliaOperationNormal.replaceNormal(normalBean, name);
	}

	public synchronized void delNormal(String normalno) {
		initNorMalOperation();
		priroliaOperationNormal.delNormal(normalno);
	}

	/**
	 * Deletes all entries under the given name, mirroring delAllScene.
	 */
	public synchronized void delAllNormal(String name) {
		initNorMalOperation();
		priroliaOperationNormal.delAllNormal(name);
	}

	public synchronized ArrayList<RoomBean> queryRoomList(String name) {
		initRoomOperation();
		return priroliaOperationRoom.queryRoomList(name);
	}

	/**
	 * Writes one room through replaceRoom under the given name.
	 */
	public synchronized void insertOrupdateRoom(RoomBean roomBean, String name) {
		initRoomOperation();
		priroliaOperationRoom.replaceRoom(roomBean, name);
	}

	/**
	 * Hands the whole list to the room operation in one call instead of looping over replaceRoom
	 * here.
	 */
	public synchronized void insertAllRoom(ArrayList<RoomBean> list, String name) {
		initRoomOperation();
		priroliaOperationRoom.insertAllRoom(list, name);
	}

	/**
	 * Calls replaceRoom with exactly the same arguments as insertOrupdateRoom, so the two methods
	 * behave the same.
	 */
	public synchronized void insertRoom(RoomBean roomBean, String name) {
		initRoomOperation();
		priroliaOperationRoom.replaceRoom(roomBean, name);
	}

	/**
	 * The argument is a name, not a room id; what it deletes is decided by the room operation.
	 */
	public synchronized void delRoom(String name) {
		initRoomOperation();
		priroliaOperationRoom.delRoom(name);
	}

	/**
	 * Device lookup keyed by mac.
	 */
	public synchronized BaseBean queryBase(String mac) {
		initDeviceOperation();
		return priroliaOperationBase.queryBase(mac);
	}

	public synchronized ArrayList<BaseBean> queryBaseList(String name) {
		initDeviceOperation();
		return priroliaOperationBase.queryBaseList(name);
	}

	/**
	 * Writes a single device through replaceBase under the given name.
	 */
	public synchronized void insertBase(BaseBean baseBean, String name) {
		initDeviceOperation();
		priroliaOperationBase.replaceBase(baseBean, name);
	}

	/**
	 * Bulk counterpart of insertBase; the list goes to replaceAllBase in one call.
	 */
	public synchronized void insertAllBase(ArrayList<BaseBean> list, String name) {
		initDeviceOperation();
		priroliaOperationBase.replaceAllBase(list, name);
	}

	/**
	 * Returns updateBaseState's boolean as is, so callers can see whether the state write
	 * succeeded.
	 */
	public synchronized boolean updateBaseState(BaseBean baseBean) {
		initDeviceOperation();
		return priroliaOperationBase.updateBaseState(baseBean);
	}

	/**
	 * Device removal is keyed by mac, like queryBase.
	 */
	public synchronized void delBase(String mac) {
		initDeviceOperation();
		priroliaOperationBase.delBase(mac);
	}

	/**
	 * Wifi entries are looked up by ssid.
	 */
	public synchronized WifiBean queryWifi(String ssid) {
		initWIFIOperation();
		return priroliaOperationWIFI.queryWifi(ssid);
	}

	/**
	 * Insert-or-overwrite through replaceWifi; this class has no wifi delete.
	 */
	public synchronized void insertOrupdateWifi(WifiBean wifiBean) {
		initWIFIOperation();
		priroliaOperationWIFI.replaceWifi(wifiBean);
	}

	/**
	 * Returns the stored serial number for a lock as a plain String, keyed by the lock's mac.
	 */
	public synchronized String queryLockDoorSN(String mac) {
		initLockDoorSNOperation();
		return priroliaOperationLockDoorSN.queryLockDoorSN(mac);
	}

	/**
	 * Overwrites through replaceLockDoorSN, so storing a value for a mac again goes through the
	 * same call.
	 */
	public synchronized void insertOrupdateLockDoorSN(LockDoorSNBean lockDoorSNBean) {
		initLockDoorSNOperation();
		priroliaOperationLockDoorSN.replaceLockDoorSN(lockDoorSNBean);
	}

	public synchronized void delLockDoorSN(String mac) {
		initLockDoorSNOperation();
		priroliaOperationLockDoorSN.delLockDoorSN(mac);
	}

	/**
	 * Music lookup is keyed by a string id, not a mac.
	 */
	public synchronized MusicJDBean queryJDMusic(String stringId) {
		initJDMusiOperation();
		return priroliaOperationJDMusic.queryJDMusic(stringId);
	}

	/**
	 * Insert-or-overwrite through replaceJDMusic.
	 */
	public synchronized void insertOrupdateJDMusic(MusicJDBean musicJDBean) {
		initJDMusiOperation();
		priroliaOperationJDMusic.replaceJDMusic(musicJDBean);
	}

	/**
	 * Private, and only reached from init, so no public method clears the JD music store. Being
	 * synchronized, it takes the instance lock even though init itself does not.
	 */
	private synchronized void delAllJDMusic() {
		initJDMusiOperation();
		priroliaOperationJDMusic.delAllJDMusic();
	}

	/**
	 * Returns the road-name list stored for one mac; queryAllRoadName returns the list across all
	 * macs.
	 */
	public synchronized ArrayList<RoadNameBean> queryRoadName(String mac) {
		initRoadNameOperation();
		return priroliaOperationRoadName.queryRoadName(mac);
	}

	public synchronized ArrayList<RoadNameBean> queryAllRoadName() {
		initRoadNameOperation();
		return priroliaOperationRoadName.queryAllRoadName();
	}

	/**
	 * Saves a mac's road names through replaceRoadName. The road total is written separately
	 * through insertOrupdateRoadTatol, and nothing here keeps the two in step.
	 */
	public synchronized void insertOrupdateRoadName(String mac, List<RoadNameBean> roadNames) {
		initRoadNameOperation();
		priroliaOperationRoadName.replaceRoadName(mac, roadNames);
	}

	/**
	 * Returns the int that replaceRoadTatol stored for this mac; what it returns when nothing is
	 * stored depends on the road-name operation.
	 */
	public synchronized int queryRoadTatol(String mac) {
		initRoadNameOperation();
		return priroliaOperationRoadName.queryRoadTatol(mac);
	}

	public synchronized void insertOrupdateRoadTatol(String mac, int total) {
		initRoadNameOperation();
		priroliaOperationRoadName.replaceRoadTatol(mac, total);
	}

	/**
	 * One call per mac; whether the stored total is removed as well depends on the road-name
	 * operation.
	 */
	public synchronized void delRoadName(String mac) {
		initRoadNameOperation();
		priroliaOperationRoadName.delRoadName(mac);
	}

	/**
	 * Returns the heater's extra-info bean for a mac.
	 */
	public synchronized HeaterAdditionalInfoBean queryHeater(String mac) {
		initHeaterOperation();
		return priroliaOperationHeater.queryHeater(mac);
	}

	public synchronized void insertOrupdateHeater(HeaterAdditionalInfoBean heaterAdditionalInfoBean) {
		initHeaterOperation();
		priroliaOperationHeater.replaceHeater(heaterAdditionalInfoBean);
	}

	public synchronized void delHeater(String mac) {
		initHeaterOperation();
		priroliaOperationHeater.delHeater(mac);
	}

	/**
	 * Returns a String for a mac from the same store that insertOrupdateWSDKCamera writes an index
	 * code into.
	 */
	public synchronized String queryWSDKCamera(String mac) {
		initWSDKCameraOperation();
		return priroliaOperationWSDKCamera.queryWSDKCamera(mac);
	}

	/**
	 * Stores an index code against a mac; the location methods below are keyed by an index code
	 * rather than a mac.
	 */
	public synchronized void insertOrupdateWSDKCamera(String mac, String indexCode) {
		initWSDKCameraOperation();
		priroliaOperationWSDKCamera.replaceWSDKCamera(mac, indexCode);
	}

	public synchronized void delWSDKCamera(String mac) {
		initWSDKCameraOperation();
		priroliaOperationWSDKCamera.delWSDKCamera(mac);
	}

	/**
	 * Location lookup is keyed by index code, so going from a mac to a location takes the camera
	 * lookup first.
	 */
	public synchronized WSDKCameraLocationBean queryWSDKCameraLocation(String indexCode) {
		initWSDKCameraLocationOperation();
		return priroliaOperationWSDKCameraLocation.queryWSDKCameraLocation(indexCode);
	}

	/**
	 * Passes the index code separately from the bean, so the key is not read from the bean here.
	 */
	public synchronized void insertOrupdateWSDKCameraLocation(String indexCode,
			WSDKCameraLocationBean wsdkCameraLocationBean) {
		initWSDKCameraLocationOperation();
		priroliaOperationWSDKCameraLocation.replaceWSDKCameraLocation(indexCode, wsdkCameraLocationBean);
	}

	public synchronized void delWSDKCameraLocation(String indexCode) {
		initWSDKCameraLocationOperation();
		priroliaOperationWSDKCameraLocation.delWSDKCameraLocation(indexCode);
	}

	/**
	 * Returns the scene keys stored for one mac.
	 */
	public synchronized ArrayList<SceneKeyBean> querySceneKey(String mac) {
		initSceneKeyOperation();
		return priroliaOperationSceneKey.querySceneKey(mac);
	}

	/**
	 * Saves a mac's key list through replaceSceneKey; the total is written separately by
	 * updateSceneKeyTatol.
	 */
	public synchronized void insertOrupdateSceneKey(String mac, List<SceneKeyBean> sceneKey) {
		initSceneKeyOperation();
		priroliaOperationSceneKey.replaceSceneKey(mac, sceneKey);
	}

	public synchronized int querySceneKeyTatol(String mac) {
		initSceneKeyOperation();
		return priroliaOperationSceneKey.querySceneKeyTatol(mac);
	}

	/**
	 * Uses update, not replace, unlike the road total, so its behaviour when no row exists for the
	 * mac is up to the scene-key operation.
	 */
	public synchronized void updateSceneKeyTatol(String mac, int total) {
		initSceneKeyOperation();
		priroliaOperationSceneKey.updateSceneKeyTatol(mac, total);
	}

	public synchronized void delSceneKey(String mac) {
		initSceneKeyOperation();
		priroliaOperationSceneKey.delSceneKey(mac);
	}

	/**
	 * Returns control beans for one mac, while queryAllSmartControllerKey returns key beans; the
	 * element types of the two lists differ.
	 */
	public synchronized ArrayList<SmartControllerControlBean> querySmartControllerKey(String mac) {
		initSmartControllerKeyOperation();
		return priroliaOperationSmartControllerKey.querySmartControllerKey(mac);
	}

	public synchronized ArrayList<SmartControllerKeyBean> queryAllSmartControllerKey() {
		initSmartControllerKeyOperation();
		return priroliaOperationSmartControllerKey.queryAllSmartController();
	}

	/**
	 * Passes the list straight through to the operation method of the same name.
	 */
	public synchronized void insertOrupdateSmartControllerKey(String mac,
			List<SmartControllerControlBean> smartControllerControlBeans) {
		initSmartControllerKeyOperation();
		priroliaOperationSmartControllerKey.insertOrupdateSmartControllerKey(mac, smartControllerControlBeans);
	}

	/**
	 * Returns the current-control int for a mac, as last written by
	 * updateSmartControllerKeyCurrentControl.
	 */
	public synchronized int querySmartControllerKeyCurrentControl(String mac) {
		initSmartControllerKeyOperation();
		return priroliaOperationSmartControllerKey.querySmartControllerKeyCurrentControl(mac);
	}

	public synchronized void updateSmartControllerKeyCurrentControl(String mac, int currentControl) {
		initSmartControllerKeyOperation();
		priroliaOperationSmartControllerKey.updateSmartControllerKeyCurrentControl(mac, currentControl);
	}

	/**
	 * Deletes a controller's stored keys by mac.
	 */
	public synchronized void delSmartControllerKey(String mac) {
		initSmartControllerKeyOperation();
		priroliaOperationSmartControllerKey.delSmartControllerKey(mac);
	}

	/**
	 * Per-mac address list; the all-address query below is not filtered by mac.
	 */
	public synchronized ArrayList<AirCentralZHAddressBean> queryAirCentralZHAddress(String mac) {
		initAirCentralZHAddressOperation();
		return priroliaOperationAirCentralZHAddress.queryAirCentralZHAddress(mac);
	}

	public synchronized ArrayList<AirCentralZHAddressBean> queryAllAirCentralZHAddress() {
		initAirCentralZHAddressOperation();
		return priroliaOperationAirCentralZHAddress.queryAllAirCentralZHAddress();
	}

	/**
	 * The list is named roads but holds address beans; it is passed through unchanged.
	 */
	public synchronized void insertOrupdateAirCentralZHAddress(String mac, List<AirCentralZHAddressBean> roads) {
		initAirCentralZHAddressOperation();
		priroliaOperationAirCentralZHAddress.insertOrupdateAirCentralZHAddress(mac, roads);
	}

	public synchronized void delAirCentralZHAddress(String mac) {
		initAirCentralZHAddressOperation();
		priroliaOperationAirCentralZHAddress.delAirCentralZHAddress(mac);
	}

	/**
	 * Returns the stored password for a mac as a plain String.
	 */
	public synchronized String queryManagementPassword(String mac) {
		initManagementPasswordOperation();
		return priroliaOperationManagementPassword.queryManagementPassword(mac);
	}

	/**
	 * Despite its name, this goes through replaceManagementPassword, so calling it again for the
	 * same mac takes the same path.
	 */
	public synchronized void insertManagementPassword(String mac, String password) {
		initManagementPasswordOperation();
		priroliaOperationManagementPassword.replaceManagementPassword(mac, password);
	}

	/**
	 * Removes the password stored for the mac.
	 */
	public synchronized void delManagementPassword(String mac) {
		initManagementPasswordOperation();
		priroliaOperationManagementPassword.delManagementPassword(mac);
	}

}
