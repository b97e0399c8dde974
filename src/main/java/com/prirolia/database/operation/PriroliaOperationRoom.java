/*
 * Stores and reads room records in the RoomTable_v table through the shared VanhitchDBHelper,
 * mapping each row to a RoomBean from the columns id, userid, roomname and suffix, where suffix
 * holds the bean's sort index. Every method is synchronized on this object and also locks the
 * helper, so these calls run one at a time with any other code that locks the same helper. Each
 * call opens its own readable or writable database, runs one query or one transaction, and closes
 * the cursor and database before returning, so results are plain beans with no open cursor.
 * Exceptions inside the try blocks are printed and swallowed rather than thrown.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.bean.RoomBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;

public class PriroliaOperationRoom {
	/**
	 * Supplies the database handles and is also the lock object that every method synchronizes on.
	 */
	private VanhitchDBHelper vanhitchDBHelper;

	public PriroliaOperationRoom(VanhitchDBHelper vanhitchDBHelper) {
		this.vanhitchDBHelper = vanhitchDBHelper;
	}

	/**
	 * 查询单条房间信息
	 * 
	 * @param roomid
	 * @return
	 */
	public synchronized RoomBean queryRoom(String roomid) {
		// Returns null when the id is null or empty, or when no row has that id; otherwise it
		// returns a bean built from the first matching row.
		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper == null) {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
				return null;
			}

			if (roomid == null || "".equals(roomid)) {
				return null;
			}
			SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
					.getReadableDatabase();
			Cursor cursor = sqLiteDatabase.query("RoomTable_v", null,
					"id=?", new String[] { roomid }, null,  null,null, null);
			RoomBean roomBean = null;
			try {
				// The first move places the cursor on the first row; the check then returns null
				// for an empty result, and the finally block still closes the cursor and database
				// on that early return.
				cursor.moveToFirst();
				if (!cursor.moveToFirst())
					return null;
				roomBean = new RoomBean();
				roomBean.setId(cursor.getString(cursor.getColumnIndex("id")));
				roomBean.setRoomName(cursor.getString(cursor
						.getColumnIndex("roomname")));
				// The stored suffix column becomes the sort index; if reading any column throws,
				// the catch keeps the partly filled bean, and that bean is still returned instead
				// of null.
				roomBean.setSortidx(cursor.getInt(cursor.getColumnIndex("suffix")));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
				sqLiteDatabase.close();
			}
			return roomBean;
		}
	}

	/**
	 * 查询房间列表
	 * 
	 * @return
	 */
	public synchronized ArrayList<RoomBean> queryRoomList(String userid) {
		// Lists every room stored under the given user id; the result is an empty list when
		// nothing matches or when the helper is null.
		synchronized (this.vanhitchDBHelper) {

			ArrayList<RoomBean> roomBeans = new ArrayList<RoomBean>();

			if (this.vanhitchDBHelper != null) {

				SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
						.getReadableDatabase();

				Cursor cursor = sqLiteDatabase.query("RoomTable_v", null,
						"userid=?", new String[] { userid }, null, null, null,
						null);
				try {
					// moveToNext starts from the position before the first row, so each row is
					// visited once and an empty cursor skips the loop; no orderBy is passed, so
					// callers that need sorting must use the sort index.
					while (cursor.moveToNext()) {
						RoomBean roomBean = new RoomBean();
						roomBean.setId(cursor.getString(cursor
								.getColumnIndex("id")));
						roomBean.setRoomName(cursor.getString(cursor
								.getColumnIndex("roomname")));
						roomBean.setSortidx(cursor.getInt(cursor.getColumnIndex("suffix")));
						roomBeans.add(roomBean);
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
			return roomBeans;

		}
	}

	/**
	 * 保存房间信息
	 * 
	 * @param roomBean
	 * @param userid
	 */
	public synchronized void replaceRoom(RoomBean roomBean,String userid) {

		// Inserts or replaces one room for a user; nothing is written when the bean's id or the
		// user id is null or empty.
		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper == null) {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
				return;
			}

			if (TextUtils.isEmpty(roomBean.getId())) {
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
				contentValues.put("id", roomBean.getId());
				contentValues.put("userid", userid);
				contentValues.put("roomname", roomBean.getRoomName());
				contentValues.put("suffix",roomBean.getSortidx());
				// replace inserts the row, or first removes any existing row that clashes on a
				// unique constraint of the table and then inserts, so saving the same room again
				// overwrites it.
				sqLiteDatabase.replace("RoomTable_v", null, contentValues);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Success is marked in finally, so the transaction commits whether or not the body
				// threw, which differs from insertAllRoom.
				sqLiteDatabase.setTransactionSuccessful();
				sqLiteDatabase.endTransaction();
				sqLiteDatabase.close();
			}

		}
	}

	/**
	 * 保存所有房间信息
	 * 
	 * @param roomBeans
	 */
	public synchronized void insertAllRoom(ArrayList<RoomBean> roomBeans, String userid) {
		// Replaces a user's whole room set: it deletes their rows, then writes each bean, all in
		// one transaction. An empty list therefore just clears the user's rooms, while a null list
		// or an empty user id leaves the table untouched.
		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper != null) {
				if (roomBeans == null) {
					Tool_Log4Trace.showInformation("datas null");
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
					sqLiteDatabase.delete("RoomTable_v", "userid=?",
							new String[] { userid });
					RoomBean roomBean;
					for (int i = 0, len = roomBeans.size(); i < len; i++) {
						roomBean = roomBeans.get(i);
						ContentValues contentValues = new ContentValues();
						contentValues.put("id", roomBean.getId());
						// Every row is stored under the userid argument, not under any user field
						// of the bean.
						contentValues.put("userid", userid);
						contentValues.put("roomname", roomBean.getRoomName());
						contentValues.put("suffix", roomBean.getSortidx());
						sqLiteDatabase
								.replace("RoomTable_v", null, contentValues);
					}
					// Marked successful only after the loop, so an exception in the delete or in
					// any replace makes endTransaction roll back and keeps the user's previous
					// rooms. Example: with three beans and a failure on the second, none of the
					// three is saved and the old rows remain.
					sqLiteDatabase.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					sqLiteDatabase.endTransaction();
					sqLiteDatabase.close();
				}
			} else {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
			}
		}
	}

	/**
	 * 更新房间信息
	 * 
	 * @param roomBean
	 */
	public synchronized void updateRoom(RoomBean roomBean) {

		// Changes only the name and sort index of the row whose id matches; the id and owning user
		// stay as they were, and an id with no row changes nothing.
		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper != null) {

				SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
						.getWritableDatabase();
				sqLiteDatabase.beginTransaction();
				try {

					ContentValues contentValues = new ContentValues();
					contentValues.put("suffix", roomBean.getSortidx());
					contentValues.put("roomname", roomBean.getRoomName());
					sqLiteDatabase.update("RoomTable_v", contentValues,
							"id=?", new String[] { roomBean.getId() });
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

	/**
	 * 删除房间信息
	 * 
	 * @param roomid
	 */
	public synchronized void delRoom(String roomid) {

		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper == null) {
				Tool_Log4Trace.showInformation("vanhitchDBHelper null");
				return;
			}
			if (roomid == null || "".equals(roomid)) {
				return;
			}
			SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
					.getWritableDatabase();
			sqLiteDatabase.beginTransaction();
			try {

				// Matches on id alone, so a row with that id is removed whichever user owns it.
				sqLiteDatabase.delete("RoomTable_v", "id=?",
						new String[] { roomid });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				sqLiteDatabase.setTransactionSuccessful();
				sqLiteDatabase.endTransaction();
				sqLiteDatabase.close();
			}

		}
	}

	/**
	 * 删除用户房间信息
	 * 
	 * @param userid
	 */
	public synchronized void delAllRoom(String userid) {
		// Removes every room of one user; an empty user id returns without opening the database.
		synchronized (this.vanhitchDBHelper) {
			if (this.vanhitchDBHelper != null) {
				if (TextUtils.isEmpty(userid)) {
					Tool_Log4Trace.showInformation("userid null");
					return;
				}
				SQLiteDatabase sqLiteDatabase = vanhitchDBHelper
						.getWritableDatabase();
				sqLiteDatabase.beginTransaction();
				try {
					sqLiteDatabase.delete("RoomTable_v", "userid=?",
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
