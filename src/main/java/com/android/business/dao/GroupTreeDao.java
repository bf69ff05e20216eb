/*
 * Stores a tree as flat rows of group id, parent id, sort, platform and group type, with one
 * SQLite file per subclass tree. Data is written in batches with addAll and removed per platform
 * with clearPlatformData. Readers walk the tree level by level with queryChildren, starting from a
 * null parent, and hasData tells whether a platform has any rows at all. All methods share the
 * instance lock.
 */
package com.android.business.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.business.entity.TreeGroupIdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of one tree kind (live, playback, ...) as parent/child rows per platform, in SQLite.
 * Each tree kind keeps its own database file.
 */
public class GroupTreeDao<T extends TreeGroupIdInfo> extends SQLiteOpenHelper {
    private static final String TABLE = "tree_group";

    protected GroupTreeDao(Context context, String name) {
        // The file name comes from the subclass, so "video" opens business_tree_video.db.
        super(context, "business_tree_" + name + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (groupId TEXT, parentId TEXT, sort INTEGER, platformId INTEGER, groupType TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Uses one transaction for the whole batch: an exception part way through skips
     * setTransactionSuccessful, so endTransaction rolls back every insert.
     */
    public synchronized void addAll(List<T> infos) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (T info : infos) {
                ContentValues v = new ContentValues();
                v.put("groupId", info.getGroupId());
                v.put("parentId", info.getParentId());
                v.put("sort", info.getSort());
                v.put("platformId", info.getPlatformId());
                v.put("groupType", info.getGroupType());
                db.insert(TABLE, null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void clearPlatformData(int platformId) {
        getWritableDatabase().delete(TABLE, "platformId = ?", new String[]{String.valueOf(platformId)});
    }

    /** The ids of the child groups of a group (null parent: the top groups), by sort. */
    public synchronized List<String> queryChildren(String groupId, int platformId) {
        return queryChildren(groupId, platformId, null);
    }

    /**
     * Builds the filter from the arguments. For example, group "g1" with type "t" gives platformId
     * = ? AND parentId = ? AND groupType = ? with args [platform, g1, t], while a null type
     * matches any type.
     */
    public synchronized List<String> queryChildren(String groupId, int platformId, String groupType) {
        StringBuilder where = new StringBuilder("platformId = ?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(platformId));
        if (groupId == null) {
            where.append(" AND parentId IS NULL");
        } else {
            where.append(" AND parentId = ?");
            args.add(groupId);
        }
        if (groupType != null) {
            where.append(" AND groupType = ?");
            args.add(groupType);
        }
        List<String> ids = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"groupId"}, where.toString(),
                args.toArray(new String[0]), null, null, "sort, rowid")) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    public synchronized boolean hasData(int platformId) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"groupId"}, "platformId = ?",
                new String[]{String.valueOf(platformId)}, null, null, null, "1")) {
            return c.moveToFirst();
        }
    }
}
