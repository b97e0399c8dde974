/*
 * Keeps, for each id, a JSON-encoded list of SceneKeyBean objects and an integer count in the
 * SceneKeyTable_v table of the helper's SQLite database. Each method gets its own database handle
 * from the shared helper, runs one query or one write, and closes the handle before it returns, so
 * the calls can come in any order. Writes run inside a transaction. querySceneKey and delSceneKey
 * also hold the helper's monitor while they work. Errors are caught and printed, so callers get an
 * empty list, a default of 4 or no change rather than an exception.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirolia.bean.SceneKeyBean;
import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

public class PriroliaOperationSceneKey {
	private VanhitchDBHelper vanhitchDBHelper;
	/**
	 * A single Gson instance turns lists into the jsons column and turns that column back into
	 * lists.
	 */
	private Gson gson;
	
	public PriroliaOperationSceneKey(VanhitchDBHelper db) {
		vanhitchDBHelper = db;
		gson = new Gson();
	}

	public ArrayList<SceneKeyBean> querySceneKey(String id) {
		ArrayList<SceneKeyBean> list = new ArrayList<SceneKeyBean>();

		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return list;
		}

		if(TextUtils.isEmpty(id)) {
			return list;
		}

		// Locks on the helper so this read cannot interleave with delSceneKey, which takes the
		// same monitor; the other writers in this class do not lock.
		synchronized(vanhitchDBHelper) {
		SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();

		Cursor cursor = db.query("SceneKeyTable_v", null, "id=?", new String[]{ id }, null, null, null, null);
		try {
			cursor.moveToFirst();

			if (cursor.moveToFirst()) {
				// The anonymous TypeToken keeps the generic element type at runtime, so Gson
				// builds SceneKeyBean objects and not untyped maps.
				list = gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), new TypeToken<ArrayList<SceneKeyBean>>(){}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}
		}

		return list;
	}
	
	public void replaceSceneKey(String id, List<SceneKeyBean> list) {
		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return;
		}

		if(TextUtils.isEmpty(id)) {
			return;
		}

		// A null or empty list is refused, so this method never stores an empty JSON array; use
		// delSceneKey to clear an id.
		if(list == null || list.size() == 0) {
			Tool_Log4Trace.showInformation("list null");
			return;
		}

		SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

		db.beginTransaction();

		try {
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("jsons", gson.toJson(list));
			// REPLACE inserts a new row, or first deletes a row whose unique key conflicts, so
			// columns not put here, such as tatol, are not carried over from the old row.
			db.replace("SceneKeyTable_v", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Marked successful in finally, so the transaction is committed whether or not replace
			// threw.
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Returns the tatol column of the first row matching id, or 4 when the helper is missing, id
	 * is empty, no row matches, or the read throws.
	 */
	public int querySceneKeyTatol(String id) {
		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return 4;
		}

		if(TextUtils.isEmpty(id)) {
			return 4;
		}

		SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();


		Cursor cursor = db.query("SceneKeyTable_v", null, "id=?", new String[]{ id }, null, null, null, null);
		try {
			cursor.moveToFirst();

			if (cursor.moveToFirst()) {
				return cursor.getInt(cursor.getColumnIndex("tatol"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}

		return 4;
	}
	
	public void updateSceneKeyTatol(String id, int tatol) {
		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return;
		}

		SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

		db.beginTransaction();

		try {
			ContentValues values = new ContentValues();
			values.put("tatol", tatol);
			// Changes only tatol on existing rows; when no row has this id, nothing is inserted.
			db.update("SceneKeyTable_v", values, "id=?", new String[]{ id });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 删除情景控制器按键
	 * @param id
	 */
	public void delSceneKey(String id) {
		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return;
		}

		synchronized(vanhitchDBHelper) {
		if(id == null || "".equals(id)) {
			return;
		}

		SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

		db.beginTransaction();

		try {
			db.delete("SceneKeyTable_v", "id=?", new String[]{ id });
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
