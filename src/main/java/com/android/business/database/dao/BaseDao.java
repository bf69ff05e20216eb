/*
 * Gives every DAO subclass the same ORMLite helper over business.db, created on the first
 * construction, under the class lock, from the application context. The helper's onCreate makes
 * the RecentChannel table, and an upgrade only creates it again when it is missing, so subclasses
 * can get their DAOs from helper straight away.
 */
package com.android.business.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.business.entity.RecentChannel;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/** Base of the app's local-store DAOs: hands them the database helper of the app's own tables. */
public class BaseDao {
    private static Helper sharedHelper;
    protected OrmLiteSqliteOpenHelper helper;

    public BaseDao(Context context) {
        // The class lock makes concurrent first constructions build a single helper.
        synchronized (BaseDao.class) {
            if (sharedHelper == null) {
                sharedHelper = new Helper(context.getApplicationContext());
            }
            helper = sharedHelper;
        }
    }

    private static class Helper extends OrmLiteSqliteOpenHelper {
        Helper(Context context) {
            super(context, "business.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, RecentChannel.class);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            // createTableIfNotExists leaves existing rows in place.
            onCreate(database, connectionSource);
        }
    }
}
