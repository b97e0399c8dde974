/*
 * Keeps one sn string per id in LockDoorSNTable_v, written from a LockDoorSNBean and read back as
 * a plain string. Lookups return an empty string instead of null when nothing can be read, and
 * each write or delete runs in its own transaction on a database opened and closed within that
 * call.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.bean.LockDoorSNBean;
import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

public class PriroliaOperationLockDoorSN {

    private VanhitchDBHelper vanhitchDBHelper;

    public PriroliaOperationLockDoorSN(VanhitchDBHelper vanhitchDBHelper) {
        this.vanhitchDBHelper = vanhitchDBHelper;
    }

    /**
     * Returns the sn stored for the id, or an empty string when the helper is missing, the id is
     * empty or no row matches; a row whose sn column is null gives null.
     */
    public String queryLockDoorSN(String id) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return "";
        }

        if (TextUtils.isEmpty(id)) {
            return "";
        }
        String sn = "";

        SQLiteDatabase readDB = vanhitchDBHelper.getReadableDatabase();
        Cursor cursor = readDB.query("LockDoorSNTable_v", null, "id=?", new String[]{id}, null, null, null, null);

        try {
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                sn = cursor.getString(cursor.getColumnIndex("sn"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            readDB.close();
        }
        return sn;
    }


    public void replaceLockDoorSN(LockDoorSNBean lockDoorSNBean) {

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        // Only the id is checked; a null or empty sn is still written and replaces the value
        // stored for that id.
        if (lockDoorSNBean == null || TextUtils.isEmpty(lockDoorSNBean.getId())) {
            Tool_Log4Trace.showInformation("id null");
            return;
        }

        SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
        writeDB.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", lockDoorSNBean.getId());
            values.put("sn", lockDoorSNBean.getSn());


            writeDB.replace("LockDoorSNTable_v", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDB.setTransactionSuccessful();
            writeDB.endTransaction();
            writeDB.close();
        }
    }

    public void delLockDoorSN(String id) {

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        // The lock on the shared helper serializes this delete with other synchronized deletes
        // that use the same helper instance; queries and replaces do not take it.
        synchronized (vanhitchDBHelper) {

            if (vanhitchDBHelper == null) {
                Tool_Log4Trace.showInformation("vanhitchDBHelper null");
                return;
            }
            if (id == null || "".equals(id)) {
                return;
            }

            SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
            writeDB.beginTransaction();
            try {
                writeDB.delete("LockDoorSNTable_v", "id=?", new String[]{id});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                writeDB.setTransactionSuccessful();
                writeDB.endTransaction();
                writeDB.close();
            }
        }
    }
}
