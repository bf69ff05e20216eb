/*
 * Caches organisation-tree groups in business_group_info.db, one row per group. Each row's device
 * and channel lists are joined by commas, and a platformId column keeps each platform's tree
 * apart. Writes and reads share the instance lock, and addAll inserts a batch in one transaction.
 * Every query turns rows back into GroupInfo objects, ordered by sort and then by insertion order.
 */
package com.android.business.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.android.business.entity.GroupInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The groups of the organisation tree per platform, in SQLite. */
public class GroupInfoDao extends SQLiteOpenHelper {
    private static final String TABLE = "group_info";

    public GroupInfoDao(Context context) {
        super(context, "business_group_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (groupId TEXT, name TEXT, parentId TEXT, sort INTEGER, hasChild INTEGER,"
                + " devList TEXT, channelList TEXT, platformId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Flattens one group into a row: the device and channel lists become comma-joined text, so
     * ["d1","d2"] is stored as "d1,d2", and hasChild becomes 1 or 0.
     */
    private static ContentValues values(GroupInfo info, int platformId) {
        ContentValues v = new ContentValues();
        v.put("groupId", info.getGroupId());
        v.put("name", info.getGroupName());
        v.put("parentId", info.getGroupParentId());
        v.put("sort", info.getSort());
        v.put("hasChild", info.isHasChild() ? 1 : 0);
        v.put("devList", TextUtils.join(",", info.getDevList()));
        v.put("channelList", TextUtils.join(",", info.getChannelList()));
        v.put("platformId", platformId);
        return v;
    }

    /**
     * Each row takes its platform from its own GroupInfo. The batch is committed only if the loop
     * finishes, because an exception skips setTransactionSuccessful and endTransaction then rolls
     * back.
     */
    public synchronized void addAll(List<GroupInfo> infos) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (GroupInfo info : infos) {
                db.insert(TABLE, null, values(info, info.getPlatformId()));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void clearPlatformTable(int platformId) {
        // Removes every group of one platform and leaves the rows of other platforms.
        getWritableDatabase().delete(TABLE, "platformId = ?", new String[]{String.valueOf(platformId)});
    }

    public synchronized void updateGroup(GroupInfo info, int platformId) {
        // Overwrites all columns of the rows with this id on this platform; when no row matches,
        // nothing is written.
        getWritableDatabase().update(TABLE, values(info, platformId), "groupId = ? AND platformId = ?",
                new String[]{info.getGroupId(), String.valueOf(platformId)});
    }

    public synchronized GroupInfo queryGroupById(String groupId, int platformId) {
        List<GroupInfo> list = query("groupId = ? AND platformId = ?", new String[]{groupId, String.valueOf(platformId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The top group (the one without a parent). */
    public synchronized GroupInfo queryRoot(int platformId) {
        // When several rows have no parent, the one with the lowest sort, then the earliest
        // insert, is answered.
        List<GroupInfo> list = query("parentId IS NULL AND platformId = ?", new String[]{String.valueOf(platformId)});
        return list.isEmpty() ? null : list.get(0);
    }

    private List<GroupInfo> query(String where, String[] args) {
        List<GroupInfo> list = new ArrayList<>();
        // Sorting by sort and then by rowid keeps groups with equal sort in the order they were
        // inserted.
        try (Cursor c = getReadableDatabase().query(TABLE, null, where, args, null, null, "sort, rowid")) {
            while (c.moveToNext()) {
                GroupInfo info = new GroupInfo();
                info.setGroupId(c.getString(c.getColumnIndexOrThrow("groupId")));
                // The uuid is filled from the group id, because rows keep no separate uuid.
                info.setUuid(info.getGroupId());
                info.setGroupName(c.getString(c.getColumnIndexOrThrow("name")));
                info.setGroupParentId(c.getString(c.getColumnIndexOrThrow("parentId")));
                info.setSort(c.getInt(c.getColumnIndexOrThrow("sort")));
                info.setHasChild(c.getInt(c.getColumnIndexOrThrow("hasChild")) != 0);
                info.setDevList(split(c.getString(c.getColumnIndexOrThrow("devList"))));
                info.setChannelList(split(c.getString(c.getColumnIndexOrThrow("channelList"))));
                info.setPlatformId(c.getInt(c.getColumnIndexOrThrow("platformId")));
                list.add(info);
            }
        }
        return list;
    }

    private static List<String> split(String s) {
        // Null or empty text gives an empty list; otherwise the parts are copied into an ArrayList
        // the caller can change. String.split drops trailing empty parts, so "a,b," gives [a, b].
        return TextUtils.isEmpty(s) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(s.split(",")));
    }
}
