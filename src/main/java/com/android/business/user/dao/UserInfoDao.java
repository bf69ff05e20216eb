/*
 * Keeps saved server accounts in a one-table SQLite database at schema version 1, created on first
 * open. Writes replace rows by the (address, username) primary key, and every read goes through
 * query, which returns rows in rowid order. Each public method is synchronized on the DAO
 * instance.
 */
package com.android.business.user.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.business.entity.UserDBInfo;

import java.util.ArrayList;
import java.util.List;

/** The local list of accounts used on this phone (server address, port, user name, password), in SQLite. */
public class UserInfoDao extends SQLiteOpenHelper {
    private static final String DB_NAME = "business_users.db";
    private static final String TABLE = "user_info";

    public UserInfoDao(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key is what lets addUserInfo replace an account instead of adding
        // a second row for the same server and user.
        db.execSQL("CREATE TABLE " + TABLE + " (address TEXT, port TEXT, username TEXT, userId TEXT, password TEXT,"
                + " PRIMARY KEY (address, username))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the account, replacing an earlier one of the same server address and user name. */
    public synchronized void addUserInfo(UserDBInfo info) {
        ContentValues values = new ContentValues();
        values.put("address", info.getAddress());
        values.put("port", info.getPort());
        values.put("username", info.getUsername());
        values.put("userId", info.getUserId());
        values.put("password", info.getPassword());
        // CONFLICT_REPLACE deletes the old row and inserts a new one, so a re-saved account gets a
        // new rowid and moves to the end of every listing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<UserDBInfo> getUserInfos() {
        return query(null, null);
    }

    /** The accounts kept for one server address. */
    public synchronized List<UserDBInfo> getUserInfos(String address) {
        return query("address = ?", new String[]{address});
    }

    /** The account of this user name on this server address, or null. */
    public synchronized UserDBInfo getUser(String address, String username) {
        List<UserDBInfo> list = query("address = ? AND username = ?", new String[]{address, username});
        // The primary key allows at most one match, so get(0) is the only possible row.
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized boolean deleteUserInfo(List<UserDBInfo> infos) {
        // A null list returns false. Otherwise true is returned even for an empty list or when no
        // row matched, since the delete counts are not checked.
        if (infos == null) {
            return false;
        }
        SQLiteDatabase db = getWritableDatabase();
        for (UserDBInfo info : infos) {
            db.delete(TABLE, "address = ? AND username = ?", new String[]{info.getAddress(), info.getUsername()});
        }
        return true;
    }

    private List<UserDBInfo> query(String selection, String[] args) {
        List<UserDBInfo> list = new ArrayList<>();
        // The cursor is closed by try-with-resources even if a column lookup throws;
        // getColumnIndexOrThrow fails on a missing column instead of returning -1. Rows come
        // oldest rowid first.
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(new UserDBInfo(c.getString(c.getColumnIndexOrThrow("address")), c.getString(c.getColumnIndexOrThrow("port")),
                        c.getString(c.getColumnIndexOrThrow("username")), c.getString(c.getColumnIndexOrThrow("userId")),
                        c.getString(c.getColumnIndexOrThrow("password"))));
            }
        }
        return list;
    }
}
