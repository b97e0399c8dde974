/*
 * Stores smart-home device beans in the DeviceTable_v SQLite table and reads them back, one row
 * per device id. Each row holds type, subtype, owner (userid), name and group as columns, and the
 * whole bean as Gson JSON in "jsons". The write methods serialize beans into rows. The read
 * methods pass each row to convertDispose, which picks the concrete bean class from the type
 * column and, for some types, from the subtype column or the sn prefix. Type 254 beans then take
 * their online flag from JDMusicTable_v. Every public method locks both this instance and the
 * shared helper, gets a database from the helper and closes it in a finally block.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.Air2ABean;
import com.prirolia.sdk.bean.device.Air5Bean;
import com.prirolia.sdk.bean.device.AirABean;
import com.prirolia.sdk.bean.device.AirCentralCorondeBean;
import com.prirolia.sdk.bean.device.AirCentralHotelBean;
import com.prirolia.sdk.bean.device.AirCentralPanasonicBean;
import com.prirolia.sdk.bean.device.AirCentralZHBean;
import com.prirolia.sdk.bean.device.AirDetetorBean;
import com.prirolia.sdk.bean.device.AirFreshBean;
import com.prirolia.sdk.bean.device.AirPurifierBean;
import com.prirolia.sdk.bean.device.AirerJuDoctorBean;
import com.prirolia.sdk.bean.device.AirerLBestBean;
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean;
import com.prirolia.sdk.bean.device.CameraWSDKBean;
import com.prirolia.sdk.bean.device.CenterContinueBean;
import com.prirolia.sdk.bean.device.CenterControlBean;
import com.prirolia.sdk.bean.device.ControlGCBean;
import com.prirolia.sdk.bean.device.CurtainOrdinaryBean;
import com.prirolia.sdk.bean.device.CurtainPercentBean;
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean;
import com.prirolia.sdk.bean.device.ElectricBoxYYBean;
import com.prirolia.sdk.bean.device.ElizabethBean;
import com.prirolia.sdk.bean.device.FloorHeatOrdinaryBean;
import com.prirolia.sdk.bean.device.LightCBean;
import com.prirolia.sdk.bean.device.LightCWBean;
import com.prirolia.sdk.bean.device.LightRGBBean;
import com.prirolia.sdk.bean.device.LightRGBCBean;
import com.prirolia.sdk.bean.device.LightRGBCWBean;
import com.prirolia.sdk.bean.device.LightStationBean;
import com.prirolia.sdk.bean.device.LockDoorApartmentBean;
import com.prirolia.sdk.bean.device.LockDoorFaceBean;
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean;
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean;
import com.prirolia.sdk.bean.device.MusicJDBean;
import com.prirolia.sdk.bean.device.OmnipotentBean;
import com.prirolia.sdk.bean.device.OnlineScenePanelBean;
import com.prirolia.sdk.bean.device.RoadBean;
import com.prirolia.sdk.bean.device.RobotIcvacuumBean;
import com.prirolia.sdk.bean.device.RobotXiaoZhiBean;
import com.prirolia.sdk.bean.device.SafeCenterBean;
import com.prirolia.sdk.bean.device.SafeCenterJDBean;
import com.prirolia.sdk.bean.device.SafeDeploymentDefenceBean;
import com.prirolia.sdk.bean.device.SafeDoorBellBean;
import com.prirolia.sdk.bean.device.SafeFloodBean;
import com.prirolia.sdk.bean.device.SafeGasBean;
import com.prirolia.sdk.bean.device.SafeInfraredBean;
import com.prirolia.sdk.bean.device.SafeMagnetometerBean;
import com.prirolia.sdk.bean.device.SafeSOSBean;
import com.prirolia.sdk.bean.device.SafeSmokeBean;
import com.prirolia.sdk.bean.device.ScenePanelBean;
import com.prirolia.sdk.bean.device.SmartControllerBean;
import com.prirolia.sdk.bean.device.TVLockBean;
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean;
import com.prirolia.sdk.bean.device.UnknownBean;
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean;
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Instances hold no cached rows; every call goes to the database, so two instances over the same
 * helper always see each other's writes.
 */
