/*
 * Defines the schema of a local SQLite database of sixteen tables and creates or rebuilds it
 * through the Android SQLiteOpenHelper lifecycle. Each table has three constants: its name, a
 * create statement and a drop statement. The framework calls onCreate when the database file has
 * no schema yet, and calls onUpgrade when the stored version is below DB_VERSION. The upgrade path
 * drops every table and then reuses onCreate, so a version bump throws away all stored rows rather
 * than migrating them.
 */
package com.prirolia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VanhitchDBHelper extends SQLiteOpenHelper {
	
	
	/**
	 * The helper uses this file name inside the app's private databases directory, so changing it
	 * starts a new, empty database and leaves the old file behind.
	 */
	public static final String DB_NAME = "Prirolia_V.db";
	/**
	 * Raising this value, say from 6 to 7, makes an install still at 6 run onUpgrade once, on its
	 * next open, and wipe all tables. Setting it below the installed version triggers onDowngrade,
	 * which throws by default in SQLiteOpenHelper.
	 */
	public static final int DB_VERSION = 6;
	
	/**
	 * The table name is written again as a literal inside the create and drop strings, so renaming
	 * a table means editing all three constants together.
	 */
	public static final String  USERTABLENAME = "UserTable_v";
	/**
	 * The 'if not exists' clause makes this statement a no-op for an existing table. Because
	 * username is the primary key, a second plain insert with the same username fails.
	 */
	public static final String 	UserTABLE = "create table if not exists UserTable_v (username varchar primary key, pwd varchar, tenantPwd varchar, suffix varchar, version varchar )";
	public static final String 	DelUesrTABLE = "drop table if exists UserTable_v";
	
	public static final String  ROOMTABLENAME = "RoomTable_v";
	public static final String 	RoomTABLE = "create table if not exists RoomTable_v (id varchar primary key, userid varchar, roomname varchar, suffix varchar )";
	public static final String 	DelRoomTABLE = "drop table if exists RoomTable_v";
	
	public static final String  DEVICETABLENAME = "DeviceTable_v";
	/**
	 * Every column in these tables is declared varchar, which gives it text affinity in SQLite, so
	 * numeric values are stored as text.
	 */
	public static final String 	DeviceTABLE = "create table if not exists DeviceTable_v (id varchar primary key, userid varchar, type varchar, name varchar, groupid varchar, subtype varchar, jsons varchar )";
	public static final String 	DelDeviceTABLE = "drop table if exists DeviceTable_v";
	
	public static final String  SCENETABLENAME = "SceneTable_v";
	public static final String 	SceneTABLE = "create table if not exists SceneTable_v (id varchar primary key, userid varchar, imageno varchar, suffix varchar, name varchar )";
	public static final String 	DelSceneTABLE = "drop table if exists SceneTable_v";
	
	public static final String  NORMALTABLENAME = "NormalTable_v";
	public static final String 	NormalTABLE = "create table if not exists NormalTable_v (id varchar primary key, userid varchar, suffix varchar )";
	public static final String 	DelNormalTABLE = "drop table if exists NormalTable_v";
	
	
	public static final String  WIFITABLENAME = "WifiTable_v";
	public static final String 	WifiTABLE = "create table if not exists WifiTable_v (id varchar primary key, pwd varchar, netWorkId varchar )";
	public static final String 	DelWifiTABLE = "drop table if exists WifiTable_v";
	
	public static final String  LOCKDOORSNTABLENAME = "LockDoorSNTable_v";
	public static final String 	LockDoorTABLE = "create table if not exists LockDoorSNTable_v (id varchar primary key, sn varchar )";
	public static final String 	DelLockDoorTABLE = "drop table if exists LockDoorSNTable_v";
	
	public static final String  JDMUSICTABLENAME = "JDMusicTable_v";
	public static final String  JDMusicTABLE = "create table if not exists JDMusicTable_v (id varchar primary key, isOnline varchar, uuid varchar )";
	public static final String 	DelJDMusicTABLE = "drop table if exists JDMusicTable_v";
	
	public static final String  ROADNAMETABLENAME = "RoadNameTable_v";
	public static final String  RoadNameTABLE = "create table if not exists RoadNameTable_v (id varchar primary key, tatol varchar, jsons varchar )";
	public static final String 	DelRoadNameTABLE = "drop table if exists RoadNameTable_v";
	
	public static final String  HEATERTABLENAME = "HeaterTable_v";
	/**
	 * The six name/icon pairs, numbered 0 to 5, are fixed columns, so holding a seventh pair needs
	 * a schema change and a higher DB_VERSION.
	 */
	public static final String  HeaterTABLE = "create table if not exists HeaterTable_v (id varchar primary key, ir varchar, name0 varchar, name1 varchar, name2 varchar, name3 varchar, name4 varchar, name5 varchar, icon0 varchar, icon1 varchar, icon2 varchar, icon3 varchar, icon4 varchar, icon5 varchar  )";
	public static final String 	DelHeaterTABLE = "drop table if exists HeaterTable_v";
	
	public static final String  CAMERATABLENAME = "CameraTable_v";
	public static final String  CameraTABLE = "create table if not exists CameraTable_v (id varchar primary key, uid varchar )";
	public static final String 	DelCameraTABLE = "drop table if exists CameraTable_v";
	
	public static final String  CAMERALOCATIONTABLENAME = "CameraLocationTable_v";
	public static final String  CameraLocationTABLE = "create table if not exists CameraLocationTable_v (id varchar primary key, url1 varchar, url2 varchar, url3 varchar, url4 varchar, url5 varchar )";
	public static final String 	DelCameraLocationTABLE = "drop table if exists CameraLocationTable_v";
	
	public static final String  SCENEKEYTABLENAME = "SceneKeyTable_v";
	public static final String  SceneKeyTABLE = "create table if not exists SceneKeyTable_v (id varchar primary key, tatol varchar, jsons varchar )";
	public static final String 	DelSceneKeyTABLE = "drop table if exists SceneKeyTable_v";
	
	public static final String  SMARTCONTROLLERKEYNAME = "SmartControllerKeyTable_v";
	public static final String  SmartControllerKeyTABLE = "create table if not exists SmartControllerKeyTable_v (id varchar primary key, currentControl varchar, currentSubControl varchar, jsons varchar )";
	public static final String 	DelSmartControllerKeyTABLE = "drop table if exists SmartControllerKeyTable_v";
	
	public static final String  AIRCENTRALZHADDRESSNAME = "AirCentralZHAddressTable_v";
	public static final String  AirCentralZHAddressTABLE = "create table if not exists AirCentralZHAddressTable_v (id varchar primary key, jsons varchar )";
	public static final String 	DelAirCentralZHAddressTABLE = "drop table if exists AirCentralZHAddressTable_v";
	
	public static final String  MANAGEMENTPASSWORDNAME = "ManagementPasswordTable_v";
	public static final String  ManagementPasswordTABLE = "create table if not exists ManagementPasswordTable_v (id varchar primary key, data varchar )";
	public static final String 	DelManagementPasswordTABLE = "drop table if exists ManagementPasswordTable_v";

	/**
	 * The constructor does not open the file; onCreate or onUpgrade runs only on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	public VanhitchDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);// 第四个参数是数据库版本号
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No table declares a foreign key, so the order of these statements does not matter. The
		// helper runs this method inside a transaction, so a failing statement leaves the version
		// unset and creation is retried on the next open.
		db.execSQL(UserTABLE);
		db.execSQL(RoomTABLE);
		db.execSQL(DeviceTABLE);
		db.execSQL(SceneTABLE);
		db.execSQL(NormalTABLE);
		db.execSQL(WifiTABLE);
		db.execSQL(LockDoorTABLE);
		db.execSQL(JDMusicTABLE);
		db.execSQL(RoadNameTABLE);
		db.execSQL(HeaterTABLE);
		db.execSQL(CameraTABLE);
		db.execSQL(CameraLocationTABLE);
		db.execSQL(SceneKeyTABLE);
		db.execSQL(SmartControllerKeyTABLE);
		db.execSQL(AirCentralZHAddressTABLE);
		db.execSQL(ManagementPasswordTABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drops must come before onCreate, because the create statements use 'if not exists'
		// and would otherwise keep tables with their old column layout.
		db.execSQL(DelUesrTABLE);
		db.execSQL(DelRoomTABLE);
		db.execSQL(DelDeviceTABLE);
		db.execSQL(DelSceneTABLE);
		db.execSQL(DelNormalTABLE);
		db.execSQL(DelWifiTABLE);
		db.execSQL(DelLockDoorTABLE);
		db.execSQL(DelJDMusicTABLE);
		db.execSQL(DelRoadNameTABLE);
		db.execSQL(DelHeaterTABLE);
		db.execSQL(DelCameraTABLE);
		db.execSQL(DelCameraLocationTABLE);
		db.execSQL(DelSceneKeyTABLE);
		db.execSQL(DelSmartControllerKeyTABLE);
		db.execSQL(DelAirCentralZHAddressTABLE);
		db.execSQL(DelManagementPasswordTABLE);
		// The rebuild ignores oldVersion and newVersion, so an upgrade from 5 to 6 and one from 1
		// to 6 both end with the same empty tables.
		onCreate(db);
	}
}
