/*
 * Stores, per device id, a list of RoadNameBean objects as one JSON string in the jsons column of
 * RoadNameTable_v, together with a tatol number in the same row. replaceRoadName writes both at
 * once, setting tatol to the list size, while replaceRoadTatol changes tatol alone and keeps the
 * stored list. The list queries turn missing rows or null JSON into empty lists, and
 * queryRoadTatol falls back to 1. Each read or write opens its own database from the helper and
 * closes it in finally.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirolia.bean.RoadNameBean;
import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

public class PriroliaOperationRoadName {

    private VanhitchDBHelper vanhitchDBHelper;
    /**
     * One Gson instance serves every conversion between RoadNameBean lists and the jsons column.
     */
    private Gson gson;

    public PriroliaOperationRoadName(VanhitchDBHelper vanhitchDBHelper) {
        this.vanhitchDBHelper = vanhitchDBHelper;
        gson = new Gson();
    }


    /**
     * Returns an empty list rather than null when the helper is missing, the id is empty, no row
     * matches or parsing throws.
     */
    public ArrayList<RoadNameBean> queryRoadName(String device_id) {
        ArrayList<RoadNameBean> controlGroups = new ArrayList<>();
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return controlGroups;
        }

        if (TextUtils.isEmpty(device_id)) {
            Tool_Log4Trace.showInformation("device_id null");
            return controlGroups;
        }

        SQLiteDatabase readDB = vanhitchDBHelper.getReadableDatabase();
        Cursor cursor = readDB.query("RoadNameTable_v", null, "id=?", new String[]{device_id}, null, null, null, null);

        try {
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                // A null jsons value makes Gson return null, which is replaced by an empty list.
                controlGroups = gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), new TypeToken<ArrayList<RoadNameBean>>() {
                }.getType());
                if (controlGroups == null) {
                    controlGroups = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            readDB.close();
        }
        return controlGroups;
    }

    /**
     * A missing helper returns null; otherwise the lists of all rows are joined in cursor order,
     * so rows holding 2 beans, no names and 3 beans give 5 entries.
     */
    public ArrayList<RoadNameBean> queryAllRoadName() {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return null;
        }

        ArrayList<RoadNameBean> controlGroups = new ArrayList<>();

        SQLiteDatabase readDB = vanhitchDBHelper.getReadableDatabase();
        Cursor cursor = readDB.query("RoadNameTable_v", null, null, null, null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                ArrayList<RoadNameBean> middle = gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), new TypeToken<ArrayList<RoadNameBean>>() {
                }.getType());
                // A null parse result is skipped, so rows without names add nothing.
                if (middle != null) {
                    controlGroups.addAll(middle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            readDB.close();
        }

        return controlGroups;
    }

    /**
     * Writes the list and its size together, so saving 4 beans stores tatol 4 beside their JSON. A
     * null or empty list is refused and leaves any earlier row as it was.
     */
    public void replaceRoadName(String device_id, List<RoadNameBean> groups) {

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        if (TextUtils.isEmpty(device_id)) {
            Tool_Log4Trace.showInformation("device_id null");
            return;
        }

        if (groups == null || groups.size() == 0) {
            Tool_Log4Trace.showInformation("list null");
            return;
        }

        SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
        writeDB.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", device_id);
            values.put("tatol", groups.size());
            values.put("jsons", gson.toJson(groups));

            writeDB.replace("RoadNameTable_v", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDB.setTransactionSuccessful();
            writeDB.endTransaction();
            writeDB.close();
        }
    }

    /**
     * Reads only tatol; 1 is returned when the helper is missing, the id is empty or no row
     * matches, so a device that was never saved reads as 1.
     */
    public int queryRoadTatol(String device_id) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return 1;
        }

        if (TextUtils.isEmpty(device_id)) {
            Tool_Log4Trace.showInformation("device_id null");
            return 1;
        }

        int tatol = 1;

        SQLiteDatabase readDB = vanhitchDBHelper.getReadableDatabase();
        Cursor cursor = readDB.query("RoadNameTable_v", null, "id=?", new String[]{device_id}, null, null, null, null);

        try {
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                tatol = cursor.getInt(cursor.getColumnIndex("tatol"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            readDB.close();
        }
        return tatol;
    }

    /**
     * Zero is refused, but negative values pass the check and are written as given.
     */
    public void replaceRoadTatol(String device_id, int tatol) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        if (TextUtils.isEmpty(device_id)) {
            Tool_Log4Trace.showInformation("device_id null");
            return;
        }

        if (tatol == 0) {
            Tool_Log4Trace.showInformation("tatol is 0");
            return;
        }

        SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
        writeDB.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", device_id);
            values.put("tatol", tatol);

            // update changes tatol in place and keeps the jsons column; only when no row has this
            // id does replace insert a new row holding just id and tatol. Calling replace first
            // would, when id is a unique key, delete the existing row and lose its jsons, because
            // SQLite REPLACE removes the conflicting row before inserting.
            if (writeDB.update("RoadNameTable_v", values, "id=?", new String[]{device_id}) == 0) {
                writeDB.replace("RoadNameTable_v", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDB.setTransactionSuccessful();
            writeDB.endTransaction();
            writeDB.close();
        }
    }

    public void delRoadName(String device_id) {

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        // The helper lock serializes this delete with other synchronized deletes on the same
        // helper; afterwards queryRoadTatol for this id reads 1 again and queryRoadName returns an
        // empty list.
        synchronized (vanhitchDBHelper) {

            if (vanhitchDBHelper == null) {
                Tool_Log4Trace.showInformation("vanhitchDBHelper null");
                return;
            }

            if (device_id == null || "".equals(device_id)) {
                return;
            }

            SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
            writeDB.beginTransaction();
            try {
                writeDB.delete("RoadNameTable_v", "id=?", new String[]{device_id});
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