public class PriroliaOperationBase {
    /**
     * One Gson serves both writes and reads, so the bean field names it emits are the stored
     * format of the jsons column; renaming a bean field changes what older rows deserialize into.
     */
    private Gson gson;
    /**
     * Also used as the lock object in every public method, so separate instances built over the
     * same helper do not run database work at the same time.
     */
    private VanhitchDBHelper vanhitchDBHelper;

    public PriroliaOperationBase(VanhitchDBHelper vanhitchDBHelper) {
        this.vanhitchDBHelper = vanhitchDBHelper;
        this.gson = new Gson();
    }

    /**
     * Looks up a single device by its id column and returns the typed bean, or null when sn is
     * empty, no row matches, the type is not handled by convertDispose, or parsing fails.
     */
    public synchronized BaseBean queryBase(String sn) {
        synchronized (this.vanhitchDBHelper) {
            if (this.vanhitchDBHelper != null) {
                // The empty-sn check runs before any database is opened, so that path never
                // touches the helper's database.
                if (TextUtils.isEmpty(sn)) {
                    Tool_Log4Trace.showInformation("device_id null");
                    return null;
                }
                SQLiteDatabase readableDatabase = this.vanhitchDBHelper.getReadableDatabase();
                // The filter is on id only, not userid, so a device row is found whichever user
                // stored it.
                Cursor cursor = readableDatabase.query("DeviceTable_v", null, "id=?", new String[]{sn}, null, null, null, null);
                BaseBean bean = null;
                try {
                    // The return inside this try still runs the finally block, so the cursor and
                    // database are closed on the not-found path too.
                    cursor.moveToFirst();
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    bean = new BaseBean();
                    // The type column, not the JSON, chooses the bean class; a row stored with
                    // type 254 always becomes a MusicJDBean here.
                    bean = convertDispose(cursor.getInt(cursor.getColumnIndex("type")), cursor);
                    // Music devices keep their online state in a separate table
                    if (bean != null && 254 == bean.getType()) {
                        // The music table is keyed by the same device id as DeviceTable_v.
                        Cursor musicCursor = readableDatabase.query("JDMusicTable_v", null, "id=?", new String[]{sn}, null, null, null, null);
                        try {
                            musicCursor.moveToFirst();
                            if (musicCursor.moveToFirst()) {
                                // Only the exact string "1" means online; any other stored value
                                // sets offline. If no music row exists, the online value decoded
                                // from the JSON is kept. For example, isOnline "0" or "true" both
                                // give false.
                                if (musicCursor.getString(musicCursor.getColumnIndex("isOnline")).equals("1")) {
                                    bean.setOnline(true);
                                } else {
                                    bean.setOnline(false);
                                }
                            }
                        } catch (Exception e) {
                            // A failure in the music lookup is only printed; the bean already
                            // built is still returned with its JSON online value.
                            e.printStackTrace();
                        } finally {
                            musicCursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                    // Closing the database after each read means the next call gets it from the
                    // helper again.
                    readableDatabase.close();
                }
                // Null here when an exception was caught before or during convertDispose, because
                // bean keeps its last assigned value.
                return bean;
            } else {
                Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            }
        }
        return null;
    }

    /**
     * Returns every device stored for the user, in cursor order, each passed through
     * convertDispose. Rows it cannot map are left out. For example, three rows with types 4, 6 and
     * 22 give a list of two beans, LightCBean and SafeSmokeBean, since type 6 has no case.
     */
    public synchronized ArrayList<BaseBean> queryBaseList(String userid) {
        ArrayList<BaseBean> arrayList;
        synchronized (this.vanhitchDBHelper) {
            arrayList = new ArrayList<>();
            if (this.vanhitchDBHelper != null) {
                SQLiteDatabase readableDatabase = this.vanhitchDBHelper.getReadableDatabase();
                // Filters by owner only; the same device id can appear for at most one user per
                // row as stored by the replace methods.
                Cursor cursor = readableDatabase.query("DeviceTable_v", null, "userid=?", new String[]{userid}, null, null, null, null);
                try {
                    // A fresh cursor sits before the first row, so moveToNext visits every row
                    // starting from the first.
                    while (cursor.moveToNext()) {
                        BaseBean bean = convertDispose(cursor.getInt(cursor.getColumnIndex("type")), cursor);
                        // Skipping null keeps the returned list free of null entries.
                        if (bean == null) {
                            continue;
                        }
                        // Music devices keep their online state in a separate table
                        if (254 == bean.getType()) {
                            // Each music device costs one extra query on the same open database,
                            // using the sn decoded from the row's JSON.
                            Cursor musicCursor = readableDatabase.query("JDMusicTable_v", null, "id=?", new String[]{bean.getSn()}, null, null, null, null);
                            try {
                                musicCursor.moveToFirst();
                                if (musicCursor.moveToFirst()) {
                                    if (musicCursor.getString(musicCursor.getColumnIndex("isOnline")).equals("1")) {
                                        bean.setOnline(true);
                                    } else {
                                        bean.setOnline(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                musicCursor.close();
                            }
                        }
                        arrayList.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                    readableDatabase.close();
                }
            } else {
                Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            }
        }
        // Never null; empty when no row matches the user or every row was skipped.
        return arrayList;
    }

    /**
     * Writes one bean as the user's row through SQLiteDatabase.replace, so a row conflicting on
     * the table's unique key is replaced rather than added again.
     */
    public synchronized void replaceBase(BaseBean baseBean, String userid) {
        synchronized (this.vanhitchDBHelper) {
            if (this.vanhitchDBHelper != null) {
                // The sn check comes before the userid check; either failure only logs and writes
                // nothing.
                if (TextUtils.isEmpty(baseBean.getSn())) {
                    Tool_Log4Trace.showError("sn null");
                } else if (TextUtils.isEmpty(userid)) {
                    Tool_Log4Trace.showError("userid null");
                } else {
                    SQLiteDatabase writableDatabase = this.vanhitchDBHelper.getWritableDatabase();
                    writableDatabase.beginTransaction();
                    try {
                        ContentValues contentValues = new ContentValues();
                        // The columns copy fields from the bean so queries can filter by id and
                        // userid, and convertDispose can read type and subtype without parsing
                        // JSON.
                        contentValues.put("id", baseBean.getSn());
                        // The type and subtype stored here are what convertDispose switches on
                        // later; a bean whose type has no case is still written but reads back as
                        // null.
                        contentValues.put("type", Integer.valueOf(baseBean.getType()));
                        contentValues.put("userid", userid);
                        contentValues.put("name", baseBean.getName());
                        contentValues.put("groupid", baseBean.getGroupid());
                        contentValues.put("subtype", Integer.valueOf(baseBean.getSubtype()));
                        // The full bean goes into jsons, including the fields already copied into
                        // columns above.
                        contentValues.put("jsons", this.gson.toJson(baseBean));
                        writableDatabase.replace("DeviceTable_v", null, contentValues);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The transaction is marked successful inside finally, so whatever replace
                        // wrote is committed even when an exception was caught.
                        writableDatabase.setTransactionSuccessful();
                        writableDatabase.endTransaction();
                        writableDatabase.close();
                    }
                }
            } else {
                Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            }
        }
    }

    /**
     * Makes the stored device set for a user equal to the given list. For example, stored rows A
     * and B with datas [B, C] leave rows B and C. An empty list deletes all of the user's rows and
     * commits.
     */
    public synchronized void replaceAllBase(ArrayList<BaseBean> datas, String userid) {
        synchronized (this.vanhitchDBHelper) {
            if (this.vanhitchDBHelper != null) {
                if (datas == null) {
                    Tool_Log4Trace.showError("datas null");
                } else if (TextUtils.isEmpty(userid)) {
                    Tool_Log4Trace.showError("userid null");
                } else {
                    SQLiteDatabase writableDatabase = this.vanhitchDBHelper.getWritableDatabase();
                    writableDatabase.beginTransaction();
                    try {
                        // Deleting first removes devices that are no longer in the list; the
                        // inserts below then rebuild the set inside the same transaction.
                        writableDatabase.delete("DeviceTable_v", "userid=?", new String[]{userid});
                        int size = datas.size();
                        // Rows are written in list order. If an exception stops the loop, nothing is
                        // committed, and the user's old rows stay.
                        for (int i = 0; i < size; i++) {
                            BaseBean baseBean = datas.get(i);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("id", baseBean.getSn());
                            contentValues.put("type", Integer.valueOf(baseBean.getType()));
                            contentValues.put("userid", userid);
                            contentValues.put("name", baseBean.getName());
                            contentValues.put("groupid", baseBean.getGroupid());
                            contentValues.put("subtype", Integer.valueOf(baseBean.getSubtype()));
                            contentValues.put("jsons", this.gson.toJson(baseBean));
                            // Two list entries with the same sn end as one row holding the later
                            // entry, if the table's key is the id.
                            writableDatabase.replace("DeviceTable_v", null, contentValues);
                        }
                        // Reached only when every row was written; this is the only place this
                        // method marks the transaction successful.
                        writableDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Without the successful mark, ending the transaction rolls back both the
                        // delete and the inserts.
                        writableDatabase.endTransaction();
                        writableDatabase.close();
                    }
                }
            } else {
                Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            }
        }
    }

    /**
     * Overwrites only the stored JSON of an existing device row. Returns false when sn is null or
     * empty, or when no row has that id, and true otherwise.
     */
    public synchronized boolean updateBaseState(BaseBean baseBean) {
        boolean updated = false;
        synchronized (this.vanhitchDBHelper) {
            if (this.vanhitchDBHelper == null) {
                Tool_Log4Trace.showError("vanhitchDBHelper null");
            } else if (baseBean.getSn() == null || "".equals(baseBean.getSn())) {
            } else {
                SQLiteDatabase writableDatabase = this.vanhitchDBHelper.getWritableDatabase();
                writableDatabase.beginTransaction();
                // Starts true and becomes false only when the lookup finds no row, so an exception
                // thrown during the update still leaves it true.
                boolean found = true;
                // The lookup runs on the writable database inside the transaction, so the check
                // and the update see the same data.
                Cursor query = writableDatabase.query("DeviceTable_v", null, "id=?", new String[]{baseBean.getSn()}, null, null, null, null);
                try {
                    query.moveToFirst();
                    if (query.moveToFirst()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("jsons", this.gson.toJson(baseBean));
                        // Only jsons changes; the type, subtype, name, groupid and userid columns
                        // keep their old values, so later reads still pick the bean class from the
                        // stored type and subtype.
                        writableDatabase.update("DeviceTable_v", contentValues, "id=?", new String[]{baseBean.getSn()});
                    } else {
                        found = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Committed in finally, as in replaceBase, then the cursor and database are
                    // closed.
                    writableDatabase.setTransactionSuccessful();
                    writableDatabase.endTransaction();
                    query.close();
                    writableDatabase.close();
                }
                updated = found;
            }
        }
        return updated;
    }

    /**
     * Deletes the row with this device id whatever user owns it. A null or empty sn is ignored,
     * and an id with no row deletes nothing without error.
     */
    public synchronized void delBase(String sn) {
        synchronized (this.vanhitchDBHelper) {
            if (this.vanhitchDBHelper == null) {
                Tool_Log4Trace.showError("vanhitchDBHelper null");
            } else if (sn == null || "".equals(sn)) {
            } else {
                SQLiteDatabase writableDatabase = this.vanhitchDBHelper.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    writableDatabase.delete("DeviceTable_v", "id=?", new String[]{sn});
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Marked successful in finally, so the delete is committed even after a caught
                    // exception.
                    writableDatabase.setTransactionSuccessful();
                    writableDatabase.endTransaction();
                    writableDatabase.close();
                }
            }
        }
    }

    /**
     * Deletes every device row of the user. Only DeviceTable_v is changed; rows in JDMusicTable_v
     * for those devices remain.
     */
    public synchronized void delAllBase(String userid) {
        synchronized (this.vanhitchDBHelper) {
            if (this.vanhitchDBHelper != null) {
                // An empty userid only logs, so a blank owner never turns into a delete.
                if (TextUtils.isEmpty(userid)) {
                    Tool_Log4Trace.showInformation("userid null");
                } else {
                    SQLiteDatabase writableDatabase = this.vanhitchDBHelper.getWritableDatabase();
                    writableDatabase.beginTransaction();
                    try {
                        writableDatabase.delete("DeviceTable_v", "userid=?", new String[]{userid});
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        writableDatabase.setTransactionSuccessful();
                        writableDatabase.endTransaction();
                        writableDatabase.close();
                    }
                }
            } else {
                Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            }
        }
    }

    /**
     * Builds the bean for the cursor's current row. The caller must have moved the cursor onto a
     * row. Returns null for types with no case, such as 6, 17, 19, 27 or 33, and whenever parsing
     * throws.
     */
    private synchronized BaseBean convertDispose(int type, Cursor cursor) {
        BaseBean baseBean = null;
        Exception e = null;
        // Unlisted types reach default and leave baseBean null, which callers treat as not found
        // or skip.
        switch (type) {
            // Types 1, 2 and 3 all decode into the same RoadBean class; the stored type still
            // tells them apart.
            case 1:
            case 2:
            case 3:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), RoadBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 4:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), LightCBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 5:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), Air5Bean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 7:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), TVLockBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 8:
                try {
                    // The JSON is parsed into a JSONObject first so the sn inside it can be read
                    // before choosing the class.
                    JSONObject jSONObject = new JSONObject(cursor.getString(cursor.getColumnIndex("jsons")));
                    // Rows whose sn starts with this seven-character prefix become ElizabethBean,
                    // all others ScenePanelBean. An sn shorter than seven characters or a missing
                    // sn key throws, and the row returns null.
                    if (jSONObject.getString("sn").substring(0, 7).equals("085553F")) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), ElizabethBean.class);
                    } else {
                        baseBean = this.gson.fromJson(jSONObject.toString(), ScenePanelBean.class);
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 9:
                try {
                    // Types 9 and 14 both decode into CenterControlBean.
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), CenterControlBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 10:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), AirABean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 11:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), LightRGBCWBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 12:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), LightRGBCBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 13:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), LightCWBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 14:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), CenterControlBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 15:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), LightRGBBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 16:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), CurtainOrdinaryBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 18:
                try {
                    JSONObject jSONObject = new JSONObject(cursor.getString(cursor.getColumnIndex("jsons")));
                    // Subtype comes from the column, not from the JSON. Here subtypes 2 and 3 give
                    // AirDetetorBean, 4 gives AirPurifierBean and 5 gives AirFreshBean. Any other
                    // value, including 0 and 1, gives UnknownBean.
                    int subtype = cursor.getInt(cursor.getColumnIndex("subtype"));
                    if (subtype == 3 || subtype == 2) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), AirDetetorBean.class);
                    } else if (subtype == 4) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), AirPurifierBean.class);
                    } else if (subtype == 5) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), AirFreshBean.class);
                    } else {
                        baseBean = this.gson.fromJson(jSONObject.toString(), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 20:
                try {
                    JSONObject jSONObject = new JSONObject(cursor.getString(cursor.getColumnIndex("jsons")));
                    int subtype = cursor.getInt(cursor.getColumnIndex("subtype"));
                    // Subtypes 0 and 1 share the Panasonic class; for example, subtype 4 gives
                    // AirCentralZHBean, and 5 or above gives UnknownBean.
                    if (subtype == 2) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), AirCentralCorondeBean.class);
                    } else if (subtype == 3) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), AirCentralHotelBean.class);
                    } else if (subtype == 4) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), AirCentralZHBean.class);
                    } else if (subtype == 0 || subtype == 1) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), AirCentralPanasonicBean.class);
                    } else {
                        baseBean = this.gson.fromJson(jSONObject.toString(), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 21:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), SafeMagnetometerBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 22:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), SafeSmokeBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 23:
                try {
                    JSONObject jSONObject = new JSONObject(cursor.getString(cursor.getColumnIndex("jsons")));
                    int subtype = cursor.getInt(cursor.getColumnIndex("subtype"));
                    // Only subtypes 0 and 2 have water heater classes; subtype 1 falls through to
                    // UnknownBean.
                    if (subtype == 0) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), WaterHeaterOrdinaryBean.class);
                    } else if (subtype == 2) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), WaterHeaterEnhanceBean.class);
                    } else {
                        baseBean = this.gson.fromJson(jSONObject.toString(), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 24:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), CenterContinueBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 25:
                try {
                    JSONObject jSONObject = new JSONObject(cursor.getString(cursor.getColumnIndex("jsons")));
                    int subtype = cursor.getInt(cursor.getColumnIndex("subtype"));
                    // Subtype 1 has no lock class here and becomes UnknownBean, like any value
                    // above 4.
                    if (subtype == 0) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), LockDoorOrdinaryBean.class);
                    } else if (subtype == 2) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), LockDoorMDeputyBean.class);
                    } else if (subtype == 3) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), LockDoorFaceBean.class);
                    } else if (subtype == 4) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), LockDoorApartmentBean.class);
                    } else {
                        baseBean = this.gson.fromJson(jSONObject.toString(), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 26:
                try {
                    JSONObject jSONObject = new JSONObject(cursor.getString(cursor.getColumnIndex("jsons")));
                    int subtype = cursor.getInt(cursor.getColumnIndex("subtype"));
                    // Subtype 4 gives SafeSmokeBean, the same class that type 22 uses directly.
                    if (subtype == 0 || subtype == 1) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeInfraredBean.class);
                    } else if (subtype == 2) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeFloodBean.class);
                    } else if (subtype == 3) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeGasBean.class);
                    } else if (subtype == 4) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeSmokeBean.class);
                    } else if (subtype == 5) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeSOSBean.class);
                    } else if (subtype == 6) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeMagnetometerBean.class);
                    } else {
                        baseBean = this.gson.fromJson(jSONObject.toString(), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    // Fall back to a generic device when the specific bean cannot be built
                    try {
                        e1.printStackTrace();
                        // The fallback reads the raw column string again rather than the parsed
                        // object, since the JSONObject may be what failed. Only if this also
                        // throws is the row returned as null.
                        baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), UnknownBean.class);
                    } catch (Exception e2) {
                        e = e2;
                    }
                }
                break;
            case 28:
                try {
                    JSONObject jSONObject = new JSONObject(cursor.getString(cursor.getColumnIndex("jsons")));
                    int subtype = cursor.getInt(cursor.getColumnIndex("subtype"));
                    // Subtypes 0 to 4 give AirerLBestBean and 5 or 6 give AirerJuDoctorBean; for
                    // example, subtype 7 gives UnknownBean.
                    if (subtype == 5 || subtype == 6) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), AirerJuDoctorBean.class);
                    } else if (subtype == 0 || subtype == 1 || subtype == 2 || subtype == 3 || subtype == 4) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), AirerLBestBean.class);
                    } else {
                        baseBean = this.gson.fromJson(jSONObject.toString(), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 29:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), SafeCenterBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 30:
                try {
                    JSONObject jSONObject = new JSONObject(cursor.getString(cursor.getColumnIndex("jsons")));
                    int subtype = cursor.getInt(cursor.getColumnIndex("subtype"));
                    if (subtype == 1 || subtype == 0) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), CurtainPercentBean.class);
                    } else if (subtype == 2) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), CurtainPercentBingShenBean.class);
                    } else {
                        baseBean = this.gson.fromJson(jSONObject.toString(), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 31:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), RobotXiaoZhiBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 32:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), OmnipotentBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 35:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), TimerPlugOrdinaryBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 36:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), FloorHeatOrdinaryBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 37:
                try {
                    // Type 37 always decodes into UnknownBean, whatever its subtype.
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), UnknownBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 39:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), BathHeaterOrdinaryBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 40:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), RobotIcvacuumBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 41:
                try {
                    // Types 41 and 43 skip the JSONObject step and pass the raw string straight to
                    // Gson, so malformed JSON fails inside Gson instead.
                    int subtype = cursor.getInt(cursor.getColumnIndex("subtype"));
                    if (subtype == 0 || subtype == 1 || subtype == 2) {
                        baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), OnlineScenePanelBean.class);
                    } else if (subtype == 3) {
                        baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), LightStationBean.class);
                    } else {
                        baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 42:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), Air2ABean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 43:
                try {
                    int subtype = cursor.getInt(cursor.getColumnIndex("subtype"));
                    // Subtypes 0, 1, 3 and 4 share SmartControllerBean and only subtype 2 gives
                    // ControlGCBean.
                    if (subtype == 1 || subtype == 0 || subtype == 3 || subtype == 4) {
                        baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), SmartControllerBean.class);
                    } else if (subtype == 2) {
                        baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), ControlGCBean.class);
                    } else {
                        baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 44:
                try {
                    JSONObject jSONObject = new JSONObject(cursor.getString(cursor.getColumnIndex("jsons")));
                    // The first seven characters of the sn select the sensor class. For example,
                    // an sn starting with "2C52533" gives SafeFloodBean. An sn shorter than seven
                    // characters or a missing sn key throws, and the row then takes the
                    // UnknownBean fallback below.
                    String prefix = jSONObject.getString("sn").substring(0, 7);
                    if (prefix.equals("2C52530")) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeMagnetometerBean.class);
                    } else if (prefix.equals("2C52531")) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeSmokeBean.class);
                    } else if (prefix.equals("2C52532")) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeInfraredBean.class);
                    } else if (prefix.equals("2C52533")) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeFloodBean.class);
                    } else if (prefix.equals("2C52534")) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeGasBean.class);
                    } else if (prefix.equals("2C52535")) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeSOSBean.class);
                    } else if (prefix.equals("2C52536")) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeDeploymentDefenceBean.class);
                    } else if (prefix.equals("2C52537")) {
                        baseBean = this.gson.fromJson(jSONObject.toString(), SafeDoorBellBean.class);
                    } else {
                        baseBean = this.gson.fromJson(jSONObject.toString(), UnknownBean.class);
                    }
                } catch (Exception e1) {
                    // Fall back to a generic device when the specific bean cannot be built
                    try {
                        e1.printStackTrace();
                        baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), UnknownBean.class);
                    } catch (Exception e2) {
                        e = e2;
                    }
                }
                break;
            case 45:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), SafeCenterJDBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 46:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), ElectricBoxYYBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            // Types 255 and 254 lie far above the other types; type 254 beans are the ones the
            // query methods complete from JDMusicTable_v.
            case 255:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), CameraWSDKBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            case 254:
                try {
                    baseBean = this.gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), MusicJDBean.class);
                } catch (Exception e1) {
                    e = e1;
                }
                break;
            default:
                break;
        }
        // A stored exception is only printed; the caller just sees a null result and cannot tell a
        // parse failure from an unhandled type.
        if (e != null) {
            e.printStackTrace();
        }
        return baseBean;
    }
}
