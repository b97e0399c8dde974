package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.bean.WSDKCameraLocationBean;
import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * Keeps the five preset pictures (url1..url5) of a camera in CameraLocationTable_v, one row per
 * id (the indexCode the callers pass). Each method closes the database before returning.
 */
public class PriroliaOperationWSDKCameraLocation {

    private VanhitchDBHelper vanhitchDBHelper;

    public PriroliaOperationWSDKCameraLocation(VanhitchDBHelper vanhitchDBHelper) {
        this.vanhitchDBHelper = vanhitchDBHelper;
    }

    /**
     * Returns null when the helper is missing or the id is empty. With no stored row it returns an
     * empty bean carrying the id, so callers always have a bean to fill and save.
     */
    public synchronized WSDKCameraLocationBean queryWSDKCameraLocation(String id) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        WSDKCameraLocationBean bean = new WSDKCameraLocationBean();
        bean.setUid(id);
        synchronized (vanhitchDBHelper) {
            SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();
            Cursor cursor = db.query("CameraLocationTable_v", null, "id=?", new String[]{id}, null, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    bean.setUrl1(cursor.getString(cursor.getColumnIndex("url1")));
                    bean.setUrl2(cursor.getString(cursor.getColumnIndex("url2")));
                    bean.setUrl3(cursor.getString(cursor.getColumnIndex("url3")));
                    bean.setUrl4(cursor.getString(cursor.getColumnIndex("url4")));
                    bean.setUrl5(cursor.getString(cursor.getColumnIndex("url5")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                db.close();
            }
        }
        return bean;
    }

    /**
     * Inserts or overwrites the row of this id with the bean's five urls. An empty id or a null
     * bean writes nothing.
     */
    public synchronized void replaceWSDKCameraLocation(String id, WSDKCameraLocationBean bean) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }
        if (TextUtils.isEmpty(id) || bean == null) {
            Tool_Log4Trace.showInformation("id or bean null");
            return;
        }
        synchronized (vanhitchDBHelper) {
            SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("id", id);
                values.put("url1", bean.getUrl1());
                values.put("url2", bean.getUrl2());
                values.put("url3", bean.getUrl3());
                values.put("url4", bean.getUrl4());
                values.put("url5", bean.getUrl5());
                db.replace("CameraLocationTable_v", null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Removes the row of this id. An empty id does nothing.
     */
    public synchronized void delWSDKCameraLocation(String id) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        synchronized (vanhitchDBHelper) {
            SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete("CameraLocationTable_v", "id=?", new String[]{id});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }
}
