/*
 * Stores one password string per device id in the data column of ManagementPasswordTable_v.
 * replaceManagementPassword writes or overwrites it, queryManagementPassword reads it back with an
 * empty-string default, and delManagementPassword removes the row; each call opens the database
 * from the helper and closes it before returning.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

public class PriroliaOperationManagementPassword {

    private VanhitchDBHelper vanhitchDBHelper;

    public PriroliaOperationManagementPassword(VanhitchDBHelper vanhitchDBHelper) {
        this.vanhitchDBHelper = vanhitchDBHelper;
    }

    /**
     * An empty string comes back both when no row exists and when an empty password was stored, so
     * callers cannot tell the two cases apart from the result alone.
     */
    public String queryManagementPassword(String deviceId) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return "";
        }

        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }

        String userPassword = "";

        SQLiteDatabase readDB = vanhitchDBHelper.getReadableDatabase();
        Cursor cursor = readDB.query("ManagementPasswordTable_v", null, "id=?", new String[]{deviceId}, null, null, null, null);

        try {
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                userPassword = cursor.getString(cursor.getColumnIndex("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            readDB.close();
        }

        return userPassword;
    }

    public void replaceManagementPassword(String deviceId, String password) {

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            Tool_Log4Trace.showInformation("id null");
            return;
        }

        // Null is refused, but an empty password is accepted and stored, since only the device id
        // goes through TextUtils.isEmpty.
        if (password == null) {
            return;
        }

        SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
        writeDB.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", deviceId);
            values.put("data", password);

            // replace keeps only the latest password for the device when a row with the same key
            // already exists.
            writeDB.replace("ManagementPasswordTable_v", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDB.setTransactionSuccessful();
            writeDB.endTransaction();
            writeDB.close();
        }
    }

    public void delManagementPassword(String deviceId) {

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        // Deletes lock on the helper, so deletes from operation objects that share it never run at
        // the same time.
        synchronized (vanhitchDBHelper) {

            if (vanhitchDBHelper == null) {
                Tool_Log4Trace.showInformation("vanhitchDBHelper null");
                return;
            }
            if (deviceId == null || "".equals(deviceId)) {
                return;
            }

            SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
            writeDB.beginTransaction();
            try {
                writeDB.delete("ManagementPasswordTable_v", "id=?", new String[]{deviceId});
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
