/*
 * Each call checks the helper and the ssid first, then locks the helper, opens a database handle
 * and closes it in a finally block. queryWifi reads the first matching row into a new WifiBean,
 * and replaceWifi writes the three columns in one transaction. The network id travels as an int in
 * the netWorkId column.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.bean.WifiBean;
import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * Remembers the password and network id of a Wi-Fi network in WifiTable_v, one row per ssid
 * (column id). Each method closes the database before returning.
 */
public class PriroliaOperationWIFI {

    /**
     * May be null; both methods then log and return null or nothing.
     */
    private VanhitchDBHelper vanhitchDBHelper;

    public PriroliaOperationWIFI(VanhitchDBHelper vanhitchDBHelper) {
        this.vanhitchDBHelper = vanhitchDBHelper;
    }

    /**
     * Returns null when the helper is missing, the ssid is empty or no row matches.
     */
    public synchronized WifiBean queryWifi(String ssid) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return null;
        }
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        // The lock on the helper is shared with the other operation classes that use it, so their
        // database opens and closes do not overlap.
        synchronized (vanhitchDBHelper) {
            SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();
            // The ssid is a bound argument, so quotes in a network name need no escaping.
            Cursor cursor = db.query("WifiTable_v", null, "id=?", new String[]{ssid}, null, null, null, null);
            WifiBean wifiBean = null;
            try {
                // An ssid with no row leaves wifiBean null.
                if (cursor.moveToFirst()) {
                    wifiBean = new WifiBean();
                    wifiBean.setSsid(cursor.getString(cursor.getColumnIndex("id")));
                    wifiBean.setPwd(cursor.getString(cursor.getColumnIndex("pwd")));
                    wifiBean.setNetworkId(cursor.getInt(cursor.getColumnIndex("netWorkId")));
                }
            } catch (Exception e) {
                // Read failures are only printed, and whatever was built is returned.
                e.printStackTrace();
            } finally {
                cursor.close();
                db.close();
            }
            return wifiBean;
        }
    }

    /**
     * Inserts or overwrites the row of the bean's ssid. An empty ssid writes nothing.
     */
    public synchronized void replaceWifi(WifiBean wifiBean) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }
        // A null bean is turned away with an empty ssid, so no getter runs on null.
        if (wifiBean == null || TextUtils.isEmpty(wifiBean.getSsid())) {
            Tool_Log4Trace.showInformation("ssid null");
            return;
        }
        synchronized (vanhitchDBHelper) {
            SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("id", wifiBean.getSsid());
                values.put("pwd", wifiBean.getPwd());
                // The column name netWorkId must match the one queryWifi reads.
                values.put("netWorkId", wifiBean.getNetworkId());
                db.replace("WifiTable_v", null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Commits if setTransactionSuccessful was reached, otherwise rolls back; then
                // closes the handle.
                db.endTransaction();
                db.close();
            }
        }
    }
}
