/*
 * Keeps scene records in SceneTable_v through the shared VanhitchDBHelper, mapping the columns id,
 * userid, name, imageno and suffix to a SceneBean, with suffix holding the bean's order. Each
 * method is synchronized on this object and on the helper, opens its own database handle, runs one
 * query or one write transaction, and closes everything before returning. Exceptions inside the
 * try blocks are printed and swallowed, so callers see an empty or null result or an unchanged
 * table instead of an error.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;

public class PriroliaOperationScene {

	/**
	 * Supplies the database handles and serves as the lock shared with any other code that
	 * synchronizes on the same helper.
	 */
	private VanhitchDBHelper vanhitchDBHelper;

	public PriroliaOperationScene(VanhitchDBHelper vanhitchDBHelper) {
		this.vanhitchDBHelper = vanhitchDBHelper;
	}

	public synchronized SceneBean queryScene(String scene_id) {
		// Returns null for an empty id, a missing row or a null helper; otherwise it returns a
		// bean from the first row with that id.
		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper != null) {

				if (TextUtils.isEmpty(scene_id)) {
					Tool_Log4Trace.showInformation("scene_id null");
					return null;
				}

				SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
						.getReadableDatabase();

				Cursor cursor = sqLiteDatabase.query("SceneTable_v", null,
						"id=?", new String[] { scene_id }, null, null, null,
						null);
				SceneBean sceneBean = null;
				try {
					cursor.moveToFirst();
					if (!cursor.moveToFirst())
						return null;
					sceneBean = new SceneBean();
					sceneBean.setId(cursor.getString(cursor
							.getColumnIndex("id")));
					sceneBean.setName(cursor.getString(cursor
							.getColumnIndex("name")));
					sceneBean.setImageno(cursor.getInt(cursor
							.getColumnIndex("imageno")));
					// suffix is read into the scene's order; an exception partway through keeps a
					// partly filled bean, which is still returned.
					sceneBean.setOrder(cursor.getInt(cursor
							.getColumnIndex("suffix")));
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
					sqLiteDatabase.close();
				}
				return sceneBean;
			} else {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			}
		}
		return null;
	}

	public synchronized ArrayList<SceneBean> querySceneList(String userid) {
		// Unlike the room list, an empty user id is rejected here and yields an empty list without
		// opening the database.
		synchronized (this.vanhitchDBHelper) {
			ArrayList<SceneBean> sceneBeans = new ArrayList<SceneBean>();
			if (this.vanhitchDBHelper != null) {

				if (TextUtils.isEmpty(userid)) {
					Tool_Log4Trace.showInformation("userid null");
					return sceneBeans;
				}

				SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
						.getReadableDatabase();
				Cursor cursor = sqLiteDatabase.query("SceneTable_v", null,
						"userid=?", new String[] { userid }, null, null, null,
						null);
				try {
					// Each row becomes one bean; the query asks for no ordering, so the list order
					// is whatever SQLite returns.
					while (cursor.moveToNext()) {
						SceneBean sceneBean = new SceneBean();
						sceneBean.setId(cursor.getString(cursor
								.getColumnIndex("id")));
						sceneBean.setName(cursor.getString(cursor
								.getColumnIndex("name")));
						sceneBean.setImageno(cursor.getInt(cursor
								.getColumnIndex("imageno")));
						sceneBean.setOrder(cursor.getInt(cursor
								.getColumnIndex("suffix")));
						sceneBeans.add(sceneBean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
					sqLiteDatabase.close();
				}
			} else {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			}
			return sceneBeans;
		}
	}

	public synchronized void replaceScene(SceneBean sceneBean, String userid) {

		// Inserts or replaces one scene for the user; a null or empty scene id or user id leaves
		// the table unchanged.
		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper != null) {

				if (TextUtils.isEmpty(sceneBean.getId())) {
					Tool_Log4Trace.showInformation("id null");
					return;
				}

				if (TextUtils.isEmpty(userid)) {
					Tool_Log4Trace.showInformation("userid null");
					return;
				}

				SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
						.getWritableDatabase();
				sqLiteDatabase.beginTransaction();
				try {
					ContentValues contentValues = new ContentValues();
					contentValues.put("name", sceneBean.getName());
					contentValues.put("id", sceneBean.getId());
					contentValues.put("userid", userid);
					contentValues.put("suffix", sceneBean.getOrder());
					contentValues.put("imageno", sceneBean.getImageno());
					// replace writes a new row or overwrites one that clashes on a unique
					// constraint of the table, so if id is unique, saving a scene twice keeps a
					// single row.
					sqLiteDatabase.replace("SceneTable_v", null, contentValues);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Success is set in finally, so the transaction is committed even after a
					// caught exception.
					sqLiteDatabase.setTransactionSuccessful();
					sqLiteDatabase.endTransaction();
					sqLiteDatabase.close();
				}
			} else {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			}
		}
	}

	/**
	 * Updates the name, order and image number of the row with the bean's id; userid is not
	 * touched, and an id with no row changes nothing.
	 */
	public synchronized void updateScene(SceneBean sceneBean) {

		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper != null) {

				SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
						.getWritableDatabase();
				sqLiteDatabase.beginTransaction();
				try {
					ContentValues contentValues = new ContentValues();
					contentValues.put("name", sceneBean.getName());
					contentValues.put("suffix", sceneBean.getOrder());
					contentValues.put("imageno", sceneBean.getImageno());
					sqLiteDatabase.update("SceneTable_v", contentValues,
							"id=?", new String[] { sceneBean.getId() });
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					sqLiteDatabase.setTransactionSuccessful();
					sqLiteDatabase.endTransaction();
					sqLiteDatabase.close();
				}
			} else {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			}

		}
	}

	public synchronized void delScene(String scene_id) {

		synchronized (this.vanhitchDBHelper) {

			if (this.vanhitchDBHelper == null) {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
				return;
			}

			// A null or empty id returns without logging, unlike the other input checks in this
			// class.
			if (scene_id == null || "".equals(scene_id)) {
				return;
			}

			SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
					.getWritableDatabase();

			sqLiteDatabase.beginTransaction();
			try {
				// Deletes by id alone, so the row is removed whichever user owns it.
				sqLiteDatabase.delete("SceneTable_v", "id=?",
						new String[] { scene_id });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				sqLiteDatabase.setTransactionSuccessful();
				sqLiteDatabase.endTransaction();
				sqLiteDatabase.close();
			}
		}

	}

	public synchronized void delAllScene(String userid) {

		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper != null) {
				// An empty user id returns before the database is opened, so no rows are deleted.
				if (TextUtils.isEmpty(userid)) {
					Tool_Log4Trace.showInformation("userid null");
					return;
				}
				SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
						.getWritableDatabase();
				sqLiteDatabase.beginTransaction();
				try {
					sqLiteDatabase.delete("SceneTable_v", "userid=?",
							new String[] { userid });
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					sqLiteDatabase.setTransactionSuccessful();
					sqLiteDatabase.endTransaction();
					sqLiteDatabase.close();
				}
			} else {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			}
		}

	}
}
