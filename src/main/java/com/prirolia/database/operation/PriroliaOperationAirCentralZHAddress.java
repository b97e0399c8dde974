/*
 * Stores, per air-central device id, a whole list of AirCentralZHAddressBean objects as one Gson
 * JSON string in the jsons column of AirCentralZHAddressTable_v, and reads it back as lists.
 * Writes and deletes are keyed by the id column, and queryAllAirCentralZHAddress merges the lists
 * of every row into one. Each read or write opens its own database from the shared helper once its
 * checks pass, and closes it, with any cursor, in its finally block, so no connection is kept
 * between calls. Exceptions are printed and swallowed, leaving callers with the default result.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirolia.bean.AirCentralZHAddressBean;
import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

public class PriroliaOperationAirCentralZHAddress {

    private VanhitchDBHelper vanhitchDBHelper;
    /**
     * One Gson instance is reused for every conversion between bean lists and the jsons column.
     */
    private Gson gson;

    public PriroliaOperationAirCentralZHAddress(VanhitchDBHelper vanhitchDBHelper) {
        this.vanhitchDBHelper = vanhitchDBHelper;
        gson = new Gson();
    }

    /**
     * Returns the stored list for one device, or an empty list when the helper is missing, the id
     * is empty, or no row has that id. A null jsons value makes Gson return null, and that null is
     * handed back to the caller.
     */
    public ArrayList<AirCentralZHAddressBean> queryAirCentralZHAddress(String airCentralDeviceId) {
        ArrayList<AirCentralZHAddressBean> zhAddressBeans = new ArrayList<>();

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return zhAddressBeans;
        }

        if (TextUtils.isEmpty(airCentralDeviceId)) {
            return zhAddressBeans;
        }

        SQLiteDatabase readDB = vanhitchDBHelper.getReadableDatabase();
        Cursor cursor = readDB.query("AirCentralZHAddressTable_v", null, "id=?", new String[]{airCentralDeviceId}, null, null, null, null);

        try {
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds AirCentralZHAddressBean objects rather than untyped maps.
                zhAddressBeans = gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), new TypeToken<ArrayList<AirCentralZHAddressBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            readDB.close();
        }

        return zhAddressBeans;
    }

    /**
     * Unlike the single-device query, a missing helper yields null rather than an empty list. Rows
     * are read in cursor order and their lists appended, so rows holding 2 and 3 beans give one
     * list of 5.
     */
    public ArrayList<AirCentralZHAddressBean> queryAllAirCentralZHAddress() {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return null;
        }

        ArrayList<AirCentralZHAddressBean> zhAddressBeans = new ArrayList<>();

        SQLiteDatabase readDB = vanhitchDBHelper.getReadableDatabase();
        Cursor cursor = readDB.query("AirCentralZHAddressTable_v", null, null, null, null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                ArrayList<AirCentralZHAddressBean> middle = gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), new TypeToken<ArrayList<AirCentralZHAddressBean>>() {
                }.getType());
                zhAddressBeans.addAll(middle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            readDB.close();
        }

        return zhAddressBeans;
    }

    /**
     * Saves the whole list for one device as a single JSON row; replace removes any row that
     * conflicts on a unique key before inserting, so a later call for the same id overwrites the
     * earlier list instead of merging with it. A null or empty list is refused, so clearing a
     * device goes through delAirCentralZHAddress instead.
     */
    public void insertOrupdateAirCentralZHAddress(String airCentralDeviceId, List<AirCentralZHAddressBean> airCentralZHAddressBeanList) {

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        if (TextUtils.isEmpty(airCentralDeviceId)) {
            return;
        }

        if (airCentralZHAddressBeanList == null || airCentralZHAddressBeanList.size() == 0) {
            Tool_Log4Trace.showInformation("list null");
            return;
        }

        SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
        writeDB.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", airCentralDeviceId);
            values.put("jsons", gson.toJson(airCentralZHAddressBeanList));
            writeDB.replace("AirCentralZHAddressTable_v", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDB.setTransactionSuccessful();
            writeDB.endTransaction();
            writeDB.close();
        }
    }

    public void delAirCentralZHAddress(String airCentralDeviceId) {

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        // Deletes synchronize on the helper object, so delete methods of any operation object
        // sharing this helper run one at a time; the queries and writes above take no lock.
        synchronized (vanhitchDBHelper) {

            if (vanhitchDBHelper == null) {
                Tool_Log4Trace.showInformation("vanhitchDBHelper null");
                return;

            }
            if (airCentralDeviceId == null || "".equals(airCentralDeviceId)) {
                return;
            }

            SQLiteDatabase writeDB = vanhitchDBHelper.getWritableDatabase();
            writeDB.beginTransaction();
            try {
                writeDB.delete("AirCentralZHAddressTable_v", "id=?", new String[]{airCentralDeviceId});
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
