/*
 * Opens favorites.db through ORMLite and creates the folder and channel tables that FolderDao and
 * ChannelDao read and write. One helper serves the whole process. It is built lazily under a class
 * lock from the application context, so no shorter-lived context is retained.
 */
package com.android.business.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/** The local favourites database (folders and their channels). */
public class FavoriteDBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "favorites.db";
    private static FavoriteDBHelper instance;

    public static synchronized FavoriteDBHelper getHelper(Context context) {
        if (instance == null) {
            instance = new FavoriteDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    private FavoriteDBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Creates the folder table first, then the channel table; createTableIfNotExists
            // leaves existing tables and their rows alone.
            TableUtils.createTableIfNotExists(connectionSource, FolderDBO.class);
            TableUtils.createTableIfNotExists(connectionSource, ChannelDBO.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // An upgrade only adds tables that are missing; existing columns are left as they are.
        onCreate(database, connectionSource);
    }
}
