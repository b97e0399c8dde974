/*
 * Every method follows the same path: return early when the helper is null or the key is empty,
 * then lock the helper, open a database handle, run one query or one write, and close the handle
 * in a finally block. Writes run inside a transaction that commits only if the statement finished
 * without throwing. The ir flag is written as the text of a boolean and read back as true for
 * "true" or "1".
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.bean.HeaterAdditionalInfoBean;
import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

/**
 * Keeps the additional info of a water heater in HeaterTable_v, one row per device sn: the ir
 * flag ("true"/"false") and six key names and icons. Each method closes the database before
 * returning.
 */
public class PriroliaOperationHeater {

    /**
     * May be null; every method then logs and returns null or nothing without touching storage.
     */
    private VanhitchDBHelper vanhitchDBHelper;

    /**
     * Null is accepted here and handled by each method.
     */
    public PriroliaOperationHeater(VanhitchDBHelper vanhitchDBHelper) {
        this.vanhitchDBHelper = vanhitchDBHelper;
    }

    /**
     * Returns null when the helper is missing, the sn is empty or no row matches.
     */
    public synchronized HeaterAdditionalInfoBean queryHeater(String sn) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return null;
        }
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the query.
        if (TextUtils.isEmpty(sn)) {
            return null;
        }
        // Locking the helper as well as this object serializes work with the other operation
        // classes that lock the same helper, so their opens and closes do not interleave.
        synchronized (vanhitchDBHelper) {
            SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();
            // The sn is passed as a bound argument, not spliced into the SQL.
            Cursor cursor = db.query("HeaterTable_v", null, "id=?", new String[]{sn}, null, null, null, null);
            HeaterAdditionalInfoBean bean = null;
            try {
                // moveToFirst is false on an empty result, which leaves bean null; if several rows
                // matched, only the first is read.
                if (cursor.moveToFirst()) {
                    bean = new HeaterAdditionalInfoBean();
                    bean.setSn(cursor.getString(cursor.getColumnIndex("id")));
                    String ir = cursor.getString(cursor.getColumnIndex("ir"));
                    // Accepts both the "true" that replaceHeater writes and "1"; null or any other
                    // text reads as false.
                    bean.setIr("true".equals(ir) || "1".equals(ir));
                    bean.setName0(cursor.getString(cursor.getColumnIndex("name0")));
                    bean.setName1(cursor.getString(cursor.getColumnIndex("name1")));
                    bean.setName2(cursor.getString(cursor.getColumnIndex("name2")));
                    bean.setName3(cursor.getString(cursor.getColumnIndex("name3")));
                    bean.setName4(cursor.getString(cursor.getColumnIndex("name4")));
                    bean.setName5(cursor.getString(cursor.getColumnIndex("name5")));
                    bean.setIcon0(cursor.getString(cursor.getColumnIndex("icon0")));
                    bean.setIcon1(cursor.getString(cursor.getColumnIndex("icon1")));
                    bean.setIcon2(cursor.getString(cursor.getColumnIndex("icon2")));
                    bean.setIcon3(cursor.getString(cursor.getColumnIndex("icon3")));
                    bean.setIcon4(cursor.getString(cursor.getColumnIndex("icon4")));
                    bean.setIcon5(cursor.getString(cursor.getColumnIndex("icon5")));
                }
            } catch (Exception e) {
                // A failure while reading is only printed, so the bean returned may be null or
                // partly filled.
                e.printStackTrace();
            } finally {
                // Cursor and database are closed whether or not reading succeeded; the next call
                // opens a new handle.
                cursor.close();
                db.close();
            }
            // Returned inside the lock, after the finally block has closed cursor and database.
            return bean;
        }
    }

    /**
     * Inserts or overwrites the whole row of the bean's sn. An empty sn writes nothing.
     */
    public synchronized void replaceHeater(HeaterAdditionalInfoBean bean) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }
        // A null bean is turned away along with an empty sn, so none of the getters below runs on
        // null.
        if (bean == null || TextUtils.isEmpty(bean.getSn())) {
            Tool_Log4Trace.showInformation("sn null");
            return;
        }
        synchronized (vanhitchDBHelper) {
            SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();
            // The write is undone unless setTransactionSuccessful is reached.
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("id", bean.getSn());
                // Stored as the text "true" or "false", which the check in queryHeater reads back.
                values.put("ir", String.valueOf(bean.isIr()));
                values.put("name0", bean.getName0());
                values.put("name1", bean.getName1());
                values.put("name2", bean.getName2());
                values.put("name3", bean.getName3());
                values.put("name4", bean.getName4());
                values.put("name5", bean.getName5());
                values.put("icon0", bean.getIcon0());
                values.put("icon1", bean.getIcon1());
                values.put("icon2", bean.getIcon2());
                values.put("icon3", bean.getIcon3());
                values.put("icon4", bean.getIcon4());
                values.put("icon5", bean.getIcon5());
                db.replace("HeaterTable_v", null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; after an exception
                // it rolls back, and then the handle is closed.
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Removes the row of this sn. An empty sn does nothing.
     */
    public synchronized void delHeater(String sn) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        synchronized (vanhitchDBHelper) {
            SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                // An sn with no row removes zero rows and still commits.
                db.delete("HeaterTable_v", "id=?", new String[]{sn});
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
