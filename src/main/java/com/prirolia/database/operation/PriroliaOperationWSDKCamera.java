/*
 * Stores and reads a uid string for each id in CameraTable_v, through the shared helper's SQLite
 * database. The query returns an empty string when there is nothing to read, replace needs both
 * values to be non-empty, and delete runs while holding the helper's monitor. Each method opens
 * and closes its own database handle, and errors are printed rather than thrown.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

public class PriroliaOperationWSDKCamera {
    private VanhitchDBHelper vanhitchDBHelper;

    public PriroliaOperationWSDKCamera(VanhitchDBHelper db) {
        vanhitchDBHelper = db;
    }

    /**
     * 查询UID
     * @param id
     * @return
     */
    public String queryWSDKCamera(String id) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return "";
        }

        if (TextUtils.isEmpty(id)) {
            Tool_Log4Trace.showInformation("id null");
            return "";
        }

        SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();

        // Stays "" unless a matching row is found, so callers get "" for a missing helper, an
        // empty id, no row or a failed read.
        String uid = "";

        Cursor cursor = db.query("CameraTable_v", null, "id=?", new String[]{id}, null, null, null, null);
        try {
            cursor.moveToFirst();

            if (cursor.moveToFirst()) {
                uid = cursor.getString(cursor.getColumnIndex("uid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }

        return uid;
    }

    /**
     * 插入或更新UID
     * @param id
     * @param uid
     */
    public void replaceWSDKCamera(String id, String uid) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        // Both values must be non-empty, so an empty uid is never written through this method.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(uid)) {
            Tool_Log4Trace.showInformation("id or uid null");
            return;
        }

        SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("uid", uid);
            // REPLACE inserts the pair or overwrites the row whose unique key conflicts with this
            // id.
            db.replace("CameraTable_v", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Committed from finally, whether or not the replace threw.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 删除
     * @param id
     */
    public void delWSDKCamera(String id) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        // The id check and the delete both run while holding the helper's monitor; the query and
        // replace methods here do not lock.
        synchronized (vanhitchDBHelper) {
            if (id == null || "".equals(id)) {
                return;
            }

            SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

            db.beginTransaction();

            try {
                db.delete("CameraTable_v", "id=?", new String[]{id});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }
}
