/*
 * Maps UserBean objects to rows of UserTable_v, whose layout is spelled out in delAllUser:
 * username is the primary key, with pwd, tenantPwd, suffix and version beside it. queryUser reads
 * one row by username and returns null when there is none, while queryUesrList reads every row
 * into a list. replaceUser writes a full row, updateUser changes the non-key columns of an
 * existing row, delUser removes one row, and delAllUser drops and recreates the table. Every
 * method opens and closes its own handle from the shared helper.
 */
package com.prirolia.database.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirolia.database.VanhitchDBHelper;
import com.prirolia.sdk.bean.UserBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

import java.util.ArrayList;

public class PriroliaOperationUser {
    private VanhitchDBHelper vanhitchDBHelper;

    public PriroliaOperationUser(VanhitchDBHelper db) {
        vanhitchDBHelper = db;
    }

    /**
     * 查询一个用户
     *
     * @param username
     * @return
     */
    public UserBean queryUser(String username) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return null;
        }

        if (username == null || "".equals(username)) {
            return null;
        }

        SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();

        // The username goes in as a bind argument, not pasted into the SQL, so quotes in it cannot
        // change the statement.
        Cursor cursor = db.query("UserTable_v", null, "username=?", new String[]{username}, null, null, null, null);
        UserBean bean = null;
        try {
            cursor.moveToFirst();

            // Because username is the primary key, at most one row can match.
            if (cursor.moveToFirst()) {
                bean = new UserBean();
                bean.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                bean.setTenantPassword(cursor.getString(cursor.getColumnIndex("tenantPwd")));
                bean.setPassword(cursor.getString(cursor.getColumnIndex("pwd")));
                bean.setSuffix(cursor.getString(cursor.getColumnIndex("suffix")));
                bean.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }

        // Null when the helper is missing, the name is empty, no row matches, or the read throws.
        return bean;
    }

    public ArrayList<UserBean> queryUesrList() {
        ArrayList<UserBean> list = new ArrayList<UserBean>();

        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return list;
        }

        SQLiteDatabase db = vanhitchDBHelper.getReadableDatabase();

        Cursor cursor = db.query("UserTable_v", null, null, null, null, null, null, null);
        try {
            // Each row becomes a new UserBean filled with the same five columns as queryUser; an
            // empty table gives an empty list.
            while (cursor.moveToNext()) {
                UserBean bean = new UserBean();
                bean.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                bean.setTenantPassword(cursor.getString(cursor.getColumnIndex("tenantPwd")));
                bean.setPassword(cursor.getString(cursor.getColumnIndex("pwd")));
                bean.setSuffix(cursor.getString(cursor.getColumnIndex("suffix")));
                bean.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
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

    /**
     * 插入或更新用户数据
     *
     * @param bean
     */
    public void replaceUser(UserBean bean) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        // bean must not be null, because getUsername is called before any other check.
        if (bean.getUsername() == null || "".equals(bean.getUsername())) {
            Tool_Log4Trace.showInformation("name null");
            return;
        }

        SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();
            values.put("username", bean.getUsername());
            values.put("suffix", bean.getSuffix());
            values.put("version", bean.getVersion());
            values.put("tenantPwd", bean.getTenantPassword());
            values.put("pwd", bean.getPassword());
            // username is the primary key, so REPLACE either inserts a new row or replaces every
            // column of the row with that name.
            db.replace("UserTable_v", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Committed from finally, whether or not the replace threw.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 删除用户数据
     *
     * @param username
     */
    public void delUser(String username) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        if (username == null || "".equals(username)) {
            Tool_Log4Trace.showInformation("username null");
            return;
        }

        SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

        db.beginTransaction();

        try {
            // Matches on the primary key, so this removes at most one row.
            db.delete("UserTable_v", "username=?", new String[]{username});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 更新一个用户
     *
     * @param bean
     */
    public void updateUser(UserBean bean) {
        if (vanhitchDBHelper == null) {
            Tool_Log4Trace.showInformation("vanhitchDBHelper null");
            return;
        }

        SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();
            values.put("suffix", bean.getSuffix());
            values.put("version", bean.getVersion());
            values.put("tenantPwd", bean.getTenantPassword());
            values.put("pwd", bean.getPassword());
            // The row is found by the bean's username, which is not itself rewritten; if no row
            // has that name, nothing is inserted.
            db.update("UserTable_v", values, "username=?", new String[]{bean.getUsername()});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Needs a non-null helper, since there is no guard before getWritableDatabase.
     */
    public void delAllUser() {
        SQLiteDatabase db = vanhitchDBHelper.getWritableDatabase();

        db.beginTransaction();

        try {
            // Dropping and recreating inside one transaction clears every row and sets the table
            // back to the layout given below.
            db.execSQL("drop table if exists UserTable_v");
            db.execSQL("create table if not exists UserTable_v (username varchar primary key, pwd varchar, tenantPwd varchar, suffix varchar, version varchar )");
            // Committed only when both statements have run; otherwise endTransaction rolls back
            // and the old table stays.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
