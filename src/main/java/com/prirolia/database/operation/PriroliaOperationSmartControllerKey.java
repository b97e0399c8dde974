/*
 * Keeps, for each controller id, a JSON-encoded list of SmartControllerControlBean objects and an
 * integer currentControl in the SmartControllerKeyTable_v table. Each method opens its own handle
 * from the shared helper, does one query or one write, and closes the handle before returning.
 * queryAllSmartController walks every row and wraps each one in a SmartControllerKeyBean whose sn
 * is the row id and whose datas is the decoded list. Only delSmartControllerKey locks on the
 * helper. Exceptions are printed and swallowed, so failures show up as an empty list, 0 or no
 * change.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirolia.bean.SmartControllerControlBean;
import com.prirolia.bean.SmartControllerKeyBean;
import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;
import java.util.List;

public class PriroliaOperationSmartControllerKey {
	private VanhitchDBHelper vanhitchDBHelper;
	private Gson gson;
	
	public PriroliaOperationSmartControllerKey(VanhitchDBHelper db) {
		vanhitchDBHelper = db;
		gson = new Gson();
	}

	public ArrayList<SmartControllerControlBean> querySmartControllerKey(String id) {
		ArrayList<SmartControllerControlBean> list = new ArrayList<SmartControllerControlBean>();

		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return list;
		}

		if(TextUtils.isEmpty(id)) {
			return list;
		}

		// No lock is taken here, unlike delSmartControllerKey, so this read is not serialised
		// against it.
		SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();

		Cursor cursor = db.query("SmartControllerKeyTable_v", null, "id=?", new String[]{ id }, null, null, null, null);
		try {
			cursor.moveToFirst();

			if (cursor.moveToFirst()) {
				// The TypeToken carries ArrayList<SmartControllerControlBean> to Gson so the
				// elements come back typed; an id with no row keeps the empty list made above.
				list = gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), new TypeToken<ArrayList<SmartControllerControlBean>>(){}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}

		return list;
	}

	public ArrayList<SmartControllerKeyBean> queryAllSmartController() {
		ArrayList<SmartControllerKeyBean> list = new ArrayList<SmartControllerKeyBean>();

		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return list;
		}

		SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();

		// With no selection every row is read. moveToNext from the before-first position visits
		// each row once, and an empty table yields an empty list.
		Cursor cursor = db.query("SmartControllerKeyTable_v", null, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				SmartControllerKeyBean bean = new SmartControllerKeyBean();
				bean.setSn(cursor.getString(cursor.getColumnIndex("id")));
				bean.setDatas(gson.fromJson(cursor.getString(cursor.getColumnIndex("jsons")), new TypeToken<ArrayList<SmartControllerControlBean>>(){}.getType()));
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}

		return list;
	}

	public void insertOrupdateSmartControllerKey(String id, List<SmartControllerControlBean> list) {
		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return;
		}

		if(TextUtils.isEmpty(id)) {
			return;
		}

		// A null or empty list is refused, so an empty JSON array is never stored;
		// delSmartControllerKey is the way to clear an id.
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
			// REPLACE overwrites the whole row when id conflicts with a unique key, so
			// currentControl is not kept from the old row.
			db.replace("SmartControllerKeyTable_v", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Set in finally, so the transaction commits whether or not the replace threw.
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Returns the currentControl column of the first row matching id, or 0 for a missing helper,
	 * an empty id, no matching row or a failed read.
	 */
	public int querySmartControllerKeyCurrentControl(String id) {
		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return 0;
		}

		if(TextUtils.isEmpty(id)) {
			return 0;
		}

		SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();

		Cursor cursor = db.query("SmartControllerKeyTable_v", null, "id=?", new String[]{ id }, null, null, null, null);
		try {
			cursor.moveToFirst();

			if (cursor.moveToFirst()) {
				return cursor.getInt(cursor.getColumnIndex("currentControl"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}

		return 0;
	}

	public void updateSmartControllerKeyCurrentControl(String id,  int currentControl) {
		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return;
		}

		SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

		db.beginTransaction();

		try {
			ContentValues values = new ContentValues();
			values.put("currentControl", currentControl);
			// Only existing rows change; an id that has no row stays absent, so
			// insertOrupdateSmartControllerKey must run first for this value to be stored.
			db.update("SmartControllerKeyTable_v", values, "id=?", new String[]{ id });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 删除智能控制器按键
	 * @param id
	 */
	public void delSmartControllerKey(String id) {
		if(vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return;
		}

		// Holds the helper's monitor around the id check and the delete.
		synchronized(vanhitchDBHelper) {
		if(id == null || "".equals(id)) {
			return;
		}

		SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

		db.beginTransaction();

		try {
			db.delete("SmartControllerKeyTable_v", "id=?", new String[]{ id });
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
