package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;

/**
 * Reads and writes rows of NormalTable_v (the favourite devices of a user): id = device id,
 * userid = the owning user, suffix = the order. The device itself is not stored here; callers
 * look it up by id (queryBase) and attach it. Each method opens and closes the database within
 * the call.
 */
public class PriroliaOperationNormal {

	private VanhitchDBHelper vanhitchDBHelper;

	public PriroliaOperationNormal(VanhitchDBHelper vanhitchDBHelper) {
		this.vanhitchDBHelper = vanhitchDBHelper;
	}

	private NormalBean read(Cursor cursor) {
		NormalBean normalBean = new NormalBean();
		normalBean.setDevid(cursor.getString(cursor.getColumnIndex("id")));
		normalBean.setOrder(cursor.getInt(cursor.getColumnIndex("suffix")));
		return normalBean;
	}

	/**
	 * Returns null for an empty id, a missing helper or no row with that id.
	 */
	public synchronized NormalBean queryNormal(String devid) {
		if (vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return null;
		}
		if (TextUtils.isEmpty(devid)) {
			return null;
		}
		synchronized (vanhitchDBHelper) {
			SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();
			Cursor cursor = db.query("NormalTable_v", null, "id=?", new String[]{devid}, null, null, null, null);
			NormalBean normalBean = null;
			try {
				if (cursor.moveToFirst())
					normalBean = read(cursor);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
				db.close();
			}
			return normalBean;
		}
	}

	/**
	 * Always returns a list, never null, sorted by order. An empty user id returns the empty list.
	 */
	public synchronized ArrayList<NormalBean> queryNormalList(String userid) {
		ArrayList<NormalBean> normalBeans = new ArrayList<NormalBean>();
		if (vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return normalBeans;
		}
		if (TextUtils.isEmpty(userid)) {
			Tool_Log4Trace.showInformation("userid null");
			return normalBeans;
		}
		synchronized (vanhitchDBHelper) {
			SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();
			Cursor cursor = db.query("NormalTable_v", null, "userid=?", new String[]{userid}, null, null,
					"CAST(suffix AS INTEGER)", null);
			try {
				while (cursor.moveToNext()) {
					normalBeans.add(read(cursor));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
				db.close();
			}
			return normalBeans;
		}
	}

	/**
	 * Inserts or overwrites the row of the bean's device id under the given user. An empty device
	 * id or user id writes nothing.
	 */
	public synchronized void replaceNormal(NormalBean normalBean, String userid) {
		if (vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return;
		}
		if (normalBean == null || TextUtils.isEmpty(normalBean.getDevid())) {
			Tool_Log4Trace.showInformation("id null");
			return;
		}
		if (TextUtils.isEmpty(userid)) {
			Tool_Log4Trace.showInformation("userid null");
			return;
		}
		synchronized (vanhitchDBHelper) {
			SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				ContentValues values = new ContentValues();
				values.put("id", normalBean.getDevid());
				values.put("userid", userid);
				values.put("suffix", normalBean.getOrder());
				db.replace("NormalTable_v", null, values);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Removes the row of this device id (for every user). An empty id does nothing.
	 */
	public synchronized void delNormal(String devid) {
		delete("id=?", devid);
	}

	/**
	 * Removes every row of the user. An empty user id does nothing.
	 */
	public synchronized void delAllNormal(String userid) {
		delete("userid=?", userid);
	}

	private void delete(String where, String arg) {
		if (vanhitchDBHelper == null) {
			Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			return;
		}
		if (TextUtils.isEmpty(arg)) {
			return;
		}
		synchronized (vanhitchDBHelper) {
			SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				db.delete("NormalTable_v", where, new String[]{arg});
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
