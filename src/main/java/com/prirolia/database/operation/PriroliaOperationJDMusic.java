/*
 * Caches one MusicJDBean per sn in JDMusicTable_v, mapping the sn to the id column, the UUid to
 * uuid and the online flag to the text values 1 and 0. queryJDMusic and replaceJDMusic each open
 * and close their own database, while delAllJDMusic empties the cache by dropping and recreating
 * the table with the same three columns the other two methods read and write.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.bean.device.MusicJDBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

public class PriroliaOperationJDMusic {
    private VanhitchDBHelper vanhitchDBHelper;

    public PriroliaOperationJDMusic(VanhitchDBHelper vanhitchDBHelper) {
        this.vanhitchDBHelper = vanhitchDBHelper;
    }

    /**
     * Returns null when the helper is missing, the id is empty or no row matches; otherwise a bean
     * rebuilt from the row, where only the exact text 1 counts as online and any other value reads
     * as offline.
     */
    public MusicJDBean queryJDMusic(String id) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showError("vanhitchDBHelper null");
            return null;
        }

        if (TextUtils.isEmpty(id)) {
            return null;
        }

        SQLiteDatabase readDB = vanhitchDBHelper.getReadableDatabase();
        Cursor cursor = readDB.query("JDMusicTable_v", null, "id=?", new String[]{id}, null, null, null, null);
        MusicJDBean jdBean = null;
        try {
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                jdBean = new MusicJDBean();
                jdBean.setSn(cursor.getString(cursor.getColumnIndex("id")));
                jdBean.setUUid(cursor.getString(cursor.getColumnIndex("uuid")));
                if (cursor.getString(cursor.getColumnIndex("isOnline")).equals("1")) {
                    jdBean.setOnline(true);
                } else {
                    jdBean.setOnline(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            readDB.close();
        }

        return jdBean;
    }

    /**
     * Both sn and UUid must be non-empty; a bean missing either is logged and not written. replace
     * overwrites the row with the same id, which is the primary key in the schema that
     * delAllJDMusic creates.
     */
    public void replaceJDMusic(MusicJDBean jdBean) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showError("vanhitchDBHelper null");
            return;
        }

        if (jdBean == null || TextUtils.isEmpty(jdBean.getSn()) || TextUtils.isEmpty(jdBean.getUUid())) {
            Tool_Log4Trace.showError("id or uuid null");
            return;
        }

        SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
        writeDB.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", jdBean.getSn());
            values.put("uuid", jdBean.getUUid());

            // The boolean is stored as the text 1 or 0, matching the string comparison in
            // queryJDMusic.
            if (jdBean.isOnline()) {
                values.put("isOnline", "1");
            } else {
                values.put("isOnline", "0");
            }

            writeDB.replace("JDMusicTable_v", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDB.setTransactionSuccessful();
            writeDB.endTransaction();
            writeDB.close();
        }
    }

    /**
     * 清除本地所有缓存
     **/
    public void delAllJDMusic() {
        // Dropping and recreating the table inside one transaction removes every row at once;
        // success is marked only after both statements have run, so a failure in either rolls the
        // transaction back.
        SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
        writeDB.beginTransaction();
        try {
            String sql = "drop table if exists JDMusicTable_v";
            writeDB.execSQL(sql);
            writeDB.execSQL("create table if not exists " +
                    "JDMusicTable_v (id varchar primary key, isOnline varchar, uuid varchar " + ")");
            writeDB.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDB.endTransaction();
            writeDB.close();
        }
    }
}
